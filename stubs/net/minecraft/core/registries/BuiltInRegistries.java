// Stand-in (stubs/) for Minecraft's BuiltInRegistries: the entity types' registry.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.world.entity.EntityType;

public final class BuiltInRegistries {
    public static final Registry<EntityType> ENTITY_TYPE = EntityType::id;
}
