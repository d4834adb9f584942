/*
 * Keeps a process-wide cache of images downloaded over HTTPS and turns each into a registered
 * client texture plus a coarse outline of its opaque area. Callers poll getTexture, which returns
 * null until a background load has finished, and a miss starts that load on a two-thread pool. The
 * pool downloads the bytes with host, address and size checks, checks the declared size against an
 * ImagePolicy, decodes the image and builds the outline. It then hands the result to the client
 * thread, which registers the texture. Entries live in a concurrent map shared by both sides,
 * while tick evicts idle textures once count or GPU-byte limits are exceeded, and clearMemory
 * drops everything and makes in-flight loads discard their result.
 */
package net.lanraria.client.remote;

import com.mojang.blaze3d.platform.NativeImage;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.lanraria.LanrariaMod;
import net.lanraria.config.RemoteImageConfig;
import net.lanraria.signtexture.SignTextureDescriptor;

public final class ClientRemoteImageCache {

    /**
     * The outline grid is at most 64 cells on each side, however large the image is.
     */
    private static final int MAX_OUTLINE_RESOLUTION = 64;
    /**
     * The outline is cut off near this many edges; a 64x64 checkerboard would otherwise produce
     * 8,192.
     */
    private static final int MAX_OUTLINE_EDGES = 4_096;
    private static final ClientRemoteImageCache INSTANCE = new ClientRemoteImageCache();
    private static final int MAX_REDIRECTS = 3;
    /**
     * Wait after a failed download or decode before getTexture may queue the same entry again.
     */
    private static final long RETRY_DELAY_MILLIS = 30_000L;
    /**
     * Tick evicts only textures that have not been requested for longer than this.
     */
    private static final long EVICTION_IDLE_MILLIS = 120_000L;
    /**
     * Keyed by the SHA-256 hex from cacheKey, so the same URL under two policies gets two entries
     * and two textures.
     */
    private final Map<String, Entry> entries = new ConcurrentHashMap<>();
    /**
     * Two daemon workers and a queue of 32; once both are busy and the queue is full, AbortPolicy
     * throws, and queue() turns that into a short backoff.
     */
    private final ThreadPoolExecutor executor = new ThreadPoolExecutor(
            2,
            2,
            30L,
            TimeUnit.SECONDS,
            new ArrayBlockingQueue<>(32),
            runnable -> {
                Thread thread = new Thread(runnable, "Lanraria Remote Image");
                thread.setDaemon(true);
                return thread;
            },
            new ThreadPoolExecutor.AbortPolicy()
    );
    /**
     * Bumped by clearMemory; each load remembers the value it started under and drops its image if
     * the value has changed by the time it reaches the client thread.
     */
    private volatile long generation;

    private ClientRemoteImageCache() {
        // Lets idle core threads exit after the 30-second keep-alive instead of staying parked.
        executor.allowCoreThreadTimeOut(true);
    }

    public static ClientRemoteImageCache getInstance() {
        return INSTANCE;
    }

    public ResourceLocation getTexture(String url) {
        return getTexture(url, true);
    }

    public ResourceLocation getTexture(String url, boolean requestIfMissing) {
        return getTexture(url, requestIfMissing, ImagePolicy.DEFAULT);
    }

    public ResourceLocation getTexture(String url, ImagePolicy policy) {
        return getTexture(url, true, policy);
    }

    /**
     * Returns null when the feature is disabled, the URL fails the DNS-free check, or the image is
     * not ready. A miss queues a load only when the entry is not already loading and its retry
     * time has passed, so repeated polling starts at most one download per entry at a time.
     */
    public ResourceLocation getTexture(String url, boolean requestIfMissing, ImagePolicy policy) {
        if (!RemoteImageConfig.ENABLED.get() || !isAllowedWithoutDns(url)) {
            return null;
        }

        ImagePolicy safePolicy = policy != null ? policy : ImagePolicy.DEFAULT;
        String key = cacheKey(url, safePolicy);
        // Creating the entry here, before any download, is what lets lastAccess and retryAfter
        // persist across polls.
        Entry entry = entries.computeIfAbsent(key, ignored -> new Entry(url, key, safePolicy));
        entry.lastAccess = System.currentTimeMillis();

        if (entry.texture != null) {
            return entry.texture;
        }

        long now = System.currentTimeMillis();
        if (requestIfMissing && !entry.loading && now >= entry.retryAfter) {
            queue(entry);
        }
        return null;
    }

