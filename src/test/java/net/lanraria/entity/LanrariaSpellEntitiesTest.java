/*
 * Tests spell entities on a live harness server by casting spells, advancing ticks and matching
 * the spawn, effect, hurt and spell lines the harness records. Dark ensnare must root a capped
 * number of mobs and later let them go. Ender ember must darken and hurt only inside its radius,
 * and its age must survive a save and reload. The curse sigil must follow its target and leave
 * with the effect. The horned owl must cast each blood spell only once within its cooldown, cast
 * at higher levels when tame, and not cast while sitting. The `all` helper lists live entities of
 * a class, and `starting` filters output lines by prefix.
 */
package net.lanraria.entity;

import static host.HostHarness.plain;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import host.HostHarness;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.phys.AABB;

class LanrariaSpellEntitiesTest {

    /**
     * The box runs from -50 to 50 on x and z and from 0 to 128 on y, which covers every spawn in
     * these tests.
     */
    private static <T extends Entity> List<T> all(HostHarness harness, Class<T> type) {
        ServerLevel level = harness.host().server().overworld();
        return level.getEntitiesOfClass(type, new AABB(-50, 0, -50, 50, 128, 50));
    }

    private static List<String> starting(List<String> lines, String prefix) {
        return lines.stream().filter(line -> line.startsWith(prefix)).toList();
    }

    @Test
    void darkEnsnareRootsUpToItsCapAtTick60AndTheRootsLetGo() throws Exception {
        HostHarness harness = new HostHarness();
        // Five zombies, then one cast at power 1; the first 10 ticks let the cast take effect.
        harness.run("spawn minecraft:zombie 0 64 6", "spawn minecraft:zombie 1 64 5", "spawn minecraft:zombie -1 64 5",
                "spawn minecraft:zombie 2 64 2", "spawn minecraft:zombie -2 64 2", "cast lanraria:dark_ensnare 1", "tick 10");

        // No root appears during the next 59 ticks; they all appear together on the tick after
        // that.
        assertTrue(starting(harness.run("tick 59"), "[entity +] lanraria:dark_root").isEmpty());
        // Level 1: 3 + 1 roots for 5 zombies; the caster inside the zone is never rooted.
        assertEquals(4, starting(harness.run("tick 1"), "[entity +] lanraria:dark_root").size());
        // A rooted zombie rides its DarkRootEntity, so checking the vehicle counts the rooted
        // ones.
        assertEquals(4, all(harness, Monster.class).stream().filter(zombie -> zombie.getVehicle() instanceof DarkRootEntity).count());
        assertFalse(harness.host().currentPlayer().isPassenger());

        // Roots hold 100 + 20 x power 1 = 120 ticks.
        assertEquals(4, starting(harness.run("tick 121"), "[entity -] lanraria:dark_root").size());
        // Once the roots are removed, no zombie is still riding anything.
        assertTrue(all(harness, Monster.class).stream().noneMatch(Entity::isPassenger));
    }

    @Test
    void enderEmberDarkensAndHurtsOnlyInsideItsRadiusEvery20Ticks() throws Exception {
        HostHarness harness = new HostHarness();
        // One zombie stands at z=6, where Dev looks and the ember lands; the one at z=12 lies
        // outside its radius.
        harness.run("spawn minecraft:zombie 0 64 6", "spawn minecraft:zombie 0 64 12", "look 0 65 6", "cast lanraria:ender_ember 1");
        List<String> cast = plain(harness.run("tick 10"));
        assertTrue(cast.contains("[entity +] lanraria:ender_ember at 0.0 65.0 5.7"), cast.toString());

        List<String> before = plain(harness.run("tick 19"));
        // The zombie gets both effects before any damage falls.
        assertTrue(before.containsAll(List.of("[effect] zombie + minecraft:darkness 0 45", "[effect] zombie + minecraft:slowness 0 45")));
        // No damage falls in the first 29 ticks after the cast.
        assertTrue(starting(before, "[hurt]").isEmpty(), before.toString());
        // 1 + 0.4 x power 1 at tick 20 and 40, to the zombie inside only (one [hurt] line each).
        assertEquals(List.of("[hurt] zombie 1.4"), starting(plain(harness.run("tick 1")), "[hurt]"));
        assertEquals(List.of("[hurt] zombie 1.4"), starting(plain(harness.run("tick 20")), "[hurt]"));
        List<Monster> zombies = all(harness, Monster.class);
        // After two pulses, only one zombie is below full health.
        assertEquals(1, zombies.stream().filter(zombie -> zombie.getHealth() < zombie.getMaxHealth()).count());
        // Its age is saved, so an ember reloaded midway ends when the first one would.
        EnderEmberEntity ember = all(harness, EnderEmberEntity.class).getFirst();
        Entity reloaded = ember.getType().create(ember.level());
        // The fresh entity takes the ember's saved tag, so its age should be restored as well.
        reloaded.load(ember.saveWithoutId(new CompoundTag()));
        assertEquals(ember.tickCount, reloaded.tickCount);

        // 240 + 40 x 1 ticks in all.
        assertTrue(plain(harness.run("tick 240")).contains("[entity -] lanraria:ender_ember at 0.0 65.0 5.7"));
    }

