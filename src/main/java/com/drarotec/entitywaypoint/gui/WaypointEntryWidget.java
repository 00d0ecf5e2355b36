/*
 * Groups the controls that edit one config entry: a header that toggles the row, a + or - action
 * button, three text boxes, a color picker with a drop-down list and an on/off toggle. The owner
 * places the group with setPosition, draws it with render, forwards drop-down clicks through
 * mouseClicked and asks getHeight for layout, while size changes are reported through the layout
 * callback. Toggle and color picks write into the entry at once; text box values are copied in
 * only when getData is called.
 */
package com.drarotec.entitywaypoint.gui;

import com.drarotec.entitywaypoint.config.WaypointEntry;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.network.chat.Component;

public class WaypointEntryWidget {
    private final WaypointEntry data;
    private final Runnable onLayoutChanged;
    private final EditBox entityBox, nameBox, symbolBox;
    private final Button actionButton, colorButton, autoRemoveButton;
    /**
     * The drop-down's buttons exist only while it is open; closing clears them.
     */
    private boolean colorDropdownOpen = false;
    private final List<Button> colorButtons = new ArrayList<>();
    /**
     * Offered colors in drop-down order; a pick stores the second name in the entry and the value
     * tints its label. The array length sets the open drop-down's extra height.
     */
    private final ColorOption[] colors = new ColorOption[]{
            new ColorOption("Black", "BLACK", 0xFF000000),
            new ColorOption("Dark Blue", "DARK_BLUE", 0xFF0000AA),
            new ColorOption("Dark Green", "DARK_GREEN", 0xFF00AA00),
            new ColorOption("Dark Aqua", "DARK_AQUA", 0xFF00AAAA),
            new ColorOption("Dark Red", "DARK_RED", 0xFFAA0000),
            new ColorOption("Dark Purple", "DARK_PURPLE", 0xFFAA00AA),
            new ColorOption("Gold", "GOLD", 0xFFFFAA00),
            new ColorOption("Gray", "GRAY", 0xFFAAAAAA),
            new ColorOption("Dark Gray", "DARK_GRAY", 0xFF555555),
            new ColorOption("Blue", "BLUE", 0xFF5555FF),
            new ColorOption("Green", "GREEN", 0xFF55FF55),
            new ColorOption("Aqua", "AQUA", 0xFF55FFFF),
            new ColorOption("Red", "RED", 0xFFFF0000),
            new ColorOption("Purple", "PURPLE", 0xFFFF55FF),
            new ColorOption("Yellow", "YELLOW", 0xFFFFFF55),
            new ColorOption("White", "WHITE", 0xFFFFFFFF),
            new ColorOption("Magenta", "MAGENTA", 0xFFC74EBD),
            new ColorOption("Light Blue", "LIGHT_BLUE", 0xFF3AB3DA),
            new ColorOption("Lime", "LIME", 0xFF80C71F),
            new ColorOption("Pink", "PINK", 0xFFF38BAA),
            new ColorOption("Brown", "BROWN", 0xFF835432),
    };
    /**
     * Current top-left of the row; every control is placed relative to it.
     */
    private int x, y;
    private boolean expanded = false;
    private final Button headerButton;

    private Component getAutoRemoveText() {
        return Component.literal(data.autoremove ? "ON" : "OFF")
                .withStyle(style -> style.withColor(data.autoremove ? 0x55FF55 : 0xFF5555));
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        this.entityBox.visible = expanded;
        this.nameBox.visible = expanded;
        this.symbolBox.visible = expanded;
        this.autoRemoveButton.visible = expanded;
        this.colorButton.visible = expanded;
        if (!expanded) {
            this.colorDropdownOpen = false;
            this.colorButtons.clear();
        }
        // With an empty name box the header keeps its current label minus the two-character arrow
        // prefix, e.g. "▼ Entry 3" becomes "Entry 3"; otherwise the typed name is shown.
        String name = this.nameBox.getValue().isEmpty() ? this.headerButton.getMessage().getString().substring(2) : this.nameBox.getValue();
        this.headerButton.setMessage(Component.literal((expanded ? "▲ " : "▼ ") + name));
    }

    public boolean isExpanded() {
        return this.expanded;
    }

    /**
     * Controls the owner registers and draws, in header, three boxes, color, toggle, action order;
     * drop-down buttons are kept apart.
     */
    private final List<AbstractWidget> widgets = new ArrayList<>();

