// Stand-in for Lodestone: only the members this mod calls.
package team.lodestar.lodestone.systems.particle.data;

public class GenericParticleData {
    private GenericParticleData() {
    }

    /**
     * Start and end are dropped here; Lodestone blends between them.
     */
    public static GenericParticleData create(float start, float end) {
        return new GenericParticleData();
    }
}
