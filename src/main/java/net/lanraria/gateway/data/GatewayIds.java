/*
 * Checks identifiers and short dynamic values against a length cap and a set of ASCII letters,
 * digits, underscore, dot, colon and hyphen.
 */
package net.lanraria.gateway.data;

import java.util.regex.Pattern;

public final class GatewayIds {
    public static final int MAX_PORTAL_ID = 64;
    public static final int MAX_WAVE_ID = 64;
    public static final int MAX_DYNAMIC_VALUE = 128;
    public static final int MAX_REASON = 64;
    private static final Pattern SAFE = Pattern.compile("[A-Za-z0-9_.:-]+");

    private GatewayIds() {
    }

    /**
     * Null, empty, over-length or any character outside the set gives false; e.g. "wave-1" passes,
     * "wave 1" fails on the space.
     */
    public static boolean isValid(String value, int maximum) {
        return value != null && !value.isEmpty() && value.length() <= maximum && SAFE.matcher(value).matches();
    }

    public static String require(String field, String value, int maximum) {
        if (!isValid(value, maximum)) {
            throw new IllegalArgumentException(field + " invalido");
        }
        return value;
    }
}
