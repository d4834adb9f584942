// Stand-in for Minecraft: only the members this mod calls.
package net.minecraft.world.food;

/** A player's hunger: food level 0..20 and saturation (never above the food level). */
public class FoodData {
    private int foodLevel = 20;
    private float saturationLevel = 5.0F;

    private void add(int nutrition, float saturation) {
        foodLevel = Math.max(0, Math.min(20, foodLevel + nutrition));
        saturationLevel = Math.max(0.0F, Math.min(foodLevel, saturationLevel + saturation));
    }

    public void eat(FoodProperties food) {
        add(food.nutrition(), food.saturation());
    }

    public int getFoodLevel() {
        return foodLevel;
    }

    public float getSaturationLevel() {
        return saturationLevel;
    }

    public boolean needsFood() {
        return foodLevel < 20;
    }

    public void setFoodLevel(int foodLevel) {
        this.foodLevel = foodLevel;
    }

    public void setSaturation(float saturationLevel) {
        this.saturationLevel = saturationLevel;
    }
}
