/*
 * Declares the mod's block entity types in the "lanraria" namespace through one DeferredRegister.
 * Each holder pairs a registry id with a supplier that builds the type from a constructor
 * reference and the blocks allowed to carry it. The suppliers run only when registration fires, so
 * the LanrariaModBlocks holders are read then and not when this class loads. Those blocks must
 * already be registered by that point, because calling get() on an unbound holder fails.
 */
package net.lanraria.init;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.lanraria.blockentity.CrossBlockEntity;
import net.lanraria.blockentity.CustomPaintingBlockEntity;
import net.lanraria.blockentity.EaselBlockEntity;
import net.lanraria.blockentity.EggGenTile;
import net.lanraria.blockentity.ModHangingSignBlockEntity;
import net.lanraria.blockentity.ModSignBlockEntity;
import net.lanraria.blockentity.RestockCoreBlockEntity;
import net.lanraria.uno.blockentity.UnoTableBlockEntity;

public class LanrariaModBlockEntities {
	/**
	 * Each register call below only records an id and a supplier. Nothing is built until this
	 * register is attached to the mod event bus and registration runs.
	 */
	public static final DeferredRegister<BlockEntityType<?>> REGISTRY = DeferredRegister.create(BuiltInRegistries.BLOCK_ENTITY_TYPE, "lanraria");
	/**
	 * A type accepts only the blocks passed to of(). Calling build(null) attaches no data-fixer
	 * type.
	 */
	public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<CrossBlockEntity>> CROSS = REGISTRY.register("cross",
			() -> BlockEntityType.Builder.of(CrossBlockEntity::new, LanrariaModBlocks.CROSS.get()).build(null));
	/**
	 * The id string becomes the registry path, here "lanraria:egg_gen_tile". That id is stored
	 * with placed block entities, so renaming it stops existing ones from loading.
	 */
	public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<EggGenTile>> EGG_GEN_TILE = REGISTRY.register("egg_gen_tile",
			() -> BlockEntityType.Builder.of(EggGenTile::new, LanrariaModBlocks.EGG_GEN_BLOCK.get()).build(null));
	/**
	 * Like the entries around it, this ties one block entity class to exactly one block.
	 */
	public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<RestockCoreBlockEntity>> RESTOCK_CORE = REGISTRY.register("restock_core",
    	() -> BlockEntityType.Builder.of(RestockCoreBlockEntity::new, LanrariaModBlocks.RESTOCK_CORE.get()).build(null));
    /**
     * A block entity for this type can only sit on the single block given, so any second table
     * block would need to be added to this of() call.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<UnoTableBlockEntity>> UNO_TABLE = REGISTRY.register("uno_table",
        () -> BlockEntityType.Builder.of(UnoTableBlockEntity::new, LanrariaModBlocks.UNO_TABLE.get()).build(null));
	
	/**
	 * The id "custom_painting_be" does not match the field's naming pattern, but it is the saved
	 * id and must stay as it is for existing paintings to load.
	 */
	public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<CustomPaintingBlockEntity>> CUSTOM_PAINTING_BE = REGISTRY.register("custom_painting_be", () -> BlockEntityType.Builder.of(CustomPaintingBlockEntity::new,LanrariaModBlocks.CUSTOM_PAINTING_BLOCK.get()).build(null));
	public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<EaselBlockEntity>> EASEL = REGISTRY.register("easel",
		() -> BlockEntityType.Builder.of(EaselBlockEntity::new, LanrariaModBlocks.EASEL.get()).build(null));
    /**
     * One type is shared by every standing and wall sign block listed, one pair per variant plus
     * the custom pair at the end. A sign block left out of this list is not valid for this block
     * entity, so each new sign block and its wall form must be added here.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<ModSignBlockEntity>> MOD_SIGN = REGISTRY.register("mod_sign",
        () -> BlockEntityType.Builder.of(ModSignBlockEntity::new,
            LanrariaModBlocks.CANVAS_CORAL_SIGN.get(),
            LanrariaModBlocks.CANVAS_CORAL_WALL_SIGN.get(),
            LanrariaModBlocks.CANVAS_EMERALD_SIGN.get(),
            LanrariaModBlocks.CANVAS_EMERALD_WALL_SIGN.get(),
            LanrariaModBlocks.CANVAS_PASTEL_BLUE_SIGN.get(),
            LanrariaModBlocks.CANVAS_PASTEL_BLUE_WALL_SIGN.get(),
            LanrariaModBlocks.CANVAS_PASTEL_GREEN_SIGN.get(),
            LanrariaModBlocks.CANVAS_PASTEL_GREEN_WALL_SIGN.get(),
            LanrariaModBlocks.CANVAS_PASTEL_ORANGE_SIGN.get(),
            LanrariaModBlocks.CANVAS_PASTEL_ORANGE_WALL_SIGN.get(),
            LanrariaModBlocks.CANVAS_PASTEL_PINK_SIGN.get(),
            LanrariaModBlocks.CANVAS_PASTEL_PINK_WALL_SIGN.get(),
            LanrariaModBlocks.CANVAS_PASTEL_PURPLE_SIGN.get(),
            LanrariaModBlocks.CANVAS_PASTEL_PURPLE_WALL_SIGN.get(),
            LanrariaModBlocks.CANVAS_PASTEL_YELLOW_SIGN.get(),
            LanrariaModBlocks.CANVAS_PASTEL_YELLOW_WALL_SIGN.get(),
            LanrariaModBlocks.CANVAS_WINE_SIGN.get(),
            LanrariaModBlocks.CANVAS_WINE_WALL_SIGN.get(),
            LanrariaModBlocks.MEL_SIGN.get(),
            LanrariaModBlocks.MEL_WALL_SIGN.get(),
            LanrariaModBlocks.PEPITO_SIGN.get(),
            LanrariaModBlocks.PEPITO_WALL_SIGN.get(),
            LanrariaModBlocks.MIKAELA_SIGN.get(),
            LanrariaModBlocks.MIKAELA_WALL_SIGN.get(),
            LanrariaModBlocks.KAISER_SIGN.get(),
            LanrariaModBlocks.KAISER_WALL_SIGN.get(),
            LanrariaModBlocks.LILY_SIGN.get(),
            LanrariaModBlocks.LILY_WALL_SIGN.get(),
            LanrariaModBlocks.NILO_SIGN.get(),
            LanrariaModBlocks.NILO_WALL_SIGN.get(),
            LanrariaModBlocks.LUNA_SIGN.get(),
            LanrariaModBlocks.LUNA_WALL_SIGN.get(),
            LanrariaModBlocks.JINX_SIGN.get(),
            LanrariaModBlocks.JINX_WALL_SIGN.get(),
            // Custom sign
            LanrariaModBlocks.CUSTOM_SIGN.get(),
            LanrariaModBlocks.CUSTOM_WALL_SIGN.get()
        ).build(null));

    /**
     * Hanging and wall-hanging sign blocks get their own type, separate from MOD_SIGN, and the two
     * lists are checked independently. A new hanging sign needs its pair added here, not above.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<ModHangingSignBlockEntity>> MOD_HANGING_SIGN = REGISTRY.register("mod_hanging_sign",
        () -> BlockEntityType.Builder.of(ModHangingSignBlockEntity::new,
            LanrariaModBlocks.CANVAS_CORAL_HANGING_SIGN.get(),
            LanrariaModBlocks.CANVAS_CORAL_WALL_HANGING_SIGN.get(),
            LanrariaModBlocks.CANVAS_EMERALD_HANGING_SIGN.get(),
            LanrariaModBlocks.CANVAS_EMERALD_WALL_HANGING_SIGN.get(),
            LanrariaModBlocks.CANVAS_PASTEL_BLUE_HANGING_SIGN.get(),
            LanrariaModBlocks.CANVAS_PASTEL_BLUE_WALL_HANGING_SIGN.get(),
            LanrariaModBlocks.CANVAS_PASTEL_GREEN_HANGING_SIGN.get(),
            LanrariaModBlocks.CANVAS_PASTEL_GREEN_WALL_HANGING_SIGN.get(),
            LanrariaModBlocks.CANVAS_PASTEL_ORANGE_HANGING_SIGN.get(),
            LanrariaModBlocks.CANVAS_PASTEL_ORANGE_WALL_HANGING_SIGN.get(),
            LanrariaModBlocks.CANVAS_PASTEL_PINK_HANGING_SIGN.get(),
            LanrariaModBlocks.CANVAS_PASTEL_PINK_WALL_HANGING_SIGN.get(),
            LanrariaModBlocks.CANVAS_PASTEL_PURPLE_HANGING_SIGN.get(),
            LanrariaModBlocks.CANVAS_PASTEL_PURPLE_WALL_HANGING_SIGN.get(),
            LanrariaModBlocks.CANVAS_PASTEL_YELLOW_HANGING_SIGN.get(),
            LanrariaModBlocks.CANVAS_PASTEL_YELLOW_WALL_HANGING_SIGN.get(),
            LanrariaModBlocks.CANVAS_WINE_HANGING_SIGN.get(),
            LanrariaModBlocks.CANVAS_WINE_WALL_HANGING_SIGN.get(),
            LanrariaModBlocks.MEL_HANGING_SIGN.get(),
            LanrariaModBlocks.MEL_WALL_HANGING_SIGN.get(),
            LanrariaModBlocks.PEPITO_HANGING_SIGN.get(),
            LanrariaModBlocks.PEPITO_WALL_HANGING_SIGN.get(),
            LanrariaModBlocks.MIKAELA_HANGING_SIGN.get(),
            LanrariaModBlocks.MIKAELA_WALL_HANGING_SIGN.get(),
            LanrariaModBlocks.KAISER_HANGING_SIGN.get(),
            LanrariaModBlocks.KAISER_WALL_HANGING_SIGN.get(),
            LanrariaModBlocks.LILY_HANGING_SIGN.get(),
            LanrariaModBlocks.LILY_WALL_HANGING_SIGN.get(),
            LanrariaModBlocks.NILO_HANGING_SIGN.get(),
            LanrariaModBlocks.NILO_WALL_HANGING_SIGN.get(),
            LanrariaModBlocks.LUNA_HANGING_SIGN.get(),
            LanrariaModBlocks.LUNA_WALL_HANGING_SIGN.get(),
            LanrariaModBlocks.JINX_HANGING_SIGN.get(),
            LanrariaModBlocks.JINX_WALL_HANGING_SIGN.get()
        ).build(null));
		
}
