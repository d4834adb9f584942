/*
 * Loads the cross's model from a Bedrock-style geometry JSON resource at class load and turns it
 * into collision boxes. Each cube becomes the axis-aligned box around its corners, in block units
 * with X mirrored. cells() later rotates these boxes by quarter turns and cuts them into
 * unit-block slices keyed by offset from the anchor. A missing resource, a rotated bone or an IO
 * failure throws IllegalStateException, which fails class initialisation.
 */
package net.lanraria.block;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class CrossGeometry {
    /**
     * Holds an integer block offset from the anchor, with y counted upward from the anchor's
     * block.
     */
    public record Cell(int x, int y, int z) {}
    /**
     * Holds the min and max corners in block units. In the output of cells(), each value lies
     * within 0..1 of its cell.
     */
    public record Box(double x0, double y0, double z0, double x1, double y1, double z1) {}
    public static final List<Box> BOXES = load();

    private CrossGeometry() {}

    // Reads the model's cubes and turns each into an axis-aligned bounding box in block units.
    private static List<Box> load() {
        // Reads only the first geometry entry. Its bones are flattened without applying any bone
        // transform, so a bone with a rotation throws.
        try (var stream = CrossGeometry.class.getResourceAsStream("/assets/lanraria/geo/cross.geo.json")) {
            if (stream == null) throw new IllegalStateException("Missing cross geometry");
            var geometry = JsonParser.parseReader(new InputStreamReader(stream, StandardCharsets.UTF_8))
                    .getAsJsonObject().getAsJsonArray("minecraft:geometry").get(0).getAsJsonObject();
            List<Box> boxes = new ArrayList<>();
            for (JsonElement boneElement : geometry.getAsJsonArray("bones")) {
                JsonObject bone = boneElement.getAsJsonObject();
                if (bone.has("rotation")) throw new IllegalStateException("Cross bone rotations require collision rebaking");
                if (!bone.has("cubes")) continue;
                for (JsonElement cubeElement : bone.getAsJsonArray("cubes")) {
                    JsonObject cube = cubeElement.getAsJsonObject();
                    // Grows the cube by inflate pixels on every side before any rotation.
                    double inflate = cube.has("inflate") ? cube.get("inflate").getAsDouble() : 0.0;
                    double[] min = {Double.POSITIVE_INFINITY, Double.POSITIVE_INFINITY, Double.POSITIVE_INFINITY};
                    double[] max = {Double.NEGATIVE_INFINITY, Double.NEGATIVE_INFINITY, Double.NEGATIVE_INFINITY};
                    // Bit i of corner picks the low or high end on axis i, so corner 5 (binary
                    // 101) is high on X and Z and low on Y. For example, origin [-2,0,-1] with
                    // size [4,8,2] gives x of -2 or 2, y of 0 or 8 and z of -1 or 1.
                    for (int corner = 0; corner < 8; corner++) {
                        double[] p = new double[3];
                        for (int i = 0; i < 3; i++) p[i] = cube.getAsJsonArray("origin").get(i).getAsDouble() + ((corner >> i & 1) == 0 ? -inflate : cube.getAsJsonArray("size").get(i).getAsDouble() + inflate);
                        if (cube.has("rotation")) {
                            double[] pivot = new double[3];
                            for (int i = 0; i < 3; i++) { pivot[i] = cube.getAsJsonArray("pivot").get(i).getAsDouble(); p[i] -= pivot[i]; }
                            // Rotates around the cube's pivot about X, then Y, then Z. Axis 0
                            // turns the (y, z) plane, axis 1 the (z, x) plane and axis 2 the (x,
                            // y) plane. The box is then taken around the rotated corners, so a
                            // rotated cube yields a larger enclosing box.
                            for (int axis = 0; axis < 3; axis++) {
                                double angle = Math.toRadians(cube.getAsJsonArray("rotation").get(axis).getAsDouble());
                                int a = (axis + 1) % 3, b = (axis + 2) % 3;
                                double old = p[a]; p[a] = old * Math.cos(angle) - p[b] * Math.sin(angle); p[b] = old * Math.sin(angle) + p[b] * Math.cos(angle);
                            }
                            for (int i = 0; i < 3; i++) p[i] += pivot[i];
                        }
                        // The model's X axis points the other way from the world's.
                        p[0] = -p[0];
                        // Converts pixels to blocks at 16 pixels per block, so x of -2..2 becomes
                        // -0.125..0.125.
                        for (int i = 0; i < 3; i++) { p[i] /= 16.0; min[i] = Math.min(min[i], p[i]); max[i] = Math.max(max[i], p[i]); }
                    }
                    boxes.add(new Box(min[0], min[1], min[2], max[0], max[1], max[2]));
                }
            }
            return List.copyOf(boxes);
        } catch (IOException exception) {
            throw new IllegalStateException("Cannot load cross geometry", exception);
        }
    }

    // Rotates the boxes by quarter turns and splits them into per-block pieces keyed by block offset.
    public static Map<Cell, List<Box>> cells(int turns) {
        Map<Cell, List<Box>> cells = new LinkedHashMap<>();
        for (Box box : BOXES) {
            // Drops flat boxes, since they have no volume.
            if (box.x1() - box.x0() < 1.0e-9 || box.y1() - box.y0() < 1.0e-9 || box.z1() - box.z0() < 1.0e-9) continue;
            double x0 = box.x0(), x1 = box.x1(), z0 = box.z0(), z1 = box.z1();
            // Each quarter turn maps (x, z) to (-z, x), so a piece at z = -1 (north) moves to x =
            // +1 (east). floorMod makes negative turns count backward.
            for (int i = 0; i < Math.floorMod(turns, 4); i++) { double ox0 = x0, ox1 = x1; x0 = -z1; x1 = -z0; z0 = ox0; z1 = ox1; }
            // The model is centred on the middle of the anchor in X and Z, while block cells start
            // at 0, so a half-block shift puts the centre at 0.5.
            x0 += 0.5; x1 += 0.5; z0 += 0.5; z1 += 0.5;
            // The small epsilon keeps a box that ends exactly on a block boundary out of the next
            // cell. For example, x of 0.25..1.0 covers only cell 0, while 0.25..1.5 covers cells 0
            // and 1.
            for (int x = (int) Math.floor(x0); x < Math.ceil(x1 - 1.0e-9); x++)
                for (int y = (int) Math.floor(box.y0()); y < Math.ceil(box.y1() - 1.0e-9); y++)
                    for (int z = (int) Math.floor(z0); z < Math.ceil(z1 - 1.0e-9); z++) {
                        // Clips to the cell in its local 0..1 coordinates, so for x of 0.25..1.5,
                        // cell 1 gets 0..0.5.
                        Box clipped = new Box(Math.max(0.0, x0 - x), Math.max(0.0, box.y0() - y), Math.max(0.0, z0 - z),
                                Math.min(1.0, x1 - x), Math.min(1.0, box.y1() - y), Math.min(1.0, z1 - z));
                        if (!(clipped.x1() <= clipped.x0()) && !(clipped.y1() <= clipped.y0()) && !(clipped.z1() <= clipped.z0()))
                            cells.computeIfAbsent(new Cell(x, y, z), ignored -> new ArrayList<>()).add(clipped);
                    }
        }
        return cells;
    }
}
