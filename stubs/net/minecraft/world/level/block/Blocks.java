// Stand-in for Minecraft: only the members this mod calls.
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.Fluids;

/**
 * The vanilla blocks the mod and the flat world name, with the settings this game reads (collision, replaceability,
 * harvest tool, burning).
 */
public class Blocks {
    public static final Block AIR = register("air", new Block(BlockBehaviour.Properties.of().replaceable().noCollission().air()));
    public static final Block STONE = register("stone", new Block(hardStone()));
    /**
     * Plain Block in this stub, where Minecraft uses a grass block class that spreads to dirt and
     * decays to it in the dark.
     */
    public static final Block GRASS_BLOCK = register("grass_block", new Block(BlockBehaviour.Properties.of()));
    public static final Block DIRT = register("dirt", new Block(BlockBehaviour.Properties.of()));
    public static final Block WATER = register("water", new LiquidBlock(Fluids.WATER, BlockBehaviour.Properties.of().replaceable().noCollission()));
    public static final Block LAVA = register("lava", new LiquidBlock(Fluids.LAVA, BlockBehaviour.Properties.of().replaceable().noCollission()));
    public static final Block OAK_LEAVES = register("oak_leaves", new Block(BlockBehaviour.Properties.of().ignitedByLava()));
    /**
     * Plain Block rather than the stub's DeadBushBlock, so it does not break when the ground below
     * goes, unlike Minecraft's dead bush.
     */
    public static final Block DEAD_BUSH = register("dead_bush", new Block(plant().replaceable().ignitedByLava()));
    /**
     * Plain Block here, while Minecraft's dandelion is a flower needing dirt-like ground below.
     */
    public static final Block DANDELION = register("dandelion", new Block(plant()));
    /**
     * A single plain Block here; in Minecraft the rose bush is a tall flower, two blocks high,
     * built on the double-plant halves.
     */
    public static final Block ROSE_BUSH = register("rose_bush", new Block(plant().ignitedByLava()));
    public static final Block DEEPSLATE = register("deepslate", new Block(hardStone()));
    public static final Block NETHERRACK = register("netherrack", new Block(hardStone()));
    public static final Block FARMLAND = register("farmland", new FarmBlock(BlockBehaviour.Properties.of()));
    public static final Block FIRE = register("fire", new FireBlock(BlockBehaviour.Properties.of().replaceable().noCollission()));
    public static final Block GLASS = register("glass", new TransparentBlock(BlockBehaviour.Properties.of()));
    public static final Block GLOWSTONE = register("glowstone", new Block(BlockBehaviour.Properties.of()));
    public static final Block IRON_ORE = register("iron_ore", new Block(hardStone()));
    public static final Block DEEPSLATE_IRON_ORE = register("deepslate_iron_ore", new Block(BlockBehaviour.Properties.ofFullCopy(IRON_ORE)));
    public static final Block IRON_BLOCK = register("iron_block", new Block(hardStone()));
    public static final Block QUARTZ_BLOCK = register("quartz_block", new Block(hardStone()));
    public static final Block CHISELED_QUARTZ_BLOCK = register("chiseled_quartz_block", new Block(hardStone()));
    public static final Block QUARTZ_PILLAR = register("quartz_pillar", new RotatedPillarBlock(hardStone()));
    public static final Block QUARTZ_BRICKS = register("quartz_bricks", new Block(hardStone()));
    public static final Block SMOOTH_QUARTZ = register("smooth_quartz", new Block(hardStone()));
    public static final Block WHITE_CONCRETE = register("white_concrete", new Block(hardStone()));
    public static final Block ORANGE_CONCRETE = register("orange_concrete", new Block(hardStone()));
    public static final Block MAGENTA_CONCRETE = register("magenta_concrete", new Block(hardStone()));
    public static final Block LIGHT_BLUE_CONCRETE = register("light_blue_concrete", new Block(hardStone()));
    public static final Block YELLOW_CONCRETE = register("yellow_concrete", new Block(hardStone()));
    public static final Block LIME_CONCRETE = register("lime_concrete", new Block(hardStone()));
    public static final Block PINK_CONCRETE = register("pink_concrete", new Block(hardStone()));
    public static final Block GRAY_CONCRETE = register("gray_concrete", new Block(hardStone()));
    public static final Block LIGHT_GRAY_CONCRETE = register("light_gray_concrete", new Block(hardStone()));
    public static final Block CYAN_CONCRETE = register("cyan_concrete", new Block(hardStone()));
    public static final Block PURPLE_CONCRETE = register("purple_concrete", new Block(hardStone()));
    public static final Block BLUE_CONCRETE = register("blue_concrete", new Block(hardStone()));
    public static final Block BROWN_CONCRETE = register("brown_concrete", new Block(hardStone()));
    public static final Block GREEN_CONCRETE = register("green_concrete", new Block(hardStone()));
    public static final Block RED_CONCRETE = register("red_concrete", new Block(hardStone()));
    public static final Block BLACK_CONCRETE = register("black_concrete", new Block(hardStone()));
    public static final Block CHEST = register("chest", new ChestBlock(BlockBehaviour.Properties.of().ignitedByLava()));

    /** A small plant one walks through. */
    private static BlockBehaviour.Properties plant() {
        return BlockBehaviour.Properties.of().noCollission();
    }

    /** Stone-like: needs a pickaxe to drop anything. */
    private static BlockBehaviour.Properties hardStone() {
        return BlockBehaviour.Properties.of().requiresCorrectToolForDrops();
    }

    private static Block register(String name, Block block) {
        return Registry.register(BuiltInRegistries.BLOCK, ResourceLocation.withDefaultNamespace(name), block);
    }
}
