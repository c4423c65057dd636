/*
 * Holds the HUD and first-person settings in one shared instance, which Gson reads from and writes
 * to infoview.json in Fabric's config folder. load swaps in a whole new instance, so code must
 * fetch it through get after loading rather than keep an older reference. save writes whatever the
 * current instance holds at that moment.
 */
package com.velmemex.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

public class ModConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static ModConfig instance = new ModConfig();

    public boolean showLookingAt = true;
    public boolean lookingAtLeft = true;
    public boolean showCoords = true;
    public boolean coordsLeft = true;
    public boolean showFps = true;
    public boolean fpsLeft = true;
    public boolean showCps = true;
    public boolean cpsLeft = true;
    public boolean showBps = true;
    public boolean bpsLeft = true;

    public float hudScale = 1.0f;
    public int accentColor = 0xFF4CC9F0;

    public float rightHandHeight = 0.0f;
    public float leftHandHeight = 0.0f;
    public float fireHeight = 0.0f;
    public float rightHandItemScale = 1.0f;
    public float leftHandItemScale = 1.0f;

    public static ModConfig get() { return instance; }

    // Missing or unreadable file: defaults
    public static void load() {
        ModConfig loaded = null;
        // Gson builds the object through the no-argument constructor, so keys absent from the file
        // keep their field defaults: a file with only hudScale 1.3 still has showFps true.
        try (Reader reader = Files.newBufferedReader(path())) {
            loaded = GSON.fromJson(reader, ModConfig.class);
        } catch (IOException | JsonParseException ignored) {
        }
        // fromJson gives null for an empty file, which falls back to defaults just as a missing or
        // malformed file does.
        instance = loaded != null ? loaded : new ModConfig();
    }

    public static void save() {
        Path path = path();
        try {
            Files.createDirectories(path.getParent());
            Files.writeString(path, GSON.toJson(instance));
        } catch (IOException e) {
            System.err.println("InfoView: could not save " + path + ": " + e);
        }
    }

    private static Path path() { return FabricLoader.getInstance().getConfigDir().resolve("infoview.json"); }
}
