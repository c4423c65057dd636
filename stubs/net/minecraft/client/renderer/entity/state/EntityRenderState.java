// Stand-in (stubs/) for Minecraft's EntityRenderState: what is needed to draw an entity.
package net.minecraft.client.renderer.entity.state;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.EntityType;

public class EntityRenderState {
    public EntityType entityType;
    public float boundingBoxWidth;
    public float boundingBoxHeight;
    public int outlineColor;
    public final List<Object> shadowPieces = new ArrayList<>();
}
