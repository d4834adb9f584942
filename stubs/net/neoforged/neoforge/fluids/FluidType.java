// Stand-in for NeoForge: only the members this mod calls.
package net.neoforged.neoforge.fluids;

/** The physical kind of a fluid (density, viscosity, ...); only its identity is used here. */
public class FluidType {
    /**
     * Properties are ignored here, unlike NeoForge, which reads them.
     */
    public FluidType(Properties properties) {
    }

    public static final class Properties {
        private Properties() {
        }

        public static Properties create() {
            return new Properties();
        }
    }
}