    /**
     * Hashes the bare URL, which is the key only the default policy uses, so an image cached under
     * another policy yields an empty list here.
     */
    public List<OutlineEdge> getOutline(String url) {
        if (url == null) {
            return List.of();
        }
        Entry entry = entries.get(sha256(url));
        return entry == null ? List.of() : entry.outline;
    }

    /**
     * Sums GPU bytes and ready textures, returns if both are within the configured limits, and
     * otherwise releases idle textures oldest first until both limits are met or no idle
     * candidates remain.
     */
    public void tick() {
        long now = System.currentTimeMillis();
        long bytes = entries.values().stream().mapToLong(entry -> entry.gpuBytes).sum();
        int ready = (int) entries.values().stream().filter(entry -> entry.texture != null).count();
        // The limit is configured in MiB; 64 becomes 64 * 1,024 * 1,024 = 67,108,864 bytes.
        long maxBytes = RemoteImageConfig.MAX_GPU_MEBIBYTES.get() * 1_024L * 1_024L;

        if (ready <= RemoteImageConfig.MAX_MEMORY_TEXTURES.get() && bytes <= maxBytes) {
            return;
        }

        // Textures used in the last two minutes are never candidates, so the totals can stay above
        // the limits.
        List<Entry> candidates = entries.values().stream()
                .filter(entry -> entry.texture != null && now - entry.lastAccess > EVICTION_IDLE_MILLIS)
                .sorted(Comparator.comparingLong(entry -> entry.lastAccess))
                .toList();

        // The counters are decremented locally because release only schedules the GPU release on
        // the client thread.
        for (Entry entry : candidates) {
            if (ready <= RemoteImageConfig.MAX_MEMORY_TEXTURES.get() && bytes <= maxBytes) {
                break;
            }
            bytes -= entry.gpuBytes;
            ready--;
            release(entry);
        }
    }

    public void clearMemory() {
        // Must happen before the map is cleared so any load already running sees a different
        // generation and closes its image.
        generation++;
        entries.values().forEach(this::release);
        entries.clear();
        executor.getQueue().clear();
    }

    /**
     * The loading flag is set before submission so a concurrent poll cannot queue the same entry
     * twice.
     */
    private void queue(Entry entry) {
        entry.loading = true;
        long requestGeneration = generation;
        try {
            executor.execute(() -> load(entry, requestGeneration));
        } catch (RejectedExecutionException exception) {
            entry.loading = false;
            entry.retryAfter = System.currentTimeMillis() + 5_000L;
        }
    }

    /**
     * Runs on a worker thread. Any exception, including a policy rejection, clears loading, sets
     * the 30-second backoff and logs the URL with its query hidden.
     */
    private void load(Entry entry, long requestGeneration) {
        try {
            byte[] bytes = download(entry.url);
            // Reads the size from the file header before decoding, so an oversized image is
            // rejected before NativeImage allocates its pixels.
            validateEncodedDimensions(bytes, entry.policy);

            NativeImage image = NativeImage.read(new ByteArrayInputStream(bytes));
            long pixels = (long) image.getWidth() * image.getHeight();
            // Checked again on the decoded image, since the header check trusts only the declared
            // size.
            if (!entry.policy.acceptsDimensions(image.getWidth(), image.getHeight())) {
                image.close();
                throw new IOException("Dimensoes da imagem nao atendem a politica " + entry.policy.id());
            }

            List<OutlineEdge> outline = createOutline(image);

            // Registration runs on the client thread; the image is owned by the new texture from
            // here, or closed if the request is stale.
            Minecraft.getInstance().execute(() -> {
                if (requestGeneration != generation) {
                    image.close();
                    return;
                }

                ResourceLocation location = ResourceLocation.fromNamespaceAndPath("lanraria", "remote/" + entry.key);
                Minecraft.getInstance().getTextureManager().register(location, new UploadedRemoteTexture(image));
                entry.outline = outline;
                entry.texture = location;
                // Four bytes per pixel: a 256x256 image counts as 262,144 bytes toward the GPU
                // limit.
                entry.gpuBytes = pixels * 4L;
                entry.loading = false;
                entry.retryAfter = 0L;
            });
        } catch (Exception exception) {
            entry.loading = false;
            entry.retryAfter = System.currentTimeMillis() + RETRY_DELAY_MILLIS;
            LanrariaMod.LOGGER.warn("Falha ao carregar imagem remota {}: {}", redact(entry.url), exception.getMessage());
        }
    }

