// Stand-in (stubs/) for Minecraft's Identifier: a namespaced id such as minecraft:oak_log.
package net.minecraft.resources;

public record Identifier(String getNamespace, String getPath) {
    public static Identifier fromNamespaceAndPath(String namespace, String path) { return new Identifier(namespace, path); }

    /**
     * There is no character check here; Minecraft's parse throws on invalid ids.
     */
    public static Identifier parse(String id) {
        int colon = id.indexOf(':');
        return colon < 0 ? new Identifier("minecraft", id) : new Identifier(id.substring(0, colon), id.substring(colon + 1));
    }

    /** Stands in for the game's English names: oak_log reads "Oak Log". */
    public String displayName() {
        StringBuilder name = new StringBuilder();
        for (String word : getPath.split("_")) {
            name.append(name.isEmpty() ? "" : " ").append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
        }
        return name.toString();
    }

    @Override
    public String toString() { return getNamespace + ":" + getPath; }
}