    public WaypointEntryWidget(int x, int y, int width, int index, WaypointEntry data, Consumer<WaypointEntryWidget> onRemove, Runnable onAdd, Consumer<WaypointEntryWidget> onExpand, boolean isFirst, Runnable onLayoutChanged) {
        this.x = x;
        this.y = y;
        this.data = data;
        this.onLayoutChanged = onLayoutChanged;

        // Boxes sit 90 pixels in from the row's left edge, 25 pixels apart starting 45 below the
        // header.
        this.entityBox = new EditBox(Minecraft.getInstance().font, x + 90, y + 45, 110, 18, Component.literal(""));
        this.entityBox.setValue(data.entityId);
        this.nameBox = new EditBox(Minecraft.getInstance().font, x + 90, y + 70, 110, 18, Component.literal(""));
        this.nameBox.setValue(data.waypointName);
        this.symbolBox = new EditBox(Minecraft.getInstance().font, x + 90, y + 95, 110, 18, Component.literal(""));
        this.symbolBox.setValue(data.symbol);
        // Flips the flag in the entry right away; getData later reads the state back from this
        // label.
        this.autoRemoveButton = Button.builder(getAutoRemoveText(), button -> {
            data.autoremove = !data.autoremove;
            button.setMessage(getAutoRemoveText());
        }).bounds(x + 118, y + 120, 82, 18).build();

        this.colorButton = Button.builder(Component.literal(data.color.isEmpty() ? "Color" : data.color), button -> {
            // Each click rebuilds the option list from scratch, one 18-high button per color every
            // 20 pixels from 165 below the row top; only closing, which shrinks the row, runs the
            // layout callback.
            this.colorDropdownOpen = !this.colorDropdownOpen;
            this.colorButtons.clear();
            if (this.colorDropdownOpen) {
                for (int i = 0; i < colors.length; i++) {
                    ColorOption color = colors[i];
                    final Button colorOption = Button.builder(
                            Component.literal(color.displayName()).withStyle(style -> style.withColor(color.textColor())),
                            colorButton -> {
                                data.color = color.xaeroName();
                                updateColorButtonText();
                                this.colorDropdownOpen = false;
                                colorButtons.clear();
                                onLayoutChanged.run();
                            }
                    ).bounds(this.x + 90, this.y + 165 + i * 20, 110, 18).build();
                    this.colorButtons.add(colorOption);
                }
            } else {
                onLayoutChanged.run();
            }
        }).bounds(x + 90, y + 145, 110, 18).build();
        // Replaces the raw stored name with its tinted display label, or "Color" when the stored
        // name matches no option.
        updateColorButtonText();

        // Index is 1-based, so the third row is titled Entry 3 while its name is empty.
        String name = this.nameBox.getValue().isEmpty() ? "Entry " + index : this.nameBox.getValue();
        this.headerButton = Button.builder(Component.literal("▼ " + name), button -> onExpand.accept(this)).bounds(x, y, width, 20).build();
        // isFirst is captured: the first row's button adds rows, every other row's removes itself.
        this.actionButton = Button.builder(Component.literal(isFirst ? "+" : "-"), button -> {
            if (isFirst) onAdd.run();
            else onRemove.accept(this);
        }).bounds(x + width + 5, y, 20, 20).build();
        this.actionButton.setFGColor(isFirst ? 0x55FF55 : 0xFF5555);

        // Rows start collapsed, showing only the header and action button.
        this.entityBox.visible = false;
        this.nameBox.visible = false;
        this.symbolBox.visible = false;
        this.colorButton.visible = false;
        this.autoRemoveButton.visible = false;

        this.widgets.add(headerButton);
        this.widgets.add(entityBox);
        this.widgets.add(nameBox);
        this.widgets.add(symbolBox);
        this.widgets.add(colorButton);
        this.widgets.add(autoRemoveButton);
        this.widgets.add(actionButton);
    }

    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // Clips to everything above the bottom 50 pixels, keeping an open drop-down off the Save
        // and Cancel strip.
        graphics.enableScissor(0, 0, Minecraft.getInstance().getWindow().getGuiScaledWidth(), Minecraft.getInstance().getWindow().getGuiScaledHeight() - 50);
        for (AbstractWidget widget : this.widgets) {
            widget.render(graphics, mouseX, mouseY, partialTick);
        }
        if (this.colorDropdownOpen) {
            for (Button button : this.colorButtons) {
                button.render(graphics, mouseX, mouseY, partialTick);
            }
        }
        if (this.expanded) {
            // Labels sit 5 pixels below each control's top, level with its text.
            graphics.drawString(Minecraft.getInstance().font, "Entity ID:", x, y + 50, 0xFFFFFF);
            graphics.drawString(Minecraft.getInstance().font, "Waypoint name:", x, y + 75, 0xFFFFFF);
            graphics.drawString(Minecraft.getInstance().font, "Waypoint symbol:", x, y + 100, 0xFFFFFF);
            graphics.drawString(Minecraft.getInstance().font, "Auto Waypoint Remove", x, y + 125, 0xFFFFFF);
            graphics.drawString(Minecraft.getInstance().font, "Waypoint Color:", x, y + 150, 0xFFFFFF);
        }
        graphics.disableScissor();
    }

    public WaypointEntry getData() {
        data.entityId = entityBox.getValue();
        data.waypointName = nameBox.getValue();
        data.symbol = symbolBox.getValue();
        // The toggle's state is read from its label, which the click handler keeps in step with
        // the flag.
        data.autoremove = autoRemoveButton.getMessage().getString().equals("ON");
        return data;
    }

    public int getHeight() {
        // Closed rows are 25 tall; open rows 175, plus 20 per color while the list is open, so 21
        // colors give 595.
        if (!this.expanded) return 25;
        int height = 175;
        if (this.colorDropdownOpen) {
            height += this.colors.length * 20;
        }
        return height;
    }

    private void updateColorButtonText() {
        for (ColorOption color : this.colors) {
            // First match on the stored name wins; no match falls back to the plain label while
            // the stored value is kept.
            if (color.xaeroName().equals(this.data.color)) {
                this.colorButton.setMessage(Component.literal(color.displayName()).withStyle(s -> s.withColor(color.textColor())));
                return;
            }
        }
        this.colorButton.setMessage(Component.literal("Color"));
    }

    public void setPosition(int newX, int newY) {
        // Moves by the difference from the old origin so each control keeps its offset within the
        // row.
        int offsetX = newX - this.x;
        int offsetY = newY - this.y;
        this.x = newX;
        this.y = newY;
        this.headerButton.setX(this.headerButton.getX() + offsetX);
        this.headerButton.setY(this.headerButton.getY() + offsetY);
        this.actionButton.setX(this.actionButton.getX() + offsetX);
        this.actionButton.setY(this.actionButton.getY() + offsetY);
        this.entityBox.setX(this.entityBox.getX() + offsetX);
        this.entityBox.setY(this.entityBox.getY() + offsetY);
        this.nameBox.setX(this.nameBox.getX() + offsetX);
        this.nameBox.setY(this.nameBox.getY() + offsetY);
        this.symbolBox.setX(this.symbolBox.getX() + offsetX);
        this.symbolBox.setY(this.symbolBox.getY() + offsetY);
        this.autoRemoveButton.setX(this.autoRemoveButton.getX() + offsetX);
        this.autoRemoveButton.setY(this.autoRemoveButton.getY() + offsetY);
        this.colorButton.setX(this.colorButton.getX() + offsetX);
        this.colorButton.setY(this.colorButton.getY() + offsetY);
        for (Button button : this.colorButtons) {
            button.setX(button.getX() + offsetX);
            button.setY(button.getY() + offsetY);
        }
        // Drop-down buttons are then placed anew from the origin at 165 plus 20 per index.
        updateColorDropdownPosition();
    }

    private void updateColorDropdownPosition() {
        for (int i = 0; i < this.colorButtons.size(); i++) {
            this.colorButtons.get(i).setX(this.x + 90);
            this.colorButtons.get(i).setY(this.y + 165 + i * 20);
        }
    }

    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // Only the drop-down options are checked; every other control gets clicks through the
        // screen's registered widgets.
        if (this.colorDropdownOpen) {
            for (Button colorButton : this.colorButtons) {
                if (colorButton.mouseClicked(mouseX, mouseY, button)) {
                    return true;
                }
            }
        }
        return false;
    }

    public List<AbstractWidget> getWidgets() {
        return this.widgets;
    }
}
