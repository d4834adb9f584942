/*
 * Builds Malum spirit arcana types for Lanraria's essence items and for a subset of them that also
 * have mote items, all in one deferred register. Each field calls register with an id and a
 * supplier. The supplier pairs a primary and a secondary colour, built by colors, with the
 * matching LanrariaModItems entry. Every mote entry reuses the exact colour values of the essence
 * with the same prefix, so the two stay visually matched. Cooldown, mana, spell resistance, dune
 * and geo have essence entries only. The fields are public holders that other code reads once the
 * register has run.
 */
package net.lanraria.init;

import com.sammy.malum.core.systems.registry.DeferredSpiritTypes;
import com.sammy.malum.core.systems.registry.SpiritHolder;
import com.sammy.malum.core.systems.spirit.type.SpiritArcanaType;
import com.sammy.malum.core.systems.spirit.type.SpiritColorProperties;

import java.awt.Color;

/**
 * Registers one Malum spirit arcana type per essence and per mote item under the "lanraria"
 * namespace. Each entry pairs a primary and a secondary colour with the item that represents it.
 */
public class LanrariaSpiritTypes {
    /**
     * Shared by every field below, so all ids land under the same namespace. A new spirit type
     * only needs another register call here, with an id not already used in this class.
     */
    public static final DeferredSpiritTypes SPIRIT_TYPES = DeferredSpiritTypes.create("lanraria");
    /**
     * The suppliers run at registration time, not when the class loads. That way the
     * LanrariaModItems entries they name are resolved only after items have been registered.
     */
    public static final SpiritHolder<SpiritArcanaType> AQUA_ESSENCE = SPIRIT_TYPES.register("aqua_essence", () -> new SpiritArcanaType(colors(29, 150, 232, 63, 222, 255), LanrariaModItems.AQUA_ESSENCE));

    /**
     * The six colour arguments are the primary red, green and blue, then the secondary red, green
     * and blue. Here the primary is (172, 24, 39) and the secondary is (236, 79, 89).
     */
    public static final SpiritHolder<SpiritArcanaType> BLOOD_ESSENCE = SPIRIT_TYPES.register("blood_essence", () -> new SpiritArcanaType(colors(172, 24, 39, 236, 79, 89), LanrariaModItems.BLOOD_ESSENCE));

    /**
     * No cooldown mote is registered further down, so this is the only entry tied to the cooldown
     * colours.
     */
    public static final SpiritHolder<SpiritArcanaType> COOLDOWN_ESSENCE = SPIRIT_TYPES.register("cooldown_essence", () -> new SpiritArcanaType(colors(92, 79, 222, 176, 168, 255), LanrariaModItems.COOLDOWN_ESSENCE));

    public static final SpiritHolder<SpiritArcanaType> ENDER_ESSENCE = SPIRIT_TYPES.register("ender_essence", () -> new SpiritArcanaType(colors(86, 31, 130, 184, 68, 255), LanrariaModItems.ENDER_ESSENCE));

    public static final SpiritHolder<SpiritArcanaType> EVOCATION_ESSENCE = SPIRIT_TYPES.register("evocation_essence", () -> new SpiritArcanaType(colors(250, 196, 67, 154, 91, 255), LanrariaModItems.EVOCATION_ESSENCE));

    public static final SpiritHolder<SpiritArcanaType> FIRE_ESSENCE = SPIRIT_TYPES.register("fire_essence", () -> new SpiritArcanaType(colors(255, 110, 30, 255, 52, 52), LanrariaModItems.FIRE_ESSENCE));

    public static final SpiritHolder<SpiritArcanaType> HOLY_ESSENCE = SPIRIT_TYPES.register("holy_essence", () -> new SpiritArcanaType(colors(255, 245, 192, 255, 212, 87), LanrariaModItems.HOLY_ESSENCE));

