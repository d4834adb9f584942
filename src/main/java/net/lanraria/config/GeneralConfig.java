/*
 * Declares the mod's general settings as a NeoForge ModConfigSpec. Each public static value is a
 * typed handle whose get() returns the configured value, with its default and allowed range fixed
 * here. The settings fall into groups: a logo toggle and an ender pearl cooldown, vampire
 * bloodmoon buffs and bite stacking, nutrition and saturation for each blood food, anemia
 * penalties and hunger pulses, and the damage dealt by one block. The fields are final and
 * assigned only in the static block, so they are all set once the class has initialised.
 */
package net.lanraria.config;

import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * Built in one static block. SPEC must be created after every define call, and all keys sit under
 * the single "Lanraria General Config" section. Adding an entry after build() would leave it out of
 * the spec.
 */
public class GeneralConfig {

  /**
   * Public and static, but every define must run on it before the build call at the end of the
   * static block.
   */
  public static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();
  public static final ModConfigSpec SPEC;

  public static final ModConfigSpec.BooleanValue ENABLE_LOGO;
  /**
   * With the default of 20 ticks the cooldown is one second at 20 ticks per second.
   */
  public static final ModConfigSpec.IntValue ENDER_PEARL_COOLDOWN_TICKS;

  public static final ModConfigSpec.BooleanValue ENABLE_VAMPIRE_BLOODMOON_BUFFS;
  public static final ModConfigSpec.DoubleValue VAMPIRE_BITE_BLOODMOON_BONUS_DAMAGE;
  /**
   * The lower bound of 1 keeps the decay period from being zero.
   */
  public static final ModConfigSpec.IntValue VAMPIRE_BITE_STACK_DECAY_TICKS;
  /**
   * The default total cap is 1000, far above the default effective cap of 20. Both ranges start at
   * 1.
   */
  public static final ModConfigSpec.IntValue VAMPIRE_BITE_MAX_STACKS;
  public static final ModConfigSpec.IntValue VAMPIRE_BITE_EFFECTIVE_MAX_STACKS;
  /**
   * Each multiplier is a fraction, not a percentage: 0.08 means +8%. The ceiling of 10.0 allows up
   * to +1000%.
   */
  public static final ModConfigSpec.DoubleValue VAMPIRE_BLOODMOON_SPEED_MULTIPLIER;
  public static final ModConfigSpec.DoubleValue VAMPIRE_BLOODMOON_ATTACK_DAMAGE_MULTIPLIER;
  public static final ModConfigSpec.DoubleValue VAMPIRE_BLOODMOON_MAX_HEALTH_MULTIPLIER;
  public static final ModConfigSpec.DoubleValue VAMPIRE_BLOODMOON_BLOOD_SPELL_POWER_MULTIPLIER;
  /**
   * Bounded to 1 through 200 ticks. The default of 10 updates twice a second at 20 ticks per
   * second.
   */
  public static final ModConfigSpec.IntValue VAMPIRE_UPDATE_INTERVAL_TICKS;
  public static final ModConfigSpec.DoubleValue VAMPIRE_BITE_DAMAGE_PER_STACK;
  /**
   * Nutrition values are bounded to 0 through 20, the size of the vanilla food bar.
   */
  public static final ModConfigSpec.IntValue VAMPIRE_BLOOD_NUTRITION;
  public static final ModConfigSpec.DoubleValue VAMPIRE_BLOOD_SATURATION_MODIFIER;
  /**
   * Each blood food below pairs a nutrition IntValue bounded to 0 through 20 with a saturation
   * DoubleValue bounded to 0.0 through 20.0.
   */
  public static final ModConfigSpec.IntValue VAMPIRE_BLOODSHAKE_NUTRITION;
  public static final ModConfigSpec.DoubleValue VAMPIRE_BLOODSHAKE_SATURATION_MODIFIER;
  public static final ModConfigSpec.IntValue VAMPIRE_BLOOD_DONUT_NUTRITION;
  public static final ModConfigSpec.DoubleValue VAMPIRE_BLOOD_DONUT_SATURATION_MODIFIER;
  public static final ModConfigSpec.IntValue VAMPIRE_BLOOD_GELATIN_NUTRITION;
  public static final ModConfigSpec.DoubleValue VAMPIRE_BLOOD_GELATIN_SATURATION_MODIFIER;
  public static final ModConfigSpec.IntValue VAMPIRE_BLOOD_PANCAKE_NUTRITION;
  public static final ModConfigSpec.DoubleValue VAMPIRE_BLOOD_PANCAKE_SATURATION_MODIFIER;
  public static final ModConfigSpec.IntValue VAMPIRE_BLOOD_POPSICLE_NUTRITION;
  public static final ModConfigSpec.DoubleValue VAMPIRE_BLOOD_POPSICLE_SATURATION_MODIFIER;
  public static final ModConfigSpec.IntValue VAMPIRE_SANGUIDIM_NUTRITION;
  public static final ModConfigSpec.DoubleValue VAMPIRE_SANGUIDIM_SATURATION_MODIFIER;

