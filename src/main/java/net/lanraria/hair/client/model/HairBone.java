/*
 * A bone of a JSON hair model that owns its cubes and child bones and renders them recursively
 * inside a pushed pose. Children therefore inherit every transform of their parent. The
 * constructor decides from the name and parent whether the bone is physics-driven. Such bones add,
 * on top of their static rotation, an interpolated pitch/yaw/roll from a per-name physics node and
 * a gravity drape derived from head pitch. Yaw and roll are clamped, and a collision correction is
 * applied last. That correction samples points along the strand toward a tip, lets the collision
 * context push them out of colliders, and turns the push into up to four bounded rotations.
 */
package net.lanraria.hair.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.util.Mth;

import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector3f;

public class HairBone {
    /**
     * Bone positions are stored in pixels; dividing by 16 converts them into pose-stack units.
     */
    private static final float PIXELS_PER_MODEL_UNIT = 16.0F;
    /**
     * The collision radius handed to resolvePoint is clamped into this range.
     */
    private static final float MIN_COLLISION_RADIUS = 0.10F;
    private static final float MAX_COLLISION_RADIUS = 0.35F;
    /**
     * In radians, about 35 degrees; one collision iteration never rotates the strand further than
     * this.
     */
    private static final float MAX_CORRECTION_PER_ITERATION = 0.61086524F;
    /**
     * Fractions of the root-to-tip vector that are tested from root outward, so the first hit
     * nearest the root drives each iteration.
     */
    private static final float[] COLLISION_PROBES = {0.25F, 0.45F, 0.65F, 0.85F, 1.0F};
    private final String name;
    private final String parentName;
    public float posX, posY, posZ;
    public float rotX, rotY, rotZ;
    public float pivotX, pivotY, pivotZ;
    
    public boolean hasPhysics = false;
    public float stiffness = 0.28f;
    public float damping = 0.68f;
    public float gravity = 0.08f;
    public float inertia = 0.65f;
    /**
     * Direct children use these limits as given; deeper bones are further capped at 18 degrees of
     * yaw and 15 of roll.
     */
    public float maxYaw = 55.0f;   // Default horizontal wind swing limit (in degrees)
    public float maxRoll = 45.0f;  // Default horizontal roll swing limit (in degrees)

    private final List<HairCube> cubes = new ArrayList<>();
    private final List<HairBone> children = new ArrayList<>();

    public HairBone(String name, String parentName, float pivotX, float pivotY, float pivotZ) {
        this.name = name;
        this.parentName = parentName;
        this.pivotX = pivotX;
        this.pivotY = pivotY;
        this.pivotZ = pivotZ;
        
        String lower = name.toLowerCase();
        // The static test runs first, so a name such as "static_strand" never gets physics, and
        // exact "head" or "root" or any name containing "base" or "cap" stays rigid.
        boolean isStatic = lower.equals("head") || lower.equals("root") || lower.contains("static") || lower.contains("base") || lower.contains("cap");

        // If it has a parent, it is a hang-down strand (excluding head cap root), giving it a softer spring motion.
        if (!isStatic && parentName != null) {
            // Every strand/child attached to a socket will naturally react to wind and swing
            hasPhysics = true;
        } else if (!isStatic) {
            // Fallback keyword detector
            if (lower.contains("phys") || lower.contains("spring") || lower.contains("strand") || lower.contains("tail") ||
                lower.contains("bang") || lower.contains("bounce") || lower.contains("wavy") || lower.contains("front") ||
                lower.contains("back") || lower.contains("side") || lower.contains("curl")) {
                // Only reached for parentless bones; any non-static bone with a parent already has
                // physics, whatever its name.
                hasPhysics = true;
            }
        }
    }

    public void addCube(HairCube cube) {
        this.cubes.add(cube);
    }

    public void addChild(HairBone child) {
        this.children.add(child);
    }

    public String getName() {
        return name;
    }

    public String getParentName() {
        return parentName;
    }

    public List<HairBone> getChildren() {
        return children;
    }

    public List<HairCube> getCubes() {
        return cubes;
    }

    float constrainYaw(float yaw, boolean directChild) {
        // For example, with maxYaw 55 a deeper bone gets the limit min(55, 18) = 18, so a yaw of
        // 30 becomes 18 and -30 becomes -18.
        float limit = directChild ? this.maxYaw : Math.min(this.maxYaw, 18.0F);
        return Math.max(-limit, Math.min(limit, yaw));
    }