    public static final SpiritHolder<SpiritArcanaType> ICE_ESSENCE = SPIRIT_TYPES.register("ice_essence", () -> new SpiritArcanaType(colors(154, 238, 255, 210, 246, 255), LanrariaModItems.ICE_ESSENCE));

    public static final SpiritHolder<SpiritArcanaType> LIGHTNING_ESSENCE = SPIRIT_TYPES.register("lightning_essence", () -> new SpiritArcanaType(colors(111, 241, 255, 41, 145, 255), LanrariaModItems.LIGHTNING_ESSENCE));

    public static final SpiritHolder<SpiritArcanaType> MANA_ESSENCE = SPIRIT_TYPES.register("mana_essence", () -> new SpiritArcanaType(colors(213, 70, 255, 32, 222, 229), LanrariaModItems.MANA_ESSENCE));

    /**
     * Declared after the mana entry rather than in alphabetical order; this has no effect, because
     * each entry is keyed by its id string, not by its position.
     */
    public static final SpiritHolder<SpiritArcanaType> ELDRITCH_ESSENCE = SPIRIT_TYPES.register("eldritch_essence", () -> new SpiritArcanaType(colors(166, 17, 209, 59, 13, 97), LanrariaModItems.ELDRITCH_ESSENCE));

    public static final SpiritHolder<SpiritArcanaType> NATURE_ESSENCE = SPIRIT_TYPES.register("nature_essence", () -> new SpiritArcanaType(colors(52, 201, 77, 160, 255, 113), LanrariaModItems.NATURE_ESSENCE));
    public static final SpiritHolder<SpiritArcanaType> SPELL_RESISTANCE_ESSENCE = SPIRIT_TYPES.register("spell_resistance_essence", () -> new SpiritArcanaType(colors(150, 159, 184, 97, 111, 155), LanrariaModItems.SPELL_RESISTANCE_ESSENCE));

    public static final SpiritHolder<SpiritArcanaType> DUNE_ESSENCE = SPIRIT_TYPES.register("dune_essence", () -> new SpiritArcanaType(colors(217, 177, 95, 255, 220, 148), LanrariaModItems.DUNE_ESSENCE));

    /**
     * Both colours have equal red, green and blue channels, so they are greys, a light one (235)
     * and a dark one (35), rather than a hue pair.
     */
    public static final SpiritHolder<SpiritArcanaType> SYMMETRY_ESSENCE = SPIRIT_TYPES.register("symmetry_essence", () -> new SpiritArcanaType(colors(235, 235, 235, 35, 35, 35), LanrariaModItems.SYMMETRY_ESSENCE));

    public static final SpiritHolder<SpiritArcanaType> SPIRIT_ESSENCE = SPIRIT_TYPES.register("spirit_essence", () -> new SpiritArcanaType(colors(141, 255, 219, 168, 89, 255), LanrariaModItems.SPIRIT_ESSENCE));

    public static final SpiritHolder<SpiritArcanaType> SOUND_ESSENCE = SPIRIT_TYPES.register("sound_essence", () -> new SpiritArcanaType(colors(96, 137, 255, 201, 109, 255), LanrariaModItems.SOUND_ESSENCE));

    public static final SpiritHolder<SpiritArcanaType> GEO_ESSENCE = SPIRIT_TYPES.register("geo_essence", () -> new SpiritArcanaType(colors(132, 92, 58, 189, 139, 83), LanrariaModItems.GEO_ESSENCE));


    /**
     * Mote entries start here. Each one copies its essence's six colour values verbatim. If an
     * essence's colours change, its mote line must be edited too, or the two will drift apart.
     */
    public static final SpiritHolder<SpiritArcanaType> AQUA_MOTE = SPIRIT_TYPES.register("aqua_mote", () -> new SpiritArcanaType(colors(29, 150, 232, 63, 222, 255), LanrariaModItems.AQUA_MOTE));

