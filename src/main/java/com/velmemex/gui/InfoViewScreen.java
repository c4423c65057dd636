/*
 * Provides the HUD settings screen. Five rows (Looking At, Coords, FPS, CPS, BPS) each pair a
 * Left/Right side toggle with an On/Off visibility toggle. Below them are a HUD size row with step
 * buttons and an accent colour row with a hex text box. Every control writes its ModConfig field
 * and saves at once. init records row labels in rowLabels and builds the widgets, while
 * extractRenderState draws the panel, those labels, the scale percentage and a colour swatch from
 * the live config each frame. A First Person button switches to the first-person view screen.
 */
package com.velmemex.gui;

import com.velmemex.config.ModConfig;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class InfoViewScreen extends Screen {
    private static final int PANEL_W = 382;
    private static final int ROW_HEIGHT = 24;
    private static final int BTN_HEIGHT = 18;

    private static final int PANEL = 0xE0182430;
    private static final int LINE = 0x664CC9F0;

    private int panelX, panelY;
    /**
     * Maps row index to label in insertion order. It is cleared at the start of init, which runs
     * again on resize, and drawn by extractRenderState.
     */
    private final Map<Integer, String> rowLabels = new LinkedHashMap<>();

    public InfoViewScreen() {
        super(Component.literal("InfoView Settings"));
    }

    @Override
    protected void init() {
        rowLabels.clear();
        panelX = width / 2 - PANEL_W / 2;
        // With panelY 34, row 0 sits at y 82.
        panelY = 34;

        ModConfig cfg = ModConfig.get();
        // Each toggle starts from the config value at init and writes back through the matching
        // lambda.
        addRow(0, "Looking At", cfg.lookingAtLeft, cfg.showLookingAt, v -> cfg.lookingAtLeft = v, v -> cfg.showLookingAt = v);
        addRow(1, "Coords", cfg.coordsLeft, cfg.showCoords, v -> cfg.coordsLeft = v, v -> cfg.showCoords = v);
        addRow(2, "FPS", cfg.fpsLeft, cfg.showFps, v -> cfg.fpsLeft = v, v -> cfg.showFps = v);
        addRow(3, "CPS", cfg.cpsLeft, cfg.showCps, v -> cfg.cpsLeft = v, v -> cfg.showCps = v);
        addRow(4, "BPS", cfg.bpsLeft, cfg.showBps, v -> cfg.bpsLeft = v, v -> cfg.showBps = v);
        addSizeRow(5, "HUD Size", cfg);
        addAccentHexRow(6, "Accent", cfg);

        // rowY(6) is 34+48+6*24 = 226, so the bottom buttons sit at y 262.
        int doneY = rowY(6) + BTN_HEIGHT + 18;
        addRenderableWidget(Button.builder(Component.literal("First Person"), b -> {
            ModConfig.save();
            if (minecraft != null) minecraft.setScreen(new FirstPersonViewScreen());
        }).bounds(width / 2 - 165, doneY, 110, 20).build());
        addRenderableWidget(Button.builder(Component.literal("Done"), b -> onClose())
                .bounds(width / 2 - 55, doneY, 110, 20).build());
    }

    private void addRow(int index, String label, boolean isLeft, boolean isOn, Consumer<Boolean> sideCallback, Consumer<Boolean> onCallback) {
        int y = rowY(index);
        int sideX = panelX + 176;
        int visibleX = panelX + 274;
        // One-element arrays hold the toggle state, because a lambda can only capture effectively
        // final locals and the state must change on each click.
        final boolean[] sideState = {isLeft};
        // Each click flips the state, relabels the button, writes the config and saves, in that
        // order.
        addRenderableWidget(Button.builder(sideText(sideState[0]), b -> {
            sideState[0] = !sideState[0];
            b.setMessage(sideText(sideState[0]));
            sideCallback.accept(sideState[0]);
            ModConfig.save();
        }).bounds(sideX, y, 82, BTN_HEIGHT).build());

        final boolean[] onState = {isOn};
        addRenderableWidget(Button.builder(onText(onState[0]), b -> {
            onState[0] = !onState[0];
            b.setMessage(onText(onState[0]));
            onCallback.accept(onState[0]);
            ModConfig.save();
        }).bounds(visibleX, y, 64, BTN_HEIGHT).build());
        rowLabels.put(index, label);
    }

    private void addSizeRow(int index, String label, ModConfig cfg) {
        int y = rowY(index);
        rowLabels.put(index, label);
        addRenderableWidget(Button.builder(Component.literal("-"), b -> {
            // The step is 0.1, rounded to one decimal and kept in [0.7, 1.6]: 1.0 becomes 1.1, and
            // at 1.6 a further "+" gives 1.7, which is capped back to 1.6.
            cfg.hudScale = clampScale(cfg.hudScale - 0.1f);
            ModConfig.save();
        }).bounds(panelX + 176, y, 26, BTN_HEIGHT).build());
        addRenderableWidget(Button.builder(Component.literal("+"), b -> {
            cfg.hudScale = clampScale(cfg.hudScale + 0.1f);
            ModConfig.save();
        }).bounds(panelX + 242, y, 26, BTN_HEIGHT).build());
    }

    private void addAccentHexRow(int index, String label, ModConfig cfg) {
        int y = rowY(index);
        rowLabels.put(index, label);
        EditBox accentInput = new EditBox(font, panelX + 176, y, 92, BTN_HEIGHT, Component.literal("Accent hex"));
        // Seven characters fit a "#" plus six hex digits.
        accentInput.setMaxLength(7);
        // Filled before the responder is attached, so putting the starting text in does not
        // trigger a save.
        accentInput.setValue(formatHex(cfg.accentColor));
        // Runs on every edit. Partial or invalid text parses to null and leaves the config alone,
        // so the accent only changes once six valid hex digits are present.
        accentInput.setResponder(value -> {
            Integer parsed = parseHexColor(value);
            if (parsed != null) {
                cfg.accentColor = parsed;
                ModConfig.save();
            }
        });
        addRenderableWidget(accentInput);
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor ctx, int mouseX, int mouseY, float delta) {
        // panelH = (48 + 6*24) + 18 + 54 = 264, so the panel ends at y 298, below the bottom
        // buttons, which end at 282.
        int panelH = rowY(6) - panelY + BTN_HEIGHT + 54;
        ctx.fill(panelX, panelY, panelX + PANEL_W, panelY + panelH, PANEL);
        ctx.outline(panelX, panelY, PANEL_W, panelH, LINE);
        ctx.fill(panelX, panelY, panelX + PANEL_W, panelY + 2, ModConfig.get().accentColor);
        ctx.centeredText(font, title, width / 2, panelY + 10, 0xFFFFFFFF);
        // Column headings sit at panelY+33, just above row 0 at panelY+48, and line up with the
        // toggle columns at +176 and +274.
        ctx.text(font, "Element", panelX + 24, panelY + 33, 0xFFB7C3CF, true);
        ctx.text(font, "Setting", panelX + 176, panelY + 33, 0xFFB7C3CF, true);
        ctx.text(font, "Visible", panelX + 274, panelY + 33, 0xFFB7C3CF, true);
        // Labels are drawn in insertion order, rows 0 to 6, each 5 px down to centre it on the 18
        // px buttons.
        for (Map.Entry<Integer, String> entry : rowLabels.entrySet()) {
            int y = rowY(entry.getKey()) + 5;
            ctx.text(font, entry.getValue(), panelX + 24, y, 0xFFFFFFFF, true);
        }
        // The swatch sits right of the hex box (which spans +176 to +268) and follows each valid
        // edit on the next frame.
        drawColorPreview(ctx, 6, ModConfig.get().accentColor);
        // A hudScale of 1.1 shows as "110%". It is centred at +222, between "-" (ending at +202)
        // and "+" (starting at +242).
        ctx.centeredText(font, Math.round(ModConfig.get().hudScale * 100.0f) + "%", panelX + 222, rowY(5) + 5, 0xFFFFFFFF);
        super.extractRenderState(ctx, mouseX, mouseY, delta);
    }

    private void drawColorPreview(GuiGraphicsExtractor ctx, int row, int color) {
        int y = rowY(row);
        ctx.fill(panelX + 310, y + 2, panelX + 330, y + BTN_HEIGHT - 2, color);
        ctx.outline(panelX + 310, y + 2, 20, BTN_HEIGHT - 4, 0x99FFFFFF);
    }

    /**
     * Row 0 starts 48 px below the panel top, leaving room for the title and headings, and each
     * later row is 24 px further down.
     */
    private int rowY(int index) { return panelY + 48 + index * ROW_HEIGHT; }

    private static Component sideText(boolean left) { return Component.literal(left ? "Left" : "Right"); }

    private static Component onText(boolean on) { return Component.literal(on ? "On" : "Off"); }

    /**
     * The alpha byte is masked off, so 0xFF12AB34 shows as "#12AB34".
     */
    private static String formatHex(int color) { return String.format("#%06X", color & 0xFFFFFF); }

    // Accepts "RRGGBB" with optional leading '#', returns an opaque ARGB color or null
    private static Integer parseHexColor(String value) {
        // Trim allows surrounding spaces: " #12ab34" becomes "12ab34", parses to 0x12AB34 and is
        // returned as 0xFF12AB34. Six hex digits are at most 0xFFFFFF, so parseInt cannot
        // overflow.
        String cleaned = value.trim();
        if (cleaned.startsWith("#")) cleaned = cleaned.substring(1);
        if (!cleaned.matches("[0-9a-fA-F]{6}")) return null;
        return 0xFF000000 | Integer.parseInt(cleaned, 16);
    }

    private static float clampScale(float scale) {
        // Rounds to one decimal before clamping, so float error from the 0.1 steps cannot push the
        // value off the 0.1 grid.
        return Math.max(0.7f, Math.min(1.6f, Math.round(scale * 10.0f) / 10.0f));
    }

    /**
     * Returning false keeps the game running in singleplayer while the screen is open.
     */
    @Override
    public boolean isPauseScreen() { return false; }

    @Override
    public void onClose() {
        // Done and Escape both end here, so the config is saved on every normal close.
        ModConfig.save();
        super.onClose();
    }
}