    /**
     * Tries each candidate URI in turn and returns the first successful body; if all fail, the
     * last candidate's exception is thrown.
     */
    private static byte[] download(String urlString) throws IOException {
        URI original = URI.create(urlString);
        IOException lastException = null;
        for (URI candidate : buildDownloadCandidates(original)) {
            try {
                return downloadCandidate(candidate);
            } catch (IOException exception) {
                lastException = exception;
            }
        }
        throw lastException == null ? new IOException("Falha desconhecida no download") : lastException;
    }

    /**
     * Follows up to three redirects by hand, so every hop goes through validateUri again,
     * including scheme, host allowlist and the check on resolved addresses.
     */
    private static byte[] downloadCandidate(URI original) throws IOException {
        URI current = original;
        for (int redirect = 0; redirect <= MAX_REDIRECTS; redirect++) {
            // Resolves the host and returns the single address the pinned socket factory will
            // connect to.
            InetAddress address = validateUri(current);
            HttpURLConnection connection = (HttpURLConnection) current.toURL().openConnection();
            // The connection goes to the address that was just checked, not to a second DNS answer.
            ((HttpsURLConnection) connection).setSSLSocketFactory(new PinnedSocketFactory(address));
            connection.setInstanceFollowRedirects(false);
            connection.setConnectTimeout(3_000);
            connection.setReadTimeout(10_000);
            connection.setRequestProperty("User-Agent", "Lanraria/1.0 RemoteImage");
            connection.setRequestProperty("Accept", "image/png,image/jpeg");
            // Asking for no content encoding means the bytes counted below are the image file
            // itself.
            connection.setRequestProperty("Accept-Encoding", "identity");

            int status = connection.getResponseCode();
            if (status >= 300 && status < 400) {
                String location = connection.getHeaderField("Location");
                connection.disconnect();
                // With redirect starting at 0, the fourth consecutive redirect response arrives
                // when redirect equals 3 and is rejected.
                if (location == null || redirect == MAX_REDIRECTS) {
                    throw new IOException("Redirecionamento invalido");
                }
                // Resolves relative Location values against the current URI.
                current = current.resolve(location);
                continue;
            }
            if (status != 200) {
                connection.disconnect();
                throw new IOException("HTTP " + status);
            }

            String contentType = connection.getContentType();
            if (contentType == null
                    || (!contentType.toLowerCase(Locale.ROOT).startsWith("image/png")
                    && !contentType.toLowerCase(Locale.ROOT).startsWith("image/jpeg"))) {
                connection.disconnect();
                throw new IOException("Content-Type nao suportado");
            }

            int maxBytes = RemoteImageConfig.MAX_DOWNLOAD_BYTES.get();
            // Returns -1 when the server sends no length, which passes this check; the streaming
            // count below still enforces the limit.
            long contentLength = connection.getContentLengthLong();
            if (contentLength > maxBytes) {
                connection.disconnect();
                throw new IOException("Imagem excede o limite de bytes");
            }
            try (InputStream input = connection.getInputStream();
                 ByteArrayOutputStream output = new ByteArrayOutputStream()) {
                byte[] buffer = new byte[16 * 1_024];
                int total = 0;
                int read;
                // Counts bytes as they arrive and aborts as soon as the running total passes the
                // limit, whatever the headers claimed.
                while ((read = input.read(buffer)) >= 0) {
                    total += read;
                    if (total > maxBytes) {
                        throw new IOException("Imagem excede o limite de bytes");
                    }
                    output.write(buffer, 0, read);
                }
                return output.toByteArray();
            } finally {
                connection.disconnect();
            }
        }
        throw new IOException("Muitos redirecionamentos");
    }

    /**
     * Always starts with the original URI; a second, query-less URI is added only for the listed
     * Discord hosts when a query is present.
     */
    private static List<URI> buildDownloadCandidates(URI original) {
        List<URI> candidates = new ArrayList<>();
        candidates.add(original);
        String host = original.getHost();
        if (host == null || original.getQuery() == null || !isDiscordHost(host)) {
            return candidates;
        }
        // For Discord hosts, also try the same URL without its query string.
        try {
            candidates.add(new URI(
                    original.getScheme(),
                    original.getAuthority(),
                    original.getPath(),
                    null,
                    original.getFragment()
            ));
        } catch (URISyntaxException ignored) {
        }
        return candidates;
    }

