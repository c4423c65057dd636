// Stand-in (stubs/) for Minecraft's BlockPos: a block's position.
package net.minecraft.core;

public record BlockPos(int getX, int getY, int getZ) {}
