// Stand-in for NeoForge: only the members this mod calls.
package net.neoforged.fml.config;

import java.util.Locale;

/** One registered config file of a mod. */
public class ModConfig {
    private final IConfigSpec spec;
    private final String fileName;

    /**
     * Type and modId are dropped, unlike NeoForge, which keeps both.
     */
    public ModConfig(Type type, IConfigSpec spec, String modId, String fileName) {
        this.spec = spec;
        this.fileName = fileName;
    }

    public IConfigSpec getSpec() {
        return spec;
    }

    public String getFileName() {
        return fileName;
    }

    public enum Type {
        COMMON,
        CLIENT,
        SERVER;

        public String extension() {
            return name().toLowerCase(Locale.ROOT);
        }
    }
}
