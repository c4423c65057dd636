// Stand-in (stubs/) for Minecraft's EntityType: a kind of entity, known by its id.
package net.minecraft.world.entity;

import net.minecraft.resources.Identifier;

public record EntityType(Identifier id) {}
