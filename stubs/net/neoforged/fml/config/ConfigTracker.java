// Stand-in for NeoForge: only the members this mod calls.
package net.neoforged.fml.config;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.event.config.ModConfigEvent;

/** Every registered config by type; the host loads each type's TOML files when the game would. */
public class ConfigTracker {
    public static final ConfigTracker INSTANCE = new ConfigTracker();

    private final Map<ModConfig.Type, List<ModConfig>> configs = new EnumMap<>(ModConfig.Type.class);

    private ConfigTracker() {
    }

    /** A spec registered again (the host booted a second time in this JVM) replaces its earlier entry. */
    public ModConfig registerConfig(ModConfig.Type type, IConfigSpec spec, String modId, String fileName) {
        ModConfig config = new ModConfig(type, spec, modId, fileName);
        configs.values().forEach(list -> list.removeIf(old -> old.getSpec() == spec));
        configs.computeIfAbsent(type, t -> new ArrayList<>()).add(config);
        return config;
    }

    public List<ModConfig> configs(ModConfig.Type type) {
        return List.copyOf(configs.getOrDefault(type, List.of()));
    }

    /**
     * Reads (or creates with the defaults) {@code <directory>/<fileName>} for every config of this type,
     * then posts {@link ModConfigEvent.Loading} for it on the mod bus.
     */
    public void loadConfigs(ModConfig.Type type, Path directory, IEventBus modBus) {
        for (ModConfig config : configs(type)) {
            Path file = directory.resolve(config.getFileName());
            try {
                Files.createDirectories(file.toAbsolutePath().getParent());
            } catch (IOException e) {
                throw new UncheckedIOException("Cannot create the folder of " + file, e);
            }
            CommentedFileConfig data = CommentedFileConfig.builder(file, TomlFormat.instance()).sync().preserveInsertionOrder().build();
            if (Files.exists(file)) {
                data.load();
            }
            config.getSpec().acceptConfig(data);
            modBus.post(new ModConfigEvent.Loading(config));
        }
    }
}
