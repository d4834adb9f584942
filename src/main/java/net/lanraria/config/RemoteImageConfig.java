/*
 * Declares the client settings for remote images as a NeoForge config spec with one "Remote
 * Images" section: an on/off switch, a host allow-list, and limits on download size, image width
 * and height, cached texture count and video memory. The static block pushes the section, defines
 * each entry, pops it and then builds SPEC, so every public field is set once the class has
 * loaded.
 */
package net.lanraria.config;

import java.util.List;

import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * CLIENT config for remote images (tooltip frames, hair textures), read by ClientRemoteImageCache.
 */
public class RemoteImageConfig {

    /**
     * Used only inside the static block; an entry defined after build would not be part of SPEC.
     */
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();
    public static final ModConfigSpec SPEC;

    public static final ModConfigSpec.BooleanValue ENABLED;
    public static final ModConfigSpec.ConfigValue<List<? extends String>> ALLOWED_HOSTS;
    public static final ModConfigSpec.IntValue MAX_DOWNLOAD_BYTES;
    public static final ModConfigSpec.IntValue MAX_WIDTH;
    public static final ModConfigSpec.IntValue MAX_HEIGHT;
    public static final ModConfigSpec.IntValue MAX_MEMORY_TEXTURES;
    public static final ModConfigSpec.IntValue MAX_GPU_MEBIBYTES;

    static {
        BUILDER.push("Remote Images");

        ENABLED = BUILDER
            .comment("Ativa o download de imagens remotas (HTTPS) para molduras e cabelos")
            .define("enabled", true);

        // The validator accepts any String element, and an empty list is allowed.
        ALLOWED_HOSTS = BUILDER
            .comment("Hosts permitidos (ex: i.imgur.com). Lista vazia permite qualquer host publico")
            .defineListAllowEmpty("allowedHosts", List.of(), () -> "", value -> value instanceof String);

        // The default is 4 * 1024 * 1024 = 4194304 bytes (4 MiB), and the allowed range is 1 KiB
        // to 64 MiB.
        MAX_DOWNLOAD_BYTES = BUILDER
            .comment("Tamanho maximo de cada download em bytes")
            .defineInRange("maxDownloadBytes", 4 * 1024 * 1024, 1024, 64 * 1024 * 1024);

        MAX_WIDTH = BUILDER
            .comment("Largura maxima da imagem em pixels")
            .defineInRange("maxWidth", 2048, 16, 8192);

        MAX_HEIGHT = BUILDER
            .comment("Altura maxima da imagem em pixels")
            .defineInRange("maxHeight", 2048, 16, 8192);

        MAX_MEMORY_TEXTURES = BUILDER
            .comment("Quantidade maxima de texturas remotas mantidas na memoria")
            .defineInRange("maxMemoryTextures", 64, 1, 1024);

        // Measured in MiB, so the 256 default stands for 256 * 1024 * 1024 bytes.
        MAX_GPU_MEBIBYTES = BUILDER
            .comment("Memoria de video maxima das texturas remotas, em MiB")
            .defineInRange("maxGpuMebibytes", 256, 16, 4096);

        // The section is closed before building, so every entry above belongs to it.
        BUILDER.pop();
        SPEC = BUILDER.build();
    }
}
