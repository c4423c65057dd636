// Stand-in (stubs/) for Minecraft's GuiGraphicsExtractor: records each draw call, with its GUI coordinates after the pose.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import org.joml.Matrix3x2fStack;
import org.joml.Quaternionf;
import org.joml.Vector2f;
import org.joml.Vector3f;

public class GuiGraphicsExtractor {
    public final List<String> drawn = new ArrayList<>();
    private final Matrix3x2fStack pose = new Matrix3x2fStack(16);
    private final int width;

    public GuiGraphicsExtractor(int width) { this.width = width; }

    public int guiWidth() { return width; }

    public Matrix3x2fStack pose() { return pose; }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        drawn.add("fill " + at(x1, y1) + " " + at(x2, y2) + " " + hex(color));
    }

    public void outline(int x, int y, int width, int height, int color) {
        drawn.add("outline " + at(x, y) + " " + at(x + width, y + height) + " " + hex(color));
    }

    public void text(Font font, String text, int x, int y, int color, boolean shadow) {
        drawn.add("text \"" + text + "\" " + at(x, y) + " " + hex(color));
    }

    public void centeredText(Font font, String text, int x, int y, int color) {
        text(font, text, x - font.width(text) / 2, y, color, true);
    }

    public void centeredText(Font font, Component text, int x, int y, int color) {
        centeredText(font, text.getString(), x, y, color);
    }

    public void item(ItemStack stack, int x, int y) {
        drawn.add("item " + stack.getItem() + " " + at(x, y));
    }

    public void entity(EntityRenderState state, float scale, Vector3f translation, Quaternionf rotation,
            Quaternionf cameraRotation, int x1, int y1, int x2, int y2) {
        drawn.add("entity " + state.entityType.id() + " " + at(x1, y1) + " " + at(x2, y2) + String.format(" scale %.1f", scale));
    }

    /**
     * Scissor calls do nothing in this stub, so draws outside the region are still recorded,
     * unlike Minecraft, which clips drawing to the region.
     */
    public void enableScissor(int x1, int y1, int x2, int y2) {}

    public void disableScissor() {}

    private String at(int x, int y) {
        Vector2f point = pose.transformPosition(x, y, new Vector2f());
        return Math.round(point.x) + "," + Math.round(point.y);
    }

    private static String hex(int color) { return String.format("#%08X", color); }
}
