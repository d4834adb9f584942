package net.lanraria.hair.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import org.joml.Matrix4f;
import org.joml.Vector3f;

/**
 * A box of a hair bone, like the vanilla model cube. Positions are given in pixels relative to the
 * bone pivot (Y-down) and kept in model units (pixels / 16).
 */
public class HairCube {
    /**
     * Example: x = -4, w = 8, inflate = 0.5 gives minX = -4.5 / 16 = -0.28125 and maxX = 4.5 / 16
     * = 0.28125.
     */
    private static final float PIXELS_PER_MODEL_UNIT = 16.0F;
    // Faces in the box-UV order of vanilla cubes. "up" is the minY face (Y-down space) and "east"
    // the minX face, so per-face UVs land where the box UV puts them.
    private static final String[] FACE_NAMES = {"up", "down", "east", "north", "west", "south"};
    // Corner index bits: 1 = maxX, 2 = maxY, 4 = maxZ.
    private static final int[][] FACE_CORNERS = {
            {5, 4, 0, 1}, {3, 2, 6, 7}, {0, 4, 6, 2}, {1, 0, 2, 3}, {5, 1, 3, 7}, {4, 5, 7, 6}
    };
    /**
     * Indexed like FACE_NAMES and FACE_CORNERS; all three tables must keep the same order.
     */
    private static final float[][] FACE_NORMALS = {
            {0, -1, 0}, {0, 1, 0}, {-1, 0, 0}, {0, 0, -1}, {1, 0, 0}, {0, 0, 1}
    };

    public final float minX, minY, minZ;
    public final float maxX, maxY, maxZ;

    // Normalised {u1, v1, u2, v2} per face; null means the face is not drawn.
    private final float[][] faceUVs = new float[6][];
    /**
     * Not final, because clearUVs turns mirroring off.
     */
    private boolean mirror;

    public HairCube(float x, float y, float z, float w, float h, float d, float inflate,
                    float u, float v, float texW, float texH, boolean mirror) {
        // Inflate grows the box on every side, but the UV below uses the uninflated w, h, d, so
        // the texture stretches.
        this.minX = (x - inflate) / PIXELS_PER_MODEL_UNIT;
        this.minY = (y - inflate) / PIXELS_PER_MODEL_UNIT;
        this.minZ = (z - inflate) / PIXELS_PER_MODEL_UNIT;
        this.maxX = (x + w + inflate) / PIXELS_PER_MODEL_UNIT;
        this.maxY = (y + h + inflate) / PIXELS_PER_MODEL_UNIT;
        this.maxZ = (z + d + inflate) / PIXELS_PER_MODEL_UNIT;
        this.mirror = mirror;

        // Box UV unwrap: top row up/down, second row east/north/west/south.
        float u1 = u + d, u2 = u + d + w, u3 = u + d + w + w, u4 = u + d + w + d, u5 = u + d + w + d + w;
        // Example: u = v = 0 and w = h = d = 8. "up" spans u 8..16 and v 0..8. "east" spans u 0..8
        // and v 8..16. "south" spans u 24..32.
        float v1 = v + d, v2 = v + d + h;
        setUV(0, u1, v, u2, v1, texW, texH);
        // "down" runs from v1 back to v, so it is flipped vertically against "up".
        setUV(1, u2, v1, u3, v, texW, texH);
        setUV(2, u, v1, u1, v2, texW, texH);
        setUV(3, u1, v1, u2, v2, texW, texH);
        // "west" is d wide (u2..u4), like "east".
        setUV(4, u2, v1, u4, v2, texW, texH);
        setUV(5, u4, v1, u5, v2, texW, texH);
    }

    /**
     * Drops the box UV; afterwards only faces given to setFaceUV are drawn. Mirror belongs to the
     * box UV, so it is dropped too.
     */
    public void clearUVs() {
        for (int i = 0; i < faceUVs.length; i++) {
            faceUVs[i] = null;
        }
        mirror = false;
    }

    /**
     * Sets one face (north, south, east, west, up, down) from absolute texture pixels; an unknown
     * face name is ignored.
     */
    public void setFaceUV(String face, float u1, float v1, float u2, float v2, float texW, float texH) {
        for (int i = 0; i < FACE_NAMES.length; i++) {
            // Names are matched exactly and case-sensitively.
            if (FACE_NAMES[i].equals(face)) {
                setUV(i, u1, v1, u2, v2, texW, texH);
                return;
            }
        }
    }

    private void setUV(int face, float u1, float v1, float u2, float v2, float texW, float texH) {
        // texW and texH must be non-zero. Example: 16 / 64 = 0.25.
        faceUVs[face] = new float[]{u1 / texW, v1 / texH, u2 / texW, v2 / texH};
    }

    public void render(PoseStack poseStack, VertexConsumer consumer, int light, int overlay, int colorARGB) {
        PoseStack.Pose pose = poseStack.last();
        Matrix4f matrix = pose.pose();
        // A mirrored cube swaps its X sides and reverses the winding, as vanilla does.
        float x0 = mirror ? maxX : minX;
        float x1 = mirror ? minX : maxX;

        for (int face = 0; face < 6; face++) {
            float[] uv = faceUVs[face];
            // Only faces cleared by clearUVs and never set again are null.
            if (uv == null) continue;
            int[] corners = FACE_CORNERS[face];
            float[] n = FACE_NORMALS[face];
            // The normal goes through the pose's normal matrix. Mirroring flips its X with the
            // swapped sides.
            Vector3f normal = pose.normal().transform(new Vector3f(mirror ? -n[0] : n[0], n[1], n[2]));

            for (int i = 0; i < 4; i++) {
                // Walking the corners backwards keeps the quad front-facing once X is swapped.
                int k = mirror ? 3 - i : i;
                int corner = corners[k];
                // Corner 0 takes (u2, v1), 1 (u1, v1), 2 (u1, v2), 3 (u2, v2).
                float u = (k == 0 || k == 3) ? uv[2] : uv[0];
                float v = k < 2 ? uv[1] : uv[3];
                // X comes from x0/x1, not minX/maxX, so mirroring moves every vertex to the other
                // side.
                consumer.addVertex(matrix,
                                (corner & 1) == 0 ? x0 : x1,
                                (corner & 2) == 0 ? minY : maxY,
                                (corner & 4) == 0 ? minZ : maxZ)
                        .setColor(colorARGB)
                        .setUv(u, v)
                        .setOverlay(overlay)
                        .setLight(light)
                        .setNormal(normal.x(), normal.y(), normal.z());
            }
        }
    }
}
