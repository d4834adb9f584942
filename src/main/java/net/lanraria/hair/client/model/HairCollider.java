/*
 * Axis-aligned boxes in body or head local space that hair collision pushes points out of. The
 * constructor sorts each pair of corners. resolvePoint grows the box by a radius, and for a fixed
 * CollisionSide it moves the point past that side's face. For AUTO it moves the point through the
 * nearest face. It returns whether the point was moved.
 */
package net.lanraria.hair.client.model;

import org.joml.Vector3f;

/**
 * Local-space body/head volumes used by long-hair collision.
 */
public class HairCollider {
    /**
     * Puts the moved point slightly past the expanded face; the bounds checks are inclusive, so a
     * point left exactly on the face would still count as inside.
     */
    private static final float SEPARATION_EPSILON = 0.02F;

    public enum CoordinateSpace {
        BODY,
        HEAD
    }

    public enum CollisionSide {
        AUTO,
        FRONT,
        BACK,
        POSITIVE_X,
        NEGATIVE_X
    }

    private final String name;
    private final CoordinateSpace coordinateSpace;
    private final float minX;
    private final float minY;
    private final float minZ;
    private final float maxX;
    private final float maxY;
    private final float maxZ;

    public static final HairCollider DEFAULT_TORSO = new HairCollider(
            "default_torso",
            CoordinateSpace.BODY,
            -4.35F, 0.0F, -2.45F,
            4.35F, 12.5F, 2.45F
    );

    public static final HairCollider DEFAULT_HEAD = new HairCollider(
            "default_head",
            CoordinateSpace.HEAD,
            -4.30F, -8.30F, -4.30F,
            4.30F, 0.50F, 4.30F
    );

    public HairCollider(String name, float minX, float minY, float minZ, float maxX, float maxY, float maxZ) {
        this(name, CoordinateSpace.BODY, minX, minY, minZ, maxX, maxY, maxZ);
    }

    public HairCollider(String name, CoordinateSpace coordinateSpace,
                        float minX, float minY, float minZ, float maxX, float maxY, float maxZ) {
        this.name = name;
        this.coordinateSpace = coordinateSpace;
        // Corners given in any order are sorted per axis; for example, min 5 and max 2 become the
        // range 2 to 5.
        this.minX = Math.min(minX, maxX);
        this.minY = Math.min(minY, maxY);
        this.minZ = Math.min(minZ, maxZ);
        this.maxX = Math.max(minX, maxX);
        this.maxY = Math.max(minY, maxY);
        this.maxZ = Math.max(minZ, maxZ);
    }

    public String getName() {
        return name;
    }

    public CoordinateSpace getCoordinateSpace() {
        return coordinateSpace;
    }

    public boolean contains(float x, float y, float z) {
        return x >= minX && x <= maxX
                && y >= minY && y <= maxY
                && z >= minZ && z <= maxZ;
    }

    public boolean resolvePoint(Vector3f point, float radius) {
        return resolvePoint(point, radius, CollisionSide.AUTO);
    }

    public boolean resolvePoint(Vector3f point, float radius, CollisionSide side) {
        // Growing the box by the radius treats the point as a sphere of that radius touching a box
        // of the original size.
        float bx0 = minX - radius;
        float bx1 = maxX + radius;
        float by0 = minY - radius;
        float by1 = maxY + radius;
        float bz0 = minZ - radius;
        float bz1 = maxZ + radius;

        float px = point.x();
        float py = point.y();
        float pz = point.z();
        // FRONT only checks the Z side opposite the front face, so any point in the X/Y slab with
        // z beyond bz0 moves to the front face. With the default torso and radius 0.35, a point at
        // z 3 therefore moves to z -2.82.
        if (side == CollisionSide.FRONT) {
            if (!(px >= bx0 && px <= bx1 && py >= by0 && py <= by1 && pz > bz0)) {
                return false;
            }
            point.set(px, py, bz0 - SEPARATION_EPSILON);
            return true;
        }
        if (side == CollisionSide.BACK) {
            if (!(px >= bx0 && px <= bx1 && py >= by0 && py <= by1 && pz < bz1)) {
                return false;
            }
            point.set(px, py, bz1 + SEPARATION_EPSILON);
            return true;
        }
        // The X sides work the same way on the X axis: a point within the Y/Z slab that lies short
        // of the chosen face is moved just beyond it.
        if (side == CollisionSide.POSITIVE_X) {
            if (!(py >= by0 && py <= by1 && pz >= bz0 && pz <= bz1 && px < bx1)) {
                return false;
            }
            point.set(bx1 + SEPARATION_EPSILON, py, pz);
            return true;
        }
        if (side == CollisionSide.NEGATIVE_X) {
            if (!(py >= by0 && py <= by1 && pz >= bz0 && pz <= bz1 && px > bx0)) {
                return false;
            }
            point.set(bx0 - SEPARATION_EPSILON, py, pz);
            return true;
        }
        // AUTO acts only on points inside the expanded box, on all six bounds.
        if (px < bx0 || px > bx1 || py < by0 || py > by1 || pz < bz0 || pz > bz1) {
            return false;
        }

        // Push the point out through the nearest face of the expanded box
        float dWest = px - bx0;
        float dEast = bx1 - px;
        float dUp = py - by0;
        float dDown = by1 - py;
        float dNorth = pz - bz0;
        float dSouth = bz1 - pz;

        // For example, in the default torso with radius 0.35 the point (4, 6, 0) is 0.7 from the
        // east face and at least 2.8 from the rest, so it moves to x 4.72. Ties go to the first
        // match in the order north, south, west, east, up, down.
        float minD = Math.min(Math.min(Math.min(dNorth, dSouth), Math.min(dWest, dEast)), Math.min(dUp, dDown));
        if (minD == dNorth) {
            point.set(px, py, bz0 - SEPARATION_EPSILON);
        } else if (minD == dSouth) {
            point.set(px, py, bz1 + SEPARATION_EPSILON);
        } else if (minD == dWest) {
            point.set(bx0 - SEPARATION_EPSILON, py, pz);
        } else if (minD == dEast) {
            point.set(bx1 + SEPARATION_EPSILON, py, pz);
        } else if (minD == dUp) {
            point.set(px, by0 - SEPARATION_EPSILON, pz);
        } else {
            point.set(px, by1 + SEPARATION_EPSILON, pz);
        }
        return true;
    }
}
