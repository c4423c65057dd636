// Stand-in (stubs/) for Minecraft's EditBox: a text field. A click selects all of its text, which typed text replaces.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    private final Font font;
    private String value = "";
    private int maxLength = 32;
    private boolean allSelected;
    private Consumer<String> responder;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
        this.font = font;
    }

    public void setMaxLength(int maxLength) { this.maxLength = maxLength; }

    /**
     * Unlike Minecraft's EditBox, setting the value here does not call the responder; only
     * insertText does.
     */
    public void setValue(String value) { this.value = value.substring(0, Math.min(value.length(), maxLength)); }

    public String getValue() { return value; }

    public void setResponder(Consumer<String> responder) { this.responder = responder; }

    @Override
    public void onClick(double mouseX, double mouseY) { allSelected = true; }

    public void insertText(String text) {
        setValue((allSelected ? "" : value) + text);
        allSelected = false;
        if (responder != null) responder.accept(value);
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics) {
        graphics.fill(x, y, x + width, y + height, 0xFF000000);
        graphics.text(font, value, x + 4, y + (height - 8) / 2, 0xFFE0E0E0, true);
    }
}
