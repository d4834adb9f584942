/*
 * Tests gateway encounters end to end on live harness servers, using JSON definitions written to a
 * datapack folder before all tests and deleted after them. Each new HostHarness loads the
 * definitions into PortalDefinitionRepository; the tests then drive portals with /somakegateway
 * and read back Dev's chat replies, entity lines, boss bar lines and packet lines. The cases cover
 * definition loading, validation and reload; spawn outcomes and the portal limit; wave spawning,
 * hooks and the boss bar; the admin commands; and loot, experience and despawn suppression for
 * encounter mobs. They also cover completion rewards, failure on timeout or with no players
 * nearby, and recovery after a restart by saving PortalSavedData on one server and loading it into
 * another. Mobs owned by an encounter are found by their "lanraria_gateway" tag.
 */
package net.lanraria.gateway.command;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;
import java.util.stream.Stream;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import host.HostHarness;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.AABB;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDropsEvent;
import net.neoforged.neoforge.event.entity.living.LivingExperienceDropEvent;
import net.neoforged.neoforge.event.entity.living.MobDespawnEvent;
import net.neoforged.neoforge.event.server.ServerStartedEvent;
import net.lanraria.gateway.persistence.PortalSavedData;
import net.lanraria.gateway.reload.PortalDefinitionRepository;

/** The gateway jobs through the host, on definitions written to the tests' datapacks/ folder. */
class GatewayCommandsTest {
    /**
     * Relative to the working directory; DIR is the definitions folder inside this datapack.
     */
    private static final Path PACKS = Path.of("datapacks/gateways");
    private static final Path DIR = PACKS.resolve("data/lanraria/lanraria/gateways");
    // No "id" on purpose: the snapshot must keep the resource id.
    private static final String RUN = """
            {"title":{"text":"Arena"},"spawn_radius":2,"commands_on_complete":["lanraria fade @a off"],
             "waves":[{"id":"w1","commands_on_start":["lanraria fade @a start","lanraria fade ninguem start"],
               "mobs":[{"entity":"minecraft:zombie","count":2,"name":{"text":"Guarda"},
                        "attributes":{"minecraft:generic.max_health":40}},{"entity":"minecraft:skeleton","required":false}]},
              {"id":"w2","mobs":[{"entity":"minecraft:zombie"}]}],
             "completion_drops":[{"item":"minecraft:diamond","count":70},{"item":"minecraft:stick","chance":0}]}""";
    /**
     * A single wave with a 1-tick timeout; the failure test expects it to end FAILED with
     * last_error=timeout.
     */
    private static final String TIMED = """
            {"id":"lanraria:timed","waves":[{"id":"w1","timeout_ticks":1,"mobs":[{"entity":"minecraft:zombie"}]}]}""";
    /**
     * The 1000-tick delay keeps the wave in COUNTDOWN, so only the no-players rule can fail the
     * portal, after 3 ticks with no player nearby.
     */
    private static final String LONELY = """
            {"id":"lanraria:lonely","fail_when_no_players":true,"no_players_grace_ticks":3,
             "waves":[{"id":"w1","delay_ticks":1000,"mobs":[{"entity":"minecraft:zombie"}]}]}""";

    /**
     * Its start hook fades everyone's screen. Its cleanup hook names an absent player and so
     * fails, and the 10 zombies take more than one tick to spawn, which the recovery test uses.
     */
    private static final String HORDE = """
            {"id":"lanraria:horde","commands_on_cleanup":["lanraria fade ninguem off"],
             "waves":[{"id":"w1","commands_on_start":["lanraria fade @a on"],"mobs":[{"entity":"minecraft:zombie","count":10}]}]}""";

    @BeforeAll
    static void writePack() throws IOException {
        // Written before any harness exists, so each harness loads these four definitions at
        // startup.
        write("run", RUN);
        write("timed", TIMED);
        write("lonely", LONELY);
        write("horde", HORDE);
    }

    @AfterAll
    static void removePack() throws IOException {
        try (Stream<Path> files = Files.walk(PACKS)) {
            // Reverse order deletes files before the folders that hold them.
            for (Path file : files.sorted(Comparator.reverseOrder()).toList()) Files.delete(file);
        }
    }

