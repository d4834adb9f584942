/*
 * Checks HairPhysicsNode's spring and damping maths with worked numbers, and how
 * HairPhysicsManager drives each player's nodes from head movement. Each tick adds velocity plus
 * gravity minus spring times pitch, scaled by damping, so pitch settles where the spring force
 * equals gravity. Yaw is held to a limit, and motion lifts or rolls a strand. The manager's first
 * tick only stores a baseline, later ticks move the nodes by the wrapped head-yaw change, and a
 * player whose hair becomes none gets fresh state.
 */
package net.lanraria.hair.client.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;

import org.junit.jupiter.api.Test;

import host.HostHarness;
import net.lanraria.hair.capabilities.HairAttachments;
import net.lanraria.hair.client.ClientHairManager;
import net.minecraft.server.level.ServerPlayer;

class HairPhysicsManagerTest {

    @Test
    void nodeSettlesUnderGravityAndStaysWithinItsLimits() {
        HairPhysicsNode node = new HairPhysicsNode(0.28f, 0.68f, 0.08f, 0.65f);
        // First tick: gravity 0.8 times damping 0.68 gives pitch 0.544.
        node.tick(0, 0, 0, 0, 0, 0);
        node.tick(0, 0, 0, 0, 0, 0);
        // Halfway between tick 1 (0.544) and tick 2, which adds (velocity + gravity - spring) * damping.
        assertEquals(0.544f + (0.544f + 0.8f - 0.544f * 0.28f) * 0.68f / 2, node.getInterpolatedPitch(0.5F), 1.0e-4F);
        for (int i = 0; i < 300; i++) {
            node.tick(0, 0, 0, 0, 0, 0);
        }
        // The spring holds gravity where 0.08 * 10 = 0.28 * pitch.
        assertEquals(0.8f / 0.28f, node.getInterpolatedPitch(1.0F), 1.0e-3F);

        node.tick(-1000, 0, 0, 0, 0, 0);
        node.tick(0, 0, 0, 0, 0, 0);
        // A -1000 input swings yaw to +55 and no further.
        assertEquals(55.0f, node.getInterpolatedYaw(1.0F));

        // Forward motion (body yaw 0 faces +Z) lifts the strand; sideways motion rolls it.
        HairPhysicsNode walking = new HairPhysicsNode(5f, 2f, 0f, 1f);
        walking.tick(0, 0, 0.1, 0, 0.2, 0);
        // Values outside the range are clamped: stiffness 5 becomes 1.0 and damping 2 becomes
        // 0.98.
        assertEquals(1.0f, walking.getStiffness());
        assertEquals(0.98f, walking.getDamping());
        // 0.2 lifts pitch by 0.2 * 18 and 0.1 rolls it by -0.1 * 15, both damped by 0.98.
        assertEquals(0.2 * 18 * 0.98, walking.getInterpolatedPitch(1.0F), 1.0e-4);
        assertEquals(-0.1 * 15 * 0.98, walking.getInterpolatedRoll(1.0F), 1.0e-4);
    }

    @Test
    void managerTicksFromABaselineAndDropsPlayersWithoutHair() throws Exception {
        // Both caches are static, so they are cleared to keep other tests' state out.
        HairPhysicsManager.clear();
        ClientHairManager.clearCache();
        ServerPlayer dev = new HostHarness().host().currentPlayer();
        dev.getData(HairAttachments.HAIR_DATA).setHairId("lanraria:long_wavy");
        HairPhysicsManager.PlayerHairPhysicsState state = HairPhysicsManager.getState(dev.getUUID());
        // Gravity is 0 here, so only the yaw swing moves the node.
        HairPhysicsNode node = state.getOrCreateNode("strand", 0.28f, 0.68f, 0f, 0.65f);

        dev.yHeadRot = 350.0F;
        HairPhysicsManager.tickClientPlayer(dev);
        // The first tick only stores the baseline head yaw.
        assertEquals(0.0f, node.getInterpolatedYaw(1.0F));
        // 350 -> 10 is a turn of +20 degrees, not -340: the strand swings back by 20 * 0.65 * 0.8 * 0.68.
        dev.yHeadRot = 10.0F;
        HairPhysicsManager.tickClientPlayer(dev);
        assertEquals(-7.072f, node.getInterpolatedYaw(1.0F), 1.0e-4F);

        // none counts as no hair, so the next tick discards the state and getState builds a new
        // one.
        dev.getData(HairAttachments.HAIR_DATA).setHairId("none");
        HairPhysicsManager.tickClientPlayer(dev);
        assertNotSame(state, HairPhysicsManager.getState(dev.getUUID()));
    }
}
