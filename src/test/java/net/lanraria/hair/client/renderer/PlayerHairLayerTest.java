/*
 * Runs the hair pipeline end to end in a HostHarness. A command gives the player long_wavy hair,
 * two ticks swing the physics nodes, and PlayerHairLayer.render then draws the model. The test
 * checks node pitches against the model's gravity values and that hair_cap gets no node. It also
 * checks that one cutout render type with the hair texture is requested, and the number of
 * vertices drawn.
 */
package net.lanraria.hair.client.renderer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix4f;
import org.junit.jupiter.api.Test;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import host.HostHarness;
import net.lanraria.hair.client.model.HairPhysicsManager;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.server.level.ServerPlayer;

class PlayerHairLayerTest {

    @Test
    void clientTicksSwingDevsStrandsAndTheLayerDrawsTheModel() throws Exception {
        // Physics state is static and would otherwise carry over from earlier tests.
        HairPhysicsManager.clear();
        HostHarness host = new HostHarness();

        // Tick 1 stores the head baseline and the host's render creates the nodes; tick 2 moves them.
        host.run("/lanraria hair set lanraria:long_wavy Dev", "tick 2");

        ServerPlayer dev = host.host().currentPlayer();
        HairPhysicsManager.PlayerHairPhysicsState state = HairPhysicsManager.getState(dev.getUUID());
        // Gravity 0.1 of the model's hair_back: force 1.0, damped by 0.7.
        assertEquals(0.7f, state.getNode("hair_back").getInterpolatedPitch(1.0F), 1.0e-5F);
        // 0.544 is the same first-movement pitch that gravity 0.8 damped by 0.68 gives in the node
        // test.
        assertEquals(0.544f, state.getNode("bang_front").getInterpolatedPitch(1.0F), 1.0e-5F);
        // hair_cap gets no physics node, so it is drawn without swinging.
        assertNull(state.getNode("hair_cap"));

        List<String> renderTypes = new ArrayList<>();
        int[] vertices = {0};
        // Only addVertex is overridden, so the count is of vertices alone.
        VertexConsumer counter = new VertexConsumer() {
            @Override
            public VertexConsumer addVertex(Matrix4f pose, float x, float y, float z) {
                vertices[0]++;
                return this;
            }
        };
        // Each requested render type is recorded by its toString, and the same counter is returned
        // for all of them.
        new PlayerHairLayer(new PlayerRenderer(new EntityRendererProvider.Context(), false)).render(new PoseStack(),
                type -> {
                    renderTypes.add(type.toString());
                    return counter;
                }, 0xF000F0, dev, 0.0F, 0.0F, 1.0F, 2.0F, 0.0F, 0.0F);

        assertEquals(List.of("entity_cutout_no_cull lanraria:textures/hair/long_wavy.png"), renderTypes);
        // Cap and back draw six faces each, the bang the two faces it maps; the collider draws nothing.
        assertEquals(14 * 4, vertices[0]);
    }
}
