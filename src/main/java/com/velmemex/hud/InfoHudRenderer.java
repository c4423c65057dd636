/*
 * Draws a scaled HUD each frame: a panel describing the looked-at block, entity or player that
 * slides down from above the screen, plus left and right columns of coordinate, FPS, CPS and speed
 * readouts. render clamps the configured scale, advances a shared slide timer, draws the panel
 * with its preview and text, then passes the panel's bottom edge to the stats columns so lines on
 * the panel's side start beneath it. Entity previews are sized from a fixed dimension table or the
 * live bounding box, and health bars use a clamped red-amber-green blend.
 */
package com.velmemex.hud;

import com.velmemex.client.InfoViewClient;
import com.velmemex.config.ModConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.Entity;

import org.joml.Quaternionf;
import org.joml.Vector3f;

public class InfoHudRenderer {

    /**
     * 0 means the panel is fully shown and 1 means it is pushed completely above the screen; it is
     * static, so it carries over between frames.
     */
    private static float slideProgress = 1.0f;
    /**
     * Starts at class load, so the first frame's delta is measured from then and the clamps below
     * absorb a large first step.
     */
    private static long lastUpdateMs = System.currentTimeMillis();

    /**
     * Layout values are in GUI units after the HUD scale is applied, not in screen pixels.
     */
    private static final int PANEL_PADDING = 5;
    private static final int LINE_HEIGHT = 10;
    private static final int GAP = 4;
    private static final int PANEL_WIDTH = 184;
    private static final int PREVIEW_SIZE = 32;
    private static final int BG_COLOR = 0xAA101820;
    private static final int TEXT_COLOR = 0xFFFFFFFF;
    private static final int MUTED_TEXT_COLOR = 0xFFB7C3CF;
    private static final int HEALTH_BG = 0xFF24303A;
    private static final int HUNGER_FG = 0xFFFFA24A;

    /**
     * Width and length are kept apart for the fit calculation, which uses the larger of the two.
     */
    private record EntitySize(float width, float height, float length) {}

