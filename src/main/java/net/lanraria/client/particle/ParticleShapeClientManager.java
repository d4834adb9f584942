package net.lanraria.client.particle;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;
import net.lanraria.network.RenderParticleShapePacket;

/**
 * The particle shapes the server asked the client to draw, keyed by id. Each client tick redraws
 * every shape once and counts its duration down.
 */
public final class ParticleShapeClientManager {

    /**
     * Caps how many particles one shape adds per tick, however large its radius.
     */
    private static final int MAX_POINTS = 512;
    // Golden angle in radians, which spreads points evenly over a sphere.
    private static final double GOLDEN_ANGLE = Math.PI * (3.0 - Math.sqrt(5.0));

    /**
     * Shapes are kept in insertion order. Replacing an existing id keeps that shape's original
     * position in the order. The map is not synchronized.
     */
    private static final Map<String, ActiveShape> SHAPES = new LinkedHashMap<>();

    private ParticleShapeClientManager() {
    }

    private static final class ActiveShape {
        final RenderParticleShapePacket packet;
        final SimpleParticleType particle;
        int remainingTicks;

        ActiveShape(RenderParticleShapePacket packet, SimpleParticleType particle) {
            this.packet = packet;
            this.particle = particle;
            // The countdown starts from the packet's duration. The packet itself is kept for its
            // center, size and shape.
            this.remainingTicks = packet.durationTicks();
        }
    }

    /**
     * Replaces a shape with the same id. Only particle types without options can be built from an
     * id alone, so any other type is ignored.
     */
    public static void start(RenderParticleShapePacket packet) {
        if (!(BuiltInRegistries.PARTICLE_TYPE.get(packet.particle()) instanceof SimpleParticleType particle)) {
            return;
        }
        SHAPES.put(packet.id(), new ActiveShape(packet, particle));
    }

    public static void cancel(String id) {
        SHAPES.remove(id);
    }

    public static void clear() {
        SHAPES.clear();
    }

    public static void tick() {
        Minecraft mc = Minecraft.getInstance();
        // With no level loaded nothing can be drawn, so every shape is dropped rather than kept
        // for later.
        if (mc.level == null) {
            SHAPES.clear();
            return;
        }
        // While the game is paused, shapes neither draw nor count down, so their remaining time
        // carries over.
        if (mc.isPaused()) {
            return;
        }
        Iterator<ActiveShape> iterator = SHAPES.values().iterator();
        while (iterator.hasNext()) {
            ActiveShape shape = iterator.next();
            draw(mc, shape);
            // A duration of 0 or less never counts down, so the shape lasts until cancelled.
            if (shape.packet.durationTicks() > 0 && --shape.remainingTicks <= 0) {
                iterator.remove();
            }
        }
    }

    private static void draw(Minecraft mc, ActiveShape shape) {
        Vec3 center = shape.packet.center();
        double radius = shape.packet.size();
        switch (shape.packet.shape()) {
            case CIRCLE -> {
                // About four points per block of circumference.
                int points = Mth.clamp((int) Math.ceil(2.0 * Math.PI * radius * 4.0), 8, MAX_POINTS);
                // Radius 2 gives ceil(50.27) = 51 points. Radii below about 0.32 get the minimum
                // of 8, and radii above about 20.4 hit the cap of 512.
                for (int i = 0; i < points; i++) {
                    double angle = 2.0 * Math.PI * i / points;
                    mc.level.addParticle(shape.particle, center.x + radius * Math.cos(angle), center.y,
                            center.z + radius * Math.sin(angle), 0.0, 0.0, 0.0);
                }
            }
            case SPHERE -> {
                // About two points per square block of surface.
                int points = Mth.clamp((int) Math.ceil(4.0 * Math.PI * radius * radius * 2.0), 16, MAX_POINTS);
                // Radius 2 gives ceil(100.5) = 101 points. The cap of 512 is reached from a radius
                // of about 4.5.
                for (int i = 0; i < points; i++) {
                    // y steps from near 1 to near -1 in equal bands, with each point at the middle
                    // of its band. ring is the circle's radius at that height, and each point
                    // turns a further golden angle.
                    double y = 1.0 - 2.0 * (i + 0.5) / points;
                    double ring = Math.sqrt(1.0 - y * y);
                    double angle = GOLDEN_ANGLE * i;
                    mc.level.addParticle(shape.particle, center.x + radius * ring * Math.cos(angle),
                            center.y + radius * y, center.z + radius * ring * Math.sin(angle), 0.0, 0.0, 0.0);
                }
            }
        }
    }
}