    private static boolean isDiscordHost(String host) {
        return host.equalsIgnoreCase("cdn.discordapp.com")
                || host.equalsIgnoreCase("media.discordapp.net")
                || host.equalsIgnoreCase("images-ext-1.discordapp.net")
                || host.equalsIgnoreCase("images-ext-2.discordapp.net");
    }

    /**
     * Accepts PNG in every policy and JPEG only where the policy allows it; any other signature is
     * rejected before decoding.
     */
    private static void validateEncodedDimensions(byte[] bytes, ImagePolicy policy) throws IOException {
        final int width;
        final int height;
        if (isPng(bytes)) {
            if (bytes.length < 24) {
                throw new IOException("PNG truncado");
            }
            // The PNG signature is 8 bytes, then the IHDR chunk's 4-byte length and 4-byte type,
            // so width sits at byte 16 and height at byte 20; a value of 2^31 or more reads as
            // negative and fails acceptsDimensions.
            width = readBigEndianInt(bytes, 16);
            height = readBigEndianInt(bytes, 20);
        } else if (isJpeg(bytes)) {
            if (!policy.allowJpeg()) {
                throw new IOException("A politica " + policy.id() + " aceita somente PNG");
            }
            int[] dimensions = readJpegDimensions(bytes);
            width = dimensions[0];
            height = dimensions[1];
        } else {
            throw new IOException("Formato de imagem invalido");
        }
        if (!policy.acceptsDimensions(width, height)) {
            throw new IOException("Dimensoes da imagem nao atendem a politica " + policy.id());
        }
    }

    private static boolean isPng(byte[] bytes) {
        return bytes.length >= 8
                && (bytes[0] & 0xFF) == 0x89
                && bytes[1] == 'P'
                && bytes[2] == 'N'
                && bytes[3] == 'G'
                && bytes[4] == 0x0D
                && bytes[5] == 0x0A
                && bytes[6] == 0x1A
                && bytes[7] == 0x0A;
    }

    private static boolean isJpeg(byte[] bytes) {
        return bytes.length >= 4 && (bytes[0] & 0xFF) == 0xFF && (bytes[1] & 0xFF) == 0xD8;
    }

    /**
     * Walks JPEG marker segments from just after the start-of-image bytes until a start-of-frame
     * segment gives the size; bytes that are not 0xFF are skipped one at a time.
     */
    private static int[] readJpegDimensions(byte[] bytes) throws IOException {
        int offset = 2;
        while (offset + 8 < bytes.length) {
            if ((bytes[offset] & 0xFF) != 0xFF) {
                offset++;
                continue;
            }
            int marker = bytes[offset + 1] & 0xFF;
            offset += 2;
            // These markers stand alone with no length field, so scanning resumes straight after
            // them.
            if (marker == 0xD8 || marker == 0xD9 || marker == 0x01) {
                continue;
            }
            if (offset + 2 > bytes.length) {
                break;
            }
            // The big-endian segment length counts its own two bytes, so a length under 2 or one
            // running past the buffer ends the scan.
            int length = ((bytes[offset] & 0xFF) << 8) | (bytes[offset + 1] & 0xFF);
            if (length < 2 || offset + length > bytes.length) {
                break;
            }
            if (isStartOfFrame(marker) && length >= 7) {
                // After the two length bytes a frame header holds one precision byte, then height
                // and width as 16-bit values, hence offsets 3 to 6.
                int height = ((bytes[offset + 3] & 0xFF) << 8) | (bytes[offset + 4] & 0xFF);
                int width = ((bytes[offset + 5] & 0xFF) << 8) | (bytes[offset + 6] & 0xFF);
                return new int[] {width, height};
            }
            offset += length;
        }
        throw new IOException("Dimensoes JPEG nao encontradas");
    }

    /**
     * Covers the frame markers C0 to CF except C4, C8 and CC, which are not frame headers.
     */
    private static boolean isStartOfFrame(int marker) {
        return (marker >= 0xC0 && marker <= 0xC3)
                || (marker >= 0xC5 && marker <= 0xC7)
                || (marker >= 0xC9 && marker <= 0xCB)
                || (marker >= 0xCD && marker <= 0xCF);
    }

