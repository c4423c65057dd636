/*
 * Each call rebuilds the shared CURRENT target from the crosshair hit, so readers of CURRENT see
 * what was under the crosshair at the latest update. A block hit records the block's name,
 * position and item stack. An entity hit records its name and the entity itself, plus health for
 * living entities and food for players.
 */
package com.velmemex.hud;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

public class LookingAtTracker {
    public static final TargetInfo CURRENT = new TargetInfo();

    public static void update(Minecraft client) {
        // Cleared first, so a miss, or an absent player or level, leaves no target from the
        // previous update behind.
        CURRENT.clear();
        HitResult hit = client.hitResult;
        if (client.player == null || client.level == null || hit == null || hit.getType() == HitResult.Type.MISS) {
            return;
        }
        if (hit instanceof BlockHitResult blockHit) {
            BlockPos pos = blockHit.getBlockPos();
            Block block = client.level.getBlockState(pos).getBlock();
            CURRENT.type = TargetInfo.TargetType.BLOCK;
            CURRENT.blockName = block.getName().getString();
            CURRENT.blockX = pos.getX();
            CURRENT.blockY = pos.getY();
            CURRENT.blockZ = pos.getZ();
            CURRENT.blockStack = new ItemStack(block.asItem());
        } else if (hit instanceof EntityHitResult entityHit) {
            Entity entity = entityHit.getEntity();
            CURRENT.type = entity instanceof Player ? TargetInfo.TargetType.PLAYER : TargetInfo.TargetType.ENTITY;
            CURRENT.entityName = entity.getName().getString();
            CURRENT.entity = entity;
            // Reset to zero so a non-living target, such as a minecart, reports no max health.
            CURRENT.maxHealth = 0f;
            if (entity instanceof LivingEntity living) {
                CURRENT.health = living.getHealth();
                CURRENT.maxHealth = living.getMaxHealth();
            }
            // A Player is also a LivingEntity, so a player target gets health, max health and
            // food.
            if (entity instanceof Player player) {
                CURRENT.hunger = player.getFoodData().getFoodLevel();
            }
        }
    }
}
