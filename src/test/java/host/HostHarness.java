package host;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Boots the example host in this JVM and collects what the players would see. */
public final class HostHarness {
    private final List<String> lines = new ArrayList<>();
    private final ExampleHost host;

    public HostHarness() throws Exception {
        // The screen overlays follow the fade's real time, which a test does not hold still; the tests read the frame instead.
        host = ExampleHost.boot(line -> {
            if (!line.startsWith("[overlay ")) {
                lines.add(line);
            }
        });
    }

    public ExampleHost host() {
        return host;
    }

    /** Runs the inputs and returns the lines they printed. */
    public List<String> run(String... inputs) {
        return run(() -> {
            for (String input : inputs) {
                host.input(input);
            }
        });
    }

    /** Runs the action (e.g. a payload sent straight through the distributor) and returns the lines it printed. */
    public List<String> run(Runnable action) {
        // One harness serves many run calls; clearing first makes each call return only the lines
        // its own action printed.
        lines.clear();
        action.run();
        // A copy, so the next run clearing the list does not empty a list already returned.
        return List.copyOf(lines);
    }

    /** The printed lines with the entity numbers dropped ("zombie#7" reads "zombie"). */
    public static List<String> plain(List<String> lines) {
        // Any "#" followed by digits is dropped, wherever it appears in the line.
        return lines.stream().map(line -> line.replaceAll("#\\d+", "")).toList();
    }

    /** The client states keep what no client code in the tree reads yet; the test looks inside. */
    public static Object staticField(Class<?> owner, String name) {
        try {
            Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(null);
        } catch (ReflectiveOperationException e) {
            // A missing field or a refused access fails the test as an assertion rather than
            // surfacing a checked exception.
            throw new AssertionError(e);
        }
    }
}
