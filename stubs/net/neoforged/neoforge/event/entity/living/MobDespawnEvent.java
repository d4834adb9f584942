// Stand-in for NeoForge: only the members this mod calls.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Mob;

/** Asked each tick for a mob that may despawn: ALLOW despawns it, DENY keeps it, DEFAULT applies the usual rule. */
public class MobDespawnEvent extends LivingEvent {
    private Result result = Result.DEFAULT;

    public MobDespawnEvent(Mob mob, ServerLevel level) {
        super(mob);
    }

    @Override
    public Mob getEntity() {
        return (Mob) super.getEntity();
    }

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public enum Result {
        ALLOW,
        DEFAULT,
        DENY
    }
}
