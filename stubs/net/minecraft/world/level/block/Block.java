// Stand-in (stubs/) for Minecraft's Block: a kind of block, known by its id, with its item.
package net.minecraft.world.level.block;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.state.BlockState;

public record Block(Identifier id) {
    public Component getName() { return Component.literal(id.displayName()); }

    public Item asItem() { return new Item(id); }

    public BlockState defaultBlockState() { return new BlockState(this); }
}