    private static void write(String name, String json) throws IOException {
        Files.createDirectories(DIR);
        Files.writeString(DIR.resolve(name + ".json"), json);
    }

    private static List<String> chat(List<String> lines) {
        // "[to Dev] " is 9 characters long, so substring(9) leaves only the reply text.
        return lines.stream().filter(line -> line.startsWith("[to Dev] ")).map(line -> line.substring(9)).toList();
    }

    private static String spawn(String definition, String portal, String where) {
        // Arguments: definition id, portal id, dimension, and origin coordinates.
        return "/somakegateway spawn lanraria:" + definition + " " + portal + " minecraft:overworld " + where;
    }

    private static List<Mob> owned(MinecraftServer server) {
        // Spans 600 blocks each way horizontally and the full build height, and keeps only mobs
        // carrying the encounter tag.
        return server.overworld().getEntitiesOfClass(Mob.class, new AABB(-600, -64, -600, 600, 320, 600),
                mob -> mob.getTags().contains("lanraria_gateway"));
    }

    private static boolean guard(Mob mob) {
        // The two required zombies of RUN's first wave carry this name.
        return mob.getName().getString().equals("Guarda");
    }

    @Test
    void loadsValidatesAndReloadsDefinitions() throws Exception {
        // A fifth definition naming an entity that does not exist; it is written before the
        // harness starts, so it is loaded and rejected, which leaves 4 valid definitions.
        write("broken", "{\"waves\":[{\"id\":\"w1\",\"mobs\":[{\"entity\":\"minecraft:nothing\"}]}]}");
        try {
            HostHarness host = new HostHarness();
            assertEquals(4, PortalDefinitionRepository.INSTANCE.size());
            assertEquals(List.of("lanraria:broken: entidade inexistente: minecraft:nothing"), chat(host.run("/somakegateway validate")));
            // Overwrites the broken file with a valid copy of TIMED under a new id, so after the
            // reload 5 definitions pass.
            write("broken", TIMED.replace("lanraria:timed", "lanraria:broken"));
            assertEquals(List.of("Reload solicitado", "Definicoes validas: 5"),
                    chat(host.run("/somakegateway reload", "/somakegateway validate")));
        } finally {
            // Removed even if an assertion fails, so the other tests still see exactly four
            // definitions.
            Files.deleteIfExists(DIR.resolve("broken.json"));
        }
    }

    @Test
    void spawnAnswersCreatedExistingConflictRejectedAndLimit() throws Exception {
        HostHarness host = new HostHarness();
        // In order: s1 is created; the same id at the same origin is existing; the unknown
        // definition is rejected; s2 at the same origin is created, so two portals can share an
        // origin; s1 at another origin conflicts; the nether spawn is rejected.
        assertEquals(List.of("Portal s1 created", "Portal s1 existing", "Spawn rejeitado: REJECTED", "Portal s2 created",
                        "Spawn rejeitado: CONFLICT", "Spawn rejeitado: REJECTED"),
                chat(host.run(spawn("run", "s1", "0 64 0"), spawn("run", "s1", "0 64 0"), spawn("nada", "s2", "0 64 0"),
                        spawn("run", "s2", "0 64 0"), spawn("run", "s1", "5 64 5"),
                        "/somakegateway spawn lanraria:run s3 minecraft:the_nether 0 64 0")));
        // s3 to s64 add 62 portals, bringing the total to 64.
        for (int i = 3; i <= 64; i++) host.run(spawn("lonely", "s" + i, "0 64 0"));
        // The 65th spawn hits the limit; once s1 is aborted, the same spawn succeeds, so an
        // aborted portal no longer counts toward it.
        assertEquals(List.of("Spawn rejeitado: LIMIT", "abort concluido", "Portal s65 created"),
                chat(host.run(spawn("lonely", "s65", "0 64 0"), "/somakegateway abort s1 x", spawn("lonely", "s65", "0 64 0"))));
    }

