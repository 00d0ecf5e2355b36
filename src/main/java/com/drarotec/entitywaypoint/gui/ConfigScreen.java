/*
 * Shows the config entries as a scrolling stack of collapsible rows with Save and Cancel fixed at
 * the bottom. Rows are built once from the shared config, laid out again each frame from the
 * scroll offset, and at most one row is open at a time. Save gathers each row's data back into the
 * config list and writes it; both buttons return to the parent screen. Scrolling, expanding and
 * removing each clamp the offset to the stack's height.
 */
package com.drarotec.entitywaypoint.gui;

import com.drarotec.entitywaypoint.config.ConfigManager;
import com.drarotec.entitywaypoint.config.WaypointEntry;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

import org.jetbrains.annotations.NotNull;

public class ConfigScreen extends Screen {
    private final Screen parent;
    private final List<WaypointEntryWidget> entries = new ArrayList<>();
    private int scrollOffset = 0;
    private Button saveButton;
    private Button cancelButton;

    /**
     * Reads the clicked row's state before collapsing every row, since afterwards it would always
     * read closed and a second click could never close it. Example: row 2 open, click row 2, open
     * is false, all collapse, row 2 stays closed.
     */
    private void expandEntry(WaypointEntryWidget widget) {
        final boolean open = !widget.isExpanded();
        for (WaypointEntryWidget entry : entries) {
            entry.setExpanded(false);
        }
        if (open) widget.setExpanded(true);
        recalcScroll();
    }

    /**
     * Only lowers the offset, for when the stack shrank. The visible band is the screen height
     * less 100. Example: height 240 gives 140; one open row (175) plus two closed (25 each) totals
     * 225, so the offset is capped at 85.
     */
    private void recalcScroll() {
        int totHeight = 0;
        for (final WaypointEntryWidget entry : entries) {
            totHeight += entry.getHeight();
        }
        final int maxScroll = Math.max(0, totHeight - (this.height - 100));
        if (this.scrollOffset > maxScroll) {
            this.scrollOffset = maxScroll;
        }
    }

    public ConfigScreen(Screen parent) {
        super(Component.literal("EntityWaypoint Config"));
        this.parent = parent;
    }

    @Override
    protected void init() {
        // A resize runs init again: the rows built before stay, with added rows and unsaved text.
        if (this.entries.isEmpty()) {
            // Guarantees a first row exists, since only that row carries the + button.
            if (ConfigManager.getConfig().entries.isEmpty()) {
                ConfigManager.getConfig().entries.add(new WaypointEntry());
            }
            int y = 50;
            for (int i = 0; i < ConfigManager.getConfig().entries.size(); i++) {
                final WaypointEntryWidget widget = getWaypointEntryWidget(i, y);
                this.entries.add(widget);
                y += widget.getHeight();
            }
        }
        saveButton = Button.builder(Component.literal("Save"), button -> {
            // Rebuilds the list from the rows on screen, so removed rows drop out; rows whose four
            // text fields are all blank are dropped too, even with autoremove on.
            ConfigManager.getConfig().entries.clear();
            for (WaypointEntryWidget entryWidget : entries) {
                WaypointEntry data = entryWidget.getData();
                if (!data.entityId.isBlank() || !data.waypointName.isBlank() || !data.symbol.isBlank() || !data.color.isBlank()) {
                    ConfigManager.getConfig().entries.add(data);
                }
            }
            ConfigManager.save();
            assert minecraft != null;
            minecraft.setScreen(parent);
        }).bounds(this.width / 2 - 100, this.height - 40, 80, 20).build();
        cancelButton = Button.builder(Component.literal("Cancel"), button -> {
                    assert minecraft != null;
                    minecraft.setScreen(parent);
                }).bounds(this.width / 2 + 20, this.height - 40, 80, 20).build();
        addRenderableWidget(saveButton);
        addRenderableWidget(cancelButton);
        // Registers every row's controls each time init runs, including rows kept from an earlier
        // run.
        for (WaypointEntryWidget entry : this.entries) {
            for (AbstractWidget widget : entry.getWidgets()) {
                addRenderableWidget(widget);
            }
        }
    }

