/*
 * Edits five first-person values in ModConfig: the right and left hand heights, the fire height
 * and the two hand item scales. init builds one row of buttons per value. Each row is bound to its
 * config field through a getter and setter lambda, and every press clamps, rounds and saves at
 * once. Each frame, extractRenderState reads the config again, so the numbers shown follow edits
 * without rebuilding widgets. Both paths place rows through rowY, which depends on the panelY set
 * in init.
 */
package com.velmemex.gui;

import com.velmemex.config.ModConfig;

import java.util.function.DoubleConsumer;
import java.util.function.DoubleSupplier;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class FirstPersonViewScreen extends Screen {
    private static final int PANEL_W = 440;
    private static final int ROW_HEIGHT = 26;
    private static final int BTN_HEIGHT = 18;

    private static final int PANEL = 0xE0182430;
    private static final int LINE = 0x664CC9F0;

    private int panelX, panelY;

    public FirstPersonViewScreen() {
        super(Component.literal("First Person View"));
    }

    @Override
    protected void init() {
        // Recomputed on every init, including after a resize, so the buttons and the drawn panel
        // stay centred together.
        panelX = width / 2 - PANEL_W / 2;
        panelY = 42;

        ModConfig cfg = ModConfig.get();
        // Height setters clamp to [-2, 2] and round to two decimals.
        addValueRow(0, "Right Hand Height", () -> cfg.rightHandHeight, value -> cfg.rightHandHeight = clampHeight(value), 0.05f, "%.2f");
        addValueRow(1, "Left Hand Height", () -> cfg.leftHandHeight, value -> cfg.leftHandHeight = clampHeight(value), 0.05f, "%.2f");
        addValueRow(2, "Fire Height", () -> cfg.fireHeight, value -> cfg.fireHeight = clampHeight(value), 0.05f, "%.2f");
        // Scale setters clamp to [0.1, 3.0].
        addValueRow(3, "Right Hand Item Size", () -> cfg.rightHandItemScale, value -> cfg.rightHandItemScale = clampScale(value), 0.05f, "%.2fx");
        addValueRow(4, "Left Hand Item Size", () -> cfg.leftHandItemScale, value -> cfg.leftHandItemScale = clampScale(value), 0.05f, "%.2fx");

        // With panelY 42, rowY(4) is 42+42+4*26 = 188, so the bottom buttons sit at y 224.
        int doneY = rowY(4) + BTN_HEIGHT + 18;
        // Saves before swapping to the HUD settings screen.
        addRenderableWidget(Button.builder(Component.literal("HUD Menu"), b -> {
            ModConfig.save();
            if (minecraft != null) minecraft.setScreen(new InfoViewScreen());
        }).bounds(width / 2 - 165, doneY, 110, 20).build());
        addRenderableWidget(Button.builder(Component.literal("Done"), b -> onClose())
                .bounds(width / 2 - 55, doneY, 110, 20).build());
    }

    /**
     * Each button reads the current value through the getter when clicked, not a value captured at
     * init, so repeated clicks add up. For example, with step 0.05 and value 1.00, "++" passes
     * 1.10 to the setter, which rounds and clamps it. Reset relies on the label matching a case in
     * defaultValue.
     */
    private void addValueRow(int index, String label, DoubleSupplier getter, DoubleConsumer setter, float step, String format) {
        int y = rowY(index);
        addRenderableWidget(Button.builder(Component.literal("--"), b -> {
            // Float step arithmetic is widened to double here. The setter's rounding to two
            // decimals removes the float error that sums like 0.10 - 0.10 can leave.
            setter.accept(getter.getAsDouble() - step * 2f);
            ModConfig.save();
        }).bounds(panelX + 240, y, 26, BTN_HEIGHT).build());
        addRenderableWidget(Button.builder(Component.literal("-"), b -> {
            setter.accept(getter.getAsDouble() - step);
            ModConfig.save();
        }).bounds(panelX + 268, y, 24, BTN_HEIGHT).build());
        addRenderableWidget(Button.builder(Component.literal("+"), b -> {
            setter.accept(getter.getAsDouble() + step);
            ModConfig.save();
        }).bounds(panelX + 352, y, 24, BTN_HEIGHT).build());
        addRenderableWidget(Button.builder(Component.literal("++"), b -> {
            setter.accept(getter.getAsDouble() + step * 2f);
            ModConfig.save();
        }).bounds(panelX + 378, y, 26, BTN_HEIGHT).build());
        // Reset sits left of the value controls. The value itself is drawn at +322, between "-"
        // (ending at +292) and "+" (starting at +352).
        addRenderableWidget(Button.builder(Component.literal("Reset"), b -> {
            setter.accept(defaultValue(label));
            ModConfig.save();
        }).bounds(panelX + 176, y, 56, BTN_HEIGHT).build());
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor ctx, int mouseX, int mouseY, float delta) {
        // panelH = (42 + 4*26) + 18 + 54 = 218, so the panel ends at y 260, below the bottom
        // buttons, which end at 244.
        int panelH = rowY(4) - panelY + BTN_HEIGHT + 54;
        ctx.fill(panelX, panelY, panelX + PANEL_W, panelY + panelH, PANEL);
        ctx.outline(panelX, panelY, PANEL_W, panelH, LINE);
        // A 2 px accent strip is drawn from the live config, so a change of accent made in the
        // other screen shows here.
        ctx.fill(panelX, panelY, panelX + PANEL_W, panelY + 2, ModConfig.get().accentColor);
        ctx.centeredText(font, title, width / 2, panelY + 10, 0xFFFFFFFF);

        // Values are read from the config every frame, so each button press is reflected on the
        // next frame.
        drawRow(ctx, 0, "Right Hand Height", ModConfig.get().rightHandHeight, "%.2f");
        drawRow(ctx, 1, "Left Hand Height", ModConfig.get().leftHandHeight, "%.2f");
        drawRow(ctx, 2, "Fire Height", ModConfig.get().fireHeight, "%.2f");
        drawRow(ctx, 3, "Right Hand Item Size", ModConfig.get().rightHandItemScale, "%.2fx");
        drawRow(ctx, 4, "Left Hand Item Size", ModConfig.get().leftHandItemScale, "%.2fx");
        // Called after the panel fill, so the widgets draw on top of it.
        super.extractRenderState(ctx, mouseX, mouseY, delta);
    }

    private void drawRow(GuiGraphicsExtractor ctx, int index, String label, float value, String format) {
        int y = rowY(index);
        ctx.text(font, label, panelX + 24, y + 5, 0xFFFFFFFF, true);
        ctx.centeredText(font, String.format(format, value), panelX + 322, y + 5, 0xFFFFFFFF);
    }

    /**
     * Row 0 starts 42 px below the panel top, and each later row is 26 px further down.
     */
    private int rowY(int index) { return panelY + 42 + index * ROW_HEIGHT; }

    /**
     * Casts to float, then rounds to two decimals: 0.149999 becomes 14.9999, rounds to 15, and
     * gives back 0.15.
     */
    private static float round(double value) { return Math.round((float) value * 100.0f) / 100.0f; }

    /**
     * Rounding happens before the limits: 3.04 rounds to 3.04, then min caps it at 3.0, and 0.02
     * is raised to 0.1.
     */
    private static float clampScale(double value) {
        return Math.max(0.1f, Math.min(3.0f, round(value)));
    }

    /**
     * A value of 2.05 from "+" on 2.00 comes back as 2.0, so the value stops at the limit.
     */
    private static float clampHeight(double value) {
        return Math.max(-2.0f, Math.min(2.0f, round(value)));
    }

    // Item size rows reset to 1x, height rows reset to 0
    private static float defaultValue(String label) {
        // Labels are matched as exact strings, so any label not listed here, including a renamed
        // size row, resets to 0.
        return switch (label) {
            case "Right Hand Item Size", "Left Hand Item Size" -> 1.0f;
            default -> 0.0f;
        };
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
