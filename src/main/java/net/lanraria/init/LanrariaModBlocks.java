/*
 * Declares the mod's blocks under the lanraria namespace as deferred entries. Each static field
 * calls REGISTRY.register, either directly or through the placeableFood, wallFlag and
 * registerLiquidBlock helpers, and keeps the holder it returns. The supplier that actually builds
 * the Block runs later, when the block registry is populated, and other code reads the block
 * through the holder's get() after that. Static fields initialize in textual order, so REGISTRY
 * must come first and each BlockSetType must come before the WoodType built from it. Blocks whose
 * suppliers read another holder (stairs, walls, copied properties) sit below that holder, since
 * entries are created in the order they were added.
 */
package net.lanraria.init;

import java.util.List;
import java.util.Optional;
import java.util.function.Supplier;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.SaplingBlock;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.WallBlock;
import net.minecraft.world.level.block.grower.TreeGrower;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;
import net.minecraft.world.level.block.state.properties.WoodType;
import net.minecraft.world.level.material.FlowingFluid;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.lanraria.block.AluminiumBlock;
import net.lanraria.block.BigDeadBushBlock;
import net.lanraria.block.BlackConcreteBlock;
import net.lanraria.block.BlackQuartzBlock;
import net.lanraria.block.BlackQuartzBricksBlock;
import net.lanraria.block.BlackQuartzBricksSlabBlock;
import net.lanraria.block.BlackQuartzBricksStairsBlock;
import net.lanraria.block.BlackQuartzChiseledPillarBlock;
import net.lanraria.block.BlackQuartzPillarBlock;
import net.lanraria.block.BlackQuartzSlabBlock;
import net.lanraria.block.BlackQuartzSmoothBlock;
import net.lanraria.block.BlackQuartzStairsBlock;
import net.lanraria.block.BlueConcreteBlock;
import net.lanraria.block.BrownConcreteBlock;
import net.lanraria.block.CadeiraEscritorioBlock;
import net.lanraria.block.CautionBlock;
import net.lanraria.block.CloudBlock;
import net.lanraria.block.CrossBlock;
import net.lanraria.block.CrossPartBlock;
import net.lanraria.block.CustomPaintingBlock;
import net.lanraria.block.CyanConcreteBlock;
import net.lanraria.block.DeadDirtBlock;
import net.lanraria.block.DeadGrassBlock;
import net.lanraria.block.DeadGrassFarmlandBlock;
import net.lanraria.block.DeepslatePaladioOreBlock;
import net.lanraria.block.DeepslateTitanioOreBlock;
import net.lanraria.block.EaselBlock;
import net.lanraria.block.EfpvfKztxLiquidBlock;
import net.lanraria.block.EggGenBlock;
import net.lanraria.block.EscritaSurfaceBlock;
import net.lanraria.block.EyeBlock;
import net.lanraria.block.FrameBlock;
import net.lanraria.block.GrafiteBlock;
import net.lanraria.block.GrapheneBlock;
import net.lanraria.block.GrapheneGlassBlock;
import net.lanraria.block.GrapheneTapeBlock;
import net.lanraria.block.GrayConcreteBlock;
import net.lanraria.block.GreenConcreteBlock;
import net.lanraria.block.InkStoneVariantBlock;
import net.lanraria.block.LampBlock;
import net.lanraria.block.LeadBlock;
import net.lanraria.block.LightBlueConcreteBlock;
import net.lanraria.block.LightGrayConcreteBlock;
import net.lanraria.block.LimeConcreteBlock;
import net.lanraria.block.LodoLiquidBlock;
import net.lanraria.block.LunariaPrateadaBlock;
import net.lanraria.block.MagentaConcreteBlock;
import net.lanraria.block.MagnoliaLeavesBlock;
import net.lanraria.block.MagnoliaLogBlock;
import net.lanraria.block.MeshBlock;
import net.lanraria.block.MetalBlock;
import net.lanraria.block.MetalFloorBlock;
import net.lanraria.block.ModCeilingHangingSignBlock;
import net.lanraria.block.ModStandingSignBlock;
import net.lanraria.block.ModWallHangingSignBlock;
import net.lanraria.block.ModWallSignBlock;
import net.lanraria.block.OrangeConcreteBlock;
import net.lanraria.block.PaintingBaltazarBlock;
import net.lanraria.block.PaintingBuckerFisherBlock;
import net.lanraria.block.PaintingBunkerBlock;
import net.lanraria.block.PaintingCodigoBlock;
import net.lanraria.block.PaintingCyberLakeBlock;
import net.lanraria.block.PaintingDorianBlodvornBlock;
import net.lanraria.block.PaintingExcaliburMorganBlock;
import net.lanraria.block.PaintingGrinchBlock;
import net.lanraria.block.PaintingIlluminatisBlock;
import net.lanraria.block.PaintingMascaradosBlock;
import net.lanraria.block.PaintingMuzuBlock;
import net.lanraria.block.PaintingPciBlock;
import net.lanraria.block.PaintingRaizesBlock;
import net.lanraria.block.PaintingSaoEstefanoBlock;
import net.lanraria.block.PaintingSpawnBlock;
import net.lanraria.block.PaintingStormvikBlock;
import net.lanraria.block.PaladioBlockBlock;
import net.lanraria.block.PaladioOreBlock;
import net.lanraria.block.PinkConcreteBlock;
import net.lanraria.block.PlaceableFoodBlock;
import net.lanraria.block.PlatinaBlockBlock;
import net.lanraria.block.PlatinaOreBlock;
import net.lanraria.block.PurpleConcreteBlock;
import net.lanraria.block.RedConcreteBlock;
import net.lanraria.block.RestockCoreBlock;
import net.lanraria.block.RuneBlock;
import net.lanraria.block.SheetMetalBlock;
import net.lanraria.block.SmoothBlackQuartzSlabBlock;
import net.lanraria.block.SmoothBlackQuartzStairsBlock;
import net.lanraria.block.StoneVariantBlock;
import net.lanraria.block.TechBlock;
import net.lanraria.block.TechBlockBlack;
import net.lanraria.block.TechBlockBlue;
import net.lanraria.block.TechBlockBrown;
import net.lanraria.block.TechBlockCyan;
import net.lanraria.block.TechBlockGray;
import net.lanraria.block.TechBlockGreen;
import net.lanraria.block.TechBlockLightBlue;
import net.lanraria.block.TechBlockLightGray;
import net.lanraria.block.TechBlockLime;
import net.lanraria.block.TechBlockMagenta;
import net.lanraria.block.TechBlockOrange;
import net.lanraria.block.TechBlockPink;
import net.lanraria.block.TechBlockPurple;
import net.lanraria.block.TechBlockRed;
import net.lanraria.block.TechBlockWhite;
import net.lanraria.block.TechBlockYellow;
import net.lanraria.block.TitanioBlockBlock;
import net.lanraria.block.VhsBlock;
import net.lanraria.block.VhsTapePlayerBlock;
import net.lanraria.block.WallFlagBlock;
import net.lanraria.block.WhiteConcreteBlock;
import net.lanraria.block.WhitePlasticChairBlock;
import net.lanraria.block.WhitePlasticTableBlock;
import net.lanraria.block.WitheredRoseBushBlock;
import net.lanraria.block.YellowConcreteBlock;
import net.lanraria.uno.block.UnoTableBlock;

/**
 * All members are static, so nothing here needs an instance. The first time any field is touched,
 * the JVM runs every initializer from top to bottom. That single pass creates all the holders and
 * also registers each BlockSetType and WoodType at once, while the Block objects themselves wait
 * for the registry event.
 */
public class LanrariaModBlocks {
	/**
	 * All ids below are paths under the "lanraria" namespace. For example, "bloodshake" becomes
	 * lanraria:bloodshake. Ids must be unique within this register.
	 */
	public static final DeferredRegister<Block> REGISTRY = DeferredRegister.create(BuiltInRegistries.BLOCK, "lanraria");

	/**
	 * Registers a small food block that sits on top of another block. The ItemStack comes in as a
	 * supplier rather than a built stack, so LanrariaModItems is read only when the block asks for
	 * its stack, not while blocks are being constructed. The shape comes from Block.box, which
	 * takes pixel coordinates from 0 to 16 per axis and divides them by 16. Every food block gets
	 * the same properties, so an entry that needs a different hardness or sound must use its own
	 * register call instead of this helper.
	 */
	private static DeferredHolder<Block, Block> placeableFood(String id, Supplier<ItemStack> stack, VoxelShape shape) {
		// strength(0.25F) sets both destroy time and blast resistance to 0.25, so the block breaks
		// almost at once. noOcclusion keeps neighbouring faces rendered around the small shape.
		// PushReaction.DESTROY makes a piston break the block instead of moving it.
		return REGISTRY.register(id,
				() -> new PlaceableFoodBlock(
						BlockBehaviour.Properties.of().mapColor(MapColor.COLOR_RED).strength(0.25F)
								.sound(SoundType.WOOL).noOcclusion().pushReaction(PushReaction.DESTROY),
						stack, shape));
	}

	/**
	 * Block.box(6, 0, 5, 11, 10, 10) spans 6/16 = 0.375 to 11/16 = 0.6875 on x, 0 to 10/16 = 0.625
	 * on y, and 5/16 = 0.3125 to 10/16 = 0.625 on z. That is a 5 by 10 by 5 pixel column whose
	 * centre sits at 8.5 on x and 7.5 on z, half a pixel off the block centre on each axis.
	 */
	public static final DeferredHolder<Block, Block> BLOODSHAKE = placeableFood("bloodshake",
			() -> new ItemStack(LanrariaModItems.BLOODSHAKE.get()), Block.box(6, 0, 5, 11, 10, 10));
	/**
	 * The donut box is 10 by 2 by 10 pixels: 3/16 = 0.1875 to 13/16 = 0.8125 across both
	 * horizontal axes, only 2/16 = 0.125 tall, and centred on the block.
	 */
	public static final DeferredHolder<Block, Block> DONUT_DE_SANGUE = placeableFood("donut_de_sangue",
			() -> new ItemStack(LanrariaModItems.DONUT_DE_SANGUE.get()), Block.box(3, 0, 3, 13, 2, 13));
	/**
	 * GELATINA_DE_SANGUE and SANGUIDIM use the same 10 by 4 by 10 pixel box, a quarter of a block
	 * tall. Each still gets its own VoxelShape instance from its own Block.box call.
	 */
	public static final DeferredHolder<Block, Block> GELATINA_DE_SANGUE = placeableFood("gelatina_de_sangue",
			() -> new ItemStack(LanrariaModItems.GELATINA_DE_SANGUE.get()), Block.box(3, 0, 3, 13, 4, 13));
	public static final DeferredHolder<Block, Block> SANGUIDIM = placeableFood("sanguidim",
			() -> new ItemStack(LanrariaModItems.SANGUIDIM.get()), Block.box(3, 0, 3, 13, 4, 13));

	/**
	 * Registers a WallFlagBlock through its no-argument constructor. The 44 flag entries further
	 * down go through this helper, and the constructor receives nothing that tells them apart.
	 * Only the id differs between a black flag, a symbol flag or an old flag, so a change to
	 * WallFlagBlock changes every one of them at once.
	 */
	private static DeferredHolder<Block, Block> wallFlag(String id) {
		return REGISTRY.register(id, WallFlagBlock::new);
	}

	/**
	 * Each painting entry here constructs its own dedicated class with no arguments. Size, shape
	 * and behaviour come from that class, not from anything passed in this call.
	 */
	public static final DeferredHolder<Block, Block> PAINTING_PCI = REGISTRY.register("painting_pci",
			() -> new PaintingPciBlock());

	public static final DeferredHolder<Block, Block> PAINTING_GRINCH = REGISTRY.register("painting_grinch",
			() -> new PaintingGrinchBlock());

	public static final DeferredHolder<Block, Block> PAINTING_MUZU = REGISTRY.register("painting_muzu",
			() -> new PaintingMuzuBlock());

	public static final DeferredHolder<Block, Block> PAINTING_SPAWN = REGISTRY.register("painting_spawn",
			() -> new PaintingSpawnBlock());

	public static final DeferredHolder<Block, Block> PAINTING_CODIGO = REGISTRY.register("painting_codigo",
			() -> new PaintingCodigoBlock());

	public static final DeferredHolder<Block, Block> PAINTING_BALTAZAR = REGISTRY.register("painting_baltazar",
			() -> new PaintingBaltazarBlock());

	/**
	 * The three escrita entries share EscritaSurfaceBlock and differ only in their id and the four
	 * numbers given to the constructor. escrita_2 and escrita_3 differ in the third value alone,
	 * 16 against 32.
	 */
	public static final DeferredHolder<Block, Block> ESCRITA_SIMBOL = REGISTRY.register("escrita_simbol",
			() -> new EscritaSurfaceBlock(-4.80034, -0.76674, 20.79968, 19.73942));
	public static final DeferredHolder<Block, Block> ESCRITA_2 = REGISTRY.register("escrita_2",
			() -> new EscritaSurfaceBlock(0, 0, 16, 16));
	public static final DeferredHolder<Block, Block> ESCRITA_3 = REGISTRY.register("escrita_3",
			() -> new EscritaSurfaceBlock(0, 0, 32, 16));

	/**
	 * A plain MetalBlock with no arguments. The four graphene plate entries further down build
	 * this same class under other ids.
	 */
	public static final DeferredHolder<Block, Block> METAL = REGISTRY.register("metal", () -> new MetalBlock());

	/**
	 * All 18 sheet metal entries, from black through yellow and including cobalt and lead,
	 * construct the same SheetMetalBlock with no arguments. Nothing in the calls distinguishes
	 * them except the id, so the class's behaviour is shared across every colour.
	 */
	public static final DeferredHolder<Block, Block> BLACK_SHEET_METAL = REGISTRY.register("black_sheet_metal",
			() -> new SheetMetalBlock());

	public static final DeferredHolder<Block, Block> BLUE_SHEET_METAL = REGISTRY.register("blue_sheet_metal",
			() -> new SheetMetalBlock());

	public static final DeferredHolder<Block, Block> BROWN_SHEET_METAL = REGISTRY.register("brown_sheet_metal",
			() -> new SheetMetalBlock());

	public static final DeferredHolder<Block, Block> COBALT_SHEET_METAL = REGISTRY.register("cobalt_sheet_metal",
			() -> new SheetMetalBlock());

	public static final DeferredHolder<Block, Block> CYAN_SHEET_METAL = REGISTRY.register("cyan_sheet_metal",
			() -> new SheetMetalBlock());

