/*
 * Runs the mod's spells in a fresh HostHarness game and checks the plain log lines the host emits.
 * These cover spawned and removed entities, hurt amounts, effects with amplifier and duration,
 * packets, cast starts and cooldowns. Most tests cast at a zombie six blocks in front of Dev.
 * Targeted and ally spells are also shown being refused when nothing, or the wrong thing, is aimed
 * at. The last test calls spell formulas directly, without a game.
 */
package net.lanraria.spell;

import static host.HostHarness.plain;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import host.HostHarness;
import net.minecraft.server.level.ServerPlayer;
import net.lanraria.entity.SacredPhoenixBlessingControllerEntity;

class LanrariaSpellsTest {

    /** A fresh game: a zombie 6 blocks ahead, Dev looking at it, the spell cast and 40 ticks. */
    private static List<String> castAtZombie(String spell, int level) throws Exception {
        // Each call builds its own harness, so casts never share cooldowns or entities.
        return plain(new HostHarness().run("spawn minecraft:zombie 0 64 6", "look 0 65 6",
                "cast lanraria:" + spell + " " + level, "tick 40"));
    }

    /**
     * Used where the tail of a line, such as packet coordinates, is not pinned.
     */
    private static boolean anyStartsWith(List<String> lines, String prefix) {
        return lines.stream().anyMatch(line -> line.startsWith(prefix));
    }

    @Test
    void projectilesFlyFromTheCasterAndHurtWhatTheyHit() throws Exception {
        // containsAll ignores order and extra lines, so only these facts are pinned; the full log
        // is the failure message.
        List<String> ram = castAtZombie("spirit_ram", 1);
        assertTrue(ram.containsAll(List.of("[entity +] lanraria:spirit_ram_projectile at 0.0 65.4 0.0", "[hurt] zombie 6",
                "[cast] cooldown lanraria:spirit_ram 160 ticks")), ram.toString());

        List<String> arrow = castAtZombie("magnolia_poison_arrow", 1);
        // The arrow hits for 5 and leaves a poison cloud near the zombie, which poisons it at
        // amplifier 0 for 60 ticks.
        assertTrue(arrow.containsAll(List.of("[hurt] zombie 5", "[entity +] lanraria:magnolia_poison_cloud at 0.0 64.8 5.4",
                "[effect] zombie + minecraft:poison 0 60", "[cast] cooldown lanraria:magnolia_poison_arrow 200 ticks")), arrow.toString());

        List<String> fireball = castAtZombie("rainbow_fireball", 1);
        // The fireball has a 20-tick cast time, which the Agni Blade test below shortens.
        assertTrue(fireball.containsAll(List.of("[cast] Dev starts lanraria:rainbow_fireball level 1, 20 ticks", "[hurt] zombie 8",
                "[cast] cooldown lanraria:rainbow_fireball 300 ticks")), fireball.toString());
        assertTrue(anyStartsWith(fireball, "[packet -> Dev] RainbowExplosionParticlesPacket[x=0.0"), fireball.toString());

        List<String> laser = castAtZombie("plasma_laser", 1);
        // The laser entity appears and is removed at the same spot within the 40 ticks.
        assertTrue(laser.containsAll(List.of("[entity +] lanraria:plasma_laser at 0.0 65.1 0.0", "[hurt] zombie 24",
                "[entity -] lanraria:plasma_laser at 0.0 65.1 0.0")), laser.toString());

        // Nothing to aim at: the beam still shows, to the end of its range, and hurts nobody.
        List<String> miss = plain(new HostHarness().run("look 0 65 6", "cast lanraria:plasma_laser 1", "tick 20"));
        assertTrue(miss.contains("[entity +] lanraria:plasma_laser at 0.0 65.1 0.0"), miss.toString());
        assertFalse(anyStartsWith(miss, "[hurt]"), miss.toString());
    }

    @Test
    void targetedSpellsLockOnTheAimedMobOrAreRefused() throws Exception {
        List<String> eruption = castAtZombie("dark_eruption", 1);
        assertTrue(eruption.containsAll(List.of("[hurt] zombie 10", "[cast] cooldown lanraria:dark_eruption 560 ticks")), eruption.toString());

        List<String> curse = castAtZombie("curse_of_dark_witch", 1);
        // The curse comes with slowness at amplifier 4 for the same 600 ticks, and a sigil at the
        // zombie's feet.
        assertTrue(curse.containsAll(List.of("[effect] zombie + lanraria:curse_of_dark_witch 0 600",
                "[effect] zombie + minecraft:slowness 4 600", "[entity +] lanraria:curse_of_dark_witch_sigil at 0.0 64.0 6.0")), curse.toString());

        // A game without mobs, so the aim finds nothing.
        HostHarness empty = new HostHarness();
        // The refused cast shows the target error on Dev's action bar before the refusal line.
        assertEquals(List.of("[actionbar Dev] ui.irons_spellbooks.cast_error_target",
                "[cast] Dev lanraria:dark_eruption refused by its pre-cast check"), empty.run("look 0 65 6", "cast lanraria:dark_eruption 1"));
        // Same harness, with Dev still looking at empty air.
        assertTrue(empty.run("cast lanraria:curse_of_dark_witch 1").contains("[cast] Dev lanraria:curse_of_dark_witch refused by its pre-cast check"));
    }