  /**
   * The minimum of 20 ticks keeps each reapplication at least one second long. The default of 220
   * is 11 seconds.
   */
  public static final ModConfigSpec.IntValue ANEMIA_EFFECT_DURATION_TICKS;
  /**
   * With the defaults, renewal happens once fewer than 60 of the 220 ticks remain, i.e. under 3
   * seconds.
   */
  public static final ModConfigSpec.IntValue ANEMIA_EFFECT_MIN_DURATION_TICKS;
  /**
   * The bloodmoon defaults are larger than the matching normal ones: speed 0.10 against 0.05,
   * damage 0.05 against 0.01, and blood magic resist 0.10 against 0.05.
   */
  public static final ModConfigSpec.DoubleValue ANEMIA_BLOODMOON_SPEED_MULTIPLIER_BASE;
  public static final ModConfigSpec.DoubleValue ANEMIA_BLOODMOON_ATTACK_DAMAGE_MULTIPLIER_BASE;
  public static final ModConfigSpec.DoubleValue ANEMIA_BLOODMOON_BLOOD_MAGIC_RESIST_MULTIPLIER_BASE;
  public static final ModConfigSpec.DoubleValue ANEMIA_NORMAL_SPEED_MULTIPLIER_BASE;
  public static final ModConfigSpec.DoubleValue ANEMIA_NORMAL_ATTACK_DAMAGE_MULTIPLIER_BASE;
  public static final ModConfigSpec.DoubleValue ANEMIA_NORMAL_BLOOD_MAGIC_RESIST_MULTIPLIER_BASE;
  public static final ModConfigSpec.DoubleValue ANEMIA_HUNGER_SATURATION_LOSS_BASE;
  /**
   * Its lower bound is 1, so this loss cannot be configured to zero.
   */
  public static final ModConfigSpec.IntValue ANEMIA_HUNGER_FOOD_LOSS_BASE;
  /**
   * The default bloodmoon interval of 60 ticks (3 s) is shorter than the normal 80 ticks (4 s).
   * Both have a floor of 5 ticks.
   */
  public static final ModConfigSpec.IntValue ANEMIA_HUNGER_INTERVAL_BLOODMOON_TICKS;
  public static final ModConfigSpec.IntValue ANEMIA_HUNGER_INTERVAL_NORMAL_TICKS;

  /**
   * Bounded to 0 through 1024. The default of 4.0 equals two hearts.
   */
  public static final ModConfigSpec.DoubleValue BIG_DEAD_BUSH_DAMAGE;

