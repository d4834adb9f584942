/*
 * Declares the client config entries for the Malum effect tooltips as a ModConfigSpec built once
 * in the static initialiser: one on/off switch per effect, each followed by its numeric values,
 * all in one section. The public fields are handles whose values come from the config file once
 * NeoForge loads SPEC, so SPEC must be registered before any value is read.
 */
package net.lanraria.config;

import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * CLIENT config for the Malum effect tooltips. Values are fractions: 0.25 means +25%.
 */
public class EffectsConfig {

    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();
    public static final ModConfigSpec SPEC;

    public static final ModConfigSpec.BooleanValue ENABLE_MALUM_WICKED_EMPOWERMENT_NERF;
    public static final ModConfigSpec.DoubleValue MALUM_WICKED_EMPOWERMENT_ATTACK_KNOCKBACK_MULTIPLIER;
    public static final ModConfigSpec.DoubleValue MALUM_WICKED_EMPOWERMENT_MAX_HEALTH_MULTIPLIER;
    public static final ModConfigSpec.DoubleValue MALUM_WICKED_EMPOWERMENT_ATTACK_DAMAGE_MULTIPLIER;

    public static final ModConfigSpec.BooleanValue ENABLE_MALUM_HOWLING_GALE_NERF;
    public static final ModConfigSpec.DoubleValue MALUM_HOWLING_GALE_MOVEMENT_SPEED_PER_LEVEL;
    public static final ModConfigSpec.DoubleValue MALUM_HOWLING_GALE_ATTACK_SPEED_PER_LEVEL;

    public static final ModConfigSpec.BooleanValue ENABLE_MALUM_BURNING_FERVOR_NERF;
    public static final ModConfigSpec.DoubleValue MALUM_BURNING_FERVOR_ATTACK_SPEED_PER_LEVEL;

    static {
        // push opens the section, and every define up to pop goes into it; pop must come before
        // build.
        BUILDER.push("Malum Effects");

        // define with a boolean default makes a true/false entry, and the comment text is written
        // above it in the config file.
        ENABLE_MALUM_WICKED_EMPOWERMENT_NERF = BUILDER
            .comment("Mostra os valores abaixo na descricao de Wicked Empowerment")
            .define("enableMalumWickedEmpowermentNerf", true);
        // defineInRange limits the value to 0 through 10 and defaults it to 0.25, shown as +25%.
        MALUM_WICKED_EMPOWERMENT_ATTACK_KNOCKBACK_MULTIPLIER = BUILDER
            .comment("Bonus de repulsao do Wicked Empowerment (0.25 = +25%)")
            .defineInRange("malumWickedEmpowermentAttackKnockbackMultiplier", 0.25D, 0.0D, 10.0D);
        MALUM_WICKED_EMPOWERMENT_MAX_HEALTH_MULTIPLIER = BUILDER
            .comment("Bonus de vida maxima do Wicked Empowerment (0.25 = +25%)")
            .defineInRange("malumWickedEmpowermentMaxHealthMultiplier", 0.25D, 0.0D, 10.0D);
        MALUM_WICKED_EMPOWERMENT_ATTACK_DAMAGE_MULTIPLIER = BUILDER
            .comment("Bonus de dano do Wicked Empowerment (0.25 = +25%)")
            .defineInRange("malumWickedEmpowermentAttackDamageMultiplier", 0.25D, 0.0D, 10.0D);

        ENABLE_MALUM_HOWLING_GALE_NERF = BUILDER
            .comment("Mostra os valores abaixo na descricao de Howling Gale")
            .define("enableMalumHowlingGaleNerf", true);
        // A per-level value: it is a step for each effect level, not a total.
        MALUM_HOWLING_GALE_MOVEMENT_SPEED_PER_LEVEL = BUILDER
            .comment("Bonus de velocidade por nivel do Howling Gale (0.1 = +10%)")
            .defineInRange("malumHowlingGaleMovementSpeedPerLevel", 0.1D, 0.0D, 10.0D);
        MALUM_HOWLING_GALE_ATTACK_SPEED_PER_LEVEL = BUILDER
            .comment("Bonus de velocidade de ataque por nivel do Howling Gale (0.1 = +10%)")
            .defineInRange("malumHowlingGaleAttackSpeedPerLevel", 0.1D, 0.0D, 10.0D);

        ENABLE_MALUM_BURNING_FERVOR_NERF = BUILDER
            .comment("Mostra o valor abaixo na descricao de Burning Fervor")
            .define("enableMalumBurningFervorNerf", true);
        MALUM_BURNING_FERVOR_ATTACK_SPEED_PER_LEVEL = BUILDER
            .comment("Bonus de velocidade de ataque por nivel do Burning Fervor (0.1 = +10%)")
            .defineInRange("malumBurningFervorAttackSpeedPerLevel", 0.1D, 0.0D, 10.0D);

        BUILDER.pop();
        // build fixes the spec's contents, so an entry defined after this line would not be part
        // of it.
        SPEC = BUILDER.build();
    }
}
