// Stand-in (stubs/) for Fabric API's KeyMappingHelper: the mods' key mappings, as the Controls screen lists them.
package net.fabricmc.fabric.api.client.keymapping.v1;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.KeyMapping;

public final class KeyMappingHelper {
    public static final List<KeyMapping> MOD_KEYS = new ArrayList<>();

    /**
     * No duplicate check here; Fabric API rejects a mapping registered twice.
     */
    public static KeyMapping registerKeyMapping(KeyMapping keyMapping) {
        MOD_KEYS.add(keyMapping);
        return keyMapping;
    }
}
