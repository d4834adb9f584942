/*
 * Registers every item of the mod. Named holders cover foods, tools, curios, spirit essences and
 * motes, UNO icons and two UNO cards. A static block then adds the remaining UNO faces, the custom
 * item base, and a generated item for each block. The static block runs after all field
 * initialisers, so the skip set it builds from REGISTRY.getEntries() already holds every declared
 * item. It also reads the entries of LanrariaModBlocks and LanrariaModFluids, so those registers
 * must already hold their entries when this class loads.
 */
package net.lanraria.init;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.HangingSignItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.SignItem;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.lanraria.config.GeneralConfig;
import net.lanraria.item.CustomItem;
import net.lanraria.item.GrafiteItem;
import net.lanraria.item.PlaceableVampireFoodItem;
import net.lanraria.item.VhsTapeItem;
import net.lanraria.item.VoidCigaretteItem;
import net.lanraria.uno.card.UnoCardFace;
import net.lanraria.uno.item.UnoCardItem;

/**
 * Declares every item of the mod against one DeferredRegister. Block lookups stay inside the
 * suppliers, which run after the blocks are registered.
 */
public class LanrariaModItems {
    /**
     * Every item, whether declared by hand or generated, goes through this register, and its ids
     * double as the skip list for generated block items.
     */
    public static final DeferredRegister<Item> REGISTRY = DeferredRegister.create(BuiltInRegistries.ITEM, "lanraria");

    /**
     * Blood food: the numbers are the defaults used when the config is not loaded; the config
     * values are read again on every use.
     */
    public static final DeferredHolder<Item, Item> BLOODSHAKE = REGISTRY.register("bloodshake",
            () -> new PlaceableVampireFoodItem(LanrariaModBlocks.BLOODSHAKE.get(), 6, 0.6F,
                    GeneralConfig.VAMPIRE_BLOODSHAKE_NUTRITION::get, GeneralConfig.VAMPIRE_BLOODSHAKE_SATURATION_MODIFIER::get,
                    UseAnim.DRINK));
    /**
     * Same argument order as BLOODSHAKE: block, default nutrition 5, default saturation 0.45, the
     * two config suppliers, then the EAT animation.
     */
    public static final DeferredHolder<Item, Item> DONUT_DE_SANGUE = REGISTRY.register("donut_de_sangue",
            () -> new PlaceableVampireFoodItem(LanrariaModBlocks.DONUT_DE_SANGUE.get(), 5, 0.45F,
                    GeneralConfig.VAMPIRE_BLOOD_DONUT_NUTRITION::get, GeneralConfig.VAMPIRE_BLOOD_DONUT_SATURATION_MODIFIER::get,
                    UseAnim.EAT));
    public static final DeferredHolder<Item, Item> GELATINA_DE_SANGUE = REGISTRY.register("gelatina_de_sangue",
            () -> new PlaceableVampireFoodItem(LanrariaModBlocks.GELATINA_DE_SANGUE.get(), 3, 0.25F,
                    GeneralConfig.VAMPIRE_BLOOD_GELATIN_NUTRITION::get, GeneralConfig.VAMPIRE_BLOOD_GELATIN_SATURATION_MODIFIER::get,
                    UseAnim.EAT));
    public static final DeferredHolder<Item, Item> SANGUIDIM = REGISTRY.register("sanguidim",
            () -> new PlaceableVampireFoodItem(LanrariaModBlocks.SANGUIDIM.get(), 2, 0.15F,
                    GeneralConfig.VAMPIRE_SANGUIDIM_NUTRITION::get, GeneralConfig.VAMPIRE_SANGUIDIM_SATURATION_MODIFIER::get,
                    UseAnim.EAT));

