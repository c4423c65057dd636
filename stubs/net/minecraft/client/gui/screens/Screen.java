// Stand-in (stubs/) for Minecraft's Screen: sized and initialised when opened; a click reaches the widget under it.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    protected final Component title;
    protected Minecraft minecraft;
    protected Font font;
    public int width, height;
    private final List<AbstractWidget> children = new ArrayList<>();
    private AbstractWidget focused;

    protected Screen(Component title) { this.title = title; }

    public final void init(Minecraft minecraft, int width, int height) {
        this.minecraft = minecraft;
        this.font = minecraft.font;
        this.width = width;
        this.height = height;
        children.clear();
        focused = null;
        init();
    }

    protected void init() {}

    protected <T extends AbstractWidget> T addRenderableWidget(T widget) {
        children.add(widget);
        return widget;
    }

    public List<AbstractWidget> children() { return children; }

    public AbstractWidget getFocused() { return focused; }

    public Component getTitle() { return title; }

    /**
     * Here the first widget under the mouse is clicked; Minecraft's screen lets each child's
     * mouseClicked refuse the click.
     */
    public boolean mouseClicked(double mouseX, double mouseY) {
        for (AbstractWidget widget : children) {
            if (widget.isMouseOver(mouseX, mouseY)) {
                focused = widget;
                widget.onClick(mouseX, mouseY);
                return true;
            }
        }
        return false;
    }

    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
        children.forEach(widget -> widget.extractRenderState(graphics));
    }

    public boolean isPauseScreen() { return true; }

    public void onClose() { minecraft.setScreen(null); }
}
