// Stand-in for Minecraft: only the members this mod calls.
package net.minecraft.world.level.material;

import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.StateHolder;
import net.minecraft.world.level.block.state.properties.Property;

public final class FluidState extends StateHolder<Fluid, FluidState> {
    public FluidState(Fluid owner, Map<Property<?>, Comparable<?>> values, StateDefinition<Fluid, ?> definition) {
        super(owner, values, definition);
    }

    public boolean isSource() {
        return owner.isSource(this);
    }

    public int getAmount() {
        return owner.getAmount(this);
    }

    public BlockState createLegacyBlock() {
        return owner.createLegacyBlock(this);
    }

    @Override
    protected String ownerName() {
        ResourceLocation id = BuiltInRegistries.FLUID.getKey(owner);
        return id == null ? String.valueOf(owner) : id.toString();
    }
}
