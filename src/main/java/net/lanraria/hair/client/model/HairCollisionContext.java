/*
 * Moves hair points out of collider boxes that belong to either head space or body space. The
 * constructor copies both render-space matrices and precomputes their inverses. resolvePoint
 * carries a render-space point into each collider's space, scales it up, lets the collider push
 * it, and maps any point that hit back into render space.
 */
package net.lanraria.hair.client.model;

import java.util.List;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public final class HairCollisionContext {
    private static final float MODEL_UNITS_TO_PIXELS = 16.0f;

    private final Matrix4f bodyToRender;
    private final Matrix4f renderToBody;
    private final Matrix4f headToRender;
    private final Matrix4f renderToHead;

    public HairCollisionContext(Matrix4f bodyToRender, Matrix4f headToRender) {
        this.bodyToRender = new Matrix4f(bodyToRender);
        this.renderToBody = new Matrix4f(bodyToRender).invert();
        this.headToRender = new Matrix4f(headToRender);
        this.renderToHead = new Matrix4f(headToRender).invert();
    }

    public boolean resolvePoint(Vector3f renderPoint, float radiusPixels, HairCollider.CollisionSide side, List<HairCollider> colliders) {
        if (colliders == null || colliders.isEmpty()) {
            return false;
        }

        boolean collided = false;
        Vector3f colliderPoint = new Vector3f();
        for (HairCollider collider : colliders) {
            // Any space other than HEAD uses the body pair. Colliders run in list order, so each
            // one sees the point as already moved by the ones before it.
            Matrix4f toCollider = collider.getCoordinateSpace() == HairCollider.CoordinateSpace.HEAD ? renderToHead : renderToBody;
            Matrix4f fromCollider = collider.getCoordinateSpace() == HairCollider.CoordinateSpace.HEAD ? headToRender : bodyToRender;

            colliderPoint.set(renderPoint);
            toCollider.transformPosition(colliderPoint);
            // Example: 0.25 model units becomes 4 before the collider sees it, and the division
            // after a hit undoes this.
            colliderPoint.mul(MODEL_UNITS_TO_PIXELS);

            if (collider.resolvePoint(colliderPoint, radiusPixels, side)) {
                colliderPoint.div(MODEL_UNITS_TO_PIXELS);
                fromCollider.transformPosition(colliderPoint);
                renderPoint.set(colliderPoint);
                collided = true;
            }
        }
        // True if any collider reported a hit; renderPoint is changed in place only on hits.
        return collided;
    }
}