    /**
     * Fixed dimensions keyed by registry id, used in place of the live bounding box; every entry
     * repeats width as length. Map.ofEntries fails at class initialisation if an id is added
     * twice.
     */
    private static final Map<String, EntitySize> ENTITY_SIZES = Map.ofEntries(
        Map.entry("minecraft:allay", new EntitySize(0.35f, 0.60f, 0.35f)),
        Map.entry("minecraft:armadillo", new EntitySize(0.70f, 0.70f, 0.70f)),
        Map.entry("minecraft:axolotl", new EntitySize(0.75f, 0.42f, 0.75f)),
        Map.entry("minecraft:bat", new EntitySize(0.50f, 0.90f, 0.50f)),
        Map.entry("minecraft:bee", new EntitySize(0.70f, 0.60f, 0.70f)),
        Map.entry("minecraft:camel", new EntitySize(1.70f, 2.375f, 1.70f)),
        Map.entry("minecraft:cat", new EntitySize(0.60f, 0.70f, 0.60f)),
        Map.entry("minecraft:chicken", new EntitySize(0.40f, 0.70f, 0.40f)),
        Map.entry("minecraft:cod", new EntitySize(0.50f, 0.30f, 0.50f)),
        Map.entry("minecraft:cow", new EntitySize(0.90f, 1.40f, 0.90f)),
        Map.entry("minecraft:dolphin", new EntitySize(0.90f, 0.60f, 0.90f)),
        Map.entry("minecraft:donkey", new EntitySize(1.3965f, 1.50f, 1.3965f)),
        Map.entry("minecraft:fox", new EntitySize(0.60f, 0.70f, 0.60f)),
        Map.entry("minecraft:frog", new EntitySize(0.50f, 0.50f, 0.50f)),
        Map.entry("minecraft:glow_squid", new EntitySize(0.80f, 0.80f, 0.80f)),
        Map.entry("minecraft:goat", new EntitySize(0.90f, 1.30f, 0.90f)),
        Map.entry("minecraft:horse", new EntitySize(1.3965f, 1.60f, 1.3965f)),
        Map.entry("minecraft:iron_golem", new EntitySize(1.40f, 2.70f, 1.40f)),
        Map.entry("minecraft:llama", new EntitySize(0.90f, 1.87f, 0.90f)),
        Map.entry("minecraft:mooshroom", new EntitySize(0.90f, 1.40f, 0.90f)),
        Map.entry("minecraft:mule", new EntitySize(1.3965f, 1.60f, 1.3965f)),
        Map.entry("minecraft:ocelot", new EntitySize(0.60f, 0.70f, 0.60f)),
        Map.entry("minecraft:panda", new EntitySize(1.30f, 1.25f, 1.30f)),
        Map.entry("minecraft:parrot", new EntitySize(0.50f, 0.90f, 0.50f)),
        Map.entry("minecraft:pig", new EntitySize(0.90f, 0.90f, 0.90f)),
        Map.entry("minecraft:polar_bear", new EntitySize(1.40f, 1.40f, 1.40f)),
        Map.entry("minecraft:rabbit", new EntitySize(0.40f, 0.50f, 0.40f)),
        Map.entry("minecraft:salmon", new EntitySize(0.70f, 0.40f, 0.70f)),
        Map.entry("minecraft:sheep", new EntitySize(0.90f, 1.30f, 0.90f)),
        Map.entry("minecraft:sniffer", new EntitySize(1.90f, 1.75f, 1.90f)),
        Map.entry("minecraft:snow_golem", new EntitySize(0.70f, 1.90f, 0.70f)),
        Map.entry("minecraft:squid", new EntitySize(0.80f, 0.80f, 0.80f)),
        Map.entry("minecraft:strider", new EntitySize(0.90f, 1.70f, 0.90f)),
        Map.entry("minecraft:tadpole", new EntitySize(0.40f, 0.30f, 0.40f)),
        Map.entry("minecraft:trader_llama", new EntitySize(0.90f, 1.87f, 0.90f)),
        Map.entry("minecraft:tropical_fish", new EntitySize(0.50f, 0.40f, 0.50f)),
        Map.entry("minecraft:turtle", new EntitySize(1.20f, 0.40f, 1.20f)),
        Map.entry("minecraft:villager", new EntitySize(0.60f, 1.95f, 0.60f)),
        Map.entry("minecraft:wandering_trader", new EntitySize(0.60f, 1.95f, 0.60f)),
        Map.entry("minecraft:wolf", new EntitySize(0.60f, 0.85f, 0.60f)),
        Map.entry("minecraft:blaze", new EntitySize(0.60f, 1.80f, 0.60f)),
        Map.entry("minecraft:bogged", new EntitySize(0.60f, 1.99f, 0.60f)),
        Map.entry("minecraft:breeze", new EntitySize(0.60f, 1.77f, 0.60f)),
        Map.entry("minecraft:cave_spider", new EntitySize(0.70f, 0.50f, 0.70f)),
        Map.entry("minecraft:creaking", new EntitySize(0.90f, 2.70f, 0.90f)),
        Map.entry("minecraft:creeper", new EntitySize(0.60f, 1.70f, 0.60f)),
        Map.entry("minecraft:drowned", new EntitySize(0.60f, 1.95f, 0.60f)),
        Map.entry("minecraft:elder_guardian", new EntitySize(1.9975f, 1.9975f, 1.9975f)),
        Map.entry("minecraft:enderman", new EntitySize(0.60f, 2.90f, 0.60f)),
        Map.entry("minecraft:endermite", new EntitySize(0.40f, 0.30f, 0.40f)),
        Map.entry("minecraft:evoker", new EntitySize(0.60f, 1.95f, 0.60f)),
        Map.entry("minecraft:ghast", new EntitySize(4.00f, 4.00f, 4.00f)),
        Map.entry("minecraft:guardian", new EntitySize(0.85f, 0.85f, 0.85f)),
        Map.entry("minecraft:hoglin", new EntitySize(1.39f, 1.40f, 1.39f)),
        Map.entry("minecraft:husk", new EntitySize(0.60f, 1.95f, 0.60f)),
        Map.entry("minecraft:phantom", new EntitySize(0.90f, 0.50f, 0.90f)),
        Map.entry("minecraft:piglin", new EntitySize(0.60f, 1.95f, 0.60f)),
        Map.entry("minecraft:piglin_brute", new EntitySize(0.60f, 1.95f, 0.60f)),
        Map.entry("minecraft:pillager", new EntitySize(0.60f, 1.95f, 0.60f)),
        Map.entry("minecraft:ravager", new EntitySize(1.95f, 2.20f, 1.95f)),
        Map.entry("minecraft:shulker", new EntitySize(1.00f, 1.00f, 1.00f)),
        Map.entry("minecraft:silverfish", new EntitySize(0.40f, 0.30f, 0.40f)),
        Map.entry("minecraft:skeleton", new EntitySize(0.60f, 1.99f, 0.60f)),
        Map.entry("minecraft:spider", new EntitySize(1.40f, 0.90f, 1.40f)),
        Map.entry("minecraft:stray", new EntitySize(0.60f, 1.99f, 0.60f)),
        Map.entry("minecraft:vex", new EntitySize(0.40f, 0.80f, 0.40f)),
        Map.entry("minecraft:vindicator", new EntitySize(0.60f, 1.95f, 0.60f)),
        Map.entry("minecraft:warden", new EntitySize(0.90f, 2.90f, 0.90f)),
        Map.entry("minecraft:witch", new EntitySize(0.60f, 1.95f, 0.60f)),
        Map.entry("minecraft:wither_skeleton", new EntitySize(0.70f, 2.40f, 0.70f)),
        Map.entry("minecraft:zoglin", new EntitySize(1.39f, 1.40f, 1.39f)),
        Map.entry("minecraft:zombie", new EntitySize(0.60f, 1.95f, 0.60f)),
        Map.entry("minecraft:zombified_piglin", new EntitySize(0.60f, 1.95f, 0.60f)),
        Map.entry("minecraft:ender_dragon", new EntitySize(16.00f, 8.00f, 16.00f)),
        Map.entry("minecraft:wither", new EntitySize(0.90f, 3.50f, 0.90f)),
        Map.entry("minecraft:giant", new EntitySize(3.60f, 12.00f, 3.60f)),
        Map.entry("minecraft:illusioner", new EntitySize(0.60f, 1.95f, 0.60f)),
        Map.entry("minecraft:skeleton_horse", new EntitySize(1.3965f, 1.60f, 1.3965f)),
        Map.entry("minecraft:zombie_horse", new EntitySize(1.3965f, 1.60f, 1.3965f)),
        Map.entry("minecraft:zombie_villager", new EntitySize(0.60f, 1.95f, 0.60f)),
        Map.entry("minecraft:mannequin", new EntitySize(0.60f, 1.80f, 0.60f)),
        Map.entry("minecraft:player", new EntitySize(0.60f, 1.80f, 0.60f))
    );

