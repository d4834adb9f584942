// Stand-in for Minecraft: only the members this mod calls.
package net.minecraft.world;

import java.util.UUID;

import net.minecraft.network.chat.Component;

/** A boss bar: title and progress 0..1; its colour and style are not drawn here. */
public abstract class BossEvent {
    protected Component name;
    protected float progress;

    public BossEvent(UUID id, Component name, BossBarColor color, BossBarOverlay overlay) {
        this.name = name;
        this.progress = 1.0F;
    }

    public void setName(Component name) {
        this.name = name;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    /**
     * The colour is dropped here. Minecraft keeps it.
     */
    public void setColor(BossBarColor color) {
    }

    public enum BossBarColor {
        BLUE,
        YELLOW,
        WHITE
    }

    public enum BossBarOverlay {
        PROGRESS
    }
}