    @Test
    void waveSpawnsNamedMobsRunsHooksAndShowsTheBossBar() throws Exception {
        HostHarness host = new HostHarness();
        host.run(spawn("run", "r1", "0 64 0"));
        // After five ticks the first wave has spawned its two zombies and its optional skeleton.
        List<String> lines = host.run("tick 5");
        assertEquals(3, lines.stream().filter(line -> line.startsWith("[entity +] minecraft:")).count());
        // The count of 2 left covers only the required zombies; the optional skeleton is not
        // counted.
        assertTrue(lines.contains("[bossbar Dev] Arena | w1 | 1/2 | Restantes: 2 1.00"), lines.toString());
        // The first start hook ran and sent the default fade packet to Dev.
        assertTrue(lines.contains("[packet -> Dev] ScreenFadePacket[enabled=true, automatic=true, fadeOutSeconds=1.0, holdSeconds=2.0, fadeInSeconds=1.0]"));
        List<Mob> zombies = owned(host.host().server()).stream().filter(GatewayCommandsTest::guard).toList();
        assertEquals(2, zombies.size());
        for (Mob zombie : zombies) {
            // The max_health attribute of 40 is applied, and health is raised to match.
            assertEquals(40.0F, zombie.getHealth());
            assertEquals(40.0F, zombie.getMaxHealth());
        }
        // The failing hook stays queued for retry; the portal (defined without "id") keeps running.
        assertEquals(List.of("portal=r1 definition=lanraria:run@1 world=minecraft:overworld origin=0, 64, 0 state=COUNTDOWN"
                        + " wave=w1 required=2 optional=1 pending_commands=1 last_error=", "Comandos pendentes: 1"),
                chat(host.run("/somakegateway inspect r1", "/somakegateway replay_commands r1", "tick 1")));
        // Moving Dev 100 blocks away takes the boss bar off Dev.
        assertTrue(host.run("tp 100 64 100", "tick 5").contains("[bossbar Dev] removed"));
    }

    @Test
    void adminCommandsGiveTheirResults() throws Exception {
        HostHarness host = new HostHarness();
        // a1 gets one tick, so its three wave mobs exist; a2's 1000-tick delay means it spawns
        // nothing.
        host.run(spawn("run", "a1", "0 64 0"), "tick 1", spawn("lonely", "a2", "0 64 0"));
        assertEquals(List.of("a1 COUNTDOWN lanraria:run", "a2 COUNTDOWN lanraria:lonely"), chat(host.run("/somakegateway list")));
        List<String> abort = host.run("/somakegateway abort a1 teste");
        // The first abort removes all three of a1's mobs.
        assertEquals(3, abort.stream().filter(line -> line.startsWith("[entity -] minecraft:")).count());
        // Aborting an aborted portal still answers concluido. Force-completing the aborted a1 is a
        // CONFLICT. Unknown portals give NOT_FOUND, "Portal inexistente", and -1 pending commands.
        assertEquals(List.of("abort concluido", "abort concluido", "force_complete resultado: CONFLICT", "force_complete concluido",
                        "force_complete resultado: NOT_FOUND", "abort resultado: NOT_FOUND", "Portal inexistente", "Comandos pendentes: -1"),
                chat(host.run("/somakegateway abort a1 teste", "/somakegateway abort a1 teste", "/somakegateway force_complete a1",
                        "/somakegateway force_complete a2", "/somakegateway force_complete nada", "/somakegateway abort nada x",
                        "/somakegateway inspect nada", "/somakegateway replay_commands nada")));
        // a1 still holds its failing wave hook, so cleanup waits; a2 has nothing left and goes.
        assertEquals(List.of("cleanup resultado: PENDING", "cleanup concluido", "cleanup concluido", "a1 ABORTED lanraria:run"),
                chat(host.run("/somakegateway cleanup a1", "/somakegateway cleanup a2", "/somakegateway cleanup nada",
                        "/somakegateway list")));
        // A failing cleanup command stays queued once, however often cleanup is asked again.
        host.run(spawn("horde", "a3", "0 64 0"), "tick 1", "/somakegateway abort a3 teste");
        // Two cleanups in a row still leave pending_commands=1, not 2.
        assertTrue(chat(host.run("/somakegateway cleanup a3", "/somakegateway cleanup a3", "/somakegateway inspect a3")).getLast()
                .endsWith("pending_commands=1 last_error="));
    }

