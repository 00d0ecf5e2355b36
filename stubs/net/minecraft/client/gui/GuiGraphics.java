// Stand-in for Minecraft's GuiGraphics: a text renderer that records each string and where it is drawn, one line
// "x,y text", dropping what falls outside the scissor box.
package net.minecraft.client.gui;

import java.util.ArrayDeque;
import java.util.Deque;

import net.minecraft.network.chat.Component;

public class GuiGraphics {
    private final StringBuilder frame = new StringBuilder();
    private final Deque<int[]> scissors = new ArrayDeque<>();

    /** A box inside another is cut to the outer one. */
    public void enableScissor(int minX, int minY, int maxX, int maxY) {
        int[] outer = scissors.peek();
        scissors.push(outer == null ? new int[]{minX, minY, maxX, maxY} : new int[]{Math.max(minX, outer[0]),
                Math.max(minY, outer[1]), Math.min(maxX, outer[2]), Math.min(maxY, outer[3])});
    }

    public void disableScissor() {
        scissors.pop();
    }

    public void drawString(Font font, String text, int x, int y, int color) {
        int[] box = scissors.peek();
        // Text is kept or dropped by its starting point alone; Minecraft's scissor clips by pixel.
        if (box == null || x >= box[0] && x < box[2] && y >= box[1] && y < box[3]) {
            frame.append(x).append(',').append(y).append(' ').append(text).append('\n');
        }
    }

    /** Records the centre point of the text. */
    public void drawCenteredString(Font font, Component text, int x, int y, int color) {
        drawString(font, text.getString(), x, y, color);
    }

    public String frame() {
        return frame.toString();
    }
}
