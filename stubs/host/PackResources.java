// Stand-in for Minecraft's pack loading: the mod's own assets/ and data/ from the class path, and for
// data, each folder under datapacks/ in the working directory.
package host;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Predicate;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;

public final class PackResources implements ResourceManager {
    private final String kind;
    private final List<Path> roots;

    private PackResources(String kind, List<Path> roots) {
        this.kind = kind;
        this.roots = roots;
    }

    /** The client's assets: the class path's assets/ folders. */
    public static PackResources assets() {
        return new PackResources("assets", classPathRoots("assets"));
    }

    /** The server's data: the class path's data/ folders, then datapacks/<pack>/data/. */
    public static PackResources data() {
        List<Path> roots = classPathRoots("data");
        roots.addAll(dataPackRoots());
        return new PackResources("data", roots);
    }

    /** The names of the folders under datapacks/ that hold a data/ folder. */
    public static List<String> dataPackNames() {
        return dataPackRoots().stream().map(root -> root.getParent().getFileName().toString()).toList();
    }

    private static List<Path> dataPackRoots() {
        Path dir = Path.of("datapacks");
        if (!Files.isDirectory(dir)) {
            return new ArrayList<>();
        }
        try (Stream<Path> packs = Files.list(dir)) {
            return new ArrayList<>(packs.sorted().map(pack -> pack.resolve("data")).filter(Files::isDirectory).toList());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static List<Path> classPathRoots(String kind) {
        List<Path> roots = new ArrayList<>();
        try {
            for (URL url : Collections.list(PackResources.class.getClassLoader().getResources(kind))) {
                try {
                    roots.add(Path.of(url.toURI()));
                } catch (URISyntaxException | IllegalArgumentException | java.nio.file.FileSystemNotFoundException e) {
                    // A jar on the class path: the mod's own resources are in folders here.
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return roots;
    }

    private static Resource resource(Path file) {
        try {
            return new Resource(file.toUri().toURL());
        } catch (MalformedURLException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public Optional<Resource> getResource(ResourceLocation location) {
        // The first root that holds the file wins, so in this stub the class path's own folders
        // shadow datapacks/, unlike Minecraft's resource manager, which searches its packs from
        // the last one to the first, so that a data pack overrides the mod's files.
        for (Path root : roots) {
            Path file = root.resolve(location.getNamespace()).resolve(location.getPath());
            if (Files.isRegularFile(file)) {
                return Optional.of(resource(file));
            }
        }
        return Optional.empty();
    }

    @Override
    public Map<ResourceLocation, Resource> listResources(String path, Predicate<ResourceLocation> filter) {
        Map<ResourceLocation, Resource> found = new LinkedHashMap<>();
        for (Path root : roots) {
            try (Stream<Path> namespaces = Files.list(root)) {
                for (Path namespace : namespaces.sorted().toList()) {
                    Path dir = namespace.resolve(path);
                    if (!Files.isDirectory(dir)) {
                        continue;
                    }
                    try (Stream<Path> files = Files.walk(dir)) {
                        for (Path file : files.filter(Files::isRegularFile).sorted().toList()) {
                            String relative = namespace.relativize(file).toString().replace('\\', '/');
                            ResourceLocation id = ResourceLocation.tryParse(namespace.getFileName() + ":" + relative);
                            if (id != null && filter.test(id)) {
                                // putIfAbsent keeps the file from the earliest root, the same
                                // order as getResource; in Minecraft a file of the same id in a
                                // later pack replaces the earlier one.
                                found.putIfAbsent(id, resource(file));
                            }
                        }
                    }
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return found;
    }

    @Override
    public String toString() {
        return kind + " " + roots;
    }
}
