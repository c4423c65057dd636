// Stand-in (stubs/) for Minecraft's FoodData: a player's food level, 0 to 20.
package net.minecraft.world.food;

public record FoodData(int getFoodLevel) {}
