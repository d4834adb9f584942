// Stand-in for Iron's Spells 'n Spellbooks: only the members this mod calls.
package io.redspace.ironsspellbooks.capabilities.magic;

import io.redspace.ironsspellbooks.api.spells.ICastData;

import java.util.UUID;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

/** The entity a spell locked onto before its cast, kept by UUID. */
public class TargetEntityCastData implements ICastData {
    private final UUID targetUUID;

    public TargetEntityCastData(LivingEntity target) {
        this.targetUUID = target.getUUID();
    }

    /** The target if it is still in that level, else null. */
    public LivingEntity getTarget(ServerLevel level) {
        Entity entity = level.getEntity(targetUUID);
        return entity instanceof LivingEntity living ? living : null;
    }

    @Override
    public void reset() {
    }
}