  static {
    // Every key defined until the pop below is placed inside this named section.
    BUILDER.push("Lanraria General Config");

    // define with a boolean default produces a BooleanValue whose default is true.
    ENABLE_LOGO = BUILDER
        .comment("Ativa ou desativa a logo do servidor na tela dos jogadores")
        .define("enableLogo", true);

    // defineInRange ties each value to the given minimum and maximum. Here the maximum is
    // Integer.MAX_VALUE, so only negative values fall outside.
    ENDER_PEARL_COOLDOWN_TICKS = BUILDER
        .comment(
            "Cooldown total da Ender Pearl vanilla em ticks (20 ticks = 1 segundo). Use 0 para desativar o cooldown customizado")
        .defineInRange("enderPearlCooldownTicks", 20, 0, Integer.MAX_VALUE);

    ENABLE_VAMPIRE_BLOODMOON_BUFFS = BUILDER
        .comment("Ativa ou desativa os buffs de vampiro durante a Bloodmoon")
        .define("enableVampireBloodmoonBuffs", true);

    // This flat bonus is bounded to 0.0 through 100.0. The default of 2.0 equals one heart under
    // the two-points-per-heart rule stated for the bush damage.
    VAMPIRE_BITE_BLOODMOON_BONUS_DAMAGE = BUILDER
        .comment("Bonus de dano fixo aplicado na mordida de vampiro durante a Bloodmoon")
        .defineInRange("vampireBiteBloodmoonBonusDamage", 2.0D, 0.0D, 100.0D);

    // Default 200 ticks is 10 seconds per stack removed.
    VAMPIRE_BITE_STACK_DECAY_TICKS = BUILDER
        .comment(
            "Tempo em ticks para remover 1 stack de mordida. A cada nova mordida o timer e resetado")
        .defineInRange("vampireBiteStackDecayTicks", 200, 1, Integer.MAX_VALUE);

    VAMPIRE_BITE_MAX_STACKS = BUILDER
        .comment(
            "Cap maximo de stacks acumulados da mordida de vampiro. Controla a duracao total do debuff")
        .defineInRange("vampireBiteMaxStacks", 1000, 1, Integer.MAX_VALUE);

    // The default of 20 sits well below the total cap of 1000 above.
    VAMPIRE_BITE_EFFECTIVE_MAX_STACKS = BUILDER
        .comment(
            "Cap maximo de stacks efetivos da mordida de vampiro. Controla a forca maxima da anemia e do bonus de dano")
        .defineInRange("vampireBiteEffectiveMaxStacks", 20, 1, Integer.MAX_VALUE);

    VAMPIRE_BLOODMOON_SPEED_MULTIPLIER = BUILDER
        .comment("Bonus percentual de velocidade para vampiros durante a Bloodmoon. 0.08 = +8%")
        .defineInRange("vampireBloodmoonSpeedMultiplier", 0.08D, 0.0D, 10.0D);

    VAMPIRE_BLOODMOON_ATTACK_DAMAGE_MULTIPLIER = BUILDER
        .comment("Bonus percentual de dano para vampiros durante a Bloodmoon. 0.10 = +10%")
        .defineInRange("vampireBloodmoonAttackDamageMultiplier", 0.10D, 0.0D, 10.0D);

    VAMPIRE_BLOODMOON_MAX_HEALTH_MULTIPLIER = BUILDER
        .comment("Bonus percentual de vida maxima para vampiros durante a Bloodmoon. 0.10 = +10%")
        .defineInRange("vampireBloodmoonMaxHealthMultiplier", 0.10D, 0.0D, 10.0D);

    // Uses the same fraction scale and 0.0 to 10.0 range as the other bloodmoon multipliers.
    VAMPIRE_BLOODMOON_BLOOD_SPELL_POWER_MULTIPLIER = BUILDER
        .comment(
            "Bonus percentual de Blood Spell Power para vampiros durante a Bloodmoon quando Iron's Spells estiver carregado. 0.10 = +10%")
        .defineInRange("vampireBloodmoonBloodSpellPowerMultiplier", 0.10D, 0.0D, 10.0D);

    // The range of 1 to 200 applies here; 200 ticks would mean one update every 10 seconds.
    VAMPIRE_UPDATE_INTERVAL_TICKS = BUILDER
        .comment("Intervalo base em ticks para atualizar debuffs e buffs vampiricos. Valores maiores reduzem custo, mas aumentam atraso visual/estatistico")
        .defineInRange("vampireUpdateIntervalTicks", 10, 1, 200);

    // Default 0.5 points per stack, bounded to 0.0 through 100.0.
    VAMPIRE_BITE_DAMAGE_PER_STACK = BUILDER
        .comment("Bonus de dano da mordida por stack total. Nao reseta ao atingir 5, 10, 15...")
        .defineInRange("vampireBiteDamagePerStack", 0.5D, 0.0D, 100.0D);

    VAMPIRE_BLOOD_NUTRITION = BUILDER
        .comment("Nutrition aplicada quando um vampiro consome sangue que pode saciar")
        .defineInRange("vampireBloodNutrition", 4, 0, 20);

    // Default 0.3, bounded to 0.0 through 20.0 like every saturation modifier in this block.
    VAMPIRE_BLOOD_SATURATION_MODIFIER = BUILDER
        .comment("Modifier de saturacao aplicado quando um vampiro consome sangue que pode saciar. 0.3 = valor atual")
        .defineInRange("vampireBloodSaturationModifier", 0.3D, 0.0D, 20.0D);

    VAMPIRE_BLOODSHAKE_NUTRITION = BUILDER
        .comment("Nutrition aplicada quando um vampiro consome Bloodshake")
        .defineInRange("vampireBloodshakeNutrition", 6, 0, 20);

    VAMPIRE_BLOODSHAKE_SATURATION_MODIFIER = BUILDER
        .comment("Modifier de saturacao aplicado quando um vampiro consome Bloodshake")
        .defineInRange("vampireBloodshakeSaturationModifier", 0.6D, 0.0D, 20.0D);

    VAMPIRE_BLOOD_DONUT_NUTRITION = BUILDER
        .comment("Nutrition aplicada quando um vampiro consome Donut de Sangue")
        .defineInRange("vampireBloodDonutNutrition", 5, 0, 20);

    VAMPIRE_BLOOD_DONUT_SATURATION_MODIFIER = BUILDER
        .comment("Modifier de saturacao aplicado quando um vampiro consome Donut de Sangue")
        .defineInRange("vampireBloodDonutSaturationModifier", 0.45D, 0.0D, 20.0D);

    VAMPIRE_BLOOD_GELATIN_NUTRITION = BUILDER
        .comment("Nutrition aplicada quando um vampiro consome Gelatina de Sangue")
        .defineInRange("vampireBloodGelatinNutrition", 3, 0, 20);

    VAMPIRE_BLOOD_GELATIN_SATURATION_MODIFIER = BUILDER
        .comment("Modifier de saturacao aplicado quando um vampiro consome Gelatina de Sangue")
        .defineInRange("vampireBloodGelatinSaturationModifier", 0.25D, 0.0D, 20.0D);

    VAMPIRE_BLOOD_PANCAKE_NUTRITION = BUILDER
        .comment("Nutrition aplicada quando um vampiro consome Panqueca de Sangue")
        .defineInRange("vampireBloodPancakeNutrition", 7, 0, 20);

    VAMPIRE_BLOOD_PANCAKE_SATURATION_MODIFIER = BUILDER
        .comment("Modifier de saturacao aplicado quando um vampiro consome Panqueca de Sangue")
        .defineInRange("vampireBloodPancakeSaturationModifier", 0.6D, 0.0D, 20.0D);

    VAMPIRE_BLOOD_POPSICLE_NUTRITION = BUILDER
        .comment("Nutrition aplicada quando um vampiro consome Picole de Sangue")
        .defineInRange("vampireBloodPopsicleNutrition", 4, 0, 20);

    VAMPIRE_BLOOD_POPSICLE_SATURATION_MODIFIER = BUILDER
        .comment("Modifier de saturacao aplicado quando um vampiro consome Picole de Sangue")
        .defineInRange("vampireBloodPopsicleSaturationModifier", 0.2D, 0.0D, 20.0D);

    VAMPIRE_SANGUIDIM_NUTRITION = BUILDER
        .comment("Nutrition aplicada quando um vampiro consome Sanguidim")
        .defineInRange("vampireSanguidimNutrition", 2, 0, 20);

    VAMPIRE_SANGUIDIM_SATURATION_MODIFIER = BUILDER
        .comment("Modifier de saturacao aplicado quando um vampiro consome Sanguidim")
        .defineInRange("vampireSanguidimSaturationModifier", 0.15D, 0.0D, 20.0D);

    // The floor of 20 ticks applies to this base duration.
    ANEMIA_EFFECT_DURATION_TICKS = BUILDER
        .comment("Duracao base reaplicada do efeito Anemia")
        .defineInRange("anemiaEffectDurationTicks", 220, 20, Integer.MAX_VALUE);

    ANEMIA_EFFECT_MIN_DURATION_TICKS = BUILDER
        .comment("Quando a Anemia estiver abaixo desse tempo restante, ela e renovada automaticamente")
        .defineInRange("anemiaEffectMinDurationTicks", 60, 1, Integer.MAX_VALUE);

    // Penalty values use the same fraction scale as the buffs: 0.10 means -10%.
    ANEMIA_BLOODMOON_SPEED_MULTIPLIER_BASE = BUILDER
        .comment("Penalidade base de velocidade da Anemia I durante Bloodmoon. 0.10 = -10%")
        .defineInRange("anemiaBloodmoonSpeedMultiplierBase", 0.10D, 0.0D, 10.0D);

    ANEMIA_BLOODMOON_ATTACK_DAMAGE_MULTIPLIER_BASE = BUILDER
        .comment("Penalidade base de dano da Anemia I durante Bloodmoon. 0.05 = -5%")
        .defineInRange("anemiaBloodmoonAttackDamageMultiplierBase", 0.05D, 0.0D, 10.0D);

    ANEMIA_BLOODMOON_BLOOD_MAGIC_RESIST_MULTIPLIER_BASE = BUILDER
        .comment("Penalidade base de blood_magic_resist da Anemia I durante Bloodmoon. 0.10 = -10%")
        .defineInRange("anemiaBloodmoonBloodMagicResistMultiplierBase", 0.10D, 0.0D, 10.0D);

    ANEMIA_NORMAL_SPEED_MULTIPLIER_BASE = BUILDER
        .comment("Penalidade base de velocidade da Anemia I fora da Bloodmoon. 0.05 = -5%")
        .defineInRange("anemiaNormalSpeedMultiplierBase", 0.05D, 0.0D, 10.0D);

    ANEMIA_NORMAL_ATTACK_DAMAGE_MULTIPLIER_BASE = BUILDER
        .comment("Penalidade base de dano da Anemia I fora da Bloodmoon. 0.01 = -1%")
        .defineInRange("anemiaNormalAttackDamageMultiplierBase", 0.01D, 0.0D, 10.0D);

    ANEMIA_NORMAL_BLOOD_MAGIC_RESIST_MULTIPLIER_BASE = BUILDER
        .comment("Penalidade base de blood_magic_resist da Anemia I fora da Bloodmoon. 0.05 = -5%")
        .defineInRange("anemiaNormalBloodMagicResistMultiplierBase", 0.05D, 0.0D, 10.0D);

    ANEMIA_HUNGER_SATURATION_LOSS_BASE = BUILDER
        .comment("Perda base de saturacao por pulso da Anemia I")
        .defineInRange("anemiaHungerSaturationLossBase", 0.5D, 0.0D, 20.0D);

    // The range is 1 through 20, so at most a full food bar can be set as the per-pulse loss.
    ANEMIA_HUNGER_FOOD_LOSS_BASE = BUILDER
        .comment("Perda base de food level por pulso da Anemia quando a saturacao ja acabou")
        .defineInRange("anemiaHungerFoodLossBase", 1, 1, 20);

    ANEMIA_HUNGER_INTERVAL_BLOODMOON_TICKS = BUILDER
        .comment("Intervalo base entre pulsos de fome da Anemia durante Bloodmoon")
        .defineInRange("anemiaHungerIntervalBloodmoonTicks", 60, 5, Integer.MAX_VALUE);

    ANEMIA_HUNGER_INTERVAL_NORMAL_TICKS = BUILDER
        .comment("Intervalo base entre pulsos de fome da Anemia fora da Bloodmoon")
        .defineInRange("anemiaHungerIntervalNormalTicks", 80, 5, Integer.MAX_VALUE);

    // The two comment strings are passed as separate lines of the entry's comment.
    BIG_DEAD_BUSH_DAMAGE = BUILDER
        .comment(
            "Dano causado pelo Big Dead Bush enquanto uma entidade viva estiver dentro.",
            "2.0 pontos de dano equivalem a 1 coracao. Use 0 para desativar o dano.")
        .defineInRange("bigDeadBushDamage", 4.0D, 0.0D, 1024.0D);

    // Closes the section opened by the push, returning the builder's path to the root before
    // build.
    BUILDER.pop();
    SPEC = BUILDER.build();
  }
}
