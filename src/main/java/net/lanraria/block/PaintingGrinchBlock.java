/*
 * Wooden map colour and sound, hardness and blast resistance both 1.0, and no occlusion so
 * neighbouring faces still render.
 */
package net.lanraria.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;

public class PaintingGrinchBlock extends Block {
    public PaintingGrinchBlock() {
        super(BlockBehaviour.Properties.of().mapColor(MapColor.WOOD).strength(1.0F).sound(SoundType.WOOD).noOcclusion());
    }
}
