package net.lanraria.hair.client.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

class JsonHairModelTest {

    /** Renders the model without physics and returns each vertex as {x, y, z, u, v} in model units. */
    private static List<float[]> vertices(JsonHairModel model) {
        List<float[]> out = new ArrayList<>();
        model.render(new PoseStack(), new VertexConsumer() {
            @Override
            public VertexConsumer addVertex(Matrix4f pose, float x, float y, float z) {
                Vector3f p = pose.transformPosition(new Vector3f(x, y, z));
                out.add(new float[] {p.x, p.y, p.z, 0, 0});
                return this;
            }

            @Override
            public VertexConsumer setUv(float u, float v) {
                // setUv follows addVertex, so it fills the vertex added last.
                out.get(out.size() - 1)[3] = u;
                out.get(out.size() - 1)[4] = v;
                return this;
            }
        }, 0xF000F0, 0, -1, null, 1.0F);
        return out;
    }

    /** The UV corners of the vertices lying in the plane z = the given value. */
    private static Set<String> uvsAtZ(List<float[]> vertices, float z) {
        Set<String> uvs = new TreeSet<>();
        // The tolerance absorbs float error from the pose transform; a sorted string set makes the
        // check ignore vertex order and repeats.
        vertices.stream().filter(v -> Math.abs(v[2] - z) < 1.0e-5F).forEach(v -> uvs.add(v[3] + "," + v[4]));
        return uvs;
    }

    private static JsonHairModel parse(String json) {
        return JsonHairModel.parse(new StringReader(json));
    }

    @Test
    void shippedModelPlacesItsBonesAndFaces() throws Exception {
        JsonHairModel model;
        try (Reader reader = new InputStreamReader(getClass().getResourceAsStream("/assets/lanraria/models/hair/long_wavy.json"),
                StandardCharsets.UTF_8)) {
            model = JsonHairModel.parse(reader);
        }

        List<float[]> vertices = vertices(model);

        // Fourteen faces of four vertices each.
        assertEquals(14 * 4, vertices.size());
        // bang_front (pivot 0,32,-4.5; cube z -5..-4) draws north from [32,0] sized 8x3 and south from [32,3,40,6].
        assertEquals(Set.of("0.5,0.0", "0.625,0.0", "0.5,0.046875", "0.625,0.046875"), uvsAtZ(vertices, -5 / 16f));
        // These are pixels over a 64-pixel texture: 32/64 = 0.5, 40/64 = 0.625, 3/64 = 0.046875,
        // 6/64 = 0.09375.
        assertEquals(Set.of("0.5,0.046875", "0.625,0.046875", "0.5,0.09375", "0.625,0.09375"), uvsAtZ(vertices, -4 / 16f));
        float top = (float) vertices.stream().mapToDouble(v -> v[1]).min().orElseThrow();
        // The cap's top, 8 pixels above the neck, inflated by 0.5 (Y down).
        assertEquals(-8.5f / 16, top, 1.0e-6F);
    }

    @Test
    void lenientPartsAreSkippedAndBrokenFilesFail() {
        // An empty geometry array falls back to the root (legacy texture size); non-object bones,
        // a face thinner than 0.2 and an unknown parent are tolerated.
        List<float[]> vertices = vertices(parse("""
                {"minecraft:geometry": [], "texture_width": 32, "texture_height": 32, "bones": [5,
                  {"name": "strand", "parent": "ghost", "pivot": [0, 24, 0], "cubes": [{"origin": [0, 20, 0], "size": [2, 4, 1],
                    "uv": {"north": {"uv": [0, 0], "uv_size": [0.1, 4]}, "south": {"uv": [4, 4]}}}]},
                  {"name": "collider_x", "cubes": [{"origin": [0, 0, 0], "size": [4, 4, 4]}]}]}"""));
        // Only the strand's south face draws, with u and v running from 4/32 = 0.125 to 12/32 =
        // 0.375.
        assertEquals(4, vertices.size());
        assertEquals(Set.of("0.125,0.125", "0.375,0.125", "0.125,0.375", "0.375,0.375"), uvsAtZ(vertices, 1 / 16f));

        // A bone without a name fails.
        assertThrows(RuntimeException.class, () -> parse("{\"bones\": [{\"pivot\": [0, 24, 0]}]}"));
        // A cube without an origin fails.
        assertThrows(RuntimeException.class, () -> parse("{\"bones\": [{\"name\": \"b\", \"cubes\": [{\"size\": [1, 1, 1]}]}]}"));
        // A top-level array and truncated JSON fail too.
        assertThrows(RuntimeException.class, () -> parse("[]"));
        assertThrows(RuntimeException.class, () -> parse("{\"bones\": [ "));
    }

    /** A static marker keeps a bone rigid even when its name also holds a physics keyword. */
    @Test
    void staticBonesStayRigidWhateverElseTheirNameSays() {
        assertFalse(new HairBone("static_back", "head", 0, 24, 0).hasPhysics);
        // back_base stays rigid while plain back swings.
        assertFalse(new HairBone("back_base", null, 0, 24, 0).hasPhysics);
        assertTrue(new HairBone("back", null, 0, 24, 0).hasPhysics);
    }
}
