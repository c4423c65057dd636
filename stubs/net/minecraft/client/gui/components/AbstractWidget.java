// Stand-in (stubs/) for Minecraft's AbstractWidget: a box on a screen, with a message, that can be clicked.
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {
    protected final int x, y, width, height;
    private Component message;

    protected AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public boolean isMouseOver(double mouseX, double mouseY) {
        // This checks bounds only, while Minecraft also requires the widget to be active and
        // visible.
        return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    public abstract void onClick(double mouseX, double mouseY);

    public Component getMessage() { return message; }

    public void setMessage(Component message) { this.message = message; }

    public void extractRenderState(GuiGraphicsExtractor graphics) {
        graphics.fill(x, y, x + width, y + height, 0xFF3C3C3C);
        graphics.centeredText(Minecraft.getInstance().font, message, x + width / 2, y + (height - 8) / 2, 0xFFFFFFFF);
    }
}
