/*
 * Bush-type flower with no extra behaviour; BushBlock subclasses must supply a codec, and this one
 * serialises only the block properties.
 */
package net.lanraria.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.world.level.block.BushBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * A plain flower; lunaria_prateada, snow_flower and chaos_bloom all use it.
 */
public class LunariaPrateadaBlock extends BushBlock {
    /**
     * simpleCodec rebuilds the block from its properties alone, which is all the constructor
     * takes.
     */
    public static final MapCodec<LunariaPrateadaBlock> CODEC = simpleCodec(LunariaPrateadaBlock::new);

    public LunariaPrateadaBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected MapCodec<? extends BushBlock> codec() {
        return CODEC;
    }
}
