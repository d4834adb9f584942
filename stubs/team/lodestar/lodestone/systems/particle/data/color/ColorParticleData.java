// Stand-in for Lodestone: only the members this mod calls.
package team.lodestar.lodestone.systems.particle.data.color;

import java.awt.Color;

public class ColorParticleData {
    private ColorParticleData() {
    }

    /**
     * Both colours are dropped here; Lodestone fades between them.
     */
    public static ColorParticleData create(Color start, Color end) {
        return new ColorParticleData();
    }
}
