// Stand-in (stubs/) for Minecraft's EntityRenderDispatcher: the render state of an entity, for the preview.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class EntityRenderDispatcher {
    public EntityRenderState extractEntity(Entity entity, float partialTick) {
        EntityRenderState state = entity instanceof LivingEntity ? new LivingEntityRenderState() : new EntityRenderState();
        state.entityType = entity.getType();
        // Every entity gets a fixed 0.6 by 1.8 box here, not its own size.
        state.boundingBoxWidth = 0.6f;
        state.boundingBoxHeight = 1.8f;
        return state;
    }
}