    public static void render(GuiGraphicsExtractor ctx, DeltaTracker deltaTracker) {
        Minecraft mc = Minecraft.getInstance();
        // Returning here also skips the timer update, so the next drawn frame's delta covers the
        // whole hidden interval; the clamps below keep slideProgress within 0 to 1.
        if (mc.player == null || mc.options.hideGui) {
            return;
        }

        ModConfig cfg = ModConfig.get();
        Font font = mc.font;
        // The scale is clamped to 0.7 to 1.6, and the screen width is divided by it so
        // right-aligned layout lands on the scaled right edge; for example a GUI width of 480 at
        // scale 1.5 gives screenW 320.
        float hudScale = Math.max(0.7f, Math.min(1.6f, cfg.hudScale));
        int screenW = Math.round(ctx.guiWidth() / hudScale);

        long now = System.currentTimeMillis();
        // Elapsed milliseconds divided by 200 means a full slide in or out takes about 200 ms; a
        // 16 ms frame moves progress by 0.08.
        float deltaFrames = (now - lastUpdateMs) / 200.0f;
        lastUpdateMs = now;
        boolean hasTarget = LookingAtTracker.CURRENT.hasTarget();

        // Having a target with the panel enabled slides it in toward 0; anything else slides it
        // out toward 1.
        if (hasTarget && cfg.showLookingAt) {
            slideProgress = Math.max(0.0f, slideProgress - deltaFrames);
        } else {
            slideProgress = Math.min(1.0f, slideProgress + deltaFrames);
        }

        // The scale is pushed inside try/finally so an exception while drawing cannot leave it
        // applied to later HUD rendering.
        ctx.pose().pushMatrix();
        ctx.pose().scale(hudScale);
        try {
            int leftStatsTop = PANEL_PADDING;
            int rightStatsTop = PANEL_PADDING;

            // The panel is still drawn while sliding out after the target is lost; it stops only
            // once progress reaches exactly 1.
            if (cfg.showLookingAt && slideProgress < 1.0f) {
                int panelH = computePanelHeight(LookingAtTracker.CURRENT);
                boolean onLeft = cfg.lookingAtLeft;
                // Sliding by the panel height plus 12 moves it fully above the screen; a block
                // panel of height 44 at progress 1 has slideOffset 56 and panelY -51, so its
                // bottom edge is at -7.
                int maxSlide = panelH + LINE_HEIGHT + 2;
                int slideOffset = (int) (slideProgress * maxSlide);
                int panelY = PANEL_PADDING - slideOffset;
                // On the right the panel's right edge sits PANEL_PADDING from the scaled screen
                // edge.
                int panelX = onLeft ? PANEL_PADDING : screenW - PANEL_WIDTH - PANEL_PADDING;

                drawPanel(ctx, panelX, panelY, PANEL_WIDTH, panelH, BG_COLOR, cfg.accentColor);
                drawPreview(ctx, mc, LookingAtTracker.CURRENT, panelX + PANEL_PADDING, panelY + PANEL_PADDING);

                // Text starts past the left padding, the 32-unit preview and a 7-unit gap, 44
                // units in from the panel edge, leaving 140 units for the 130-wide bars.
                int contentX = panelX + PANEL_PADDING + PREVIEW_SIZE + 7;
                int contentY = panelY + PANEL_PADDING;
                drawLookingAtContent(ctx, font, LookingAtTracker.CURRENT, contentX, contentY);

                // Only the column on the panel's side is pushed down; a fully shown block panel
                // gives 5 + 44 + 4 = 53. While sliding this value can drop below the padding,
                // which drawStatsBar clamps.
                if (onLeft) {
                    leftStatsTop = panelY + panelH + GAP;
                } else {
                    rightStatsTop = panelY + panelH + GAP;
                }
            }

            drawStatsBar(ctx, font, mc, cfg, screenW, leftStatsTop, rightStatsTop);
        } finally {
            ctx.pose().popMatrix();
        }
    }

