package host;

import java.util.ArrayList;
import java.util.List;

/** Boots the example host in this JVM and collects what the players would see. */
public final class HostHarness {
    private final List<String> lines = new ArrayList<>();
    private final ExampleHost host;

    public HostHarness() throws Exception {
        host = ExampleHost.boot(lines::add);
    }

    public ExampleHost host() {
        return host;
    }

    /** Runs the inputs and returns the lines they printed. */
    public List<String> run(String... inputs) {
        lines.clear();
        for (String input : inputs) {
            host.input(input);
        }
        return List.copyOf(lines);
    }
}
