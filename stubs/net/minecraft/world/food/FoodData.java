// Stand-in for Minecraft's FoodData (the game is not served here): a player's hunger.
package net.minecraft.world.food;

public class FoodData {
    private int foodLevel = 20;
    private float saturation = 5.0f;

    public void m_38707_(int nutrition, float saturationMod) {
        foodLevel = Math.min(nutrition + foodLevel, 20);
        saturation = Math.min(saturation + nutrition * saturationMod * 2.0f, foodLevel);
    }

    public boolean m_38721_() { return foodLevel < 20; }
}
