// Stand-in for Minecraft's Entity: a type, a level, a position and whether it is alive.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class Entity {
    private final EntityType type;
    private final Level level;
    private double x, y, z;
    private boolean alive = true;

    public Entity(EntityType type, Level level) {
        this.type = type;
        this.level = level;
    }

    public EntityType getType() {
        return type;
    }

    public Level level() {
        return level;
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public boolean isAlive() {
        return alive;
    }

    public void kill() {
        // Only clears the flag; Minecraft's kill also removes the entity from its level.
        alive = false;
    }
}
