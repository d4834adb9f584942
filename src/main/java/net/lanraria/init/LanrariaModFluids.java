/*
 * Registers each liquid as three entries: a fluid type and a source fluid under the given id, and
 * a flowing fluid under flowing_<id>. All three are built lazily by their deferred registers.
 * fluid() links them through one BaseFlowingFluid.Properties that names the type, both fluid
 * holders and the liquid block. Both FLUID_TYPES and REGISTRY have to be registered for a liquid
 * to be complete, because its fluids refer to the type holder. Each field runs fluid() during
 * class initialisation, so entries are queued in field order.
 */
package net.lanraria.init;

import java.util.function.Supplier;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.material.FlowingFluid;
import net.minecraft.world.level.material.Fluid;
import net.neoforged.neoforge.fluids.BaseFlowingFluid;
import net.neoforged.neoforge.fluids.FluidType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

/**
 * The mod's liquids. Each member is the source fluid; its flowing twin ("flowing_<id>") and its
 * fluid type ("<id>") register beside it. The liquid blocks in LanrariaModBlocks call get() on
 * these holders, so REGISTRY must fire before the block register.
 */
public class LanrariaModFluids {
    /**
     * One FluidType per liquid, under the same id as its source fluid.
     */
    public static final DeferredRegister<FluidType> FLUID_TYPES = DeferredRegister.create(NeoForgeRegistries.FLUID_TYPES, "lanraria");
    /**
     * Holds both the source and the flowing fluid of each liquid.
     */
    public static final DeferredRegister<Fluid> REGISTRY = DeferredRegister.create(BuiltInRegistries.FLUID, "lanraria");

    /**
     * The block lambda only refers to LanrariaModBlocks; that class's field is not read until the
     * fluid needs its block.
     */
    public static final DeferredHolder<Fluid, FlowingFluid> EFPVF_KZTX = fluid("efpvf_kztx", () -> LanrariaModBlocks.EFPVF_KZTX.get());
    public static final DeferredHolder<Fluid, FlowingFluid> BLACK_LIQUID = fluid("black_liquid", () -> LanrariaModBlocks.BLACK_LIQUID.get());
    public static final DeferredHolder<Fluid, FlowingFluid> BLUE_LIQUID = fluid("blue_liquid", () -> LanrariaModBlocks.BLUE_LIQUID.get());
    public static final DeferredHolder<Fluid, FlowingFluid> BROWN_LIQUID = fluid("brown_liquid", () -> LanrariaModBlocks.BROWN_LIQUID.get());
    public static final DeferredHolder<Fluid, FlowingFluid> CYAN_LIQUID = fluid("cyan_liquid", () -> LanrariaModBlocks.CYAN_LIQUID.get());
    public static final DeferredHolder<Fluid, FlowingFluid> GRAY_LIQUID = fluid("gray_liquid", () -> LanrariaModBlocks.GRAY_LIQUID.get());
    public static final DeferredHolder<Fluid, FlowingFluid> GREEN_LIQUID = fluid("green_liquid", () -> LanrariaModBlocks.GREEN_LIQUID.get());
    public static final DeferredHolder<Fluid, FlowingFluid> LIGHT_BLUE_LIQUID = fluid("light_blue_liquid", () -> LanrariaModBlocks.LIGHT_BLUE_LIQUID.get());
    public static final DeferredHolder<Fluid, FlowingFluid> LIGHT_GRAY_LIQUID = fluid("light_gray_liquid", () -> LanrariaModBlocks.LIGHT_GRAY_LIQUID.get());
    public static final DeferredHolder<Fluid, FlowingFluid> LIME_LIQUID = fluid("lime_liquid", () -> LanrariaModBlocks.LIME_LIQUID.get());
    public static final DeferredHolder<Fluid, FlowingFluid> MAGENTA_LIQUID = fluid("magenta_liquid", () -> LanrariaModBlocks.MAGENTA_LIQUID.get());
    public static final DeferredHolder<Fluid, FlowingFluid> ORANGE_LIQUID = fluid("orange_liquid", () -> LanrariaModBlocks.ORANGE_LIQUID.get());
    public static final DeferredHolder<Fluid, FlowingFluid> PINK_LIQUID = fluid("pink_liquid", () -> LanrariaModBlocks.PINK_LIQUID.get());
    public static final DeferredHolder<Fluid, FlowingFluid> PURPLE_LIQUID = fluid("purple_liquid", () -> LanrariaModBlocks.PURPLE_LIQUID.get());
    public static final DeferredHolder<Fluid, FlowingFluid> RED_LIQUID = fluid("red_liquid", () -> LanrariaModBlocks.RED_LIQUID.get());
    public static final DeferredHolder<Fluid, FlowingFluid> WHITE_LIQUID = fluid("white_liquid", () -> LanrariaModBlocks.WHITE_LIQUID.get());
    public static final DeferredHolder<Fluid, FlowingFluid> YELLOW_LIQUID = fluid("yellow_liquid", () -> LanrariaModBlocks.YELLOW_LIQUID.get());
    public static final DeferredHolder<Fluid, FlowingFluid> LODOLIQUIDO = fluid("lodoliquido", () -> LanrariaModBlocks.LODOLIQUIDO.get());
    public static final DeferredHolder<Fluid, FlowingFluid> RADIANITA_LIQUIDO = fluid("radianita_liquido", () -> LanrariaModBlocks.RADIANITA_LIQUIDO.get());

    /**
     * The block supplier names the liquid block of the same id; it is read only when the fluid
     * places itself as a block.
     */
    private static DeferredHolder<Fluid, FlowingFluid> fluid(String id, Supplier<Block> block) {
        // Plain default FluidType properties; no density, viscosity or temperature is set here.
        DeferredHolder<FluidType, FluidType> type = FLUID_TYPES.register(id, () -> new FluidType(FluidType.Properties.create()));
        // Source and flowing fluid share one Properties that names both holders, so it is filled
        // in after both are registered; the register builds the fluids only later.
        BaseFlowingFluid.Properties[] properties = new BaseFlowingFluid.Properties[1];
        // When the register builds this fluid, properties[0] has already been filled in the lines
        // below.
        DeferredHolder<Fluid, FlowingFluid> source = REGISTRY.register(id, () -> new BaseFlowingFluid.Source(properties[0]));
        DeferredHolder<Fluid, FlowingFluid> flowing = REGISTRY.register("flowing_" + id, () -> new BaseFlowingFluid.Flowing(properties[0]));
        // The cast requires each block supplier to give a LiquidBlock; the cast runs only when the
        // supplier is called.
        properties[0] = new BaseFlowingFluid.Properties(type, source, flowing).block(() -> (LiquidBlock) block.get());
        // Only the source holder is returned; the flowing fluid is reached through the shared
        // Properties.
        return source;
    }
}