    float constrainRoll(float roll, boolean directChild) {
        float limit = directChild ? this.maxRoll : Math.min(this.maxRoll, 15.0F);
        return Math.max(-limit, Math.min(limit, roll));
    }

    public void render(PoseStack poseStack, VertexConsumer consumer, int light, int overlay, int colorARGB, HairPhysicsManager.PlayerHairPhysicsState physicsState, float partialTicks, float headPitch, List<HairCollider> colliders, HairCollisionContext collisionContext) {
        // Paired with the popPose at the end, so this bone's transforms reach its cubes and
        // children but not its siblings.
        poseStack.pushPose();

        poseStack.translate(posX / PIXELS_PER_MODEL_UNIT, posY / PIXELS_PER_MODEL_UNIT, posZ / PIXELS_PER_MODEL_UNIT);

        // Apply static model rotations (in Z, Y, X order to match rigid rigging)
        if (rotZ != 0) poseStack.mulPose(Axis.ZP.rotationDegrees(rotZ));
        if (rotY != 0) poseStack.mulPose(Axis.YP.rotationDegrees(rotY));
        if (rotX != 0) poseStack.mulPose(Axis.XP.rotationDegrees(rotX));

        // Physics oscillation and regional long-hair gravity draping
        if (hasPhysics && physicsState != null) {
            // The node is looked up by bone name and receives this bone's spring parameters.
            HairPhysicsNode node = physicsState.getOrCreateNode(
                    name, stiffness, damping, gravity, inertia
            );
            
            if (node != null) {
                float dynPitch = node.getInterpolatedPitch(partialTicks);
                float dynYaw = node.getInterpolatedYaw(partialTicks);
                float dynRoll = node.getInterpolatedRoll(partialTicks);

                String lower = name.toLowerCase();
                // A bone can match both; the back branch is tested first and wins. posZ is in
                // pixels, so only a name match or an offset beyond half a pixel counts.
                boolean isBack = lower.contains("back") || lower.contains("tail") || posZ > 0.5F;
                boolean isFront = lower.contains("front") || lower.contains("bang") || posZ < -0.5F;
                // Parentless bones and bones hung directly from "head" or "root" count as direct
                // children and drape and swing more than deeper bones.
                boolean isDirectChild = parentName == null || parentName.equalsIgnoreCase("head") || parentName.equalsIgnoreCase("root");

                float gravityDrapePitch = 0.0F;

                // For example, with head pitch -20 (looking up) a direct back bone drapes by 24
                // and a deeper one by 0; with pitch 30 they drape by -13.5 and -4.5. Front bones
                // at pitch 30 get -34 and 0, and at -20 they get 12 and 4.
                if (isBack) {
                    if (headPitch < 0.0F) {
                        // Head raised upwards (looking up)
                        if (isDirectChild) {
                            gravityDrapePitch = -headPitch + 4.0F; // Follow upward with slight lag
                        } else {
                            // Stiffer child strands follow slower to create realistic swinging spring arc
                            gravityDrapePitch = 0.0F;
                        }
                    } else {
                        // Head lowered or looking forward/down
                        if (isDirectChild) {
                            gravityDrapePitch = -headPitch * 0.45F; // Back bangs swing softly back
                        } else {
                            // Child back strands lag even further, creating draping curve
                            gravityDrapePitch = -headPitch * 0.15F;
                        }
                    }
                } else if (isFront) {
                    if (headPitch > 0.0F) {
                        // Head lowered (looking down)
                        if (isDirectChild) {
                            gravityDrapePitch = -headPitch - 4.0F; // Drop straight down with slight lag
                        } else {
                            // Stiffer child strands follow slower to create realistic swinging spring arc
                            gravityDrapePitch = 0.0F;
                        }
                    } else {
                        // Head raised or looking forward/up
                        if (isDirectChild) {
                            gravityDrapePitch = -headPitch * 0.6F; // Front bangs raise inverse
                        } else {
                            // Child strands lag
                            gravityDrapePitch = -headPitch * 0.2F;
                        }
                    }
                }

                // Only yaw and roll are clamped; pitch, including the drape, goes through
                // unbounded.
                float finalPitch = dynPitch + gravityDrapePitch;
                float safeYaw = constrainYaw(dynYaw, isDirectChild);
                float safeRoll = constrainRoll(dynRoll, isDirectChild);
                // The correction is computed from the pose before the dynamic rotations, which
                // resolveCollision applies itself in the same X, Y, Z order. It is therefore
                // expressed in the already-swung frame and must be multiplied in last.
                Quaternionf collisionCorrection = resolveCollision(poseStack.last().pose(), finalPitch, safeYaw, safeRoll,
                        colliders, collisionContext);

                // Apply pitch (X), yaw (Y), and roll (Z) wind oscillation
                if (finalPitch != 0.0F) poseStack.mulPose(Axis.XP.rotationDegrees(finalPitch));
                if (safeYaw != 0.0F) poseStack.mulPose(Axis.YP.rotationDegrees(safeYaw));
                if (safeRoll != 0.0F) poseStack.mulPose(Axis.ZP.rotationDegrees(safeRoll));

                if (collisionCorrection != null) {
                    poseStack.mulPose(collisionCorrection);
                }
            }
        }

        // Render current bone cubes
        for (HairCube cube : cubes) {
            // Cubes are drawn under the full static, dynamic and collision transform of this bone.
            cube.render(poseStack, consumer, light, overlay, colorARGB);
        }

        // Render children recursively inside this coordinated transform space
        for (HairBone child : children) {
            // Children receive the same physics state, head pitch and colliders, so each strand
            // segment resolves its own collision in its parent's corrected frame.
            child.render(poseStack, consumer, light, overlay, colorARGB, physicsState, partialTicks, headPitch, colliders, collisionContext);
        }

        poseStack.popPose();
    }

