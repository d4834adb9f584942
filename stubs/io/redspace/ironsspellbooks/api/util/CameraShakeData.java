// Stand-in for Iron's Spells 'n Spellbooks: only the members this mod calls.
package io.redspace.ironsspellbooks.api.util;

import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/** A screen shake of some ticks felt within a radius of a point. */
public record CameraShakeData(Level level, int duration, Vec3 origin, float radius) {
}
