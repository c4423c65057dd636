// Stand-in (stubs/) for Minecraft's ClientLevel: the blocks placed in the small world; air elsewhere.
package net.minecraft.client.multiplayer;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class ClientLevel {
    private static final BlockState AIR = new Block(Identifier.parse("air")).defaultBlockState();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();

    public BlockState getBlockState(BlockPos pos) { return blocks.getOrDefault(pos, AIR); }

    public void setBlock(BlockPos pos, BlockState state) { blocks.put(pos, state); }
}