    // ---------------- Panel height ----------------

    private static int computePanelHeight(TargetInfo t) {
        return switch (t.type) {
            case BLOCK -> 4 + PANEL_PADDING * 2 + LINE_HEIGHT * 3;
            case ENTITY -> 4 + PANEL_PADDING * 2 + LINE_HEIGHT * 3 + 10;
            case PLAYER -> 4 + PANEL_PADDING * 2 + LINE_HEIGHT * 3 + 8 + LINE_HEIGHT + 4;
            // NONE reaches here while the panel slides out after the target is lost, giving a
            // short 22-unit panel with no content.
            default -> LINE_HEIGHT * 2 + 2;
        };
    }

    // ---------------- Draw panel ----------------

    private static void drawPanel(GuiGraphicsExtractor ctx, int x, int y, int w, int h, int bgColor, int accent) {
        // Drawn in order: background, a 2-unit accent stripe down the left edge, then a 1-unit top
        // line in the accent colour with its alpha replaced by 0xCC.
        ctx.fill(x, y, x + w, y + h, bgColor);
        ctx.fill(x, y, x + 2, y + h, accent);
        ctx.fill(x, y, x + w, y + 1, withAlpha(accent, 0xCC));
    }

    private static void drawPreview(GuiGraphicsExtractor ctx, Minecraft client, TargetInfo t, int x, int y) {
        int borderColor = 0x55FFFFFF;

        ctx.fill(x, y, x + PREVIEW_SIZE, y + PREVIEW_SIZE, 0x66101820);
        ctx.outline(x, y, PREVIEW_SIZE, PREVIEW_SIZE, borderColor);

        // Blocks show their item stack offset by 8 so a 16-unit item icon is centred in the
        // 32-unit box; an empty stack falls through to the entity branch, which draws nothing for
        // a BLOCK target.
        if (t.type == TargetInfo.TargetType.BLOCK && t.blockStack != null && !t.blockStack.isEmpty()) {
            ctx.item(t.blockStack, x + 8, y + 8);
            return;
        }

        Entity entity = t.entity;
        if ((t.type == TargetInfo.TargetType.ENTITY || t.type == TargetInfo.TargetType.PLAYER) && entity != null) {
            // The render state is extracted at partial tick 0, then its shadow pieces and outline
            // colour are cleared so the preview draws without a ground shadow or glow outline.
            EntityRenderState entityState = client.getEntityRenderDispatcher().extractEntity(entity, 0.0f);
            entityState.shadowPieces.clear();
            entityState.outlineColor = 0;
            normalizeEntityStateScale(entityState);

            // A half turn about Z, matching a GUI whose y axis grows downward; the camera rotation
            // is left as identity.
            Quaternionf pose = new Quaternionf().rotateZ((float) Math.PI);
            Quaternionf camera = new Quaternionf();
            // The entity is rendered into a rectangle larger than the box, so the scissor clips it
            // to the 32-unit square.
            ctx.enableScissor(x, y, x + PREVIEW_SIZE, y + PREVIEW_SIZE);
            try {
                // With PREVIEW_SIZE 32 the rectangle runs from x to x + 56 and from y to y + 56,
                // centred at x + 28, y + 28 rather than the box centre at x + 16, y + 16.
                int center = x + PREVIEW_SIZE / 2 + 12;
                int bottom = y + PREVIEW_SIZE + 24;
                int renderW = PREVIEW_SIZE + 24;
                int renderH = PREVIEW_SIZE + 24;
                EntitySize entitySize = entitySize(entity, entityState);

                // The model is offset vertically by half its height and scaled by
                // entityPreviewScale so the table or box dimensions, not the model's own scale,
                // decide its size.
                ctx.entity(entityState, entityPreviewScale(entitySize), new Vector3f(0.0f, entitySize.height() / 2.0f, 0.0f),
                    pose, camera, center - renderW / 2, bottom - renderH, center + renderW / 2, bottom);
            } finally {
                ctx.disableScissor();
            }
        }
    }

