// Stand-in (stubs/) for Minecraft's Entity: a thing in the world with a position, a motion and a burning flag.
package net.minecraft.world.entity;

import net.minecraft.network.chat.Component;
import net.minecraft.world.phys.Vec3;

public class Entity {
    private final EntityType type;
    private double x, y, z;
    private Vec3 deltaMovement = new Vec3(0.0, 0.0, 0.0);
    private boolean onFire;

    public Entity(EntityType type) { this.type = type; }

    public EntityType getType() { return type; }

    public Component getName() { return Component.literal(type.id().displayName()); }

    public double getX() { return x; }

    public double getY() { return y; }

    public double getZ() { return z; }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Vec3 getDeltaMovement() { return deltaMovement; }

    public void setDeltaMovement(Vec3 deltaMovement) { this.deltaMovement = deltaMovement; }

    /**
     * This reads only the flag, while Minecraft also counts remaining fire ticks and fire
     * immunity.
     */
    public boolean isOnFire() { return onFire; }

    public void setSharedFlagOnFire(boolean onFire) { this.onFire = onFire; }
}