    @Test
    void completedEncounterDropsItsRewardsAndOwnedMobsDropNothing() throws Exception {
        HostHarness host = new HostHarness();
        MinecraftServer server = host.host().server();
        host.run(spawn("run", "c1", "0 64 0"), "tick 1", "spawn minecraft:zombie 3 64 3");
        Mob mine = owned(server).getFirst();
        // The wild zombie is found in a small box around 3 64 3 by excluding every owned mob.
        Mob wild = server.overworld().getEntitiesOfClass(Mob.class, new AABB(2, 63, 2, 4, 66, 4), mob -> !owned(server).contains(mob)).getFirst();
        for (Mob mob : List.of(mine, wild)) {
            boolean owns = mob == mine;
            List<ItemEntity> drops = new ArrayList<>(List.of(new ItemEntity(server.overworld(), 0, 64, 0, new ItemStack(Items.DIAMOND))));
            // The events are posted straight to the NeoForge bus to check the mod's handlers
            // without really killing the mobs.
            LivingDropsEvent dropEvent = NeoForge.EVENT_BUS.post(new LivingDropsEvent(mob, mob.damageSources().generic(), drops, true));
            LivingExperienceDropEvent xp = NeoForge.EVENT_BUS.post(new LivingExperienceDropEvent(mob, null, 5));
            MobDespawnEvent despawn = NeoForge.EVENT_BUS.post(new MobDespawnEvent(mob, server.overworld()));
            // For the owned mob, the drop event is cancelled and its list emptied, its experience
            // falls to 0, and its despawn is denied; the wild mob keeps all three.
            assertEquals(owns, dropEvent.isCanceled() && drops.isEmpty());
            assertEquals(owns ? 0 : 5, xp.getDroppedExperience());
            assertEquals(owns, despawn.getResult() == MobDespawnEvent.Result.DENY);
        }
        // Killing both required zombies ends wave 1 even though the optional skeleton is alive;
        // the skeleton is removed as wave 2 spawns its single zombie.
        owned(server).stream().filter(GatewayCommandsTest::guard).forEach(mob -> mob.hurt(mob.damageSources().generic(), 100.0F));
        List<String> wave2 = host.run("tick 2");
        assertTrue(wave2.stream().anyMatch(line -> line.startsWith("[entity -] minecraft:skeleton")));
        assertEquals(1, wave2.stream().filter(line -> line.startsWith("[entity +] minecraft:zombie")).count());
        owned(server).forEach(mob -> mob.hurt(mob.damageSources().generic(), 100.0F));
        List<String> end = host.run("tick 2", "/somakegateway inspect c1");
        // The 70 diamonds drop as stacks of 64 and 6, at 0.5 65.0 0.5 for the portal at 0 64 0,
        // and the stick with chance 0 never drops.
        assertEquals(List.of("[drop] 64 minecraft:diamond at 0.5 65.0 0.5", "[drop] 6 minecraft:diamond at 0.5 65.0 0.5"),
                end.stream().filter(line -> line.startsWith("[drop]")).toList());
        // The completion hook turns the fade off.
        assertTrue(end.contains("[packet -> Dev] ScreenFadePacket[enabled=false, automatic=false, fadeOutSeconds=1.0, holdSeconds=0.0, fadeInSeconds=1.0]"));
        assertTrue(chat(end).getFirst().contains("state=COMPLETED"));
    }

    @Test
    void portalsFailOnTimeoutAndWithoutPlayers() throws Exception {
        HostHarness host = new HostHarness();
        // t1 times out, n1 has no player within reach at 500 64 500, and n2 shares Dev's origin.
        List<String> lines = new ArrayList<>(host.run(spawn("timed", "t1", "0 64 0"), spawn("lonely", "n1", "500 64 500"),
                spawn("lonely", "n2", "0 64 0"), "tick 2", "/somakegateway inspect n1"));
        // After 2 ticks, n1 is still inside its 3-tick grace.
        assertTrue(lines.getLast().contains("state=COUNTDOWN"));
        Thread.sleep(60);
        lines.addAll(host.run("tick 1", "/somakegateway list", "/somakegateway inspect t1", "/somakegateway inspect n1"));
        assertTrue(lines.stream().anyMatch(line -> line.startsWith("[entity -] minecraft:zombie")));
        List<String> chat = chat(lines);
        // The first four replies are the three spawns and the first inspect, so the list starts at
        // index 4 and the inspects of t1 and n1 follow at 7 and 8.
        assertEquals(List.of("t1 FAILED lanraria:timed", "n1 FAILED lanraria:lonely", "n2 COUNTDOWN lanraria:lonely"), chat.subList(4, 7));
        assertTrue(chat.get(7).endsWith("last_error=timeout"));
        assertTrue(chat.get(8).endsWith("last_error=no_players"));
    }