    @NotNull
    private WaypointEntryWidget getWaypointEntryWidget(int i, int y) {
        final WaypointEntry data = ConfigManager.getConfig().entries.get(i);
        // Only the first row gets + for adding rows; the rest get -. Remove refuses to drop the
        // last remaining row.
        return new WaypointEntryWidget(this.width / 2 - 100, y, 200, i + 1, data, removeWidget -> {
            if (this.entries.size() > 1) {
                this.entries.remove(removeWidget);
                for (AbstractWidget widget : removeWidget.getWidgets()) {
                    this.removeWidget(widget);
                }
                recalcScroll();
            }
        }, () -> {
            // New rows start closed at 50 plus 25 per existing row, get the next Entry number, and
            // hold a blank entry that reaches the config only on Save; their own add callback does
            // nothing.
            WaypointEntryWidget newWidget = new WaypointEntryWidget(this.width / 2 - 100, 50 + this.entries.size() * 25, 200, this.entries.size() + 1, new WaypointEntry(), removeWidget -> {
                if (this.entries.size() > 1) {
                    this.entries.remove(removeWidget);
                    for (AbstractWidget widget : removeWidget.getWidgets()) {
                        this.removeWidget(widget);
                    }
                    recalcScroll();
                }
            }, () -> {
            }, this::expandEntry, false, this::recalcScroll);
            this.entries.add(newWidget);
            for (AbstractWidget widget : newWidget.getWidgets()) {
                this.addRenderableWidget(widget);
            }
        }, this::expandEntry, i == 0, this::recalcScroll);
    }

    @Override
    public void render(@NotNull GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        this.renderBackground(graphics, mouseX, mouseY, partialTick);
        graphics.drawCenteredString(this.font, this.title, this.width / 2, 20, 0xFFFFFF);
        int y = 50 - this.scrollOffset;
        for (WaypointEntryWidget entry : this.entries) {
            entry.setPosition(this.width / 2 - 100, y);
            y += entry.getHeight();
        }
        // Clips rows to the band from y 50 to 50 above the bottom so scrolled rows never cover the
        // title or the buttons, which are drawn after the clip ends.
        graphics.enableScissor(0, 50, Minecraft.getInstance().getWindow().getGuiScaledWidth(), this.height - 50);
        for (WaypointEntryWidget entry : this.entries) {
            entry.render(graphics, mouseX, mouseY, partialTick);
        }
        for (WaypointEntryWidget entry : this.entries) {
            for (AbstractWidget widget : entry.getWidgets()) {
                widget.render(graphics, mouseX, mouseY, partialTick);
            }
        }
        graphics.disableScissor();
        this.saveButton.render(graphics, mouseX, mouseY, partialTick);
        this.cancelButton.render(graphics, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double deltaX, double deltaY) {
        // A positive deltaY moves toward the top, 20 pixels per step; e.g. offset 30 and deltaY -1
        // give 50, then the same cap as recalcScroll applies.
        this.scrollOffset = (int) (this.scrollOffset - deltaY * 20.0);
        if (this.scrollOffset < 0) this.scrollOffset = 0;
        int totalHeight = 0;
        for (WaypointEntryWidget entry : this.entries) {
            totalHeight += entry.getHeight();
        }
        final int maxScroll = Math.max(0, totalHeight - (this.height - 100));
        if (this.scrollOffset > maxScroll) this.scrollOffset = maxScroll;
        return true;
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // Drop-down options are not registered with the screen, so they get clicks only here, and
        // first, so an open list wins over controls beneath it.
        for (WaypointEntryWidget entry : this.entries) {
            if (entry.mouseClicked(mouseX, mouseY, button)) {
                return true;
            }
        }
        if (saveButton.mouseClicked(mouseX, mouseY, button)) return true;
        if (cancelButton.mouseClicked(mouseX, mouseY, button)) return true;
        // Headers, edit boxes and other registered controls are handled by the default dispatch.
        return super.mouseClicked(mouseX, mouseY, button);
    }
}
