// Stand-in for Minecraft: only the members this mod calls.
package net.minecraft.world.level.block;

import com.mojang.serialization.MapCodec;

public class DeadBushBlock extends BushBlock {
    public static final MapCodec<DeadBushBlock> CODEC = simpleCodec(DeadBushBlock::new);

    /**
     * This keeps BushBlock's ground rule, but Minecraft's dead bush also takes sand and
     * terracotta.
     */
    public DeadBushBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected MapCodec<? extends DeadBushBlock> codec() {
        return CODEC;
    }
}
