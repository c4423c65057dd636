/*
 * Mutable description of what the player is looking at, in which type decides which fields are
 * meaningful: block name, position and stack, or entity name, health, entity reference and hunger.
 * clear resets type and those fields to their NONE defaults, restoring maxHealth to 20 rather than
 * zero.
 */
package com.velmemex.hud;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;

public class TargetInfo {
    public enum TargetType { NONE, BLOCK, ENTITY, PLAYER }

    /**
     * NONE makes hasTarget false and displayName empty.
     */
    public TargetType type = TargetType.NONE;

    public String blockName = "";
    public int blockX, blockY, blockZ;
    public ItemStack blockStack = ItemStack.EMPTY;

    public String entityName = "";
    public float health = 0f;
    public float maxHealth = 20f;
    public Entity entity = null;

    public int hunger = 0;

    public String displayName() {
        return switch (type) {
            case BLOCK -> blockName;
            case ENTITY, PLAYER -> entityName;
            default -> "";
        };
    }

    public boolean hasTarget() {
        return type != TargetType.NONE;
    }

    public void clear() {
        type = TargetType.NONE;
        blockName = "";
        blockStack = ItemStack.EMPTY;
        entityName = "";
        entity = null;
        health = 0f;
        maxHealth = 20f;
        hunger = 0;
    }
}
