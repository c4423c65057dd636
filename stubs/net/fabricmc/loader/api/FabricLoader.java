// Stand-in (stubs/) for Fabric Loader: the game folder, and the loading of the mod on the class path.
package net.fabricmc.loader.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.loader.impl.Mixins;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();
    private Path gameDir = Path.of(".");

    public static FabricLoader getInstance() { return INSTANCE; }

    public Path getConfigDir() { return gameDir.resolve("config"); }

    /** As Fabric does: reads fabric.mod.json, applies its mixin configs, then runs its client entrypoints. */
    public void launch(Path gameDir) throws Exception {
        this.gameDir = gameDir;
        JsonObject mod = readJson("fabric.mod.json");
        for (JsonElement config : mod.getAsJsonArray("mixins")) {
            Mixins.apply(readJson(config.getAsString()));
        }
        for (JsonElement entrypoint : mod.getAsJsonObject("entrypoints").getAsJsonArray("client")) {
            // Only classes are taken here; Fabric Loader also accepts static methods and fields as
            // entrypoints.
            Class<?> type = Class.forName(entrypoint.getAsString(), true, FabricLoader.class.getClassLoader());
            ((ClientModInitializer) type.getDeclaredConstructor().newInstance()).onInitializeClient();
        }
    }

    public static JsonObject readJson(String resource) throws Exception {
        try (var reader = new InputStreamReader(FabricLoader.class.getClassLoader().getResourceAsStream(resource), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }
}