    private Quaternionf resolveCollision(Matrix4f restPose, float pitch, float yaw, float roll,
                                         List<HairCollider> colliders, HairCollisionContext collisionContext) {
        // Without a context or colliders no correction is made, and render skips the extra
        // rotation.
        if (collisionContext == null || colliders == null || colliders.isEmpty()) {
            return null;
        }

        Vector3f localTip = getCollisionTip();
        // A tip at the bone origin gives no direction to normalize or rotate, so collision is
        // skipped.
        if (localTip == null || localTip.lengthSquared() < 1.0e-6F) {
            return null;
        }

        Matrix4f candidatePose = new Matrix4f(restPose)
                .rotateX(pitch * Mth.DEG_TO_RAD)
                .rotateY(yaw * Mth.DEG_TO_RAD)
                .rotateZ(roll * Mth.DEG_TO_RAD);
        Quaternionf totalCorrection = new Quaternionf();
        HairCollider.CollisionSide side = getCollisionSide();
        float radius = getCollisionRadiusPixels(localTip);
        boolean corrected = false;

        // At most four passes; each pass rotates the candidate pose and tests the probes again in
        // the new position.
        for (int iteration = 0; iteration < 4; iteration++) {
            // The strand root is the candidate pose's origin, expressed in render space.
            Vector3f root = candidatePose.transformPosition(new Vector3f());
            Quaternionf iterationCorrection = null;

            // Use the first probe along the strand that needs to be pushed out
            for (float probe : COLLISION_PROBES) {
                Vector3f localProbe = new Vector3f(localTip).mul(probe);
                Vector3f renderedProbe = candidatePose.transformPosition(localProbe, new Vector3f());
                Vector3f resolvedProbe = new Vector3f(renderedProbe);
                // resolvePoint moves resolvedProbe in place; false means the probe is clear and
                // the next one farther out is tried.
                if (!collisionContext.resolvePoint(resolvedProbe, radius, side, colliders)) {
                    continue;
                }

                // Direction from the root toward the pushed-out point: where the strand should
                // point to clear the collider.
                Vector3f targetDirection = resolvedProbe.sub(root);
                if (targetDirection.lengthSquared() < 1.0e-6F) {
                    continue;
                }

                // Brings that direction back into the bone's local frame so it can be compared
                // with the local tip direction.
                Matrix4f renderToCandidate = new Matrix4f(candidatePose).invert();
                renderToCandidate.transformDirection(targetDirection);
                if (targetDirection.lengthSquared() < 1.0e-6F) {
                    continue;
                }
                targetDirection.normalize();

                Vector3f sourceDirection = new Vector3f(localTip).normalize();
                iterationCorrection = new Quaternionf().rotationTo(sourceDirection, targetDirection);
                float correctionAngle = iterationCorrection.angle();
                // For example, a 1.2 rad correction is slerped by 0.611 / 1.2, about 0.509, giving
                // roughly 0.611 rad, so large pushes are spread over several iterations.
                if (correctionAngle > MAX_CORRECTION_PER_ITERATION) {
                    iterationCorrection = new Quaternionf().slerp(iterationCorrection,
                            MAX_CORRECTION_PER_ITERATION / correctionAngle);
                }
                break;
            }

            // No probe needed pushing, or none gave a usable direction, so the strand is clear and
            // iteration stops early.
            if (iterationCorrection == null) {
                break;
            }

            // The candidate pose is post-multiplied, matching the order in which render applies
            // the returned correction after the dynamic rotations.
            candidatePose.rotate(iterationCorrection);
            totalCorrection.mul(iterationCorrection).normalize();
            corrected = true;
        }

        return corrected ? totalCorrection : null;
    }