    private static void normalizeEntityStateScale(EntityRenderState entityState) {
        // Non-living states are left as they are, and a zero scale is skipped to avoid dividing by
        // zero; for example scale 0.5 with box height 0.7 becomes height 1.4 and scale 1.
        if (entityState instanceof LivingEntityRenderState livingEntityState && livingEntityState.scale != 0.0f) {
            // Living entity states already include their native scale; normalize it so the preview applies its own scale.
            livingEntityState.boundingBoxWidth /= livingEntityState.scale;
            livingEntityState.boundingBoxHeight /= livingEntityState.scale;
            livingEntityState.scale = 1.0f;
        }
    }

    private static EntitySize entitySize(Entity entity, EntityRenderState entityState) {
        // The registry key is turned into a namespaced string so it matches the table keys and the
        // checks in isDynamicallySized.
        String id = BuiltInRegistries.ENTITY_TYPE.getKey(entity.getType()).toString();
        // For these ids the box has already been divided by the native scale in
        // normalizeEntityStateScale, so it reflects the entity's current size.
        if (isDynamicallySized(id)) {
            // Dynamic entities change their boundingBox; they grow/shrink as their state ("size") goes higher/lower.
            return new EntitySize(entityState.boundingBoxWidth, entityState.boundingBoxHeight, entityState.boundingBoxWidth);
        }
        // Ids missing from the table fall back to the live bounding box, using its width for the
        // length as well.
        return ENTITY_SIZES.getOrDefault(id, new EntitySize(entityState.boundingBoxWidth, entityState.boundingBoxHeight, entityState.boundingBoxWidth));
    }

    private static boolean isDynamicallySized(String entityId) {
        return entityId.equals("minecraft:slime")
            || entityId.equals("minecraft:magma_cube")
            || entityId.equals("minecraft:pufferfish");
    }

