// Stand-in (stubs/) for Minecraft's MouseHandler: every left click, in the world or on a screen, goes through onButton.
package net.minecraft.client;

import net.fabricmc.loader.impl.Mixins;
import net.minecraft.client.input.MouseButtonInfo;
import org.lwjgl.glfw.GLFW;

public class MouseHandler {
    private static final long WINDOW = 1L;
    private final Minecraft minecraft;
    private double xpos, ypos;

    public MouseHandler(Minecraft minecraft) { this.minecraft = minecraft; }

    /** Stands in for GLFW's callbacks: the cursor moves to GUI coordinates, then the left button is pressed and released. */
    public void click(double x, double y) {
        xpos = x;
        ypos = y;
        MouseButtonInfo left = new MouseButtonInfo(GLFW.GLFW_MOUSE_BUTTON_LEFT, 0);
        onButton(WINDOW, left, GLFW.GLFW_PRESS);
        onButton(WINDOW, left, GLFW.GLFW_RELEASE);
    }

    private void onButton(long window, MouseButtonInfo buttonInfo, int action) {
        Mixins.call("HEAD", MouseHandler.class, "onButton", window, buttonInfo, action);
        // Only presses reach the screen; Minecraft also passes releases to it.
        if (action == GLFW.GLFW_PRESS && minecraft.screen != null) {
            minecraft.screen.mouseClicked(xpos, ypos);
        }
        Mixins.call("RETURN", MouseHandler.class, "onButton", window, buttonInfo, action);
    }

    public double xpos() { return xpos; }

    public double ypos() { return ypos; }
}