    private static int readBigEndianInt(byte[] bytes, int offset) {
        return ((bytes[offset] & 0xFF) << 24)
                | ((bytes[offset + 1] & 0xFF) << 16)
                | ((bytes[offset + 2] & 0xFF) << 8)
                | (bytes[offset + 3] & 0xFF);
    }

    /**
     * Downsamples the alpha channel onto a grid of at most 64x64 cells and emits one edge for each
     * side of an opaque cell that borders a transparent cell or the grid boundary, in a unit
     * square centred on the origin.
     */
    private static List<OutlineEdge> createOutline(NativeImage image) {
        int gridWidth = Math.min(image.getWidth(), MAX_OUTLINE_RESOLUTION);
        int gridHeight = Math.min(image.getHeight(), MAX_OUTLINE_RESOLUTION);
        boolean[][] opaque = new boolean[gridHeight][gridWidth];

        for (int y = 0; y < gridHeight; y++) {
            // Cell y covers source rows from y*H/grid up to (y+1)*H/grid; for a 100-pixel side,
            // cell 1 spans rows 1 and 2 (100/64 = 1 up to 200/64 = 3).
            int sourceMinY = y * image.getHeight() / gridHeight;
            int sourceMaxY = Math.max(sourceMinY + 1, (y + 1) * image.getHeight() / gridHeight);
            for (int x = 0; x < gridWidth; x++) {
                int sourceMinX = x * image.getWidth() / gridWidth;
                int sourceMaxX = Math.max(sourceMinX + 1, (x + 1) * image.getWidth() / gridWidth);
                opaque[y][x] = hasOpaquePixel(image, sourceMinX, sourceMaxX, sourceMinY, sourceMaxY);
            }
        }

        List<OutlineEdge> edges = new ArrayList<>();
        // The limit is checked before each cell, and one cell may add four edges, so the list can
        // end up three edges past it.
        for (int y = 0; y < gridHeight && edges.size() < MAX_OUTLINE_EDGES; y++) {
            for (int x = 0; x < gridWidth && edges.size() < MAX_OUTLINE_EDGES; x++) {
                if (!opaque[y][x]) {
                    continue;
                }
                        // x runs from -0.5 at the left to 0.5 at the right, and y is flipped so
                        // image row 0 ends up at +0.5.
                        float minX = (float) x / gridWidth - 0.5F;
                        float maxX = (float) (x + 1) / gridWidth - 0.5F;
                        float maxY = 0.5F - (float) y / gridHeight;
                        float minY = 0.5F - (float) (y + 1) / gridHeight;
                        // Vertical edges sample u at the cell centre and span the cell's v range;
                        // horizontal edges do the reverse.
                        float centerU = (x + 0.5F) / gridWidth;
                        float centerV = (y + 0.5F) / gridHeight;
                        // Each edge's last two arguments are an outward unit normal: -1 x for
                        // left, +1 x for right, +1 y for top and -1 y for bottom.
                        if (x == 0 || !opaque[y][x - 1]) {
                            edges.add(new OutlineEdge(minX, minY, minX, maxY,
                                    centerU, (float) (y + 1) / gridHeight, centerU, (float) y / gridHeight, -1.0F, 0.0F));
                        }
                        if (x == gridWidth - 1 || !opaque[y][x + 1]) {
                            edges.add(new OutlineEdge(maxX, maxY, maxX, minY,
                                    centerU, (float) y / gridHeight, centerU, (float) (y + 1) / gridHeight, 1.0F, 0.0F));
                        }
                        if (y == 0 || !opaque[y - 1][x]) {
                            edges.add(new OutlineEdge(maxX, maxY, minX, maxY,
                                    (float) (x + 1) / gridWidth, centerV, (float) x / gridWidth, centerV, 0.0F, 1.0F));
                        }
                        if (y == gridHeight - 1 || !opaque[y + 1][x]) {
                            edges.add(new OutlineEdge(minX, minY, maxX, minY,
                                    (float) x / gridWidth, centerV, (float) (x + 1) / gridWidth, centerV, 0.0F, -1.0F));
                        }
            }
        }
        return List.copyOf(edges);
    }