    private static float entityPreviewScale(EntitySize size) {
        // Each dimension is floored at 0.4 so tiny entities are not blown up without limit.
        float height = Math.max(0.4f, size.height());
        float width = Math.max(0.4f, Math.max(size.width(), size.length()));
        // Both fits target 86% of the box, 27.52 units, and the smaller wins; a zombie at 1.95
        // tall and 0.6 wide gives 14.11 by height and 45.87 by width, so 14.11.
        float fittedByHeight = PREVIEW_SIZE * 0.86f / height;
        float fittedByWidth = PREVIEW_SIZE * 0.86f / width;
        return Math.min(fittedByHeight, fittedByWidth);
    }

    // ---------------- Draw content based on type ----------------

    private static void drawLookingAtContent(GuiGraphicsExtractor ctx, Font font, TargetInfo t, int x, int y) {
        // Text starts one unit below the content top.
        int ly = y + 1;
        switch (t.type) {
            case BLOCK -> {
                ctx.text(font, t.blockName, x, ly, TEXT_COLOR, true);
                ly += LINE_HEIGHT + 2;
                // Block coordinates go on the second line, 12 units below the name.
                ctx.text(font, String.format("XYZ %d, %d, %d", t.blockX, t.blockY, t.blockZ), x, ly, MUTED_TEXT_COLOR, true);
            }
            case ENTITY -> {
                ctx.text(font, t.entityName, x, ly, TEXT_COLOR, true);
                ly += LINE_HEIGHT + 3;
                // Entities with no positive max health get no bar; players below always get one,
                // since drawHealthBar treats a non-positive max as empty.
                if (t.maxHealth > 0) {
                    drawHealthBar(ctx, font, x, ly, t.health, t.maxHealth);
                }
            }
            case PLAYER -> {
                ctx.text(font, t.entityName, x, ly, TEXT_COLOR, true);
                ly += LINE_HEIGHT + 3;
                drawHealthBar(ctx, font, x, ly, t.health, t.maxHealth);
                ly += LINE_HEIGHT + 4;
                // Hunger is drawn against a fixed maximum of 20.
                drawHungerBar(ctx, font, x, ly, t.hunger, 20);
            }
            default -> {
            }
        }
    }

    private static void drawHealthBar(GuiGraphicsExtractor ctx, Font font, int x, int y, float health, float maxHealth) {
        int barW = 130;
        // The fill fraction is clamped to 0 to 1 and is 0 when maxHealth is not positive, avoiding
        // a division by zero; the label still prints the raw values.
        float pct = maxHealth <= 0 ? 0 : Math.max(0, Math.min(1.0f, health / maxHealth));
        ctx.fill(x, y + 2, x + barW, y + LINE_HEIGHT, HEALTH_BG);
        // For example 15 of 20 health gives 0.75, and 0.75 × 130 = 97.5 rounds to a 98-unit fill;
        // a zero-width fill is skipped.
        int filled = Math.round(pct * barW);
        if (filled > 0) {
            ctx.fill(x, y + 2, x + filled, y + LINE_HEIGHT, healthColor(pct));
        }
        ctx.text(font, String.format("HP %.1f/%.1f", health, maxHealth), x + 2, y + 2, TEXT_COLOR, true);
    }

    private static void drawHungerBar(GuiGraphicsExtractor ctx, Font font, int x, int y, int hunger, int maxHunger) {
        int barW = 130;
        ctx.fill(x, y + 2, x + barW, y + LINE_HEIGHT, HEALTH_BG);
        // For example 17 of 20 gives 0.85, and 0.85 × 130 = 110.5 rounds to 111 units.
        float pct = Math.max(0, Math.min(1.0f, hunger / (float) maxHunger));
        int filled = Math.round(pct * barW);
        if (filled > 0) {
            ctx.fill(x, y + 2, x + filled, y + LINE_HEIGHT, HUNGER_FG);
        }
        ctx.text(font, String.format("Food %d/%d", hunger, maxHunger), x + 2, y + 2, TEXT_COLOR, true);
    }

    // ---------------- Minimal stats bar ----------------

