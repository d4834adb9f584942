package net.lanraria.hair.client.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

class HairColliderTest {
    // Corners may come in either order.
    private final HairCollider box = new HairCollider("box", 10, 10, 10, 0, 0, 0);

    @Test
    void pointsInsideAreShovedOutThroughTheChosenFace() {
        Vector3f near = new Vector3f(5, 5, 1.5F);
        // The box is grown by the radius 1 plus 0.02; z 1.5 is nearest the north face at 0, so it
        // ends at 0 - 1 - 0.02.
        assertTrue(box.resolvePoint(near, 1));
        assertEquals(new Vector3f(5, 5, -1.02F), near);

        // A tie goes to north; a point outside the grown box is a miss.
        Vector3f centre = new Vector3f(5, 5, 5);
        assertTrue(box.resolvePoint(centre, 1));
        assertEquals(new Vector3f(5, 5, -1.02F), centre);
        assertFalse(box.resolvePoint(new Vector3f(5, 5, 11.5F), 1));

        // Sided pushes go through their own face however deep the point is.
        Vector3f front = new Vector3f(5, 5, 9);
        // FRONT pushes out of the north face even from z 9, which is nearer the south.
        assertTrue(box.resolvePoint(front, 1, HairCollider.CollisionSide.FRONT));
        assertEquals(-1.02F, front.z, 1.0e-6F);
        Vector3f back = new Vector3f(5, 5, 1);
        // BACK pushes out of the south face: 10 + 1 + 0.02.
        assertTrue(box.resolvePoint(back, 1, HairCollider.CollisionSide.BACK));
        assertEquals(11.02F, back.z, 1.0e-6F);
        Vector3f side = new Vector3f(1, 5, 5);
        assertTrue(box.resolvePoint(side, 1, HairCollider.CollisionSide.POSITIVE_X));
        assertEquals(11.02F, side.x, 1.0e-6F);
        // y 12 lies beyond the box grown by 1, so even a sided push misses.
        assertFalse(box.resolvePoint(new Vector3f(5, 12, 5), 1, HairCollider.CollisionSide.NEGATIVE_X));
    }

    @Test
    void contextPushesInEachColliderSpaceInPixels() {
        // The head is turned 90 degrees, so its back (+Z) points along the body's +X.
        HairCollisionContext context = new HairCollisionContext(new Matrix4f(), new Matrix4f().rotationY((float) Math.PI / 2));
        Vector3f point = new Vector3f(0, 0, 0);

        assertTrue(context.resolvePoint(point, 0.1F, HairCollider.CollisionSide.BACK,
                List.of(HairCollider.DEFAULT_TORSO, HairCollider.DEFAULT_HEAD)));

        // Torso first: to its back face, z 2.45 + 0.1 + 0.02 pixels; then out of the back of the head, 4.3 + 0.12.
        assertEquals(4.42F / 16, point.x, 1.0e-6F);
        assertEquals(0.0F, point.y, 1.0e-6F);
        // Results are in model units, 16 pixels each.
        assertEquals(2.57F / 16, point.z, 1.0e-6F);
    }
}
