/*
 * Tests the remote image cache's private guards through reflection. The URL rules must stop a
 * request before any cache entry exists, and the header checks compare an image's declared size
 * with an ImagePolicy before decoding. The check helper calls a named private static method and
 * turns each refusal into its IOException message, or "ok" otherwise. The png and jpeg helpers
 * build the smallest byte headers those checks read.
 */
package net.lanraria.client.remote;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URI;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import host.HostHarness;
import net.lanraria.client.remote.ClientRemoteImageCache.ImagePolicy;
import net.lanraria.config.RemoteImageConfig;

class ClientRemoteImageCacheTest {
    /**
     * Dimension refusals share this prefix, followed by the policy name in lower case.
     */
    private static final String BAD = "Dimensoes da imagem nao atendem a politica ";

    @BeforeAll
    static void boot() throws Exception {
        new HostHarness();
    }

    /** Calls a private static check of the cache; a refusal comes back as its IOException message. */
    private static String check(String name, Class<?>[] types, Object... args) throws Exception {
        Method method = ClientRemoteImageCache.class.getDeclaredMethod(name, types);
        method.setAccessible(true);
        try {
            method.invoke(null, args);
            return "ok";
        } catch (InvocationTargetException e) {
            // The cast assumes every refusal is an IOException; any other exception fails the test
            // with a ClassCastException instead of a message.
            return ((IOException) e.getCause()).getMessage();
        }
    }

    private static String uri(String uri) throws Exception {
        return check("validateUri", new Class<?>[] {URI.class}, URI.create(uri));
    }

    private static String header(byte[] bytes, ImagePolicy policy) throws Exception {
        return check("validateEncodedDimensions", new Class<?>[] {byte[].class, ImagePolicy.class}, bytes, policy);
    }

    private static byte[] png(int width, int height) {
        // Eight signature bytes, the IHDR length 13 and its chunk type, then width and height as
        // big-endian ints at offsets 16 and 20 fill the 24 bytes exactly.
        return ByteBuffer.allocate(24).put(new byte[] {(byte) 0x89, 'P', 'N', 'G', 0x0D, 0x0A, 0x1A, 0x0A, 0, 0, 0, 13, 'I', 'H', 'D', 'R'})
                .putInt(width).putInt(height).array();
    }

    /** SOI, an APP0 segment, then a baseline frame header (length 17, precision 8, height, width). */
    private static byte[] jpeg(int width, int height) {
        // APP0's length 16 counts its own two bytes, so fourteen zero bytes reach the SOF0 marker
        // at offset 20. Height sits at offset 25, width at 27, and zeros pad the rest to 42.
        return ByteBuffer.allocate(42).put(new byte[] {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE0, 0, 16}).put(new byte[14])
                .put(new byte[] {(byte) 0xFF, (byte) 0xC0, 0, 17, 8}).putShort((short) height).putShort((short) width).array();
    }

    @Test
    void requestsThatFailTheUrlOrHostRulesCreateNoEntry() throws Exception {
        Field field = ClientRemoteImageCache.class.getDeclaredField("entries");
        field.setAccessible(true);
        Map<?, ?> entries = (Map<?, ?>) field.get(ClientRemoteImageCache.getInstance());
        // The entry count is taken first so the end of the test can prove that refused requests
        // left the shared map unchanged.
        int before = entries.size();

        assertNull(ClientRemoteImageCache.getInstance().getTexture("http://i.imgur.com/a.png"));
        RemoteImageConfig.ALLOWED_HOSTS.set(List.of("I.imgur.com"));
        try {
            assertNull(ClientRemoteImageCache.getInstance().getTexture("https://evil.example/a.png"));
        } finally {
            // Clearing the allowlist in finally keeps the shared static config from leaking into
            // other tests.
            RemoteImageConfig.ALLOWED_HOSTS.set(List.of());
        }
        assertEquals(before, entries.size());

        assertEquals("Endereco local ou privado bloqueado", uri("https://192.168.0.10/a.png"));
        assertEquals("Endereco local ou privado bloqueado", uri("https://127.0.0.1/a.png"));
        // User info in the URI is refused even with a public address.
        assertEquals("Somente URLs HTTPS publicas sao permitidas", uri("https://user@8.8.8.8/a.png"));
    }

    @Test
    void headersAreCheckedAgainstThePolicyBeforeDecoding() throws Exception {
        assertEquals("ok", header(png(128, 128), ImagePolicy.HAIR));
        assertEquals(BAD + "hair", header(png(192, 192), ImagePolicy.HAIR));
        assertEquals(BAD + "hair", header(png(128, 64), ImagePolicy.HAIR));
        assertEquals(BAD + "default", header(png(4096, 16), ImagePolicy.DEFAULT));
        assertEquals("A politica hair aceita somente PNG", header(jpeg(64, 64), ImagePolicy.HAIR));
        assertEquals("ok", header(jpeg(300, 200), ImagePolicy.DEFAULT));
        assertEquals(BAD + "default", header(jpeg(3000, 200), ImagePolicy.DEFAULT));
        // Cut to 30 bytes, the size fields survive. But the frame segment, length 17 from offset
        // 22, would run to 39, and the size is reported as not found.
        assertEquals("Dimensoes JPEG nao encontradas", header(Arrays.copyOf(jpeg(300, 200), 30), ImagePolicy.DEFAULT));
        assertEquals("PNG truncado", header(Arrays.copyOf(png(64, 64), 20), ImagePolicy.DEFAULT));
        // Twenty-four zero bytes match neither signature.
        assertEquals("Formato de imagem invalido", header(new byte[24], ImagePolicy.DEFAULT));
    }
}
