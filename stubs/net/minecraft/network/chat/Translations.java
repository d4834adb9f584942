// Stand-in for Minecraft: only the members this mod calls.
package net.minecraft.network.chat;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import host.PackResources;
import net.minecraft.server.packs.resources.Resource;

/** Every assets/<namespace>/lang/en_us.json of the client's assets, read once. */
final class Translations {
    private static final Pattern FORMAT = Pattern.compile("%(?:(\\d+)\\$)?([A-Za-z%]|$)");
    private static Map<String, String> texts;

    private Translations() {
    }

    /**
     * Fills %s and %1$s with the arguments (a component gives its text) and %% with a percent
     * sign; a template that cannot be filled is shown as it is, like the game.
     */
    static String format(String key, Object[] args) {
        // Reads only en_us.json, whatever language is chosen, and, as in Minecraft, shows the key
        // itself when no lang file defines it.
        String template = texts().getOrDefault(key, key);
        StringBuilder out = new StringBuilder();
        Matcher matcher = FORMAT.matcher(template);
        int next = 0;
        int end = 0;
        while (matcher.find()) {
            out.append(template, end, matcher.start());
            end = matcher.end();
            String type = matcher.group(2);
            if (type.equals("%") && matcher.group(1) == null) {
                out.append('%');
                continue;
            }
            if (!type.equals("s")) {
                return template;
            }
            int index = matcher.group(1) != null ? Integer.parseInt(matcher.group(1)) - 1 : next++;
            if (index < 0 || index >= args.length) {
                return template;
            }
            Object arg = args[index];
            // Only the component's plain text goes in, so its style is lost; Minecraft keeps a
            // component argument's style in the translated text.
            out.append(arg instanceof Component component ? component.getString() : String.valueOf(arg));
        }
        return out.append(template.substring(end)).toString();
    }

    private static synchronized Map<String, String> texts() {
        if (texts == null) {
            Map<String, String> found = new HashMap<>();
            for (Resource lang : PackResources.assets().listResources("lang", id -> id.getPath().equals("lang/en_us.json")).values()) {
                try (InputStream in = lang.open()) {
                    read(in, found);
                } catch (IOException e) {
                    throw new IllegalStateException("Cannot read the lang files", e);
                }
            }
            texts = found;
        }
        return texts;
    }

    private static void read(InputStream in, Map<String, String> found) {
        for (Map.Entry<String, JsonElement> entry : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8))
                .getAsJsonObject().entrySet()) {
            found.put(entry.getKey(), entry.getValue().getAsString());
        }
    }
}