    public static final SpiritHolder<SpiritArcanaType> BLOOD_MOTE = SPIRIT_TYPES.register("blood_mote", () -> new SpiritArcanaType(colors(172, 24, 39, 236, 79, 89), LanrariaModItems.BLOOD_MOTE));

    /**
     * Listed before ender, out of the alphabetical order the other motes follow; order here does
     * not affect registration ids.
     */
    public static final SpiritHolder<SpiritArcanaType> ELDRITCH_MOTE = SPIRIT_TYPES.register("eldritch_mote", () -> new SpiritArcanaType(colors(166, 17, 209, 59, 13, 97), LanrariaModItems.ELDRITCH_MOTE));


    public static final SpiritHolder<SpiritArcanaType> ENDER_MOTE = SPIRIT_TYPES.register("ender_mote", () -> new SpiritArcanaType(colors(86, 31, 130, 184, 68, 255), LanrariaModItems.ENDER_MOTE));

    public static final SpiritHolder<SpiritArcanaType> EVOCATION_MOTE = SPIRIT_TYPES.register("evocation_mote", () -> new SpiritArcanaType(colors(250, 196, 67, 154, 91, 255), LanrariaModItems.EVOCATION_MOTE));

    public static final SpiritHolder<SpiritArcanaType> FIRE_MOTE = SPIRIT_TYPES.register("fire_mote", () -> new SpiritArcanaType(colors(255, 110, 30, 255, 52, 52), LanrariaModItems.FIRE_MOTE));

    public static final SpiritHolder<SpiritArcanaType> HOLY_MOTE = SPIRIT_TYPES.register("holy_mote", () -> new SpiritArcanaType(colors(255, 245, 192, 255, 212, 87), LanrariaModItems.HOLY_MOTE));

    public static final SpiritHolder<SpiritArcanaType> ICE_MOTE = SPIRIT_TYPES.register("ice_mote", () -> new SpiritArcanaType(colors(154, 238, 255, 210, 246, 255), LanrariaModItems.ICE_MOTE));

    public static final SpiritHolder<SpiritArcanaType> LIGHTNING_MOTE = SPIRIT_TYPES.register("lightning_mote", () -> new SpiritArcanaType(colors(111, 241, 255, 41, 145, 255), LanrariaModItems.LIGHTNING_MOTE));

    public static final SpiritHolder<SpiritArcanaType> NATURE_MOTE = SPIRIT_TYPES.register("nature_mote", () -> new SpiritArcanaType(colors(52, 201, 77, 160, 255, 113), LanrariaModItems.NATURE_MOTE));

    public static final SpiritHolder<SpiritArcanaType> SOUND_MOTE = SPIRIT_TYPES.register("sound_mote", () -> new SpiritArcanaType(colors(96, 137, 255, 201, 109, 255), LanrariaModItems.SOUND_MOTE));
    public static final SpiritHolder<SpiritArcanaType> SPIRIT_MOTE = SPIRIT_TYPES.register("spirit_mote", () -> new SpiritArcanaType(colors(141, 255, 219, 168, 89, 255), LanrariaModItems.SPIRIT_MOTE));
    public static final SpiritHolder<SpiritArcanaType> SYMMETRY_MOTE = SPIRIT_TYPES.register("symmetry_mote", () -> new SpiritArcanaType(colors(235, 235, 235, 35, 35, 35), LanrariaModItems.SYMMETRY_MOTE));




    /**
     * Wraps both triples in java.awt.Color, which throws IllegalArgumentException for any channel
     * outside 0 to 255. The bad value would then surface when the supplier runs, not at class
     * load. For example, colors(255, 110, 30, 255, 52, 52) yields primary (255, 110, 30) and
     * secondary (255, 52, 52), passed to SpiritColorProperties.create and built immediately.
     */
    private static SpiritColorProperties colors(int pr, int pg, int pb, int sr, int sg, int sb) {
        return SpiritColorProperties.create(new Color(pr, pg, pb), new Color(sr, sg, sb)).build();
    }
}