    @Test
    void restartRecoversTheWaveOnceItsMobsAreBack() throws Exception {
        HostHarness first = new HostHarness();
        // One tick lets rec1's first wave spawn, so its mobs exist to be copied before the save.
        first.run(spawn("run", "rec1", "0 64 0"), "tick 1");
        MinecraftServer old = first.host().server();
        CompoundTag saved = PortalSavedData.get(old).save(new CompoundTag(), old.registryAccess());
        List<Mob> mobs = owned(old).stream().filter(GatewayCommandsTest::guard).toList();

        HostHarness second = new HostHarness();
        MinecraftServer server = second.host().server();
        // Loads the saved portals into the second server and posts the started event by hand so
        // that recovery runs.
        PortalSavedData.load(saved, server.registryAccess()).all().forEach(PortalSavedData.get(server)::add);
        NeoForge.EVENT_BUS.post(new ServerStartedEvent(server));
        rejoin(server.overworld(), mobs.get(0), mobs.get(0).getUUID());
        // With one of the two required zombies back, the bar shows recovery.
        assertTrue(second.run("tick 5").contains("[bossbar Dev] Arena | w1 | 1/2 | Recuperando encounter 1.00"));
        rejoin(server.overworld(), mobs.get(1), mobs.get(1).getUUID());
        // With both back, the wave's normal count of 2 returns; the optional skeleton is not
        // needed for recovery.
        assertTrue(second.run("tick 5").contains("[bossbar Dev] Arena | w1 | 1/2 | Restantes: 2 1.00"));
        // A bound mob its wave does not track is stale and leaves as it joins.
        assertFalse(rejoin(server.overworld(), mobs.get(0), UUID.randomUUID()));

        // A wave stopped mid-spawn (8 of 10 a tick) spawns the rest once its mobs are back, then runs its start hook.
        first.run(spawn("horde", "rec2", "40 64 40"), "tick 1");
        saved = PortalSavedData.get(old).save(new CompoundTag(), old.registryAccess());
        // x > 30 keeps the horde's zombies and leaves out rec1's mobs near the origin.
        List<Mob> horde = owned(old).stream().filter(mob -> mob.getX() > 30).toList();
        assertEquals(8, horde.size());
        HostHarness third = new HostHarness();
        MinecraftServer restarted = third.host().server();
        PortalSavedData.load(saved, restarted.registryAccess()).all().forEach(PortalSavedData.get(restarted)::add);
        NeoForge.EVENT_BUS.post(new ServerStartedEvent(restarted));
        horde.forEach(mob -> rejoin(restarted.overworld(), mob, mob.getUUID()));
        List<String> resumed = third.run("tick 2");
        // Once all 8 are back, the 2 missing zombies spawn, and the start hook sends its fade
        // packet.
        assertEquals(2, resumed.stream().filter(line -> line.startsWith("[entity +] minecraft:zombie")).count(), resumed::toString);
        assertTrue(resumed.stream().anyMatch(line -> line.startsWith("[packet -> Dev] ScreenFadePacket[enabled=true")), resumed::toString);
    }

    /**
     * Rebuilds a saved mob on another server as a fresh entity of the same type loaded from its
     * tag, with the given UUID: the original one to match what the wave tracks, or a random one to
     * make it stale. Returns whether the level accepted it.
     */
    private static boolean rejoin(ServerLevel level, Entity saved, UUID id) {
        Entity copy = saved.getType().create(level);
        copy.load(saved.saveWithoutId(new CompoundTag()));
        copy.setUUID(id);
        return level.addFreshEntity(copy);
    }
}
