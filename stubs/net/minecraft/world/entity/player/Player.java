// Stand-in (stubs/) for Minecraft's Player: a named living entity with a food level.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.food.FoodData;

public class Player extends LivingEntity {
    private final String name;
    private final FoodData foodData;

    public Player(String name, float health, float maxHealth, int foodLevel) {
        super(new EntityType(Identifier.parse("player")), health, maxHealth);
        this.name = name;
        // The food level is fixed here, while Minecraft's FoodData changes during play.
        this.foodData = new FoodData(foodLevel);
    }

    @Override
    public Component getName() { return Component.literal(name); }

    public FoodData getFoodData() { return foodData; }
}
