/*
 * Drives the mod end to end in a game started once on a temporary folder, sending text commands
 * through Main.run and checking the printed draw calls, the saved config file and ModConfig's
 * fields. Before each test, the config file is deleted and reloaded, any screen is closed, and the
 * target, fire, position and motion are put back. Screen clicks use fixed coordinates on the 640
 * by 360 GUI, so moving a widget breaks the tests that click it.
 */
package com.velmemex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.velmemex.config.ModConfig;
import com.velmemex.hud.ActionCounter;
import com.velmemex.hud.LookingAtTracker;
import com.velmemex.hud.TargetInfo;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.phys.EntityHitResult;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The mod in the stand-in game, started as Main starts it and driven with Main's commands. */
class InfoViewTest {
    /**
     * Matches the file ModConfig uses, because FabricLoader's config folder is the config
     * subfolder of the game folder.
     */
    static Path config;
    /**
     * One game is shared by all tests, so any state that reset does not undo carries from one test
     * to the next.
     */
    static Minecraft mc;

    @BeforeAll
    static void start() throws Exception {
        Path dir = Files.createTempDirectory("infoview");
        config = dir.resolve("config/infoview.json");
        mc = Main.start(dir);
    }

    @BeforeEach
    void reset() throws Exception {
        // Deleting the file before load makes each test start from default settings.
        Files.deleteIfExists(config);
        ModConfig.load();
        mc.setScreen(null);
        run("look nothing", "tick", "burn off", "pos 0 0 0", "motion 0 0 0");
    }

    static String run(String... commands) {
        // All commands write to one buffer, so the result is their output joined in order, which
        // is what the screen-sequence assertions compare.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (String command : commands) Main.run(mc, command, new PrintStream(out, true));
        return out.toString();
    }

    /** A frame, once the looking-at panel has had time to slide. */
    static String frame() throws Exception {
        // The wait is what lets panel positions be asserted; a frame taken sooner may catch the
        // panel part way.
        Thread.sleep(250);
        return run("frame");
    }

    @Test
    void startRegistersKeysTickHandlerAndHud() throws Exception {
        var lang = FabricLoader.readJson("assets/infoview/lang/en_us.json");
        assertEquals(List.of("key.infoview.menu", "key.infoview.view_menu"), KeyMappingHelper.MOD_KEYS.stream().map(KeyMapping::getName).toList());
        // Compared as character codes, so the defaults are M and N.
        assertEquals(List.of((int) 'M', (int) 'N'), KeyMappingHelper.MOD_KEYS.stream().map(KeyMapping::getKey).toList());
        for (KeyMapping key : KeyMappingHelper.MOD_KEYS) {
            assertEquals(Identifier.fromNamespaceAndPath("infoview", "controls"), key.getCategory().id());
            assertTrue(lang.has(key.getName()) && lang.has("key.category.infoview.controls"));
        }
        assertTrue(HudElementRegistry.ELEMENTS.containsKey(Identifier.fromNamespaceAndPath("infoview", "hud")));
        // Two presses of M open and then close the settings, and each press prints the screen now
        // open.
        assertEquals("screen: InfoView Settings\nscreen: none\n", run("key M", "key M"));
    }

    @Test
    void statsShowOnTheirSidesHideAndScale() throws Exception {
        run("pos 10.5 64 -3.5", "motion 0.3 0 0.4");
        String frame = frame();
        // At scale 1 the accent bar fills x 5 to 7 and the coordinates text starts at x 10.
        assertTrue(frame.contains("fill 5,4 7,15 #FF4CC9F0\ntext \"XYZ 10.5 / 64.0 / -3.5\" 10,5"), frame);
        assertTrue(frame.matches("(?s).*\"FPS \\d+\".*\"CPS \\d+\".*\"BPS: 10.000\".*"), frame);
        ModConfig.get().coordsLeft = false;
        ModConfig.get().showBps = false;
        ModConfig.get().hudScale = 1.5f;
        frame = frame();
        assertTrue(frame.contains("text \"XYZ 10.5 / 64.0 / -3.5\" 431,8"), frame);
        assertTrue(frame.matches("(?s).*text \"FPS \\d+\" 15,8 .*"), frame);
        assertFalse(frame.contains("BPS"), frame);
    }

