// Stand-in for Minecraft: only the members this mod calls.
package net.minecraft.world.level.block;

import com.mojang.serialization.MapCodec;

public class TallFlowerBlock extends DoublePlantBlock {
    public static final MapCodec<TallFlowerBlock> CODEC = simpleCodec(TallFlowerBlock::new);

    public TallFlowerBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected MapCodec<? extends TallFlowerBlock> codec() {
        return CODEC;
    }
}
