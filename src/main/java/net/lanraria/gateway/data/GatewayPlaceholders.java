/*
 * Validates and fills command templates whose placeholders are lowercase names in braces taken
 * from a fixed allow-list. validateTemplate turns unknown names and stray braces into error
 * strings; expand refuses any template with such errors, then substitutes each placeholder from a
 * map, throwing when a value is missing or unsafe.
 */
package net.lanraria.gateway.data;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class GatewayPlaceholders {
    public static final Set<String> ALLOWED = Set.of(
            "portal_id", "definition_id", "world", "origin_x", "origin_y", "origin_z",
            "wave_id", "wave_index", "reason");
    private static final Pattern PLACEHOLDER = Pattern.compile("\\{([a-z_]+)}");

    private GatewayPlaceholders() {
    }

    /**
     * Reports every problem rather than stopping at the first; e.g. "say {wave_idx}" gives an
     * unknown-placeholder error, while "say {Wave}" gives only "malformed", since uppercase never
     * matches the pattern.
     */
    public static List<String> validateTemplate(String template) {
        var errors = new ArrayList<String>();
        var matcher = PLACEHOLDER.matcher(template);
        while (matcher.find()) {
            if (!ALLOWED.contains(matcher.group(1))) {
                errors.add("placeholder desconhecido: {" + matcher.group(1) + "}");
            }
        }
        // Any brace left after removing well-formed placeholders is malformed
        String stripped = PLACEHOLDER.matcher(template).replaceAll("");
        if (stripped.indexOf('{') >= 0 || stripped.indexOf('}') >= 0) {
            errors.add("placeholder malformado");
        }
        return errors;
    }

    public static String expand(String template, Map<String, String> values) {
        if (!validateTemplate(template).isEmpty()) {
            throw new IllegalArgumentException("Template de comando invalido");
        }
        var matcher = PLACEHOLDER.matcher(template);
        var output = new StringBuffer();
        while (matcher.find()) {
            String key = matcher.group(1);
            String value = values.get(key);
            // A key absent from the map and a present but unsafe value fail alike, so callers must
            // supply every placeholder the template uses.
            if (value == null || !isSafeDynamicValue(value)) {
                throw new IllegalArgumentException("Valor dinamico invalido para " + key);
            }
            // quoteReplacement keeps a dollar sign in the value literal instead of it being read
            // as a group reference.
            matcher.appendReplacement(output, Matcher.quoteReplacement(value));
        }
        matcher.appendTail(output);
        return output.toString();
    }

    /**
     * Accepts 1 to 128 characters with no space, control character, quote, slash or backslash;
     * e.g. "minecraft:overworld" passes, "my world" fails.
     */
    private static boolean isSafeDynamicValue(String value) {
        if (value.isEmpty() || value.length() > GatewayIds.MAX_DYNAMIC_VALUE) {
            return false;
        }
        for (int i = 0; i < value.length(); i++) {
            char character = value.charAt(i);
            if (character <= ' ' || character == '"' || character == '\'' || character == '/' || character == '\\') {
                return false;
            }
        }
        return true;
    }
}
