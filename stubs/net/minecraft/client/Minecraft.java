// Stand-in (stubs/) for Minecraft's client: the local player in a small world, what the crosshair is on,
// the open screen, keys, the mouse, ticks, and frames that record their draw calls instead of drawing.
package net.minecraft.client;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.ScreenEffectRenderer;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.world.phys.HitResult;
import org.lwjgl.glfw.GLFW;

public class Minecraft {
    public static final int GUI_WIDTH = 640;
    public static final int GUI_HEIGHT = 360;
    private static Minecraft instance;

    public final Options options = new Options();
    public final Font font = new Font();
    public final MouseHandler mouseHandler = new MouseHandler(this);
    public final LocalPlayer player = new LocalPlayer();
    public final ClientLevel level = new ClientLevel();
    public HitResult hitResult;
    public Screen screen;

    private final ItemInHandRenderer itemInHandRenderer = new ItemInHandRenderer();
    private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher();
    private final Deque<Long> frameTimes = new ArrayDeque<>();

    public Minecraft() { instance = this; }

    public static Minecraft getInstance() { return instance; }

    public void setScreen(Screen screen) {
        this.screen = screen;
        // Minecraft calls removed() on the screen being replaced; this stub does not.
        if (screen != null) screen.init(this, GUI_WIDTH, GUI_HEIGHT);
    }

    /** A tick, then a frame, as the game's loop runs them. */
    public void tick() {
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
        renderFrame();
    }

    /** Escape closes the open screen; every other key reaches the key mappings bound to it. */
    public void pressKey(int key) {
        if (key == GLFW.GLFW_KEY_ESCAPE && screen != null) {
            screen.onClose();
        } else {
            KeyMapping.click(key);
        }
    }

    /**
     * Counts frames rendered in the last second, so it is 0 until frames are drawn; Minecraft's
     * count changes once a second.
     */
    public int getFps() { return frameTimes.size(); }

    public EntityRenderDispatcher getEntityRenderDispatcher() { return entityRenderDispatcher; }

    /** The HUD, then the open screen; returns each draw call. */
    public List<String> renderFrame() {
        long now = System.currentTimeMillis();
        frameTimes.addLast(now);
        while (frameTimes.peekFirst() <= now - 1000L) frameTimes.pollFirst();
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor(GUI_WIDTH);
        HudElementRegistry.ELEMENTS.values().forEach(element -> element.render(graphics, DeltaTracker.ONE));
        if (screen != null) {
            screen.extractRenderState(graphics, (int) mouseHandler.xpos(), (int) mouseHandler.ypos(), 1.0f);
        }
        return graphics.drawn;
    }

    /** Both hands with their items, then the fire overlay while the player burns; returns each pose drawn with. */
    public List<String> renderFirstPerson() {
        PoseStack poseStack = new PoseStack();
        SubmitNodeCollector collector = new SubmitNodeCollector();
        itemInHandRenderer.renderHandsWithItems(poseStack, collector, player);
        ScreenEffectRenderer.renderScreenEffect(this, poseStack, collector);
        collector.draw("pose after the view", poseStack);
        return collector.drawn;
    }
}