	public static final DeferredHolder<Block, Block> GRAY_SHEET_METAL = REGISTRY.register("gray_sheet_metal",
			() -> new SheetMetalBlock());

	public static final DeferredHolder<Block, Block> GREEN_SHEET_METAL = REGISTRY.register("green_sheet_metal",
			() -> new SheetMetalBlock());

	public static final DeferredHolder<Block, Block> LEAD_SHEET_METAL = REGISTRY.register("lead_sheet_metal",
			() -> new SheetMetalBlock());

	public static final DeferredHolder<Block, Block> LIGHT_BLUE_SHEET_METAL = REGISTRY.register("light_blue_sheet_metal",
			() -> new SheetMetalBlock());

	public static final DeferredHolder<Block, Block> LIGHT_GRAY_SHEET_METAL = REGISTRY.register("light_gray_sheet_metal",
			() -> new SheetMetalBlock());

	public static final DeferredHolder<Block, Block> LIME_SHEET_METAL = REGISTRY.register("lime_sheet_metal",
			() -> new SheetMetalBlock());

	public static final DeferredHolder<Block, Block> MAGENTA_SHEET_METAL = REGISTRY.register("magenta_sheet_metal",
			() -> new SheetMetalBlock());

	public static final DeferredHolder<Block, Block> ORANGE_SHEET_METAL = REGISTRY.register("orange_sheet_metal",
			() -> new SheetMetalBlock());

	public static final DeferredHolder<Block, Block> PINK_SHEET_METAL = REGISTRY.register("pink_sheet_metal",
			() -> new SheetMetalBlock());

	public static final DeferredHolder<Block, Block> PURPLE_SHEET_METAL = REGISTRY.register("purple_sheet_metal",
			() -> new SheetMetalBlock());

	public static final DeferredHolder<Block, Block> RED_SHEET_METAL = REGISTRY.register("red_sheet_metal",
			() -> new SheetMetalBlock());

	public static final DeferredHolder<Block, Block> WHITE_SHEET_METAL = REGISTRY.register("white_sheet_metal",
			() -> new SheetMetalBlock());

	public static final DeferredHolder<Block, Block> YELLOW_SHEET_METAL = REGISTRY.register("yellow_sheet_metal",
			() -> new SheetMetalBlock());

	public static final DeferredHolder<Block, Block> METAL_FLOOR = REGISTRY.register("metal_floor",
			() -> new MetalFloorBlock());

	/**
	 * The four ore entries each use a class of their own with no arguments. Unlike the stone
	 * variants below, their properties are not set here, so hardness, sound and drops must be
	 * changed in those classes.
	 */
	public static final DeferredHolder<Block, Block> PLATINA_ORE = REGISTRY.register("platina_ore",
			() -> new PlatinaOreBlock());

	public static final DeferredHolder<Block, Block> PALADIO_ORE = REGISTRY.register("paladio_ore",
			() -> new PaladioOreBlock());

	public static final DeferredHolder<Block, Block> DEEPSLATE_PALADIO_ORE = REGISTRY.register("deepslate_paladio_ore",
			() -> new DeepslatePaladioOreBlock());

	public static final DeferredHolder<Block, Block> DEEPSLATE_TITANIO_ORE = REGISTRY.register("deepslate_titanio_ore",
			() -> new DeepslateTitanioOreBlock());