    @Test
    void lookingAtPanelSlidesInOnItsSideAndOut() throws Exception {
        run("look block minecraft:oak_log 1 2 3", "tick");
        String frame = frame();
        assertTrue(frame.contains("item minecraft:oak_log 18,18\ntext \"Oak Log\" 49,11 #FFFFFFFF\ntext \"XYZ 1, 2, 3\""), frame);
        // With the panel on the left, the stats start lower, at y 53; once the panel moves right,
        // they return to y 5.
        assertTrue(frame.contains("text \"XYZ 0.0 / 0.0 / 0.0\" 10,53"), frame); // stats below the panel
        ModConfig.get().lookingAtLeft = false;
        run("look mob minecraft:zombie 15 20", "tick");
        frame = frame();
        // On the right, the panel's fill ends at x 635, 5 pixels short of the 640-pixel GUI width.
        assertTrue(frame.contains("fill 451,5 635,") && frame.contains("entity minecraft:zombie"), frame);
        assertTrue(frame.contains("text \"Zombie\"") && frame.contains("text \"HP 15.0/20.0\""), frame);
        assertTrue(frame.contains("text \"XYZ 0.0 / 0.0 / 0.0\" 10,5"), frame);
        run("look player Alex 18 20 7", "tick");
        assertTrue(frame().contains("text \"Food 7/20\""));
        run("look nothing", "tick");
        assertFalse(frame().contains("Alex"));
    }

    @Test
    void entitiesWithoutHealthShowNoBar() throws Exception {
        // An entity that is not living, set straight on hitResult and read through update, to
        // reach the zero max-health case.
        mc.hitResult = new EntityHitResult(new Entity(new EntityType(Identifier.parse("minecart"))));
        LookingAtTracker.update(mc);
        assertEquals(TargetInfo.TargetType.ENTITY, LookingAtTracker.CURRENT.type);
        assertEquals(0f, LookingAtTracker.CURRENT.maxHealth);
        assertFalse(frame().contains("HP"));
    }

    @Test
    void settingsScreenChangesAndSavesEachSetting() throws Exception {
        // Each change is saved as soon as it is made, so the file already holds both without an
        // explicit save.
        run("key M", "click 306 107", "click 404 131"); // Coords side, FPS visible
        assertTrue(Files.readString(config).matches("(?s).*\"coordsLeft\": false.*\"showFps\": false.*"));
        // Ten presses each way end on 1.6 and then 0.7, so the presses run into the size's bounds.
        for (int i = 0; i < 10; i++) run("click 372 203"); // HUD Size +
        assertEquals(1.6f, ModConfig.get().hudScale);
        for (int i = 0; i < 10; i++) run("click 306 203");
        assertEquals(0.7f, ModConfig.get().hudScale);
        run("click 306 227", "type 12345G"); // Accent
        // 12345G is not hex, so the colour stays at the default.
        assertEquals(0xFF4CC9F0, ModConfig.get().accentColor);
        // A leading # is accepted and full alpha is added, so #FF0000 becomes 0xFFFF0000.
        run("click 306 227", "type #FF0000");
        assertEquals(0xFFFF0000, ModConfig.get().accentColor);
        run("click 306 227", "type 00ff00");
        // Gson writes the int as signed decimal, so 0xFF00FF00 appears as -16711936.
        assertTrue(Files.readString(config).contains("\"accentColor\": " + 0xFF00FF00));
        // Into First Person View, back to settings, then closed.
        assertEquals("screen: First Person View\nscreen: InfoView Settings\nscreen: none\n", run("click 156 263", "click 156 225", "click 266 263"));
    }