    @Test
    void curseSigilFollowsItsTargetAndLeavesWithTheEffect() throws Exception {
        HostHarness harness = new HostHarness();
        // 18 ticks let the cast land and the sigil spawn on the zombie.
        harness.run("spawn minecraft:zombie 0 64 6", "look 0 65 6", "cast lanraria:curse_of_dark_witch 1", "tick 18");
        Monster zombie = all(harness, Monster.class).get(0);
        CurseOfDarkWitchSigilEntity sigil = all(harness, CurseOfDarkWitchSigilEntity.class).get(0);

        zombie.setPos(3.0, 64.0, 4.0);
        // One tick is enough for the sigil to move to the zombie's new position.
        harness.run("tick 1");
        assertEquals(zombie.position(), sigil.position());
        assertEquals(1.3F, sigil.getRadius());

        // Both the effect's end and the sigil's removal show up within 600 ticks, at the position
        // the zombie was moved to.
        List<String> end = plain(harness.run("tick 600"));
        assertTrue(end.containsAll(List.of("[effect] zombie - lanraria:curse_of_dark_witch",
                "[entity -] lanraria:curse_of_dark_witch_sigil at 3.0 64.0 4.0")), end.toString());
    }

    @Test
    void hornedOwlCastsEachFallbackBloodSpellOnceWithinItsCooldown() throws Exception {
        HostHarness harness = new HostHarness();
        // The ram hurts the owl, so the owl targets Dev.
        harness.run("spawn lanraria:horned_owl 0 64 6", "look 0 64.5 6", "cast lanraria:spirit_ram 1");
        // The goal ticks every game tick: casts come 25-34 ticks apart, and a cast spell rests 200.
        List<String> casts = starting(plain(harness.run("tick 150")), "[spell] horned_owl casts ");

        // Four casts, none repeated: no spell is cast twice while its 200-tick rest lasts.
        assertEquals(4, casts.size(), casts.toString());
        assertEquals(4, casts.stream().distinct().count(), casts.toString());
        for (String spell : List.of("acupuncture", "blood_needles", "blood_slash", "wither_skull")) {
            // The harness logs the spell at level 2 without running its effect.
            assertTrue(casts.contains("[spell] horned_owl casts irons_spellbooks:" + spell + " level 2 (effect not modelled)"), casts.toString());
        }
    }

    @Test
    void tameOwlCastsHigherAndNotWhileSitting() throws Exception {
        HostHarness harness = new HostHarness();
        harness.run("spawn lanraria:horned_owl 0 64 6", "spawn minecraft:zombie 4 64 6");
        HornedOwlEntity owl = all(harness, HornedOwlEntity.class).get(0);
        // Taming ties the owl to Dev, and the target is set directly, so no ram is needed to start
        // combat.
        owl.tame(harness.host().currentPlayer());
        owl.setTarget(all(harness, Monster.class).get(0));

        owl.setOrderedToSit(true);
        // While sitting, the owl casts nothing in 60 ticks even though it has a target.
        assertTrue(starting(harness.run("tick 60"), "[spell]").isEmpty());

        owl.setOrderedToSit(false);
        List<String> casts = starting(plain(harness.run("tick 60")), "[spell]");
        assertFalse(casts.isEmpty());
        // Once tame, every cast is at level 4 or 5, against level 2 for the wild owl above.
        assertTrue(casts.stream().allMatch(line -> line.endsWith(" level 4 (effect not modelled)")
                || line.endsWith(" level 5 (effect not modelled)")), casts.toString());
    }
}
