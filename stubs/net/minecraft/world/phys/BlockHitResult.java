// Stand-in (stubs/) for Minecraft's BlockHitResult: a block under the crosshair, or a miss.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;

public class BlockHitResult extends HitResult {
    private final BlockPos pos;

    public BlockHitResult(BlockPos pos) { this.pos = pos; }

    /**
     * Null position here; Minecraft's miss keeps one.
     */
    public static BlockHitResult miss() { return new BlockHitResult(null); }

    public BlockPos getBlockPos() { return pos; }

    @Override
    public Type getType() { return pos == null ? Type.MISS : Type.BLOCK; }
}