    /**
     * The blank canvas that goes on the easel.
     */
    public static final DeferredHolder<Item, Item> CUSTOM_PAINTING_ITEM = REGISTRY.register("custom_painting_item",
            () -> new Item(new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Item> VOID_CIGARETTE = REGISTRY.register("void_cigarette",
            () -> new VoidCigaretteItem());

    /**
     * Each graphite size is a GrafiteItem that places the block of the same id; declaring it here
     * keeps the block loop from giving that block a plain BlockItem.
     */
    public static final DeferredHolder<Item, Item> GRAFITE_PEQUENO = REGISTRY.register("grafite_pequeno",
            () -> new GrafiteItem(LanrariaModBlocks.GRAFITE_PEQUENO.get()));
    public static final DeferredHolder<Item, Item> GRAFITE_MEDIO = REGISTRY.register("grafite_medio",
            () -> new GrafiteItem(LanrariaModBlocks.GRAFITE_MEDIO.get()));
    public static final DeferredHolder<Item, Item> GRAFITE_GRANDE = REGISTRY.register("grafite_grande",
            () -> new GrafiteItem(LanrariaModBlocks.GRAFITE_GRANDE.get()));

    /**
     * Books worn as curios; the client draws them on the player.
     */
    public static final DeferredHolder<Item, Item> NECRONOMICON = REGISTRY.register("necronomicon",
            () -> new Item(new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Item> BIBLIA_ANAEL = REGISTRY.register("biblia_anael",
            () -> new Item(new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Item> VHS_TAPE = REGISTRY.register("vhs_tape",
            () -> new VhsTapeItem());
    /**
     * Same durability as the vanilla bow.
     */
    public static final DeferredHolder<Item, Item> SPIDER_BOW = REGISTRY.register("spider_bow",
            () -> new BowItem(new Item.Properties().durability(384)));

    /**
     * Essences and motes: each holder is the item of the Malum spirit type of the same name in
     * LanrariaSpiritTypes.
     */
    public static final DeferredHolder<Item, Item> AQUA_ESSENCE = plain("aqua_essence");
    public static final DeferredHolder<Item, Item> BLOOD_ESSENCE = plain("blood_essence");
    public static final DeferredHolder<Item, Item> COOLDOWN_ESSENCE = plain("cooldown_essence");
    public static final DeferredHolder<Item, Item> ENDER_ESSENCE = plain("ender_essence");
    public static final DeferredHolder<Item, Item> EVOCATION_ESSENCE = plain("evocation_essence");
    public static final DeferredHolder<Item, Item> FIRE_ESSENCE = plain("fire_essence");
    public static final DeferredHolder<Item, Item> HOLY_ESSENCE = plain("holy_essence");
    public static final DeferredHolder<Item, Item> ICE_ESSENCE = plain("ice_essence");
    public static final DeferredHolder<Item, Item> LIGHTNING_ESSENCE = plain("lightning_essence");
    public static final DeferredHolder<Item, Item> MANA_ESSENCE = plain("mana_essence");
    public static final DeferredHolder<Item, Item> ELDRITCH_ESSENCE = plain("eldritch_essence");
    public static final DeferredHolder<Item, Item> NATURE_ESSENCE = plain("nature_essence");
    public static final DeferredHolder<Item, Item> SPELL_RESISTANCE_ESSENCE = plain("spell_resistance_essence");
    public static final DeferredHolder<Item, Item> DUNE_ESSENCE = plain("dune_essence");
    public static final DeferredHolder<Item, Item> SYMMETRY_ESSENCE = plain("symmetry_essence");
    public static final DeferredHolder<Item, Item> SPIRIT_ESSENCE = plain("spirit_essence");
    public static final DeferredHolder<Item, Item> SOUND_ESSENCE = plain("sound_essence");
    public static final DeferredHolder<Item, Item> GEO_ESSENCE = plain("geo_essence");

    /**
     * There are thirteen motes against eighteen essences: cooldown, mana, spell_resistance, dune
     * and geo have an essence but no mote here.
     */
    public static final DeferredHolder<Item, Item> AQUA_MOTE = plain("aqua_mote");
    public static final DeferredHolder<Item, Item> BLOOD_MOTE = plain("blood_mote");
    public static final DeferredHolder<Item, Item> ELDRITCH_MOTE = plain("eldritch_mote");
    public static final DeferredHolder<Item, Item> ENDER_MOTE = plain("ender_mote");
    public static final DeferredHolder<Item, Item> EVOCATION_MOTE = plain("evocation_mote");
    public static final DeferredHolder<Item, Item> FIRE_MOTE = plain("fire_mote");
    public static final DeferredHolder<Item, Item> HOLY_MOTE = plain("holy_mote");
    public static final DeferredHolder<Item, Item> ICE_MOTE = plain("ice_mote");
    public static final DeferredHolder<Item, Item> LIGHTNING_MOTE = plain("lightning_mote");
    public static final DeferredHolder<Item, Item> NATURE_MOTE = plain("nature_mote");
    public static final DeferredHolder<Item, Item> SOUND_MOTE = plain("sound_mote");
    public static final DeferredHolder<Item, Item> SPIRIT_MOTE = plain("spirit_mote");
    public static final DeferredHolder<Item, Item> SYMMETRY_MOTE = plain("symmetry_mote");

    /**
     * Display-only UNO icons: a wild and a +4 after their colour was chosen.
     */
    public static final DeferredHolder<Item, Item> UNO_COLOR_RED = plain("uno_color_red");
    public static final DeferredHolder<Item, Item> UNO_COLOR_YELLOW = plain("uno_color_yellow");
    public static final DeferredHolder<Item, Item> UNO_COLOR_GREEN = plain("uno_color_green");
    public static final DeferredHolder<Item, Item> UNO_COLOR_BLUE = plain("uno_color_blue");
    /**
     * The +4 icons follow the same colour order as the plain wild icons above.
     */
    public static final DeferredHolder<Item, Item> UNO_PLUS_4_COLOR_RED = plain("uno_plus_4_color_red");
    public static final DeferredHolder<Item, Item> UNO_PLUS_4_COLOR_YELLOW = plain("uno_plus_4_color_yellow");
    public static final DeferredHolder<Item, Item> UNO_PLUS_4_COLOR_GREEN = plain("uno_plus_4_color_green");
    public static final DeferredHolder<Item, Item> UNO_PLUS_4_COLOR_BLUE = plain("uno_plus_4_color_blue");

    /**
     * One card item per face, under the face's registry path (lanraria:uno_card_...); the client
     * finds them by id. The two wild faces are also named here.
     */
    public static final DeferredHolder<Item, Item> UNO_CARD_PLUS_4 = unoCard(UnoCardFace.WILD_DRAW_FOUR);
    public static final DeferredHolder<Item, Item> UNO_CARD_COLOR_PICK = unoCard(UnoCardFace.WILD);

    static {
        // Every other face gets its card here; the two wild faces are skipped so that each
        // registry path is registered only once.
        for (UnoCardFace face : UnoCardFace.values()) {
            if (face != UnoCardFace.WILD_DRAW_FOUR && face != UnoCardFace.WILD) {
                unoCard(face);
            }
        }
        // The base item of data-defined custom items (gateway completion drops); looked up by id.
        REGISTRY.register("custom_item", () -> new CustomItem());

        // Every block a player places gets an item under its own id, unless one is declared above.
        // Wall signs are placed by their standing sign's item, the parts by the cross, and the
        // liquids (under their fluid's id) have no bucket.
        Set<String> noItem = new HashSet<>(Set.of("cross_part"));
        // Read after all declared items are registered, so a block sharing an id with one of them,
        // such as bloodshake or grafite_pequeno, keeps that item and gets no BlockItem.
        REGISTRY.getEntries().forEach(item -> noItem.add(item.getId().getPath()));
        // Fluid ids are also the liquid block ids, so, for example, the black_liquid block is
        // skipped.
        LanrariaModFluids.REGISTRY.getEntries().forEach(fluid -> noItem.add(fluid.getId().getPath()));
        // getEntries lists only the blocks LanrariaModBlocks has registered by the time this runs.
        for (DeferredHolder<Block, ? extends Block> block : LanrariaModBlocks.REGISTRY.getEntries()) {
            String id = block.getId().getPath();
            // For example, pine_wall_sign and pine_wall_hanging_sign are skipped here; their
            // standing signs' items place them.
            if (noItem.contains(id) || id.endsWith("_wall_sign") || id.endsWith("_wall_hanging_sign")) {
                continue;
            }
            // Checked before _sign because a hanging sign id also ends with _sign:
            // pine_hanging_sign pairs with pine_wall_hanging_sign.
            if (id.endsWith("_hanging_sign")) {
                String wall = id.replace("_hanging_sign", "_wall_hanging_sign");
                // wallBlock runs inside the supplier, once blocks are in the registry; the stack
                // size is 16, as for vanilla signs.
                REGISTRY.register(id, () -> new HangingSignItem(block.get(), wallBlock(wall), new Item.Properties().stacksTo(16)));
            } else if (id.endsWith("_sign")) {
                // For example, pine_sign becomes pine_wall_sign.
                String wall = id.replace("_sign", "_wall_sign");
                REGISTRY.register(id, () -> new SignItem(new Item.Properties().stacksTo(16), block.get(), wallBlock(wall)));
            } else {
                // Every other block gets a plain BlockItem with default properties.
                REGISTRY.register(id, () -> new BlockItem(block.get(), new Item.Properties()));
            }
        }
    }

    /**
     * Looks the block up by id in the built registry, so it works only after blocks are
     * registered, which is why it is called only inside item suppliers; a missing id gives the
     * registry's default block (air) rather than null.
     */
    private static Block wallBlock(String id) {
        return BuiltInRegistries.BLOCK.get(ResourceLocation.fromNamespaceAndPath("lanraria", id));
    }

    /**
     * A default-property item, used for the essences, motes and UNO colour icons.
     */
    private static DeferredHolder<Item, Item> plain(String id) {
        return REGISTRY.register(id, () -> new Item(new Item.Properties()));
    }

    /**
     * The loop in the static block ignores the returned holder, so those cards are reached only by
     * their id.
     */
    private static DeferredHolder<Item, Item> unoCard(UnoCardFace face) {
        return REGISTRY.register(face.registryPath(), () -> new UnoCardItem(face));
    }
}