    @Test
    void sacredPhoenixLinksToAnAllyPulsesAndExhaustsTheCaster() throws Exception {
        // A mob is no ally.
        assertTrue(castAtZombie("sacred_phoenix_blessing", 1).contains("[cast] Dev lanraria:sacred_phoenix_blessing refused by its pre-cast check"));

        HostHarness harness = new HostHarness();
        // The zombie at 0 64 6 is out of reach and the one at 2 64 1 is in reach. The ally logs in
        // at 0 64 3, and Dev, switched back, aims at the ally.
        harness.run("spawn minecraft:zombie 0 64 6", "spawn minecraft:zombie 2 64 1", "login ally", "tp 0 64 3", "as Dev", "look 0 65 3");
        ServerPlayer dev = harness.host().currentPlayer();
        List<String> cast = plain(harness.run("cast lanraria:sacred_phoenix_blessing 1", "tick 31"));
        assertTrue(cast.containsAll(List.of("[entity +] lanraria:sacred_phoenix_blessing_controller at 0.0 64.0 0.0",
                "[cast] cooldown lanraria:sacred_phoenix_blessing 1100 ticks")), cast.toString());
        // Dev rides the controller, whose radius at level 1 is 4.
        assertTrue(dev.getVehicle() instanceof SacredPhoenixBlessingControllerEntity controller && controller.getRadius() == 4.0F);
        assertTrue(SacredPhoenixBlessingControllerEntity.hasActiveLink(harness.host().server().overworld(), dev));

        // Pulses at ticks 12, 36, 60, ... reach the zombie 2.2 blocks away (2 + 0.7 x 8), not the one 6 away.
        List<String> link = plain(harness.run("tick 12"));
        // A single-line result also shows the far zombie was not hit.
        assertEquals(List.of("[hurt] zombie 7.6"), link);
        List<String> end = plain(harness.run("tick 120"));
        // Within 120 more ticks the zombie dies, the controller is removed, and Dev gets
        // exhaustion for 60 ticks.
        assertTrue(end.containsAll(List.of("[death] zombie", "[effect] Dev + lanraria:sacred_phoenix_exhaustion 0 60",
                "[entity -] lanraria:sacred_phoenix_blessing_controller at 0.0 64.0 0.0")), end.toString());
        // Removing the controller dismounts Dev.
        assertNull(dev.getVehicle());
    }

    @Test
    void selfSpellsBuffTheCaster() throws Exception {
        HostHarness harness = new HostHarness();
        // The resistance and the visual both last 100 ticks, so the visual is gone by the end of
        // the run.
        List<String> barrier = harness.run("cast lanraria:spirit_barrier 1", "tick 100");
        assertTrue(barrier.containsAll(List.of("[effect] Dev + minecraft:resistance 1 100", "[entity +] lanraria:spirit_barrier_visual at 0.0 64.0 0.0",
                "[cast] cooldown lanraria:spirit_barrier 600 ticks", "[entity -] lanraria:spirit_barrier_visual at 0.0 64.0 0.0")), barrier.toString());

        // Agni Blade V: +12.5% cast speed, so the 20-tick fireball takes 18.
        List<String> agni = harness.run("cast lanraria:agni_blade 5", "cast lanraria:rainbow_fireball 1");
        // Level 5 shows as amplifier 4 for 800 ticks.
        assertTrue(agni.containsAll(List.of("[effect] Dev + lanraria:agni_blade 4 800", "[cast] cooldown lanraria:agni_blade 1200 ticks",
                "[cast] Dev starts lanraria:rainbow_fireball level 1, 18 ticks")), agni.toString());
    }

    @Test
    void spellPowerFormulas() {
        // Formula methods take the level and, where present, a caster, which is passed as null
        // here.
        DarkEnsnareSpell ensnare = new DarkEnsnareSpell();
        assertEquals(8.0F, ensnare.getRadius(1));
        // Radius 8 at level 1, and 8 rooted entities at level 5.
        assertEquals(8, ensnare.getRootEntities(5));
        assertEquals(160.0F, ensnare.getRootDuration(3, null));

        EnderEmberSpell ember = new EnderEmberSpell();
        assertEquals(6.4F, ember.getRadius(5, null), 1e-5);
        assertEquals(440, ember.getDuration(5, null));
        assertEquals(3.0F, ember.getDamagePerPulse(5, null), 1e-5);

        SacredPhoenixBlessingSpell phoenix = new SacredPhoenixBlessingSpell();
        assertEquals(List.of(120, 200), List.of(phoenix.getDuration(1), phoenix.getDuration(5)));
        // Stun time shrinks with level and stops at 40 ticks from level 6 on.
        assertEquals(List.of(60, 44, 40, 40), List.of(phoenix.getStunDuration(1), phoenix.getStunDuration(5),
                phoenix.getStunDuration(6), phoenix.getStunDuration(9)));
        assertEquals(6.0F, phoenix.getRadius(5));
        // Level 5 uses 12 where level 1 used 8 in the pulse test above.
        assertEquals(2.0F + 12 * 0.7F, phoenix.getPulseDamage(5, null), 1e-5);

        assertEquals(List.of(400, 800), List.of(new AgniBladeSpell().getDuration(1), new AgniBladeSpell().getDuration(5)));
        // Dark eruption at level 2 deals 13.
        assertEquals(13.0F, new DarkEruptionSpell().getDamage(2, null));
    }
}
