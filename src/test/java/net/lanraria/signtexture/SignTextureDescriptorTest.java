/*
 * Checks the URL rule for sign textures at its edges: scheme, host, length, and empty or null
 * input.
 */
package net.lanraria.signtexture;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class SignTextureDescriptorTest {

    @Test
    void onlyHttpsUrlsWithAHostAndAtMost2048CharsPass() {
        String https = "https://example.invalid/";
        assertTrue(SignTextureDescriptor.isStructurallyValidUrl(https + "h.png"));
        // Exactly 2048 characters with an upper-case scheme still passes, so the scheme match
        // ignores case.
        assertTrue(SignTextureDescriptor.isStructurallyValidUrl("HTTPS://example.invalid/" + "a".repeat(2048 - https.length())));

        assertFalse(SignTextureDescriptor.isStructurallyValidUrl(https + "a".repeat(2049 - https.length())));
        assertFalse(SignTextureDescriptor.isStructurallyValidUrl("http://example.invalid/h.png"));
        // No host between the slashes.
        assertFalse(SignTextureDescriptor.isStructurallyValidUrl("https:///h.png"));
        // A space inside the host.
        assertFalse(SignTextureDescriptor.isStructurallyValidUrl("https://exa mple.invalid/h.png"));
        assertFalse(SignTextureDescriptor.isStructurallyValidUrl("example.invalid/h.png"));
        assertFalse(SignTextureDescriptor.isStructurallyValidUrl(""));
        assertFalse(SignTextureDescriptor.isStructurallyValidUrl(null));
    }
}