	/**
	 * Stone variants copy every property of a vanilla block with ofFullCopy, then add noOcclusion.
	 * The block is then not treated as a full opaque cube for face culling. black_pearl_stone and
	 * stone_stone copy STONE, so they break and resist blasts like stone.
	 */
	public static final DeferredHolder<Block, Block> BLACK_PEARL_STONE = REGISTRY.register("black_pearl_stone",
			() -> new StoneVariantBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.STONE).noOcclusion()));

	/**
	 * deepslate_stone and darkslate_stone both copy DEEPSLATE and get its longer break time and
	 * its sound. netherrack_stone copies NETHERRACK.
	 */
	public static final DeferredHolder<Block, Block> DEEPSLATE_STONE = REGISTRY.register("deepslate_stone",
			() -> new StoneVariantBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.DEEPSLATE).noOcclusion()));

	public static final DeferredHolder<Block, Block> NETHERRACK_STONE = REGISTRY.register("netherrack_stone",
			() -> new StoneVariantBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.NETHERRACK).noOcclusion()));

	public static final DeferredHolder<Block, Block> STONE_STONE = REGISTRY.register("stone_stone",
			() -> new StoneVariantBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.STONE).noOcclusion()));

	public static final DeferredHolder<Block, Block> DARKSLATE_STONE = REGISTRY.register("darkslate_stone",
			() -> new StoneVariantBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.DEEPSLATE).noOcclusion()));

	/**
	 * The five ink rarity blocks are identical in code: the same InkStoneVariantBlock class and
	 * the same stone copy with noOcclusion. Any behaviour that differs between common, uncommon,
	 * rare, epic and legendary cannot come from these calls, only from the id.
	 */
	public static final DeferredHolder<Block, Block> COMMON_INK_BLOCK = REGISTRY.register("common_ink_block",
			() -> new InkStoneVariantBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.STONE).noOcclusion()));

	public static final DeferredHolder<Block, Block> UNCOMMON_INK_BLOCK = REGISTRY.register("uncommon_ink_block",
			() -> new InkStoneVariantBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.STONE).noOcclusion()));

	public static final DeferredHolder<Block, Block> RARE_INK_BLOCK = REGISTRY.register("rare_ink_block",
			() -> new InkStoneVariantBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.STONE).noOcclusion()));

	public static final DeferredHolder<Block, Block> EPIC_INK_BLOCK = REGISTRY.register("epic_ink_block",
			() -> new InkStoneVariantBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.STONE).noOcclusion()));

	public static final DeferredHolder<Block, Block> LEGENDARY_INK_BLOCK = REGISTRY.register("legendary_ink_block",
			() -> new InkStoneVariantBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.STONE).noOcclusion()));

	/**
	 * A bare Block with stone's properties and no noOcclusion. Unlike the variants above, it still
	 * counts as a full opaque cube for culling neighbouring faces.
	 */
	public static final DeferredHolder<Block, Block> NBVHWQN_AQYKXS = REGISTRY.register("nbvhwqn_aqykxs",
			() -> new Block(BlockBehaviour.Properties.ofFullCopy(Blocks.STONE)));

	/**
	 * Storage blocks for platina, paladio and titanio, each built from its own no-argument class.
	 */
	public static final DeferredHolder<Block, Block> PLATINA_BLOCK = REGISTRY.register("platina_block",
			() -> new PlatinaBlockBlock());

	public static final DeferredHolder<Block, Block> PALADIO_BLOCK = REGISTRY.register("paladio_block",
			() -> new PaladioBlockBlock());

	public static final DeferredHolder<Block, Block> TITANIO_BLOCK = REGISTRY.register("titanio_block",
			() -> new TitanioBlockBlock());

	/**
	 * The white, red and yellow plastic tables all construct WhitePlasticTableBlock, and the three
	 * plastic chairs below all construct WhitePlasticChairBlock. Only the id separates the
	 * colours, so an edit to either class changes all three of its entries.
	 */
	public static final DeferredHolder<Block, Block> WHITE_PLASTIC_TABLE = REGISTRY.register("white_plastic_table",
			() -> new WhitePlasticTableBlock());

	/**
	 * UNO_TABLE comes from the uno.block package rather than net.lanraria.block. It is registered
	 * in this same register and follows the same ordering and uniqueness rules as every other
	 * entry.
	 */
	public static final DeferredHolder<Block, Block> UNO_TABLE = REGISTRY.register("uno_table",
			() -> new UnoTableBlock());

	public static final DeferredHolder<Block, Block> RED_PLASTIC_TABLE = REGISTRY.register("red_plastic_table",
			() -> new WhitePlasticTableBlock());

	public static final DeferredHolder<Block, Block> YELLOW_PLASTIC_TABLE = REGISTRY.register("yellow_plastic_table",
			() -> new WhitePlasticTableBlock());

	public static final DeferredHolder<Block, Block> WHITE_PLASTIC_CHAIR = REGISTRY.register("white_plastic_chair",
			() -> new WhitePlasticChairBlock());

	public static final DeferredHolder<Block, Block> RED_PLASTIC_CHAIR = REGISTRY.register("red_plastic_chair",
			() -> new WhitePlasticChairBlock());

	public static final DeferredHolder<Block, Block> YELLOW_PLASTIC_CHAIR = REGISTRY.register("yellow_plastic_chair",
			() -> new WhitePlasticChairBlock());

	/**
	 * More single-class paintings, each with its own no-argument constructor and no shared state
	 * between them.
	 */
	public static final DeferredHolder<Block, Block> PAINTING_MASCARADOS = REGISTRY.register("painting_mascarados",
			() -> new PaintingMascaradosBlock());

	public static final DeferredHolder<Block, Block> PAINTING_ILLUMINATIS = REGISTRY.register("painting_illuminatis",
			() -> new PaintingIlluminatisBlock());

	public static final DeferredHolder<Block, Block> PAINTING_RAIZES_DE_ROYALINA = REGISTRY
			.register("painting_raizes_de_royalina", () -> new PaintingRaizesBlock());

	public static final DeferredHolder<Block, Block> PAINTING_EXCALIBUR_MORGAN = REGISTRY
			.register("painting_excalibur_morgan", () -> new PaintingExcaliburMorganBlock());

	public static final DeferredHolder<Block, Block> PAINTING_DORIAN_BLODVORN = REGISTRY
			.register("painting_dorian_blodvorn", () -> new PaintingDorianBlodvornBlock());

	public static final DeferredHolder<Block, Block> PAINTING_STORMVIK = REGISTRY.register("painting_stormvik",
			() -> new PaintingStormvikBlock());

	public static final DeferredHolder<Block, Block> PAINTING_CYBER_LAKE = REGISTRY.register("painting_cyber_lake",
			() -> new PaintingCyberLakeBlock());

	public static final DeferredHolder<Block, Block> PAINTING_SAO_ESTEFANO = REGISTRY.register("painting_sao_estefano",
			() -> new PaintingSaoEstefanoBlock());

	public static final DeferredHolder<Block, Block> PAINTING_BUNKER = REGISTRY.register("painting_bunker",
			() -> new PaintingBunkerBlock());

	public static final DeferredHolder<Block, Block> PAINTING_BUCKER_FISHER = REGISTRY
			.register("painting_bucker_fisher", () -> new PaintingBuckerFisherBlock());

	/**
	 * These six entries reuse PaintingCodigoBlock through a constructor reference, which behaves
	 * like the lambdas used above. They share that class's behaviour and differ from
	 * painting_codigo only by id.
	 */
	public static final DeferredHolder<Block, Block> PAINTING_CYG = REGISTRY.register("painting_cyg",
			PaintingCodigoBlock::new);

	public static final DeferredHolder<Block, Block> PAINTING_FED = REGISTRY.register("painting_fed",
			PaintingCodigoBlock::new);

	public static final DeferredHolder<Block, Block> PAINTING_OVJ = REGISTRY.register("painting_ovj",
			PaintingCodigoBlock::new);

	public static final DeferredHolder<Block, Block> PAINTING_MASCARADOS_2 = REGISTRY.register("painting_mascarados_2",
			PaintingCodigoBlock::new);

	public static final DeferredHolder<Block, Block> PAINTING_SSLEON = REGISTRY.register("painting_ssleon",
			PaintingCodigoBlock::new);

	public static final DeferredHolder<Block, Block> PAINTING_NYA = REGISTRY.register("painting_nya",
			PaintingCodigoBlock::new);

	/**
	 * painting_lua reuses PaintingExcaliburMorganBlock the same way, so it behaves like
	 * painting_excalibur_morgan apart from its id.
	 */
	public static final DeferredHolder<Block, Block> PAINTING_LUA = REGISTRY.register("painting_lua",
			PaintingExcaliburMorganBlock::new);

	public static final DeferredHolder<Block, Block> CADEIRA_ESCRITORIO = REGISTRY.register("cadeira_escritorio",
			() -> new CadeiraEscritorioBlock());

	/**
	 * EggGenBlock is the only entry in this group whose properties are built in this file.
	 * strength(2.0f) gives destroy time and blast resistance of 2. Map colour, sound and occlusion
	 * keep the defaults of Properties.of().
	 */
	public static final DeferredHolder<Block, Block> EGG_GEN_BLOCK = REGISTRY.register("egg_gen_block",
			() -> new EggGenBlock(BlockBehaviour.Properties.of().strength(2.0f)));

	public static final DeferredHolder<Block, Block> RESTOCK_CORE = REGISTRY.register("restock_core",
			() -> new RestockCoreBlock());

	/**
	 * TECH_BLOCK is the uncoloured entry. The sixteen coloured tech blocks further down each
	 * construct a class of their own rather than this one.
	 */
	public static final DeferredHolder<Block, Block> TECH_BLOCK = REGISTRY.register("tech_block",
			() -> new TechBlock());

	/**
	 * Each of the sixteen concrete colours has its own class, unlike the sheet metal and lamp
	 * colours, which share one class. These ids live under lanraria, so lanraria:black_concrete is
	 * a separate registry entry from the vanilla block with the same path.
	 */
	public static final DeferredHolder<Block, Block> BLACK_CONCRETE = REGISTRY.register("black_concrete",
			() -> new BlackConcreteBlock());

	public static final DeferredHolder<Block, Block> BLUE_CONCRETE = REGISTRY.register("blue_concrete",
			() -> new BlueConcreteBlock());

	public static final DeferredHolder<Block, Block> BROWN_CONCRETE = REGISTRY.register("brown_concrete",
			() -> new BrownConcreteBlock());

	public static final DeferredHolder<Block, Block> CYAN_CONCRETE = REGISTRY.register("cyan_concrete",
			() -> new CyanConcreteBlock());

	public static final DeferredHolder<Block, Block> GRAY_CONCRETE = REGISTRY.register("gray_concrete",
			() -> new GrayConcreteBlock());

	public static final DeferredHolder<Block, Block> GREEN_CONCRETE = REGISTRY.register("green_concrete",
			() -> new GreenConcreteBlock());

	public static final DeferredHolder<Block, Block> LIGHT_BLUE_CONCRETE = REGISTRY.register("light_blue_concrete",
			() -> new LightBlueConcreteBlock());

	public static final DeferredHolder<Block, Block> LIGHT_GRAY_CONCRETE = REGISTRY.register("light_gray_concrete",
			() -> new LightGrayConcreteBlock());

	public static final DeferredHolder<Block, Block> LIME_CONCRETE = REGISTRY.register("lime_concrete",
			() -> new LimeConcreteBlock());

	public static final DeferredHolder<Block, Block> MAGENTA_CONCRETE = REGISTRY.register("magenta_concrete",
			() -> new MagentaConcreteBlock());

	public static final DeferredHolder<Block, Block> ORANGE_CONCRETE = REGISTRY.register("orange_concrete",
			() -> new OrangeConcreteBlock());

	public static final DeferredHolder<Block, Block> PINK_CONCRETE = REGISTRY.register("pink_concrete",
			() -> new PinkConcreteBlock());

	public static final DeferredHolder<Block, Block> PURPLE_CONCRETE = REGISTRY.register("purple_concrete",
			() -> new PurpleConcreteBlock());

	public static final DeferredHolder<Block, Block> RED_CONCRETE = REGISTRY.register("red_concrete",
			() -> new RedConcreteBlock());

	public static final DeferredHolder<Block, Block> WHITE_CONCRETE = REGISTRY.register("white_concrete",
			() -> new WhiteConcreteBlock());

	public static final DeferredHolder<Block, Block> YELLOW_CONCRETE = REGISTRY.register("yellow_concrete",
			() -> new YellowConcreteBlock());

	/**
	 * Decorative full blocks, each built from its own class with no arguments, so all of their
	 * properties live in those classes.
	 */
	public static final DeferredHolder<Block, Block> ALUMINIUM_BLOCK = REGISTRY.register("aluminium_block",
			() -> new AluminiumBlock());

	public static final DeferredHolder<Block, Block> CAUTION_BLOCK = REGISTRY.register("caution_block",
			() -> new CautionBlock());

	public static final DeferredHolder<Block, Block> FRAME_BLOCK = REGISTRY.register("frame_block",
			() -> new FrameBlock());

	public static final DeferredHolder<Block, Block> GRAPHENE_GLASS = REGISTRY.register("graphene_glass",
			() -> new GrapheneGlassBlock());

	public static final DeferredHolder<Block, Block> LEAD_BLOCK = REGISTRY.register("lead_block",
			() -> new LeadBlock());

	public static final DeferredHolder<Block, Block> MESH_BLOCK = REGISTRY.register("mesh_block",
			() -> new MeshBlock());

	public static final DeferredHolder<Block, Block> RUNE_BLOCK = REGISTRY.register("rune_block",
			() -> new RuneBlock());

	public static final DeferredHolder<Block, Block> EYE_BLOCK = REGISTRY.register("eye_block",
			() -> new EyeBlock());

	/**
	 * The dead soil set: grass, farmland and dirt each have a dedicated class. packed_dirt below
	 * is a plain Block that copies vanilla dirt instead.
	 */
	public static final DeferredHolder<Block, Block> DEAD_GRASS_BLOCK = REGISTRY.register("dead_grass_block",
			() -> new DeadGrassBlock());

	public static final DeferredHolder<Block, Block> DEAD_GRASS_FARMLAND = REGISTRY.register("dead_grass_farmland",
			() -> new DeadGrassFarmlandBlock());

	public static final DeferredHolder<Block, Block> DEAD_DIRT = REGISTRY.register("dead_dirt",
			() -> new DeadDirtBlock());

	/**
	 * packed_dirt copies every DIRT property, so it has dirt's hardness, sound and map colour and
	 * no behaviour beyond a plain block.
	 */
	public static final DeferredHolder<Block, Block> PACKED_DIRT = REGISTRY.register("packed_dirt",
			() -> new Block(BlockBehaviour.Properties.ofFullCopy(Blocks.DIRT)));

	/**
	 * SlabBlock adds the slab type and waterlogged states, so one id covers bottom, top and double
	 * slabs. Its properties also come from DIRT, not from packed_dirt, so a change to
	 * packed_dirt's properties does not carry over.
	 */
	public static final DeferredHolder<Block, Block> PACKED_DIRT_SLAB = REGISTRY.register("packed_dirt_slab",
			() -> new SlabBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.DIRT)));

	/**
	 * savannah_soil_slab also copies DIRT directly and has no dependency on any other entry here.
	 */
	public static final DeferredHolder<Block, Block> SAVANNAH_SOIL_SLAB = REGISTRY.register("savannah_soil_slab",
			() -> new SlabBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.DIRT)));

	/**
	 * Starts from DEAD_BUSH properties. noCollission then lets entities pass through the block,
	 * and noOcclusion stops it from hiding neighbouring faces.
	 */
	public static final DeferredHolder<Block, Block> BIG_DEAD_BUSH = REGISTRY.register("big_dead_bush",
			() -> new BigDeadBushBlock(
					BlockBehaviour.Properties.ofFullCopy(Blocks.DEAD_BUSH).noCollission().noOcclusion()));

	/**
	 * The holder is typed DeferredHolder<Block, GrafiteBlock>, so get() returns a GrafiteBlock
	 * without a cast. The small size gets 16 and four variants. List.of gives an immutable list
	 * that rejects null elements, so the variant list is fixed once the block is built.
	 */
	public static final DeferredHolder<Block, GrafiteBlock> GRAFITE_PEQUENO = REGISTRY.register("grafite_pequeno",
			() -> new GrafiteBlock.Small(16,
					List.of(GrafiteBlock.Variant.CURA, GrafiteBlock.Variant.DOR, GrafiteBlock.Variant.FIM,
							GrafiteBlock.Variant.MORTE)));

	/**
	 * The medium size gets 32 and the longest list, eighteen variants, kept in the order written
	 * here.
	 */
	public static final DeferredHolder<Block, GrafiteBlock> GRAFITE_MEDIO = REGISTRY.register("grafite_medio",
			() -> new GrafiteBlock.Medium(32,
					List.of(GrafiteBlock.Variant.DOENCA, GrafiteBlock.Variant.ENTROPIA, GrafiteBlock.Variant.FLAGELO,
							GrafiteBlock.Variant.GHALIO, GrafiteBlock.Variant.HEXATOMBE, GrafiteBlock.Variant.IGREJA,
							GrafiteBlock.Variant.INFERMIDADE, GrafiteBlock.Variant.PERDICAO,
							GrafiteBlock.Variant.PROFECIA, GrafiteBlock.Variant.PROFETAS, GrafiteBlock.Variant.RITUAL,
							GrafiteBlock.Variant.SACRIFICIO, GrafiteBlock.Variant.SALVACAO, GrafiteBlock.Variant.SAMAEL,
							GrafiteBlock.Variant.SANGUE, GrafiteBlock.Variant.SINO, GrafiteBlock.Variant.TORMENTO,
							GrafiteBlock.Variant.CRIANCAS)));

	/**
	 * The large size gets 48 and a single variant. Across the three sizes the first argument rises
	 * by 16 per step: 16, 32, 48.
	 */
	public static final DeferredHolder<Block, GrafiteBlock> GRAFITE_GRANDE = REGISTRY.register("grafite_grande",
			() -> new GrafiteBlock.Large(48, List.of(GrafiteBlock.Variant.COROA_DE_ESPINHOS)));

	/**
	 * CROSS and CROSS_PART are separate registry entries, each with its own no-argument class.
	 */
	public static final DeferredHolder<Block, Block> CROSS = REGISTRY.register("cross",
			() -> new CrossBlock());

	public static final DeferredHolder<Block, Block> CROSS_PART = REGISTRY.register("cross_part",
			() -> new CrossPartBlock());

	/**
	 * Sixteen colour flags, one for each dye colour name, all built by wallFlag.
	 */
	public static final DeferredHolder<Block, Block> BLACK_WALL_FLAG = wallFlag("black_wall_flag");
	public static final DeferredHolder<Block, Block> BLUE_WALL_FLAG = wallFlag("blue_wall_flag");
	public static final DeferredHolder<Block, Block> BROWN_WALL_FLAG = wallFlag("brown_wall_flag");
	public static final DeferredHolder<Block, Block> CYAN_WALL_FLAG = wallFlag("cyan_wall_flag");
	public static final DeferredHolder<Block, Block> GRAY_WALL_FLAG = wallFlag("gray_wall_flag");
	public static final DeferredHolder<Block, Block> GREEN_WALL_FLAG = wallFlag("green_wall_flag");
	public static final DeferredHolder<Block, Block> LIGHT_BLUE_WALL_FLAG = wallFlag("light_blue_wall_flag");
	public static final DeferredHolder<Block, Block> LIGHT_GRAY_WALL_FLAG = wallFlag("light_gray_wall_flag");
	public static final DeferredHolder<Block, Block> LIME_WALL_FLAG = wallFlag("lime_wall_flag");
	public static final DeferredHolder<Block, Block> MAGENTA_WALL_FLAG = wallFlag("magenta_wall_flag");
	public static final DeferredHolder<Block, Block> ORANGE_WALL_FLAG = wallFlag("orange_wall_flag");
	public static final DeferredHolder<Block, Block> PINK_WALL_FLAG = wallFlag("pink_wall_flag");
	public static final DeferredHolder<Block, Block> PURPLE_WALL_FLAG = wallFlag("purple_wall_flag");
	public static final DeferredHolder<Block, Block> RED_WALL_FLAG = wallFlag("red_wall_flag");
	public static final DeferredHolder<Block, Block> WHITE_WALL_FLAG = wallFlag("white_wall_flag");
	public static final DeferredHolder<Block, Block> YELLOW_WALL_FLAG = wallFlag("yellow_wall_flag");

	/**
	 * Six symbol flags, numbered 1 to 6, built the same way.
	 */
	public static final DeferredHolder<Block, Block> WALL_FLAG_SYMBOL_1 = wallFlag("wall_flag_symbol_1");
	public static final DeferredHolder<Block, Block> WALL_FLAG_SYMBOL_2 = wallFlag("wall_flag_symbol_2");
	public static final DeferredHolder<Block, Block> WALL_FLAG_SYMBOL_3 = wallFlag("wall_flag_symbol_3");
	public static final DeferredHolder<Block, Block> WALL_FLAG_SYMBOL_4 = wallFlag("wall_flag_symbol_4");
	public static final DeferredHolder<Block, Block> WALL_FLAG_SYMBOL_5 = wallFlag("wall_flag_symbol_5");
	public static final DeferredHolder<Block, Block> WALL_FLAG_SYMBOL_6 = wallFlag("wall_flag_symbol_6");

	/**
	 * The old_ flags repeat the sixteen colours with the same WallFlagBlock class. Nothing in the
	 * call marks them as old; only the id does.
	 */
	public static final DeferredHolder<Block, Block> OLD_BLACK_WALL_FLAG = wallFlag("old_black_wall_flag");
	public static final DeferredHolder<Block, Block> OLD_BLUE_WALL_FLAG = wallFlag("old_blue_wall_flag");
	public static final DeferredHolder<Block, Block> OLD_BROWN_WALL_FLAG = wallFlag("old_brown_wall_flag");
	public static final DeferredHolder<Block, Block> OLD_CYAN_WALL_FLAG = wallFlag("old_cyan_wall_flag");
	public static final DeferredHolder<Block, Block> OLD_GRAY_WALL_FLAG = wallFlag("old_gray_wall_flag");
	public static final DeferredHolder<Block, Block> OLD_GREEN_WALL_FLAG = wallFlag("old_green_wall_flag");
	public static final DeferredHolder<Block, Block> OLD_LIGHT_BLUE_WALL_FLAG = wallFlag("old_light_blue_wall_flag");
	public static final DeferredHolder<Block, Block> OLD_LIGHT_GRAY_WALL_FLAG = wallFlag("old_light_gray_wall_flag");
	public static final DeferredHolder<Block, Block> OLD_LIME_WALL_FLAG = wallFlag("old_lime_wall_flag");
	public static final DeferredHolder<Block, Block> OLD_MAGENTA_WALL_FLAG = wallFlag("old_magenta_wall_flag");
	public static final DeferredHolder<Block, Block> OLD_ORANGE_WALL_FLAG = wallFlag("old_orange_wall_flag");
	public static final DeferredHolder<Block, Block> OLD_PINK_WALL_FLAG = wallFlag("old_pink_wall_flag");
	public static final DeferredHolder<Block, Block> OLD_PURPLE_WALL_FLAG = wallFlag("old_purple_wall_flag");
	public static final DeferredHolder<Block, Block> OLD_RED_WALL_FLAG = wallFlag("old_red_wall_flag");
	public static final DeferredHolder<Block, Block> OLD_WHITE_WALL_FLAG = wallFlag("old_white_wall_flag");
	public static final DeferredHolder<Block, Block> OLD_YELLOW_WALL_FLAG = wallFlag("old_yellow_wall_flag");

	/**
	 * Six old symbol flags, paired by number with the symbol flags above.
	 */
	public static final DeferredHolder<Block, Block> OLD_WALL_FLAG_SYMBOL_1 = wallFlag("old_wall_flag_symbol_1");
	public static final DeferredHolder<Block, Block> OLD_WALL_FLAG_SYMBOL_2 = wallFlag("old_wall_flag_symbol_2");
	public static final DeferredHolder<Block, Block> OLD_WALL_FLAG_SYMBOL_3 = wallFlag("old_wall_flag_symbol_3");
	public static final DeferredHolder<Block, Block> OLD_WALL_FLAG_SYMBOL_4 = wallFlag("old_wall_flag_symbol_4");
	public static final DeferredHolder<Block, Block> OLD_WALL_FLAG_SYMBOL_5 = wallFlag("old_wall_flag_symbol_5");
	public static final DeferredHolder<Block, Block> OLD_WALL_FLAG_SYMBOL_6 = wallFlag("old_wall_flag_symbol_6");

	/**
	 * Sixteen coloured tech blocks, one class per colour, in the same colour order used by the
	 * concrete, flag and lamp groups.
	 */
	public static final DeferredHolder<Block, Block> TECH_BLOCK_BLACK = REGISTRY.register("tech_block_black",
			() -> new TechBlockBlack());

	public static final DeferredHolder<Block, Block> TECH_BLOCK_BLUE = REGISTRY.register("tech_block_blue",
			() -> new TechBlockBlue());

	public static final DeferredHolder<Block, Block> TECH_BLOCK_BROWN = REGISTRY.register("tech_block_brown",
			() -> new TechBlockBrown());

	public static final DeferredHolder<Block, Block> TECH_BLOCK_CYAN = REGISTRY.register("tech_block_cyan",
			() -> new TechBlockCyan());

	public static final DeferredHolder<Block, Block> TECH_BLOCK_GRAY = REGISTRY.register("tech_block_gray",
			() -> new TechBlockGray());

	public static final DeferredHolder<Block, Block> TECH_BLOCK_GREEN = REGISTRY.register("tech_block_green",
			() -> new TechBlockGreen());

	public static final DeferredHolder<Block, Block> TECH_BLOCK_LIGHT_BLUE = REGISTRY.register("tech_block_light_blue",
			() -> new TechBlockLightBlue());

	public static final DeferredHolder<Block, Block> TECH_BLOCK_LIGHT_GRAY = REGISTRY.register("tech_block_light_gray",
			() -> new TechBlockLightGray());

	public static final DeferredHolder<Block, Block> TECH_BLOCK_LIME = REGISTRY.register("tech_block_lime",
			() -> new TechBlockLime());

	public static final DeferredHolder<Block, Block> TECH_BLOCK_MAGENTA = REGISTRY.register("tech_block_magenta",
			() -> new TechBlockMagenta());

	public static final DeferredHolder<Block, Block> TECH_BLOCK_ORANGE = REGISTRY.register("tech_block_orange",
			() -> new TechBlockOrange());

	public static final DeferredHolder<Block, Block> TECH_BLOCK_PINK = REGISTRY.register("tech_block_pink",
			() -> new TechBlockPink());

	public static final DeferredHolder<Block, Block> TECH_BLOCK_PURPLE = REGISTRY.register("tech_block_purple",
			() -> new TechBlockPurple());

	public static final DeferredHolder<Block, Block> TECH_BLOCK_RED = REGISTRY.register("tech_block_red",
			() -> new TechBlockRed());

	public static final DeferredHolder<Block, Block> TECH_BLOCK_WHITE = REGISTRY.register("tech_block_white",
			() -> new TechBlockWhite());

	public static final DeferredHolder<Block, Block> TECH_BLOCK_YELLOW = REGISTRY.register("tech_block_yellow",
			() -> new TechBlockYellow());

	/**
	 * All sixteen lamp colours share LampBlock with no arguments. The colour comes only from the
	 * id, so a change to LampBlock affects every colour at once.
	 */
	public static final DeferredHolder<Block, Block> BLACK_LAMP = REGISTRY.register("black_lamp",
			() -> new LampBlock());

	public static final DeferredHolder<Block, Block> BLUE_LAMP = REGISTRY.register("blue_lamp",
			() -> new LampBlock());

	public static final DeferredHolder<Block, Block> BROWN_LAMP = REGISTRY.register("brown_lamp",
			() -> new LampBlock());

	public static final DeferredHolder<Block, Block> CYAN_LAMP = REGISTRY.register("cyan_lamp",
			() -> new LampBlock());

	public static final DeferredHolder<Block, Block> GRAY_LAMP = REGISTRY.register("gray_lamp",
			() -> new LampBlock());

	public static final DeferredHolder<Block, Block> GREEN_LAMP = REGISTRY.register("green_lamp",
			() -> new LampBlock());

	public static final DeferredHolder<Block, Block> LIGHT_BLUE_LAMP = REGISTRY.register("light_blue_lamp",
			() -> new LampBlock());

	public static final DeferredHolder<Block, Block> LIGHT_GRAY_LAMP = REGISTRY.register("light_gray_lamp",
			() -> new LampBlock());

	public static final DeferredHolder<Block, Block> LIME_LAMP = REGISTRY.register("lime_lamp",
			() -> new LampBlock());

	public static final DeferredHolder<Block, Block> MAGENTA_LAMP = REGISTRY.register("magenta_lamp",
			() -> new LampBlock());

	public static final DeferredHolder<Block, Block> ORANGE_LAMP = REGISTRY.register("orange_lamp",
			() -> new LampBlock());

	public static final DeferredHolder<Block, Block> PINK_LAMP = REGISTRY.register("pink_lamp",
			() -> new LampBlock());

	public static final DeferredHolder<Block, Block> PURPLE_LAMP = REGISTRY.register("purple_lamp",
			() -> new LampBlock());

	public static final DeferredHolder<Block, Block> RED_LAMP = REGISTRY.register("red_lamp",
			() -> new LampBlock());

	public static final DeferredHolder<Block, Block> WHITE_LAMP = REGISTRY.register("white_lamp",
			() -> new LampBlock());

	public static final DeferredHolder<Block, Block> YELLOW_LAMP = REGISTRY.register("yellow_lamp",
			() -> new LampBlock());

	/**
	 * GrapheneBlock is shared by eight entries: the six coloured graphene arrows plus
	 * graphene_pillar and graphene_tape_pillar.
	 */
	public static final DeferredHolder<Block, Block> BLUE_GRAPHENE_ARROW = REGISTRY.register("blue_graphene_arrow",
			() -> new GrapheneBlock());

	public static final DeferredHolder<Block, Block> GRAPHENE_PILLAR = REGISTRY.register("graphene_pillar",
			() -> new GrapheneBlock());

	/**
	 * The four graphene plate blocks construct MetalBlock, the same class as metal. They behave
	 * like it and differ only by id.
	 */
	public static final DeferredHolder<Block, Block> GRAPHENE_PLATE_BLOCK = REGISTRY.register("graphene_plate_block",
			() -> new MetalBlock());

	public static final DeferredHolder<Block, Block> GRAPHENE_PLATED_BLOCK = REGISTRY.register("graphene_plated_block",
			() -> new MetalBlock());

	public static final DeferredHolder<Block, Block> PERFORATED_GRAPHENE_PLATE = REGISTRY
			.register("perforated_graphene_plate", () -> new MetalBlock());

	public static final DeferredHolder<Block, Block> POLISHED_GRAPHENE_PLATE = REGISTRY
			.register("polished_graphene_plate", () -> new MetalBlock());

	public static final DeferredHolder<Block, Block> GRAPHENE_TAPE_PILLAR = REGISTRY.register("graphene_tape_pillar",
			() -> new GrapheneBlock());

	public static final DeferredHolder<Block, Block> GRAY_GRAPHENE_ARROW = REGISTRY.register("gray_graphene_arrow",
			() -> new GrapheneBlock());

	public static final DeferredHolder<Block, Block> GREEN_GRAPHENE_ARROW = REGISTRY.register("green_graphene_arrow",
			() -> new GrapheneBlock());

	public static final DeferredHolder<Block, Block> PURPLE_GRAPHENE_ARROW = REGISTRY.register("purple_graphene_arrow",
			() -> new GrapheneBlock());

	public static final DeferredHolder<Block, Block> RED_GRAPHENE_ARROW = REGISTRY.register("red_graphene_arrow",
			() -> new GrapheneBlock());

	public static final DeferredHolder<Block, Block> WHITE_GRAPHENE_ARROW = REGISTRY.register("white_graphene_arrow",
			() -> new GrapheneBlock());

	/**
	 * graphene_tape is the only entry that uses GrapheneTapeBlock.
	 */
	public static final DeferredHolder<Block, Block> GRAPHENE_TAPE = REGISTRY.register("graphene_tape",
			() -> new GrapheneTapeBlock());

	/**
	 * Unlike the blocks, BlockSetType and WoodType are registered immediately, when this class is
	 * first loaded. The sign suppliers capture these objects. The "lanraria:..." names must not
	 * repeat across sets.
	 */
	public static final BlockSetType CANVAS_CORAL_BLOCK_SET_TYPE = BlockSetType
			.register(new BlockSetType("lanraria:canvas_coral"));

	/**
	 * The WoodType takes the BlockSetType field declared just above and reuses the same lanraria:
	 * name. It must stay below that field, because a simple-name use of a static field before its
	 * declaration is an illegal forward reference.
	 */
	public static final WoodType CANVAS_CORAL_WOOD_TYPE = WoodType.register(
			new WoodType("lanraria:canvas_coral", CANVAS_CORAL_BLOCK_SET_TYPE));

	/**
	 * Every sign in this file uses the same property chain. It sets wood map colour, forceSolidOn
	 * so the block still counts as solid despite having no collision, and destroy time and
	 * resistance of 1. Lava can ignite it, and a note block placed on it plays the bass
	 * instrument. The WoodType argument ties the sign to its set.
	 */
	public static final DeferredHolder<Block, Block> CANVAS_CORAL_SIGN = REGISTRY.register("canvas_coral_sign",
			() -> new ModStandingSignBlock(CANVAS_CORAL_WOOD_TYPE,
					BlockBehaviour.Properties.of().mapColor(MapColor.WOOD).forceSolidOn().noCollission().strength(1.0f)
							.ignitedByLava().instrument(NoteBlockInstrument.BASS)));

	/**
	 * lootFrom points the wall sign's drops at the standing sign's loot table. Breaking a wall
	 * sign drops what the standing sign drops, so the wall variant needs no loot table of its own.
	 */
	public static final DeferredHolder<Block, Block> CANVAS_CORAL_WALL_SIGN = REGISTRY.register("canvas_coral_wall_sign",
			() -> new ModWallSignBlock(CANVAS_CORAL_WOOD_TYPE,
					BlockBehaviour.Properties.of().mapColor(MapColor.WOOD).forceSolidOn().noCollission().strength(1.0f)
							.ignitedByLava().instrument(NoteBlockInstrument.BASS).lootFrom(CANVAS_CORAL_SIGN)));

	/**
	 * The ceiling hanging sign has no lootFrom and keeps its own loot table.
	 */
	public static final DeferredHolder<Block, Block> CANVAS_CORAL_HANGING_SIGN = REGISTRY.register("canvas_coral_hanging_sign",
			() -> new ModCeilingHangingSignBlock(CANVAS_CORAL_WOOD_TYPE,
					BlockBehaviour.Properties.of().mapColor(MapColor.WOOD).forceSolidOn().noCollission().strength(1.0f)
							.ignitedByLava().instrument(NoteBlockInstrument.BASS)));

	/**
	 * The wall hanging sign borrows the ceiling hanging sign's loot table, the same way the wall
	 * sign borrows the standing sign's.
	 */
	public static final DeferredHolder<Block, Block> CANVAS_CORAL_WALL_HANGING_SIGN = REGISTRY.register("canvas_coral_wall_hanging_sign",
			() -> new ModWallHangingSignBlock(CANVAS_CORAL_WOOD_TYPE,
					BlockBehaviour.Properties.of().mapColor(MapColor.WOOD).forceSolidOn().noCollission().strength(1.0f)
							.ignitedByLava().instrument(NoteBlockInstrument.BASS).lootFrom(CANVAS_CORAL_HANGING_SIGN)));

	/**
	 * Each later set repeats the coral pattern. It registers a BlockSetType, builds a WoodType on
	 * it under the same lanraria: name, then registers standing, wall, ceiling hanging and wall
	 * hanging signs, with the two wall forms taking loot from their free-standing partners.
	 */
	public static final BlockSetType CANVAS_EMERALD_BLOCK_SET_TYPE = BlockSetType
			.register(new BlockSetType("lanraria:canvas_emerald"));

	public static final WoodType CANVAS_EMERALD_WOOD_TYPE = WoodType.register(
			new WoodType("lanraria:canvas_emerald", CANVAS_EMERALD_BLOCK_SET_TYPE));

	public static final DeferredHolder<Block, Block> CANVAS_EMERALD_SIGN = REGISTRY.register("canvas_emerald_sign",
			() -> new ModStandingSignBlock(CANVAS_EMERALD_WOOD_TYPE,
					BlockBehaviour.Properties.of().mapColor(MapColor.WOOD).forceSolidOn().noCollission().strength(1.0f)
							.ignitedByLava().instrument(NoteBlockInstrument.BASS)));

	public static final DeferredHolder<Block, Block> CANVAS_EMERALD_WALL_SIGN = REGISTRY.register("canvas_emerald_wall_sign",
			() -> new ModWallSignBlock(CANVAS_EMERALD_WOOD_TYPE,
					BlockBehaviour.Properties.of().mapColor(MapColor.WOOD).forceSolidOn().noCollission().strength(1.0f)
							.ignitedByLava().instrument(NoteBlockInstrument.BASS).lootFrom(CANVAS_EMERALD_SIGN)));

	public static final DeferredHolder<Block, Block> CANVAS_EMERALD_HANGING_SIGN = REGISTRY.register("canvas_emerald_hanging_sign",
			() -> new ModCeilingHangingSignBlock(CANVAS_EMERALD_WOOD_TYPE,
					BlockBehaviour.Properties.of().mapColor(MapColor.WOOD).forceSolidOn().noCollission().strength(1.0f)
							.ignitedByLava().instrument(NoteBlockInstrument.BASS)));

	public static final DeferredHolder<Block, Block> CANVAS_EMERALD_WALL_HANGING_SIGN = REGISTRY.register("canvas_emerald_wall_hanging_sign",
			() -> new ModWallHangingSignBlock(CANVAS_EMERALD_WOOD_TYPE,
					BlockBehaviour.Properties.of().mapColor(MapColor.WOOD).forceSolidOn().noCollission().strength(1.0f)
							.ignitedByLava().instrument(NoteBlockInstrument.BASS).lootFrom(CANVAS_EMERALD_HANGING_SIGN)));

	/**
	 * In the pastel sets the hanging sign's lootFrom call is wrapped onto its own line, with no
	 * change in meaning.
	 */
	public static final BlockSetType CANVAS_PASTEL_BLUE_BLOCK_SET_TYPE = BlockSetType
			.register(new BlockSetType("lanraria:canvas_pastel_blue"));

	public static final WoodType CANVAS_PASTEL_BLUE_WOOD_TYPE = WoodType.register(
			new WoodType("lanraria:canvas_pastel_blue", CANVAS_PASTEL_BLUE_BLOCK_SET_TYPE));

	public static final DeferredHolder<Block, Block> CANVAS_PASTEL_BLUE_SIGN = REGISTRY.register("canvas_pastel_blue_sign",
			() -> new ModStandingSignBlock(CANVAS_PASTEL_BLUE_WOOD_TYPE,
					BlockBehaviour.Properties.of().mapColor(MapColor.WOOD).forceSolidOn().noCollission().strength(1.0f)
							.ignitedByLava().instrument(NoteBlockInstrument.BASS)));

	public static final DeferredHolder<Block, Block> CANVAS_PASTEL_BLUE_WALL_SIGN = REGISTRY.register("canvas_pastel_blue_wall_sign",
			() -> new ModWallSignBlock(CANVAS_PASTEL_BLUE_WOOD_TYPE,
					BlockBehaviour.Properties.of().mapColor(MapColor.WOOD).forceSolidOn().noCollission().strength(1.0f)
							.ignitedByLava().instrument(NoteBlockInstrument.BASS).lootFrom(CANVAS_PASTEL_BLUE_SIGN)));

	public static final DeferredHolder<Block, Block> CANVAS_PASTEL_BLUE_HANGING_SIGN = REGISTRY.register("canvas_pastel_blue_hanging_sign",
			() -> new ModCeilingHangingSignBlock(CANVAS_PASTEL_BLUE_WOOD_TYPE,
					BlockBehaviour.Properties.of().mapColor(MapColor.WOOD).forceSolidOn().noCollission().strength(1.0f)
							.ignitedByLava().instrument(NoteBlockInstrument.BASS)));

	public static final DeferredHolder<Block, Block> CANVAS_PASTEL_BLUE_WALL_HANGING_SIGN = REGISTRY.register("canvas_pastel_blue_wall_hanging_sign",
			() -> new ModWallHangingSignBlock(CANVAS_PASTEL_BLUE_WOOD_TYPE,
					BlockBehaviour.Properties.of().mapColor(MapColor.WOOD).forceSolidOn().noCollission().strength(1.0f)
							.ignitedByLava().instrument(NoteBlockInstrument.BASS)
							.lootFrom(CANVAS_PASTEL_BLUE_HANGING_SIGN)));

	public static final BlockSetType CANVAS_PASTEL_GREEN_BLOCK_SET_TYPE = BlockSetType
			.register(new BlockSetType("lanraria:canvas_pastel_green"));

	public static final WoodType CANVAS_PASTEL_GREEN_WOOD_TYPE = WoodType.register(
			new WoodType("lanraria:canvas_pastel_green", CANVAS_PASTEL_GREEN_BLOCK_SET_TYPE));

	public static final DeferredHolder<Block, Block> CANVAS_PASTEL_GREEN_SIGN = REGISTRY.register("canvas_pastel_green_sign",
			() -> new ModStandingSignBlock(CANVAS_PASTEL_GREEN_WOOD_TYPE,
					BlockBehaviour.Properties.of().mapColor(MapColor.WOOD).forceSolidOn().noCollission().strength(1.0f)
							.ignitedByLava().instrument(NoteBlockInstrument.BASS)));

	public static final DeferredHolder<Block, Block> CANVAS_PASTEL_GREEN_WALL_SIGN = REGISTRY.register("canvas_pastel_green_wall_sign",
			() -> new ModWallSignBlock(CANVAS_PASTEL_GREEN_WOOD_TYPE,
					BlockBehaviour.Properties.of().mapColor(MapColor.WOOD).forceSolidOn().noCollission().strength(1.0f)
							.ignitedByLava().instrument(NoteBlockInstrument.BASS).lootFrom(CANVAS_PASTEL_GREEN_SIGN)));

	public static final DeferredHolder<Block, Block> CANVAS_PASTEL_GREEN_HANGING_SIGN = REGISTRY.register("canvas_pastel_green_hanging_sign",
			() -> new ModCeilingHangingSignBlock(CANVAS_PASTEL_GREEN_WOOD_TYPE,
					BlockBehaviour.Properties.of().mapColor(MapColor.WOOD).forceSolidOn().noCollission().strength(1.0f)
							.ignitedByLava().instrument(NoteBlockInstrument.BASS)));

	public static final DeferredHolder<Block, Block> CANVAS_PASTEL_GREEN_WALL_HANGING_SIGN = REGISTRY.register("canvas_pastel_green_wall_hanging_sign",
			() -> new ModWallHangingSignBlock(CANVAS_PASTEL_GREEN_WOOD_TYPE,
					BlockBehaviour.Properties.of().mapColor(MapColor.WOOD).forceSolidOn().noCollission().strength(1.0f)
							.ignitedByLava().instrument(NoteBlockInstrument.BASS)
							.lootFrom(CANVAS_PASTEL_GREEN_HANGING_SIGN)));

	public static final BlockSetType CANVAS_PASTEL_ORANGE_BLOCK_SET_TYPE = BlockSetType
			.register(new BlockSetType("lanraria:canvas_pastel_orange"));

	public static final WoodType CANVAS_PASTEL_ORANGE_WOOD_TYPE = WoodType.register(
			new WoodType("lanraria:canvas_pastel_orange", CANVAS_PASTEL_ORANGE_BLOCK_SET_TYPE));

	public static final DeferredHolder<Block, Block> CANVAS_PASTEL_ORANGE_SIGN = REGISTRY.register("canvas_pastel_orange_sign",
			() -> new ModStandingSignBlock(CANVAS_PASTEL_ORANGE_WOOD_TYPE,
					BlockBehaviour.Properties.of().mapColor(MapColor.WOOD).forceSolidOn().noCollission().strength(1.0f)
							.ignitedByLava().instrument(NoteBlockInstrument.BASS)));

	public static final DeferredHolder<Block, Block> CANVAS_PASTEL_ORANGE_WALL_SIGN = REGISTRY.register("canvas_pastel_orange_wall_sign",
			() -> new ModWallSignBlock(CANVAS_PASTEL_ORANGE_WOOD_TYPE,
					BlockBehaviour.Properties.of().mapColor(MapColor.WOOD).forceSolidOn().noCollission().strength(1.0f)
							.ignitedByLava().instrument(NoteBlockInstrument.BASS).lootFrom(CANVAS_PASTEL_ORANGE_SIGN)));

	public static final DeferredHolder<Block, Block> CANVAS_PASTEL_ORANGE_HANGING_SIGN = REGISTRY.register("canvas_pastel_orange_hanging_sign",
			() -> new ModCeilingHangingSignBlock(CANVAS_PASTEL_ORANGE_WOOD_TYPE,
					BlockBehaviour.Properties.of().mapColor(MapColor.WOOD).forceSolidOn().noCollission().strength(1.0f)
							.ignitedByLava().instrument(NoteBlockInstrument.BASS)));

	public static final DeferredHolder<Block, Block> CANVAS_PASTEL_ORANGE_WALL_HANGING_SIGN = REGISTRY.register("canvas_pastel_orange_wall_hanging_sign",
			() -> new ModWallHangingSignBlock(CANVAS_PASTEL_ORANGE_WOOD_TYPE,
					BlockBehaviour.Properties.of().mapColor(MapColor.WOOD).forceSolidOn().noCollission().strength(1.0f)
							.ignitedByLava().instrument(NoteBlockInstrument.BASS)
							.lootFrom(CANVAS_PASTEL_ORANGE_HANGING_SIGN)));

	public static final BlockSetType CANVAS_PASTEL_PINK_BLOCK_SET_TYPE = BlockSetType
			.register(new BlockSetType("lanraria:canvas_pastel_pink"));

	public static final WoodType CANVAS_PASTEL_PINK_WOOD_TYPE = WoodType.register(
			new WoodType("lanraria:canvas_pastel_pink", CANVAS_PASTEL_PINK_BLOCK_SET_TYPE));

	public static final DeferredHolder<Block, Block> CANVAS_PASTEL_PINK_SIGN = REGISTRY.register("canvas_pastel_pink_sign",
			() -> new ModStandingSignBlock(CANVAS_PASTEL_PINK_WOOD_TYPE,
					BlockBehaviour.Properties.of().mapColor(MapColor.WOOD).forceSolidOn().noCollission().strength(1.0f)
							.ignitedByLava().instrument(NoteBlockInstrument.BASS)));

	public static final DeferredHolder<Block, Block> CANVAS_PASTEL_PINK_WALL_SIGN = REGISTRY.register("canvas_pastel_pink_wall_sign",
			() -> new ModWallSignBlock(CANVAS_PASTEL_PINK_WOOD_TYPE,
					BlockBehaviour.Properties.of().mapColor(MapColor.WOOD).forceSolidOn().noCollission().strength(1.0f)
							.ignitedByLava().instrument(NoteBlockInstrument.BASS).lootFrom(CANVAS_PASTEL_PINK_SIGN)));

	public static final DeferredHolder<Block, Block> CANVAS_PASTEL_PINK_HANGING_SIGN = REGISTRY.register("canvas_pastel_pink_hanging_sign",
			() -> new ModCeilingHangingSignBlock(CANVAS_PASTEL_PINK_WOOD_TYPE,
					BlockBehaviour.Properties.of().mapColor(MapColor.WOOD).forceSolidOn().noCollission().strength(1.0f)
							.ignitedByLava().instrument(NoteBlockInstrument.BASS)));

	public static final DeferredHolder<Block, Block> CANVAS_PASTEL_PINK_WALL_HANGING_SIGN = REGISTRY.register("canvas_pastel_pink_wall_hanging_sign",
			() -> new ModWallHangingSignBlock(CANVAS_PASTEL_PINK_WOOD_TYPE,
					BlockBehaviour.Properties.of().mapColor(MapColor.WOOD).forceSolidOn().noCollission().strength(1.0f)
							.ignitedByLava().instrument(NoteBlockInstrument.BASS)
							.lootFrom(CANVAS_PASTEL_PINK_HANGING_SIGN)));

	public static final BlockSetType CANVAS_PASTEL_PURPLE_BLOCK_SET_TYPE = BlockSetType
			.register(new BlockSetType("lanraria:canvas_pastel_purple"));

	public static final WoodType CANVAS_PASTEL_PURPLE_WOOD_TYPE = WoodType.register(
			new WoodType("lanraria:canvas_pastel_purple", CANVAS_PASTEL_PURPLE_BLOCK_SET_TYPE));

	public static final DeferredHolder<Block, Block> CANVAS_PASTEL_PURPLE_SIGN = REGISTRY.register("canvas_pastel_purple_sign",
			() -> new ModStandingSignBlock(CANVAS_PASTEL_PURPLE_WOOD_TYPE,
					BlockBehaviour.Properties.of().mapColor(MapColor.WOOD).forceSolidOn().noCollission().strength(1.0f)
							.ignitedByLava().instrument(NoteBlockInstrument.BASS)));

	public static final DeferredHolder<Block, Block> CANVAS_PASTEL_PURPLE_WALL_SIGN = REGISTRY.register("canvas_pastel_purple_wall_sign",
			() -> new ModWallSignBlock(CANVAS_PASTEL_PURPLE_WOOD_TYPE,
					BlockBehaviour.Properties.of().mapColor(MapColor.WOOD).forceSolidOn().noCollission().strength(1.0f)
							.ignitedByLava().instrument(NoteBlockInstrument.BASS).lootFrom(CANVAS_PASTEL_PURPLE_SIGN)));

	public static final DeferredHolder<Block, Block> CANVAS_PASTEL_PURPLE_HANGING_SIGN = REGISTRY.register("canvas_pastel_purple_hanging_sign",
			() -> new ModCeilingHangingSignBlock(CANVAS_PASTEL_PURPLE_WOOD_TYPE,
					BlockBehaviour.Properties.of().mapColor(MapColor.WOOD).forceSolidOn().noCollission().strength(1.0f)
							.ignitedByLava().instrument(NoteBlockInstrument.BASS)));

	public static final DeferredHolder<Block, Block> CANVAS_PASTEL_PURPLE_WALL_HANGING_SIGN = REGISTRY.register("canvas_pastel_purple_wall_hanging_sign",
			() -> new ModWallHangingSignBlock(CANVAS_PASTEL_PURPLE_WOOD_TYPE,
					BlockBehaviour.Properties.of().mapColor(MapColor.WOOD).forceSolidOn().noCollission().strength(1.0f)
							.ignitedByLava().instrument(NoteBlockInstrument.BASS)
							.lootFrom(CANVAS_PASTEL_PURPLE_HANGING_SIGN)));

	public static final BlockSetType CANVAS_PASTEL_YELLOW_BLOCK_SET_TYPE = BlockSetType
			.register(new BlockSetType("lanraria:canvas_pastel_yellow"));

	public static final WoodType CANVAS_PASTEL_YELLOW_WOOD_TYPE = WoodType.register(
			new WoodType("lanraria:canvas_pastel_yellow", CANVAS_PASTEL_YELLOW_BLOCK_SET_TYPE));

	public static final DeferredHolder<Block, Block> CANVAS_PASTEL_YELLOW_SIGN = REGISTRY.register("canvas_pastel_yellow_sign",
			() -> new ModStandingSignBlock(CANVAS_PASTEL_YELLOW_WOOD_TYPE,
					BlockBehaviour.Properties.of().mapColor(MapColor.WOOD).forceSolidOn().noCollission().strength(1.0f)
							.ignitedByLava().instrument(NoteBlockInstrument.BASS)));

	public static final DeferredHolder<Block, Block> CANVAS_PASTEL_YELLOW_WALL_SIGN = REGISTRY.register("canvas_pastel_yellow_wall_sign",
			() -> new ModWallSignBlock(CANVAS_PASTEL_YELLOW_WOOD_TYPE,
					BlockBehaviour.Properties.of().mapColor(MapColor.WOOD).forceSolidOn().noCollission().strength(1.0f)
							.ignitedByLava().instrument(NoteBlockInstrument.BASS).lootFrom(CANVAS_PASTEL_YELLOW_SIGN)));

	public static final DeferredHolder<Block, Block> CANVAS_PASTEL_YELLOW_HANGING_SIGN = REGISTRY.register("canvas_pastel_yellow_hanging_sign",
			() -> new ModCeilingHangingSignBlock(CANVAS_PASTEL_YELLOW_WOOD_TYPE,
					BlockBehaviour.Properties.of().mapColor(MapColor.WOOD).forceSolidOn().noCollission().strength(1.0f)
							.ignitedByLava().instrument(NoteBlockInstrument.BASS)));

	public static final DeferredHolder<Block, Block> CANVAS_PASTEL_YELLOW_WALL_HANGING_SIGN = REGISTRY.register("canvas_pastel_yellow_wall_hanging_sign",
			() -> new ModWallHangingSignBlock(CANVAS_PASTEL_YELLOW_WOOD_TYPE,
					BlockBehaviour.Properties.of().mapColor(MapColor.WOOD).forceSolidOn().noCollission().strength(1.0f)
							.ignitedByLava().instrument(NoteBlockInstrument.BASS)
							.lootFrom(CANVAS_PASTEL_YELLOW_HANGING_SIGN)));

	/**
	 * canvas_wine is the last canvas set and follows the same four-sign order.
	 */
	public static final BlockSetType CANVAS_WINE_BLOCK_SET_TYPE = BlockSetType
			.register(new BlockSetType("lanraria:canvas_wine"));

	public static final WoodType CANVAS_WINE_WOOD_TYPE = WoodType.register(
			new WoodType("lanraria:canvas_wine", CANVAS_WINE_BLOCK_SET_TYPE));

	public static final DeferredHolder<Block, Block> CANVAS_WINE_SIGN = REGISTRY.register("canvas_wine_sign",
			() -> new ModStandingSignBlock(CANVAS_WINE_WOOD_TYPE,
					BlockBehaviour.Properties.of().mapColor(MapColor.WOOD).forceSolidOn().noCollission().strength(1.0f)
							.ignitedByLava().instrument(NoteBlockInstrument.BASS)));

	public static final DeferredHolder<Block, Block> CANVAS_WINE_WALL_SIGN = REGISTRY.register("canvas_wine_wall_sign",
			() -> new ModWallSignBlock(CANVAS_WINE_WOOD_TYPE,
					BlockBehaviour.Properties.of().mapColor(MapColor.WOOD).forceSolidOn().noCollission().strength(1.0f)
							.ignitedByLava().instrument(NoteBlockInstrument.BASS).lootFrom(CANVAS_WINE_SIGN)));

	public static final DeferredHolder<Block, Block> CANVAS_WINE_HANGING_SIGN = REGISTRY.register("canvas_wine_hanging_sign",
			() -> new ModCeilingHangingSignBlock(CANVAS_WINE_WOOD_TYPE,
					BlockBehaviour.Properties.of().mapColor(MapColor.WOOD).forceSolidOn().noCollission().strength(1.0f)
							.ignitedByLava().instrument(NoteBlockInstrument.BASS)));

	public static final DeferredHolder<Block, Block> CANVAS_WINE_WALL_HANGING_SIGN = REGISTRY.register("canvas_wine_wall_hanging_sign",
			() -> new ModWallHangingSignBlock(CANVAS_WINE_WOOD_TYPE,
					BlockBehaviour.Properties.of().mapColor(MapColor.WOOD).forceSolidOn().noCollission().strength(1.0f)
							.ignitedByLava().instrument(NoteBlockInstrument.BASS).lootFrom(CANVAS_WINE_HANGING_SIGN)));

	/**
	 * The sets from here on drop the canvas prefix but keep the same BlockSetType, WoodType and
	 * four-sign order. Each set name must still differ from every other.
	 */
	public static final BlockSetType MEL_BLOCK_SET_TYPE = BlockSetType
			.register(new BlockSetType("lanraria:mel"));

	public static final WoodType MEL_WOOD_TYPE = WoodType.register(
			new WoodType("lanraria:mel", MEL_BLOCK_SET_TYPE));

	public static final DeferredHolder<Block, Block> MEL_SIGN = REGISTRY.register("mel_sign",
			() -> new ModStandingSignBlock(MEL_WOOD_TYPE,
					BlockBehaviour.Properties.of().mapColor(MapColor.WOOD).forceSolidOn().noCollission().strength(1.0f)
							.ignitedByLava().instrument(NoteBlockInstrument.BASS)));

	public static final DeferredHolder<Block, Block> MEL_WALL_SIGN = REGISTRY.register("mel_wall_sign",
			() -> new ModWallSignBlock(MEL_WOOD_TYPE,
					BlockBehaviour.Properties.of().mapColor(MapColor.WOOD).forceSolidOn().noCollission().strength(1.0f)
							.ignitedByLava().instrument(NoteBlockInstrument.BASS).lootFrom(MEL_SIGN)));

	public static final DeferredHolder<Block, Block> MEL_HANGING_SIGN = REGISTRY.register("mel_hanging_sign",
			() -> new ModCeilingHangingSignBlock(MEL_WOOD_TYPE,
					BlockBehaviour.Properties.of().mapColor(MapColor.WOOD).forceSolidOn().noCollission().strength(1.0f)
							.ignitedByLava().instrument(NoteBlockInstrument.BASS)));

	public static final DeferredHolder<Block, Block> MEL_WALL_HANGING_SIGN = REGISTRY.register("mel_wall_hanging_sign",
			() -> new ModWallHangingSignBlock(MEL_WOOD_TYPE,
					BlockBehaviour.Properties.of().mapColor(MapColor.WOOD).forceSolidOn().noCollission().strength(1.0f)
							.ignitedByLava().instrument(NoteBlockInstrument.BASS).lootFrom(MEL_HANGING_SIGN)));

	public static final BlockSetType PEPITO_BLOCK_SET_TYPE = BlockSetType
			.register(new BlockSetType("lanraria:pepito"));

	public static final WoodType PEPITO_WOOD_TYPE = WoodType.register(
			new WoodType("lanraria:pepito", PEPITO_BLOCK_SET_TYPE));

	public static final DeferredHolder<Block, Block> PEPITO_SIGN = REGISTRY.register("pepito_sign",
			() -> new ModStandingSignBlock(PEPITO_WOOD_TYPE,
					BlockBehaviour.Properties.of().mapColor(MapColor.WOOD).forceSolidOn().noCollission().strength(1.0f)
							.ignitedByLava().instrument(NoteBlockInstrument.BASS)));

	public static final DeferredHolder<Block, Block> PEPITO_WALL_SIGN = REGISTRY.register("pepito_wall_sign",
			() -> new ModWallSignBlock(PEPITO_WOOD_TYPE,
					BlockBehaviour.Properties.of().mapColor(MapColor.WOOD).forceSolidOn().noCollission().strength(1.0f)
							.ignitedByLava().instrument(NoteBlockInstrument.BASS).lootFrom(PEPITO_SIGN)));

	public static final DeferredHolder<Block, Block> PEPITO_HANGING_SIGN = REGISTRY.register("pepito_hanging_sign",
			() -> new ModCeilingHangingSignBlock(PEPITO_WOOD_TYPE,
					BlockBehaviour.Properties.of().mapColor(MapColor.WOOD).forceSolidOn().noCollission().strength(1.0f)
							.ignitedByLava().instrument(NoteBlockInstrument.BASS)));

	public static final DeferredHolder<Block, Block> PEPITO_WALL_HANGING_SIGN = REGISTRY.register("pepito_wall_hanging_sign",
			() -> new ModWallHangingSignBlock(PEPITO_WOOD_TYPE,
					BlockBehaviour.Properties.of().mapColor(MapColor.WOOD).forceSolidOn().noCollission().strength(1.0f)
							.ignitedByLava().instrument(NoteBlockInstrument.BASS).lootFrom(PEPITO_HANGING_SIGN)));

	public static final BlockSetType MIKAELA_BLOCK_SET_TYPE = BlockSetType
			.register(new BlockSetType("lanraria:mikaela"));

	public static final WoodType MIKAELA_WOOD_TYPE = WoodType.register(
			new WoodType("lanraria:mikaela", MIKAELA_BLOCK_SET_TYPE));

	public static final DeferredHolder<Block, Block> MIKAELA_SIGN = REGISTRY.register("mikaela_sign",
			() -> new ModStandingSignBlock(MIKAELA_WOOD_TYPE,
					BlockBehaviour.Properties.of().mapColor(MapColor.WOOD).forceSolidOn().noCollission().strength(1.0f)
							.ignitedByLava().instrument(NoteBlockInstrument.BASS)));

	public static final DeferredHolder<Block, Block> MIKAELA_WALL_SIGN = REGISTRY.register("mikaela_wall_sign",
			() -> new ModWallSignBlock(MIKAELA_WOOD_TYPE,
					BlockBehaviour.Properties.of().mapColor(MapColor.WOOD).forceSolidOn().noCollission().strength(1.0f)
							.ignitedByLava().instrument(NoteBlockInstrument.BASS).lootFrom(MIKAELA_SIGN)));

	public static final DeferredHolder<Block, Block> MIKAELA_HANGING_SIGN = REGISTRY.register("mikaela_hanging_sign",
			() -> new ModCeilingHangingSignBlock(MIKAELA_WOOD_TYPE,
					BlockBehaviour.Properties.of().mapColor(MapColor.WOOD).forceSolidOn().noCollission().strength(1.0f)
							.ignitedByLava().instrument(NoteBlockInstrument.BASS)));

	public static final DeferredHolder<Block, Block> MIKAELA_WALL_HANGING_SIGN = REGISTRY.register("mikaela_wall_hanging_sign",
			() -> new ModWallHangingSignBlock(MIKAELA_WOOD_TYPE,
					BlockBehaviour.Properties.of().mapColor(MapColor.WOOD).forceSolidOn().noCollission().strength(1.0f)
							.ignitedByLava().instrument(NoteBlockInstrument.BASS).lootFrom(MIKAELA_HANGING_SIGN)));

	/**
	 * From this set on, each declaration is written on a single line, with the same properties and
	 * the same order as the sets above.
	 */
	public static final BlockSetType KAISER_BLOCK_SET_TYPE = BlockSetType.register(new BlockSetType("lanraria:kaiser"));
	public static final WoodType KAISER_WOOD_TYPE = WoodType.register(new WoodType("lanraria:kaiser", KAISER_BLOCK_SET_TYPE));
	public static final DeferredHolder<Block, Block> KAISER_SIGN = REGISTRY.register("kaiser_sign", () -> new ModStandingSignBlock(KAISER_WOOD_TYPE,
			BlockBehaviour.Properties.of().mapColor(MapColor.WOOD).forceSolidOn().noCollission().strength(1.0f).ignitedByLava().instrument(NoteBlockInstrument.BASS)));
	public static final DeferredHolder<Block, Block> KAISER_WALL_SIGN = REGISTRY.register("kaiser_wall_sign", () -> new ModWallSignBlock(KAISER_WOOD_TYPE,
			BlockBehaviour.Properties.of().mapColor(MapColor.WOOD).forceSolidOn().noCollission().strength(1.0f).ignitedByLava().instrument(NoteBlockInstrument.BASS).lootFrom(KAISER_SIGN)));
	public static final DeferredHolder<Block, Block> KAISER_HANGING_SIGN = REGISTRY.register("kaiser_hanging_sign", () -> new ModCeilingHangingSignBlock(KAISER_WOOD_TYPE,
			BlockBehaviour.Properties.of().mapColor(MapColor.WOOD).forceSolidOn().noCollission().strength(1.0f).ignitedByLava().instrument(NoteBlockInstrument.BASS)));
	public static final DeferredHolder<Block, Block> KAISER_WALL_HANGING_SIGN = REGISTRY.register("kaiser_wall_hanging_sign", () -> new ModWallHangingSignBlock(KAISER_WOOD_TYPE,
			BlockBehaviour.Properties.of().mapColor(MapColor.WOOD).forceSolidOn().noCollission().strength(1.0f).ignitedByLava().instrument(NoteBlockInstrument.BASS).lootFrom(KAISER_HANGING_SIGN)));

	public static final BlockSetType LILY_BLOCK_SET_TYPE = BlockSetType.register(new BlockSetType("lanraria:lily"));
	public static final WoodType LILY_WOOD_TYPE = WoodType.register(new WoodType("lanraria:lily", LILY_BLOCK_SET_TYPE));
	public static final DeferredHolder<Block, Block> LILY_SIGN = REGISTRY.register("lily_sign", () -> new ModStandingSignBlock(LILY_WOOD_TYPE,
			BlockBehaviour.Properties.of().mapColor(MapColor.WOOD).forceSolidOn().noCollission().strength(1.0f).ignitedByLava().instrument(NoteBlockInstrument.BASS)));
	public static final DeferredHolder<Block, Block> LILY_WALL_SIGN = REGISTRY.register("lily_wall_sign", () -> new ModWallSignBlock(LILY_WOOD_TYPE,
			BlockBehaviour.Properties.of().mapColor(MapColor.WOOD).forceSolidOn().noCollission().strength(1.0f).ignitedByLava().instrument(NoteBlockInstrument.BASS).lootFrom(LILY_SIGN)));
	public static final DeferredHolder<Block, Block> LILY_HANGING_SIGN = REGISTRY.register("lily_hanging_sign", () -> new ModCeilingHangingSignBlock(LILY_WOOD_TYPE,
			BlockBehaviour.Properties.of().mapColor(MapColor.WOOD).forceSolidOn().noCollission().strength(1.0f).ignitedByLava().instrument(NoteBlockInstrument.BASS)));
	public static final DeferredHolder<Block, Block> LILY_WALL_HANGING_SIGN = REGISTRY.register("lily_wall_hanging_sign", () -> new ModWallHangingSignBlock(LILY_WOOD_TYPE,
			BlockBehaviour.Properties.of().mapColor(MapColor.WOOD).forceSolidOn().noCollission().strength(1.0f).ignitedByLava().instrument(NoteBlockInstrument.BASS).lootFrom(LILY_HANGING_SIGN)));

	public static final BlockSetType NILO_BLOCK_SET_TYPE = BlockSetType.register(new BlockSetType("lanraria:nilo"));
	public static final WoodType NILO_WOOD_TYPE = WoodType.register(new WoodType("lanraria:nilo", NILO_BLOCK_SET_TYPE));
	public static final DeferredHolder<Block, Block> NILO_SIGN = REGISTRY.register("nilo_sign", () -> new ModStandingSignBlock(NILO_WOOD_TYPE,
			BlockBehaviour.Properties.of().mapColor(MapColor.WOOD).forceSolidOn().noCollission().strength(1.0f).ignitedByLava().instrument(NoteBlockInstrument.BASS)));
	public static final DeferredHolder<Block, Block> NILO_WALL_SIGN = REGISTRY.register("nilo_wall_sign", () -> new ModWallSignBlock(NILO_WOOD_TYPE,
			BlockBehaviour.Properties.of().mapColor(MapColor.WOOD).forceSolidOn().noCollission().strength(1.0f).ignitedByLava().instrument(NoteBlockInstrument.BASS).lootFrom(NILO_SIGN)));
	public static final DeferredHolder<Block, Block> NILO_HANGING_SIGN = REGISTRY.register("nilo_hanging_sign", () -> new ModCeilingHangingSignBlock(NILO_WOOD_TYPE,
			BlockBehaviour.Properties.of().mapColor(MapColor.WOOD).forceSolidOn().noCollission().strength(1.0f).ignitedByLava().instrument(NoteBlockInstrument.BASS)));
	public static final DeferredHolder<Block, Block> NILO_WALL_HANGING_SIGN = REGISTRY.register("nilo_wall_hanging_sign", () -> new ModWallHangingSignBlock(NILO_WOOD_TYPE,
			BlockBehaviour.Properties.of().mapColor(MapColor.WOOD).forceSolidOn().noCollission().strength(1.0f).ignitedByLava().instrument(NoteBlockInstrument.BASS).lootFrom(NILO_HANGING_SIGN)));

	public static final BlockSetType LUNA_BLOCK_SET_TYPE = BlockSetType.register(new BlockSetType("lanraria:luna"));
	public static final WoodType LUNA_WOOD_TYPE = WoodType.register(new WoodType("lanraria:luna", LUNA_BLOCK_SET_TYPE));
	public static final DeferredHolder<Block, Block> LUNA_SIGN = REGISTRY.register("luna_sign", () -> new ModStandingSignBlock(LUNA_WOOD_TYPE,
			BlockBehaviour.Properties.of().mapColor(MapColor.WOOD).forceSolidOn().noCollission().strength(1.0f).ignitedByLava().instrument(NoteBlockInstrument.BASS)));
	public static final DeferredHolder<Block, Block> LUNA_WALL_SIGN = REGISTRY.register("luna_wall_sign", () -> new ModWallSignBlock(LUNA_WOOD_TYPE,
			BlockBehaviour.Properties.of().mapColor(MapColor.WOOD).forceSolidOn().noCollission().strength(1.0f).ignitedByLava().instrument(NoteBlockInstrument.BASS).lootFrom(LUNA_SIGN)));
	public static final DeferredHolder<Block, Block> LUNA_HANGING_SIGN = REGISTRY.register("luna_hanging_sign", () -> new ModCeilingHangingSignBlock(LUNA_WOOD_TYPE,
			BlockBehaviour.Properties.of().mapColor(MapColor.WOOD).forceSolidOn().noCollission().strength(1.0f).ignitedByLava().instrument(NoteBlockInstrument.BASS)));
	public static final DeferredHolder<Block, Block> LUNA_WALL_HANGING_SIGN = REGISTRY.register("luna_wall_hanging_sign", () -> new ModWallHangingSignBlock(LUNA_WOOD_TYPE,
			BlockBehaviour.Properties.of().mapColor(MapColor.WOOD).forceSolidOn().noCollission().strength(1.0f).ignitedByLava().instrument(NoteBlockInstrument.BASS).lootFrom(LUNA_HANGING_SIGN)));

	public static final BlockSetType JINX_BLOCK_SET_TYPE = BlockSetType.register(new BlockSetType("lanraria:jinx"));
	public static final WoodType JINX_WOOD_TYPE = WoodType.register(new WoodType("lanraria:jinx", JINX_BLOCK_SET_TYPE));
	public static final DeferredHolder<Block, Block> JINX_SIGN = REGISTRY.register("jinx_sign", () -> new ModStandingSignBlock(JINX_WOOD_TYPE,
			BlockBehaviour.Properties.of().mapColor(MapColor.WOOD).forceSolidOn().noCollission().strength(1.0f).ignitedByLava().instrument(NoteBlockInstrument.BASS)));
	public static final DeferredHolder<Block, Block> JINX_WALL_SIGN = REGISTRY.register("jinx_wall_sign", () -> new ModWallSignBlock(JINX_WOOD_TYPE,
			BlockBehaviour.Properties.of().mapColor(MapColor.WOOD).forceSolidOn().noCollission().strength(1.0f).ignitedByLava().instrument(NoteBlockInstrument.BASS).lootFrom(JINX_SIGN)));
	public static final DeferredHolder<Block, Block> JINX_HANGING_SIGN = REGISTRY.register("jinx_hanging_sign", () -> new ModCeilingHangingSignBlock(JINX_WOOD_TYPE,
			BlockBehaviour.Properties.of().mapColor(MapColor.WOOD).forceSolidOn().noCollission().strength(1.0f).ignitedByLava().instrument(NoteBlockInstrument.BASS)));
	public static final DeferredHolder<Block, Block> JINX_WALL_HANGING_SIGN = REGISTRY.register("jinx_wall_hanging_sign", () -> new ModWallHangingSignBlock(JINX_WOOD_TYPE,
			BlockBehaviour.Properties.of().mapColor(MapColor.WOOD).forceSolidOn().noCollission().strength(1.0f).ignitedByLava().instrument(NoteBlockInstrument.BASS).lootFrom(JINX_HANGING_SIGN)));

	/**
	 * The custom_sign set registers only a standing and a wall sign, with no hanging forms. Its
	 * WoodType name is lanraria:custom_sign, while the block ids are custom_sign and
	 * custom_wall_sign.
	 */
	public static final BlockSetType CUSTOM_SIGN_BLOCK_SET_TYPE = BlockSetType.register(new BlockSetType("lanraria:custom_sign"));
	public static final WoodType CUSTOM_SIGN_WOOD_TYPE = WoodType.register(new WoodType("lanraria:custom_sign", CUSTOM_SIGN_BLOCK_SET_TYPE));
	public static final DeferredHolder<Block, Block> CUSTOM_SIGN = REGISTRY.register("custom_sign", () -> new ModStandingSignBlock(CUSTOM_SIGN_WOOD_TYPE,
			BlockBehaviour.Properties.of().mapColor(MapColor.WOOD).forceSolidOn().noCollission().strength(1.0f).ignitedByLava().instrument(NoteBlockInstrument.BASS)));
	public static final DeferredHolder<Block, Block> CUSTOM_WALL_SIGN = REGISTRY.register("custom_wall_sign", () -> new ModWallSignBlock(CUSTOM_SIGN_WOOD_TYPE,
			BlockBehaviour.Properties.of().mapColor(MapColor.WOOD).forceSolidOn().noCollission().strength(1.0f).ignitedByLava().instrument(NoteBlockInstrument.BASS).lootFrom(CUSTOM_SIGN)));

	/**
	 * The black quartz base blocks come first because the stairs and walls below read them inside
	 * their suppliers.
	 */
	public static final DeferredHolder<Block, Block> BLACK_QUARTZ = REGISTRY.register("black_quartz",
			() -> new BlackQuartzBlock());

	public static final DeferredHolder<Block, Block> BLACK_QUARTZ_BRICKS = REGISTRY.register("black_quartz_bricks",
			() -> new BlackQuartzBricksBlock());

	/**
	 * The stair supplier calls BLACK_QUARTZ_BRICKS.get(). That works only because the bricks were
	 * added to this register earlier, so their supplier has already run when this one does.
	 * Declaring the stairs above the bricks would make get() fail during registration.
	 */
	public static final DeferredHolder<Block, Block> BLACK_QUARTZ_BRICKS_STAIRS = REGISTRY
			.register("black_quartz_bricks_stairs", () -> new BlackQuartzBricksStairsBlock(BLACK_QUARTZ_BRICKS.get().defaultBlockState()));

	/**
	 * The slab class takes no base state, so unlike the stairs it does not depend on where the
	 * bricks are declared.
	 */
	public static final DeferredHolder<Block, Block> BLACK_QUARTZ_BRICKS_SLAB = REGISTRY
			.register("black_quartz_bricks_slab", () -> new BlackQuartzBricksSlabBlock());

	/**
	 * The plain and chiseled pillars each have their own class with no arguments.
	 */
	public static final DeferredHolder<Block, Block> BLACK_QUARTZ_PILLAR = REGISTRY.register("black_quartz_pillar",
			() -> new BlackQuartzPillarBlock());

	public static final DeferredHolder<Block, Block> BLACK_QUARTZ_PILLAR_CHISELED = REGISTRY
			.register("black_quartz_pillar_chiseled", () -> new BlackQuartzChiseledPillarBlock());

	public static final DeferredHolder<Block, Block> BLACK_QUARTZ_SMOOTH = REGISTRY.register("black_quartz_smooth",
			() -> new BlackQuartzSmoothBlock());

	/**
	 * Reads BLACK_QUARTZ through the qualified class name. The effect is the same as the
	 * unqualified form used for the brick stairs, and the same ordering rule applies.
	 */
	public static final DeferredHolder<Block, Block> BLACK_QUARTZ_STAIRS = REGISTRY.register("black_quartz_stairs",
			() -> new BlackQuartzStairsBlock(LanrariaModBlocks.BLACK_QUARTZ.get().defaultBlockState()));

	public static final DeferredHolder<Block, Block> BLACK_QUARTZ_SLAB = REGISTRY.register("black_quartz_slab",
			() -> new BlackQuartzSlabBlock());

	/**
	 * The smooth stairs depend on BLACK_QUARTZ_SMOOTH in the same way, and it is registered above
	 * them.
	 */
	public static final DeferredHolder<Block, Block> SMOOTH_BLACK_QUARTZ_STAIRS = REGISTRY
			.register("smooth_black_quartz_stairs", () -> new SmoothBlackQuartzStairsBlock(LanrariaModBlocks.BLACK_QUARTZ_SMOOTH.get().defaultBlockState()));

	public static final DeferredHolder<Block, Block> SMOOTH_BLACK_QUARTZ_SLAB = REGISTRY
			.register("smooth_black_quartz_slab", () -> new SmoothBlackQuartzSlabBlock());

	/**
	 * Each WallBlock is built from a full copy of an already created block's properties, so it
	 * breaks and sounds like its source: black_quartz, black_quartz_bricks or black_quartz_smooth.
	 * All three sources are registered above the walls.
	 */
	public static final DeferredHolder<Block, Block> BLACK_QUARTZ_WALL = REGISTRY.register("black_quartz_wall",
			() -> new WallBlock(BlockBehaviour.Properties.ofFullCopy(LanrariaModBlocks.BLACK_QUARTZ.get())));

	public static final DeferredHolder<Block, Block> BLACK_QUARTZ_BRICKS_WALL = REGISTRY
			.register("black_quartz_bricks_wall", () -> new WallBlock(BlockBehaviour.Properties.ofFullCopy(LanrariaModBlocks.BLACK_QUARTZ_BRICKS.get())));

	public static final DeferredHolder<Block, Block> SMOOTH_BLACK_QUARTZ_WALL = REGISTRY.register("smooth_black_quartz_wall",
			() -> new WallBlock(BlockBehaviour.Properties.ofFullCopy(LanrariaModBlocks.BLACK_QUARTZ_SMOOTH.get())));

	/**
	 * The burned wood set has four RotatedPillarBlock entries, whose axis state follows the face
	 * clicked on placement. strength(2.0f) gives destroy time and blast resistance of 2, and
	 * ignitedByLava lets nearby lava set the block alight.
	 */
	public static final DeferredHolder<Block, Block> BURNED_LOG = REGISTRY.register("burned_log",
			() -> new RotatedPillarBlock(BlockBehaviour.Properties.of().mapColor(MapColor.CRIMSON_HYPHAE)
					.instrument(NoteBlockInstrument.BASS).strength(2.0f).sound(SoundType.WOOD).ignitedByLava()));

	public static final DeferredHolder<Block, Block> BURNED_WOOD = REGISTRY.register("burned_wood",
			() -> new RotatedPillarBlock(BlockBehaviour.Properties.of().mapColor(MapColor.CRIMSON_HYPHAE)
					.instrument(NoteBlockInstrument.BASS).strength(2.0f).sound(SoundType.WOOD).ignitedByLava()));

	public static final DeferredHolder<Block, Block> STRIPPED_BURNED_LOG = REGISTRY.register("stripped_burned_log",
			() -> new RotatedPillarBlock(BlockBehaviour.Properties.of().mapColor(MapColor.CRIMSON_HYPHAE)
					.instrument(NoteBlockInstrument.BASS).strength(2.0f).sound(SoundType.WOOD).ignitedByLava()));

	public static final DeferredHolder<Block, Block> STRIPPED_BURNED_WOOD = REGISTRY.register("stripped_burned_wood",
			() -> new RotatedPillarBlock(BlockBehaviour.Properties.of().mapColor(MapColor.CRIMSON_HYPHAE)
					.instrument(NoteBlockInstrument.BASS).strength(2.0f).sound(SoundType.WOOD).ignitedByLava()));

	/**
	 * The planks use strength(2.0f, 3.0f): destroy time 2 but blast resistance 3, one higher than
	 * the logs.
	 */
	public static final DeferredHolder<Block, Block> BURNED_PLANKS = REGISTRY.register("burned_planks",
			() -> new Block(BlockBehaviour.Properties.of().mapColor(MapColor.CRIMSON_HYPHAE)
					.instrument(NoteBlockInstrument.BASS).strength(2.0f, 3.0f).sound(SoundType.WOOD).ignitedByLava()));

	/**
	 * The stairs take the planks' default state as their base and a full copy of the planks'
	 * properties. BURNED_PLANKS must therefore already exist when this supplier runs, and it is
	 * registered just above.
	 */
	public static final DeferredHolder<Block, Block> BURNED_STAIRS = REGISTRY.register("burned_stairs",
			() -> new StairBlock(LanrariaModBlocks.BURNED_PLANKS.get().defaultBlockState(), BlockBehaviour.Properties.ofFullCopy(LanrariaModBlocks.BURNED_PLANKS.get())));

	/**
	 * The slab copies the planks' properties the same way and needs the same ordering.
	 */
	public static final DeferredHolder<Block, Block> BURNED_SLAB = REGISTRY.register("burned_slab",
			() -> new SlabBlock(BlockBehaviour.Properties.ofFullCopy(LanrariaModBlocks.BURNED_PLANKS.get())));

	/**
	 * The dead wood set repeats the burned set with COLOR_BROWN as its map colour instead of
	 * CRIMSON_HYPHAE.
	 */
	public static final DeferredHolder<Block, Block> DEAD_LOG = REGISTRY.register("dead_log",
			() -> new RotatedPillarBlock(BlockBehaviour.Properties.of().mapColor(MapColor.COLOR_BROWN)
					.instrument(NoteBlockInstrument.BASS).strength(2.0f).sound(SoundType.WOOD).ignitedByLava()));

	public static final DeferredHolder<Block, Block> DEAD_WOOD = REGISTRY.register("dead_wood",
			() -> new RotatedPillarBlock(BlockBehaviour.Properties.of().mapColor(MapColor.COLOR_BROWN)
					.instrument(NoteBlockInstrument.BASS).strength(2.0f).sound(SoundType.WOOD).ignitedByLava()));

	public static final DeferredHolder<Block, Block> STRIPPED_DEAD_LOG = REGISTRY.register("stripped_dead_log",
			() -> new RotatedPillarBlock(BlockBehaviour.Properties.of().mapColor(MapColor.COLOR_BROWN)
					.instrument(NoteBlockInstrument.BASS).strength(2.0f).sound(SoundType.WOOD).ignitedByLava()));

	public static final DeferredHolder<Block, Block> STRIPPED_DEAD_WOOD = REGISTRY.register("stripped_dead_wood",
			() -> new RotatedPillarBlock(BlockBehaviour.Properties.of().mapColor(MapColor.COLOR_BROWN)
					.instrument(NoteBlockInstrument.BASS).strength(2.0f).sound(SoundType.WOOD).ignitedByLava()));

	/**
	 * The custom painting block and the easel each use their own no-argument class.
	 */
	public static final DeferredHolder<Block, Block> CUSTOM_PAINTING_BLOCK = REGISTRY.register("custom_painting_block",
			() -> new CustomPaintingBlock());

	public static final DeferredHolder<Block, Block> EASEL = REGISTRY.register("easel",
			() -> new EaselBlock());

	/**
	 * dead_planks comes after the easel entries but still before the dead stairs and slab that
	 * copy it, which is the only ordering they need.
	 */
	public static final DeferredHolder<Block, Block> DEAD_PLANKS = REGISTRY.register("dead_planks",
			() -> new Block(BlockBehaviour.Properties.of().mapColor(MapColor.COLOR_BROWN)
					.instrument(NoteBlockInstrument.BASS).strength(2.0f, 3.0f).sound(SoundType.WOOD).ignitedByLava()));

	/**
	 * Same stair dependency as the burned stairs, on DEAD_PLANKS.
	 */
	public static final DeferredHolder<Block, Block> DEAD_STAIRS = REGISTRY.register("dead_stairs",
			() -> new StairBlock(LanrariaModBlocks.DEAD_PLANKS.get().defaultBlockState(), BlockBehaviour.Properties.ofFullCopy(LanrariaModBlocks.DEAD_PLANKS.get())));

	public static final DeferredHolder<Block, Block> DEAD_SLAB = REGISTRY.register("dead_slab",
			() -> new SlabBlock(BlockBehaviour.Properties.ofFullCopy(LanrariaModBlocks.DEAD_PLANKS.get())));

	/**
	 * The magnolia set uses MapColor.WOOD and otherwise the same log properties as the burned and
	 * dead sets.
	 */
	public static final DeferredHolder<Block, Block> MAGNOLIA_LOG = REGISTRY.register("magnolia_log",
			() -> new RotatedPillarBlock(BlockBehaviour.Properties.of().mapColor(MapColor.WOOD)
					.instrument(NoteBlockInstrument.BASS).strength(2.0f).sound(SoundType.WOOD).ignitedByLava()));

	public static final DeferredHolder<Block, Block> MAGNOLIA_WOOD = REGISTRY.register("magnolia_wood",
			() -> new RotatedPillarBlock(BlockBehaviour.Properties.of().mapColor(MapColor.WOOD)
					.instrument(NoteBlockInstrument.BASS).strength(2.0f).sound(SoundType.WOOD).ignitedByLava()));

	public static final DeferredHolder<Block, Block> STRIPPED_MAGNOLIA_LOG = REGISTRY.register("stripped_magnolia_log",
			() -> new RotatedPillarBlock(BlockBehaviour.Properties.of().mapColor(MapColor.WOOD)
					.instrument(NoteBlockInstrument.BASS).strength(2.0f).sound(SoundType.WOOD).ignitedByLava()));

	public static final DeferredHolder<Block, Block> STRIPPED_MAGNOLIA_WOOD = REGISTRY.register("stripped_magnolia_wood",
			() -> new RotatedPillarBlock(BlockBehaviour.Properties.of().mapColor(MapColor.WOOD)
					.instrument(NoteBlockInstrument.BASS).strength(2.0f).sound(SoundType.WOOD).ignitedByLava()));

	/**
	 * Same planks strength split as the other sets: destroy time 2, blast resistance 3.
	 */
	public static final DeferredHolder<Block, Block> MAGNOLIA_PLANKS = REGISTRY.register("magnolia_planks",
			() -> new Block(BlockBehaviour.Properties.of().mapColor(MapColor.WOOD)
					.instrument(NoteBlockInstrument.BASS).strength(2.0f, 3.0f).sound(SoundType.WOOD).ignitedByLava()));

	/**
	 * Same stair dependency, this time on MAGNOLIA_PLANKS.
	 */
	public static final DeferredHolder<Block, Block> MAGNOLIA_STAIRS = REGISTRY.register("magnolia_stairs",
			() -> new StairBlock(LanrariaModBlocks.MAGNOLIA_PLANKS.get().defaultBlockState(), BlockBehaviour.Properties.ofFullCopy(LanrariaModBlocks.MAGNOLIA_PLANKS.get())));

	public static final DeferredHolder<Block, Block> MAGNOLIA_SLAB = REGISTRY.register("magnolia_slab",
			() -> new SlabBlock(BlockBehaviour.Properties.ofFullCopy(LanrariaModBlocks.MAGNOLIA_PLANKS.get())));

	/**
	 * The shard logs use MagnoliaLogBlock instead of RotatedPillarBlock and add randomTicks.
	 * Without randomTicks the game never calls the block's random tick handler, so any logic the
	 * class puts there would not run.
	 */
	public static final DeferredHolder<Block, Block> MAGNOLIA_SHARD_LOG = REGISTRY.register("magnolia_shard_log",
			() -> new MagnoliaLogBlock(BlockBehaviour.Properties.of().mapColor(MapColor.WOOD)
					.instrument(NoteBlockInstrument.BASS).strength(2.0f).sound(SoundType.WOOD).ignitedByLava().randomTicks()));

	public static final DeferredHolder<Block, Block> STRIPPED_MAGNOLIA_SHARD_LOG = REGISTRY.register("stripped_magnolia_shard_log",
			() -> new MagnoliaLogBlock(BlockBehaviour.Properties.of().mapColor(MapColor.WOOD)
					.instrument(NoteBlockInstrument.BASS).strength(2.0f).sound(SoundType.WOOD).ignitedByLava().randomTicks()));

	/**
	 * Only the second TreeGrower slot, the regular tree feature, is filled. The other variants are
	 * empty. The configured feature lanraria:magnolia must exist in the data, or growing the sapling
	 * finds no feature.
	 */
	public static final DeferredHolder<Block, Block> MAGNOLIA_SAPLING = REGISTRY.register("magnolia_sapling",
			() -> new SaplingBlock(
					new TreeGrower("magnolia", Optional.empty(), Optional.of(ResourceKey.create(Registries.CONFIGURED_FEATURE,
							ResourceLocation.fromNamespaceAndPath("lanraria", "magnolia"))), Optional.empty()),
					BlockBehaviour.Properties.of().mapColor(MapColor.PLANT).noCollission().randomTicks()
							.instabreak().sound(SoundType.GRASS)));

	/**
	 * Three flowers share LunariaPrateadaBlock with a full copy of dandelion properties. Like a
	 * dandelion, they break instantly and have no collision.
	 */
	public static final DeferredHolder<Block, Block> LUNARIA_PRATEADA = REGISTRY.register("lunaria_prateada",
			() -> new LunariaPrateadaBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.DANDELION)));

	public static final DeferredHolder<Block, Block> SNOW_FLOWER = REGISTRY.register("snow_flower",
			() -> new LunariaPrateadaBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.DANDELION)));

	public static final DeferredHolder<Block, Block> CHAOS_BLOOM = REGISTRY.register("chaos_bloom",
			() -> new LunariaPrateadaBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.DANDELION)));

	/**
	 * Copies ROSE_BUSH properties, the vanilla two-block-tall flower.
	 */
	public static final DeferredHolder<Block, Block> WITHERED_ROSE_BUSH = REGISTRY.register("withered_rose_bush",
			() -> new WitheredRoseBushBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.ROSE_BUSH)));

	/**
	 * mapColor(PLANT) comes after the oak leaves copy and replaces its map colour, because each
	 * setter overwrites the copied value.
	 */
	public static final DeferredHolder<Block, Block> MAGNOLIA_LEAVES = REGISTRY.register("magnolia_leaves",
			() -> new MagnoliaLeavesBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.OAK_LEAVES).mapColor(MapColor.PLANT)));

	/**
	 * Properties are copied from lava, unlike the plain liquids, and noLootTable means nothing drops.
	 */
	public static final DeferredHolder<Block, Block> EFPVF_KZTX = REGISTRY.register("efpvf_kztx",
			() -> new EfpvfKztxLiquidBlock(LanrariaModFluids.EFPVF_KZTX.get(), BlockBehaviour.Properties.ofFullCopy(Blocks.LAVA).noLootTable()));

	/**
	 * Each colored liquid block pairs with the fluid of the same name in LanrariaModFluids. The
	 * fluid is fetched only inside the supplier.
	 */
	public static final DeferredHolder<Block, Block> BLACK_LIQUID = registerLiquidBlock("black_liquid", () -> LanrariaModFluids.BLACK_LIQUID.get());
	public static final DeferredHolder<Block, Block> BLUE_LIQUID = registerLiquidBlock("blue_liquid", () -> LanrariaModFluids.BLUE_LIQUID.get());
	public static final DeferredHolder<Block, Block> BROWN_LIQUID = registerLiquidBlock("brown_liquid", () -> LanrariaModFluids.BROWN_LIQUID.get());
	public static final DeferredHolder<Block, Block> CYAN_LIQUID = registerLiquidBlock("cyan_liquid", () -> LanrariaModFluids.CYAN_LIQUID.get());
	public static final DeferredHolder<Block, Block> GRAY_LIQUID = registerLiquidBlock("gray_liquid", () -> LanrariaModFluids.GRAY_LIQUID.get());
	public static final DeferredHolder<Block, Block> GREEN_LIQUID = registerLiquidBlock("green_liquid", () -> LanrariaModFluids.GREEN_LIQUID.get());
	public static final DeferredHolder<Block, Block> LIGHT_BLUE_LIQUID = registerLiquidBlock("light_blue_liquid",
			() -> LanrariaModFluids.LIGHT_BLUE_LIQUID.get());
	public static final DeferredHolder<Block, Block> LIGHT_GRAY_LIQUID = registerLiquidBlock("light_gray_liquid",
			() -> LanrariaModFluids.LIGHT_GRAY_LIQUID.get());
	public static final DeferredHolder<Block, Block> LIME_LIQUID = registerLiquidBlock("lime_liquid", () -> LanrariaModFluids.LIME_LIQUID.get());
	public static final DeferredHolder<Block, Block> MAGENTA_LIQUID = registerLiquidBlock("magenta_liquid",
			() -> LanrariaModFluids.MAGENTA_LIQUID.get());
	public static final DeferredHolder<Block, Block> ORANGE_LIQUID = registerLiquidBlock("orange_liquid",
			() -> LanrariaModFluids.ORANGE_LIQUID.get());
	public static final DeferredHolder<Block, Block> PINK_LIQUID = registerLiquidBlock("pink_liquid", () -> LanrariaModFluids.PINK_LIQUID.get());
	public static final DeferredHolder<Block, Block> PURPLE_LIQUID = registerLiquidBlock("purple_liquid",
			() -> LanrariaModFluids.PURPLE_LIQUID.get());
	public static final DeferredHolder<Block, Block> RED_LIQUID = registerLiquidBlock("red_liquid", () -> LanrariaModFluids.RED_LIQUID.get());
	public static final DeferredHolder<Block, Block> WHITE_LIQUID = registerLiquidBlock("white_liquid",
			() -> LanrariaModFluids.WHITE_LIQUID.get());
	public static final DeferredHolder<Block, Block> YELLOW_LIQUID = registerLiquidBlock("yellow_liquid",
			() -> LanrariaModFluids.YELLOW_LIQUID.get());

	/**
	 * Unlike the coloured liquids, LODOLIQUIDO uses its own liquid block class. It still uses
	 * water properties with no loot, and it reads its fluid inside the supplier.
	 */
	public static final DeferredHolder<Block, Block> LODOLIQUIDO = REGISTRY.register("lodoliquido",
			() -> new LodoLiquidBlock(LanrariaModFluids.LODOLIQUIDO.get(), BlockBehaviour.Properties.ofFullCopy(Blocks.WATER).noLootTable()));

	/**
	 * radianita_liquido goes through the same helper as the coloured liquids, so it gets a plain
	 * LiquidBlock with water properties.
	 */
	public static final DeferredHolder<Block, Block> RADIANITA_LIQUIDO = registerLiquidBlock("radianita_liquido", () -> LanrariaModFluids.RADIANITA_LIQUIDO.get());

	/**
	 * strength(2.0f) with noOcclusion. No map colour or sound is set, so the defaults from
	 * Properties.of() apply.
	 */
	public static final DeferredHolder<Block, Block> VHS_TAPE_PLAYER = REGISTRY.register("vhs_tape_player",
			() -> new VhsTapePlayerBlock(BlockBehaviour.Properties.of().strength(2.0f).noOcclusion()));

	/**
	 * The VHS block is softer, with strength 0.5, and is also non-occluding.
	 */
	public static final DeferredHolder<Block, Block> VHS_BLOCK = REGISTRY.register("vhs_block",
			() -> new VhsBlock(BlockBehaviour.Properties.of().strength(0.5f).noOcclusion()));

	/**
	 * The three clouds share CloudBlock and differ only in map colour: SNOW, COLOR_GRAY and
	 * COLOR_BLACK. strength(0.1f) makes them break almost instantly, and they use wool sounds.
	 */
	public static final DeferredHolder<Block, Block> WHITE_CLOUD = REGISTRY.register("white_cloud",
			() -> new CloudBlock(BlockBehaviour.Properties.of().mapColor(MapColor.SNOW).strength(0.1f).sound(SoundType.WOOL).noOcclusion()));

	public static final DeferredHolder<Block, Block> GRAY_CLOUD = REGISTRY.register("gray_cloud",
			() -> new CloudBlock(BlockBehaviour.Properties.of().mapColor(MapColor.COLOR_GRAY).strength(0.1f).sound(SoundType.WOOL).noOcclusion()));

	public static final DeferredHolder<Block, Block> DARK_CLOUD = REGISTRY.register("dark_cloud",
			() -> new CloudBlock(BlockBehaviour.Properties.of().mapColor(MapColor.COLOR_BLACK).strength(0.1f).sound(SoundType.WOOL).noOcclusion()));

	/**
	 * Field initializers above can call this static method even though it is declared last,
	 * because only static fields are bound by textual order, not methods.
	 */
	private static DeferredHolder<Block, Block> registerLiquidBlock(String name, Supplier<Fluid> fluid) {
		// The fluid must be a FlowingFluid. The cast runs when the supplier runs during
		// registration, so any other Fluid type throws ClassCastException there rather than at
		// class load. noLootTable means breaking or replacing the liquid drops nothing.
		return REGISTRY.register(name, () -> new LiquidBlock((FlowingFluid) fluid.get(), BlockBehaviour.Properties.ofFullCopy(Blocks.WATER).noLootTable()));
	}
}
