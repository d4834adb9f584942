package net.lanraria.signtexture;

import java.net.URI;
import java.net.URISyntaxException;

public final class SignTextureDescriptor {
    private static final int MAX_URL_LENGTH = 2048;

    private SignTextureDescriptor() {
    }

    /**
     * Structure only (no DNS): an https URL with a host and at most 2048 characters. Null or
     * malformed input gives false, never an exception.
     */
    public static boolean isStructurallyValidUrl(String url) {
        // The length is checked before parsing, so a string over 2048 characters never reaches the
        // URI parser.
        if (url == null || url.isEmpty() || url.length() > MAX_URL_LENGTH) {
            return false;
        }
        try {
            URI uri = new URI(url);
            String host = uri.getHost();
            return "https".equalsIgnoreCase(uri.getScheme()) && host != null && !host.isEmpty();
        } catch (URISyntaxException exception) {
            return false;
        }
    }
}
