// Stand-in for Minecraft's EditBox: a text field that takes typed characters and Backspace while focused.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

import org.lwjgl.glfw.GLFW;

public class EditBox extends AbstractWidget {
    private final Font font;
    private String value = "";

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
        this.font = font;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public boolean charTyped(char character, int modifiers) {
        if (!visible || !isFocused()) return false;
        // Appends at the end with no length cap or filter; the real box inserts at the cursor,
        // capped at 32 by default.
        value += character;
        return true;
    }

    @Override
    public boolean keyPressed(int key, int scanCode, int modifiers) {
        if (!visible || !isFocused() || key != GLFW.GLFW_KEY_BACKSPACE || value.isEmpty()) return false;
        value = value.substring(0, value.length() - 1);
        return true;
    }

    /** Drawn in brackets, so that an empty box shows too. */
    @Override
    protected void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        graphics.drawString(font, "[" + value + "]", getX() + 4, getY() + (height - 8) / 2, 0xE0E0E0);
    }
}