    /**
     * A cell counts as opaque if any source pixel in its half-open range has alpha of at least 32
     * out of 255.
     */
    private static boolean hasOpaquePixel(NativeImage image, int minX, int maxX, int minY, int maxY) {
        for (int y = minY; y < maxY; y++) {
            for (int x = minX; x < maxX; x++) {
                if (((image.getPixelRGBA(x, y) >>> 24) & 0xFF) >= 32) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Requires HTTPS, a host, no user-info part and an allowed host, then resolves every address
     * for the host and rejects it if any one is wildcard, loopback, link-local, site-local or
     * multicast.
     */
    private static InetAddress validateUri(URI uri) throws IOException {
        if (!"https".equalsIgnoreCase(uri.getScheme()) || uri.getHost() == null || uri.getUserInfo() != null) {
            throw new IOException("Somente URLs HTTPS publicas sao permitidas");
        }
        if (!isAllowedHost(uri.getHost())) {
            throw new IOException("Host nao permitido");
        }
        // Every resolved address must be public. One private or local address rejects the whole
        // host. The first address is the one the download connects to.
        InetAddress[] addresses = InetAddress.getAllByName(uri.getHost());
        for (InetAddress address : addresses) {
            if (address.isAnyLocalAddress()
                    || address.isLoopbackAddress()
                    || address.isLinkLocalAddress()
                    || address.isSiteLocalAddress()
                    || address.isMulticastAddress()) {
                throw new IOException("Endereco local ou privado bloqueado");
            }
        }
        // Pinning to this address keeps the connection from using a different DNS answer than the
        // one checked.
        return addresses[0];
    }

    /**
     * Opens the plain socket to the checked address instead of resolving the host again. TLS is
     * then layered on it under the URL's host name, so the certificate is still checked against
     * that name.
     */
    private static final class PinnedSocketFactory extends SSLSocketFactory {
        /**
         * The platform default factory still does the TLS work and the handshake.
         */
        private final SSLSocketFactory delegate = HttpsURLConnection.getDefaultSSLSocketFactory();
        private final InetAddress address;

        private PinnedSocketFactory(InetAddress address) {
            this.address = address;
        }

        @Override
        public Socket createSocket() {
            // HttpsURLConnection first asks for an unconnected socket and then connects it;
            // overriding connect here is what swaps in the checked address.
            return new Socket() {
                @Override
                public void connect(SocketAddress endpoint, int timeout) throws IOException {
                    // Keeps the port the connection asked for and replaces only the target
                    // address.
                    super.connect(new InetSocketAddress(address, ((InetSocketAddress) endpoint).getPort()), timeout);
                }
            };
        }

        @Override
        public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
            // Layers TLS over the pinned plain socket using the URL's host name.
            return delegate.createSocket(socket, host, port, autoClose);
        }

        @Override
        public Socket createSocket(String host, int port) throws IOException {
            return delegate.createSocket(host, port);
        }

        @Override
        public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
            return delegate.createSocket(host, port, localHost, localPort);
        }

        @Override
        public Socket createSocket(InetAddress host, int port) throws IOException {
            return delegate.createSocket(host, port);
        }

        @Override
        public Socket createSocket(InetAddress host, int port, InetAddress localAddress, int localPort) throws IOException {
            return delegate.createSocket(host, port, localAddress, localPort);
        }

        @Override
        public String[] getDefaultCipherSuites() {
            return delegate.getDefaultCipherSuites();
        }

        @Override
        public String[] getSupportedCipherSuites() {
            return delegate.getSupportedCipherSuites();
        }
    }

    /**
     * Checks only URL structure and the host allowlist, with no network lookup, so it can run on
     * the calling thread on every poll.
     */
    private static boolean isAllowedWithoutDns(String value) {
        if (!SignTextureDescriptor.isStructurallyValidUrl(value)) {
            return false;
        }
        try {
            URI uri = URI.create(value);
            return isAllowedHost(uri.getHost());
        } catch (IllegalArgumentException exception) {
            return false;
        }
    }

    /**
     * An empty allowlist admits any host; otherwise the host must equal one entry, ignoring case.
     */
    private static boolean isAllowedHost(String host) {
        List<? extends String> configured = RemoteImageConfig.ALLOWED_HOSTS.get();
        if (configured.isEmpty()) {
            return true;
        }
        return configured.stream()
                .map(value -> value.toLowerCase(Locale.ROOT))
                .anyMatch(value -> value.equals(host.toLowerCase(Locale.ROOT)));
    }

    /**
     * Clears the entry's fields at once so polls see a miss and may load it again, while the
     * texture itself is released later on the client thread.
     */
    private void release(Entry entry) {
        ResourceLocation texture = entry.texture;
        entry.texture = null;
        entry.outline = List.of();
        entry.gpuBytes = 0L;
        if (texture != null) {
            Minecraft.getInstance().execute(() -> Minecraft.getInstance().getTextureManager().release(texture));
        }
    }

    /**
     * Produces 64 lowercase hex characters, two per digest byte, which also keeps the texture path
     * made from it within lowercase letters and digits.
     */
    private static String sha256(String value) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(value.getBytes(StandardCharsets.UTF_8));
            StringBuilder output = new StringBuilder(64);
            for (byte part : digest) {
                output.append(String.format(Locale.ROOT, "%02x", part));
            }
            return output.toString();
        } catch (NoSuchAlgorithmException exception) {
            throw new IllegalStateException(exception);
        }
    }

    /**
     * Non-default policies prefix their id and a newline, so "hair" and default requests for one
     * URL get different keys.
     */
    private static String cacheKey(String url, ImagePolicy policy) {
        return policy.equals(ImagePolicy.DEFAULT) ? sha256(url) : sha256(policy.id() + "\n" + url);
    }

    /**
     * Logs everything up to the query and replaces the rest with a fixed marker.
     */
    private static String redact(String url) {
        int query = url.indexOf('?');
        return query < 0 ? url : url.substring(0, query) + "?<redacted>";
    }

    /**
     * A zero base size means no base-size rules; HAIR requires a 64x64 base scaled by the same
     * power of two on both axes and accepts only PNG.
     */
    public record ImagePolicy(String id, int baseWidth, int baseHeight, boolean powerOfTwoScale, boolean allowJpeg) {
        public static final ImagePolicy DEFAULT = new ImagePolicy("default", 0, 0, false, true);
        public static final ImagePolicy HAIR = new ImagePolicy("hair", 64, 64, true, false);

        /**
         * For HAIR, 128x128 gives scale 2 on both axes and passes, 192x192 gives scale 3 and
         * fails, and 64x128 fails because the scales differ. Every policy must also stay within
         * the configured maximum width and height.
         */
        private boolean acceptsDimensions(int width, int height) {
            if (width <= 0 || height <= 0) {
                return false;
            }
            if (baseWidth > 0 || baseHeight > 0) {
                if (width < baseWidth || height < baseHeight || width % baseWidth != 0 || height % baseHeight != 0) {
                    return false;
                }
                int widthScale = width / baseWidth;
                int heightScale = height / baseHeight;
                boolean acceptedScale = powerOfTwoScale
                        ? widthScale == heightScale && Integer.bitCount(widthScale) == 1
                        : widthScale == 1 && heightScale == 1;
                if (!acceptedScale) {
                    return false;
                }
            }
            long pixels = (long) width * height;
            return width <= RemoteImageConfig.MAX_WIDTH.get()
                    && height <= RemoteImageConfig.MAX_HEIGHT.get()
                    && pixels <= (long) RemoteImageConfig.MAX_WIDTH.get() * RemoteImageConfig.MAX_HEIGHT.get();
        }
    }

    /**
     * One outline segment from (x0, y0) to (x1, y1) in the centred unit square, with texture
     * coordinates for each end and an outward normal.
     */
    public record OutlineEdge(float x0, float y0, float x1, float y1, float u0, float v0, float u1, float v1,
                               float normalX, float normalY) {
    }

    /**
     * Per-key cache state, read by the polling thread and written by worker and client threads.
     */
    private static final class Entry {
        private final String url;
        private final String key;
        private final ImagePolicy policy;
        /**
         * Volatile so a texture set on the client thread and a flag changed on a worker are seen
         * by the next poll.
         */
        private volatile ResourceLocation texture;
        private volatile List<OutlineEdge> outline = List.of();
        private volatile boolean loading;
        private volatile long retryAfter;
        private volatile long lastAccess;
        private volatile long gpuBytes;

        private Entry(String url, String key, ImagePolicy policy) {
            this.url = url;
            this.key = key;
            this.policy = policy;
        }
    }
}
