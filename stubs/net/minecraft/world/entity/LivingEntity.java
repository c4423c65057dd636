// Stand-in (stubs/) for Minecraft's LivingEntity: an entity with health.
package net.minecraft.world.entity;

public class LivingEntity extends Entity {
    private final float health;
    private final float maxHealth;

    public LivingEntity(EntityType type, float health, float maxHealth) {
        super(type);
        this.health = health;
        this.maxHealth = maxHealth;
    }

    public float getHealth() { return health; }

    public float getMaxHealth() { return maxHealth; }
}