    private static void drawStatsBar(GuiGraphicsExtractor ctx, Font font, Minecraft mc, ModConfig cfg, int screenW, int leftY, int rightY) {
        List<String> leftLines = new ArrayList<>();
        List<String> rightLines = new ArrayList<>();

        // Lines are gathered in a fixed order of coordinates, FPS, CPS and speed, and each goes to
        // the left or right column according to its own config flag.
        if (cfg.showCoords && mc.player != null) {
            String coords = String.format("XYZ %.1f / %.1f / %.1f", mc.player.getX(), mc.player.getY(), mc.player.getZ());
            (cfg.coordsLeft ? leftLines : rightLines).add(coords);
        }
        if (cfg.showFps) {
            (cfg.fpsLeft ? leftLines : rightLines).add("FPS " + mc.getFps());
        }
        if (cfg.showCps) {
            (cfg.cpsLeft ? leftLines : rightLines).add("CPS " + InfoViewClient.CPS_COUNTER.getPerSecond());
        }
        if (cfg.showBps) {
            double bps = movementBps(mc);
            (cfg.bpsLeft ? leftLines : rightLines).add(String.format("BPS: %.3f", bps));
        }

        // Each column starts no higher than PANEL_PADDING even while the panel's edge above it is
        // still negative during a slide.
        drawStatsColumn(ctx, font, leftLines, PANEL_PADDING, Math.max(PANEL_PADDING, leftY), true, cfg);
        drawStatsColumn(ctx, font, rightLines, screenW - PANEL_PADDING, Math.max(PANEL_PADDING, rightY), false, cfg);
    }

    private static void drawStatsColumn(GuiGraphicsExtractor ctx, Font font, List<String> lines, int anchorX, int startY, boolean alignLeft, ModConfig cfg) {
        int gap = 2;
        int y = startY;
        for (String line : lines) {
            int textW = font.width(line);
            // Each box is the text width plus 8: a 2-unit stripe, 3 units before the text and 3
            // after. Right-aligned boxes end exactly at anchorX.
            int boxX = alignLeft ? anchorX : anchorX - textW - 8;
            ctx.fill(boxX, y - 1, boxX + textW + 8, y + LINE_HEIGHT, BG_COLOR);
            ctx.fill(boxX, y - 1, boxX + 2, y + LINE_HEIGHT, cfg.accentColor);
            // Left text starts 5 units in, after the stripe and gap; right text ends 3 units
            // before the anchor. Rows are 12 units apart, and each box spans one unit above the
            // text to the line height below.
            ctx.text(font, line, alignLeft ? anchorX + 5 : anchorX - textW - 3, y, TEXT_COLOR, true);
            y += LINE_HEIGHT + gap;
        }
    }

    // ---------------- Helpers ----------------

    private static int healthColor(float pct) {
        // Below half the colour blends from red to amber and above half from amber to green; 0.25
        // gives t = 0.5, midway between red and amber.
        pct = Math.max(0, Math.min(1.0f, pct));
        if (pct < 0.5f) {
            return lerpColor(0xFFEF4444, 0xFFFFB703, pct / 0.5f);
        }
        return lerpColor(0xFFFFB703, 0xFF4ADE80, (pct - 0.5f) / 0.5f);
    }

    private static int lerpColor(int from, int to, float t) {
        // Each RGB channel is blended separately and rounded; for a red channel going from 239 to
        // 255 at t = 0.5 the result is 247.
        int r1 = (from >> 16) & 0xFF, g1 = (from >> 8) & 0xFF, b1 = from & 0xFF;
        int r2 = (to >> 16) & 0xFF,   g2 = (to >> 8) & 0xFF,   b2 = to & 0xFF;
        int r = Math.round(r1 + (r2 - r1) * t);
        int g = Math.round(g1 + (g2 - g1) * t);
        int b = Math.round(b1 + (b2 - b1) * t);
        // Alpha is forced to opaque whatever the inputs carry.
        return 0xFF000000 | (r << 16) | (g << 8) | b;
    }

    private static double movementBps(Minecraft mc) {
        if (mc.player == null) {
            return 0.0;
        }
        double dx = mc.player.getDeltaMovement().x;
        double dz = mc.player.getDeltaMovement().z;
        // Only horizontal velocity is used, so falling or jumping adds nothing; the per-tick
        // distance is multiplied by 20 ticks per second.
        return Math.sqrt(dx * dx + dz * dz) * 20.0;
    }

    private static int withAlpha(int color, int alpha) {
        // The colour's RGB is kept and its alpha byte replaced, so 0xFF3366AA with alpha 0xCC
        // becomes 0xCC3366AA.
        return (color & 0x00FFFFFF) | (alpha << 24);
    }
}
