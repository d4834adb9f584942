// Stand-in for Minecraft: only the members this mod calls.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.LivingEntity;

public class Player extends LivingEntity {
    private final String name;

    public Player(String name) {
        this.name = name;
    }

    public String getScoreboardName() {
        return name;
    }
}