    private HairCollider.CollisionSide getCollisionSide() {
        String lower = name.toLowerCase();
        float absX = Math.abs(pivotX);
        float absZ = Math.abs(pivotZ);
        // For example, pivot (-4, 0, 1) picks NEGATIVE_X because |x| reaches 3.5 and exceeds |z|,
        // while pivot (0, 0, -2) falls through to FRONT.
        if ((lower.contains("side") || absX >= 3.5F) && absX > absZ) {
            return pivotX >= 0.0F ? HairCollider.CollisionSide.POSITIVE_X : HairCollider.CollisionSide.NEGATIVE_X;
        }
        if (lower.contains("front") || lower.contains("bang") || pivotZ <= -1.5F) {
            return HairCollider.CollisionSide.FRONT;
        }
        if (lower.contains("back") || lower.contains("tail") || pivotZ >= 1.5F) {
            return HairCollider.CollisionSide.BACK;
        }
        return HairCollider.CollisionSide.AUTO;
    }

    private Vector3f getCollisionTip() {
        HairBone farthestChild = null;
        float farthestChildDistance = 0.0F;
        for (HairBone child : children) {
            // Squared distance of the child's offset; children at the origin are ignored and ties
            // keep the first child found.
            float distance = child.posX * child.posX + child.posY * child.posY + child.posZ * child.posZ;
            if (distance > farthestChildDistance) {
                farthestChild = child;
                farthestChildDistance = distance;
            }
        }

        if (farthestChild != null) {
            // A child's offset is in pixels, so it is divided by 16 to express the tip in the same
            // units as the pose.
            return new Vector3f(farthestChild.posX, farthestChild.posY, farthestChild.posZ)
                    .div(PIXELS_PER_MODEL_UNIT);
        }

        Vector3f tip = null;
        float farthestDistance = 0.0F;
        for (HairCube cube : cubes) {
            float x = (cube.minX + cube.maxX) * 0.5F;
            // X and Z are taken at the cube's centre and Y at whichever end lies farther from
            // zero, so a cube hanging downward yields its lower end.
            float y = Math.abs(cube.maxY) >= Math.abs(cube.minY) ? cube.maxY : cube.minY;
            float z = (cube.minZ + cube.maxZ) * 0.5F;
            float distance = x * x + y * y + z * z;
            if (distance > farthestDistance) {
                tip = new Vector3f(x, y, z);
                farthestDistance = distance;
            }
        }
        // Stays null when there are no children and every cube's sample point is at the origin;
        // resolveCollision then skips collision.
        return tip;
    }

    private float getCollisionRadiusPixels(Vector3f localTip) {
        // The radius starts at the maximum and shrinks to half the thinnest cross-section found
        // across the strand's dominant axis.
        float radius = MAX_COLLISION_RADIUS;
        Vector3f direction = new Vector3f(localTip).normalize();
        for (HairCube cube : cubes) {
            float sizeX = (cube.maxX - cube.minX) * PIXELS_PER_MODEL_UNIT;
            float sizeY = (cube.maxY - cube.minY) * PIXELS_PER_MODEL_UNIT;
            float sizeZ = (cube.maxZ - cube.minZ) * PIXELS_PER_MODEL_UNIT;
            float absX = Math.abs(direction.x());
            float absY = Math.abs(direction.y());
            float absZ = Math.abs(direction.z());
            float crossSection;
            // For example, a strand pointing mostly along -Y measures X and Z; a cube with scaled
            // sizes 0.32 by 0.2 gives 0.1, which already sits at the lower bound.
            if (absX >= absY && absX >= absZ) {
                crossSection = Math.min(sizeY, sizeZ);
            } else if (absZ >= absX && absZ >= absY) {
                crossSection = Math.min(sizeX, sizeY);
            } else {
                crossSection = Math.min(sizeX, sizeZ);
            }
            // Flat cubes with no thickness across the strand are ignored instead of forcing the
            // radius to the minimum.
            if (crossSection > 0.001F) {
                radius = Math.min(radius, crossSection * 0.5F);
            }
        }
        return Mth.clamp(radius, MIN_COLLISION_RADIUS, MAX_COLLISION_RADIUS);
    }
}