    @Test
    void firstPersonScreenStepsClampsAndResets() throws Exception {
        run("key N", "click 453 85", "click 479 85"); // Right Hand Height + and ++
        assertEquals(0.15f, ModConfig.get().rightHandHeight);
        for (int i = 0; i < 30; i++) run("click 341 111"); // Left Hand Height --
        run("click 369 163"); // Right Hand Item Size -
        // One step down from 1.0 leaves the right item size at 0.95.
        assertTrue(Files.readString(config).matches("(?s).*\"leftHandHeight\": -2.0.*\"rightHandItemScale\": 0.95.*"));
        run("click 277 111", "click 277 163"); // Reset
        assertEquals(List.of(0f, 1f), List.of(ModConfig.get().leftHandHeight, ModConfig.get().rightHandItemScale));
        assertEquals("screen: none\n", run("key N"));
    }

    @Test
    void handsAndFireOverlayMoveByTheirSettings() throws Exception {
        run("key N", "click 453 85", "click 453 85", "click 341 111", "click 479 163", "click 479 137", "key N", "burn on");
        String view = run("view");
        assertTrue(view.contains("FIRST_PERSON_RIGHT_HAND minecraft:iron_sword at 0.56, -0.42, -0.72 scale 1.10"), view);
        assertTrue(view.contains("FIRST_PERSON_LEFT_HAND minecraft:torch at -0.56, -0.62, -0.72 scale 1.00"), view);
        assertTrue(view.contains("fire overlay at -0.24, -0.20, 0.00"), view);
        // The pose is back at identity after the view, so the fire overlay's push is matched by
        // its pop and no offset leaks past the view.
        assertTrue(view.contains("pose after the view at 0.00, 0.00, 0.00 scale 1.00"), view);
    }

    @Test
    void cpsCountsTheLeftClicksOfTheLastSecond() throws Exception {
        // The wait lets clicks from earlier tests drop out of the one-second window before
        // counting.
        Thread.sleep(1100);
        // Three left clicks count, two in the world and one on the settings screen; the key
        // presses add none.
        run("click", "key M", "click 1 1", "key M", "click");
        assertTrue(frame().contains("text \"CPS 3\""));
        ActionCounter counter = new ActionCounter();
        counter.record();
        Thread.sleep(1100);
        counter.record();
        // The first record is over 1.1 s old when read, so only the second counts.
        assertEquals(1, counter.getPerSecond());
    }

    @Test
    void configIsReadAtStartWithDefaultsForWhatIsMissing() throws Exception {
        // This is the instance reset loaded from a missing file, so it holds defaults.
        ModConfig cfg = ModConfig.get();
        // The unsigned shift reads the alpha byte, since a colour with full alpha is a negative
        // int.
        assertTrue(cfg.showLookingAt && cfg.showCoords && cfg.showFps && cfg.showCps && cfg.showBps && cfg.accentColor >>> 24 == 0xFF);
        assertEquals(List.of(1f, 0f, 0f, 0f, 1f, 1f), List.of(cfg.hudScale, cfg.rightHandHeight, cfg.leftHandHeight,
                cfg.fireHeight, cfg.rightHandItemScale, cfg.leftHandItemScale));
        Files.createDirectories(config.getParent());
        // Only two keys are given, so all other fields must keep their defaults.
        Files.writeString(config, "{\"hudScale\": 1.3, \"fpsLeft\": false}");
        ModConfig.load();
        assertTrue(ModConfig.get().hudScale == 1.3f && !ModConfig.get().fpsLeft && ModConfig.get().showFps);
        // Malformed JSON makes load fall back to defaults, replacing the earlier 1.3.
        Files.writeString(config, "{not json");
        ModConfig.load();
        assertEquals(1f, ModConfig.get().hudScale);
    }
}
