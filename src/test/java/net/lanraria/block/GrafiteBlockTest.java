/*
 * Checks that the three graffiti sizes attach only to a wall face and take their variant from the
 * held item. It also checks that pick-block carries the variant and model data back, that an
 * unknown or missing variant falls back to the block's first, and that the shapes hang on the wall
 * without collision.
 */
package net.lanraria.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import host.HostHarness;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.BlockItemStateProperties;
import net.minecraft.world.item.component.CustomModelData;
import net.minecraft.world.phys.AABB;
import net.lanraria.block.GrafiteBlock.Variant;
import net.lanraria.init.LanrariaModBlocks;

class GrafiteBlockTest {
    @Test
    void graffitiGoesOnAWallFaceWithTheItemsVariantAndNeverOnTheFloor() throws Exception {
        HostHarness host = new HostHarness();
        GrafiteBlock small = LanrariaModBlocks.GRAFITE_PEQUENO.get();

        // Nothing solid is beside 0 64 3 to hang on, so placement there is refused.
        List<String> floor = host.run("hold lanraria:grafite_pequeno", "place lanraria:grafite_pequeno 0 64 3");
        // Stone north of 0 65 -2 with air below: its south face is clicked.
        List<String> wall = host.run("place minecraft:stone 0 65 -3", "place lanraria:grafite_pequeno 0 65 -2");
        // stackFor puts the variant into the stack, and placing that stack carries it into the
        // block state.
        host.host().currentPlayer().setItemInHand(InteractionHand.MAIN_HAND, small.stackFor(Variant.DOR));
        List<String> dor = host.run("place minecraft:stone 5 65 -3", "place lanraria:grafite_pequeno 5 65 -2");
        BlockPos pos = new BlockPos(5, 65, -2);
        // Pick-block is asked with a null level; the returned stack stores the variant in its
        // block-state component and custom model data 2.
        ItemStack picked = small.getCloneItemStack(null, pos, host.host().server().overworld().getBlockState(pos));

        assertEquals("[host] lanraria:grafite_pequeno was not placed at 0, 64, 3", floor.getLast());
        // A plain stack without the component places the first variant, cura.
        assertEquals("[block] 0 65 -2 lanraria:grafite_pequeno[facing=south,variant=cura]", wall.getLast());
        assertEquals("[block] 5 65 -2 lanraria:grafite_pequeno[facing=south,variant=dor]", dor.getLast());
        assertEquals(Map.of("variant", "dor"), picked.get(DataComponents.BLOCK_STATE).properties());
        assertEquals(new CustomModelData(2), picked.get(DataComponents.CUSTOM_MODEL_DATA));
    }

    @Test
    void variantsFallBackToTheFirstAndShapesHangOnTheWall() throws Exception {
        new HostHarness();
        GrafiteBlock small = LanrariaModBlocks.GRAFITE_PEQUENO.get();
        GrafiteBlock medium = LanrariaModBlocks.GRAFITE_MEDIO.get();
        GrafiteBlock large = LanrariaModBlocks.GRAFITE_GRANDE.get();
        ItemStack unknown = new ItemStack(small);
        // sangue is not one of the small size's variants, so the stack reads as the first, cura.
        unknown.set(DataComponents.BLOCK_STATE, new BlockItemStateProperties(Map.of("variant", "sangue")));

        assertEquals(Variant.CURA, small.variant(unknown));
        assertEquals(Variant.CURA, small.variant(new ItemStack(small)));
        // Both stackFor and the state property reject a variant that the size does not list.
        assertThrows(IllegalArgumentException.class, () -> small.stackFor(Variant.SANGUE));
        assertThrows(IllegalArgumentException.class, () -> small.defaultBlockState().setValue(small.variantProperty(), Variant.SANGUE));
        assertEquals(List.of(Variant.CURA, Variant.DOR, Variant.FIM, Variant.MORTE), List.copyOf(small.variantProperty().getPossibleValues()));
        // The medium size has 18 variants, unlike the small size's four.
        assertEquals(18, medium.variantProperty().getPossibleValues().size());
        // The large size's default state is its first variant.
        assertEquals(Variant.COROA_DE_ESPINHOS, large.variant(large.defaultBlockState()));
        assertEquals(Variant.CRIANCAS, medium.variant(medium.stackFor(Variant.CRIANCAS)));

        // Width 16 spans the block; width 32 reaches half a block past each side.
        assertEquals(List.of(new AABB(0.0, 5 / 16.0, 15.5 / 16.0, 1.0, 10 / 16.0, 1.0)), shape(small, Direction.NORTH));
        // Facing east the sign lies on the west side, 0.5/16 thick, and width 32 runs from z -0.5
        // to 1.5.
        assertEquals(List.of(new AABB(0.0, 5 / 16.0, -0.5, 0.5 / 16.0, 10 / 16.0, 1.5)), shape(medium, Direction.EAST));
        // Facing west the large size spans z -1 to 2, three blocks, so its width is 48.
        assertEquals(List.of(new AABB(15.5 / 16.0, 5 / 16.0, -1.0, 1.0, 10 / 16.0, 2.0)), shape(large, Direction.WEST));
        // The graffiti is drawn with a shape but has no collision box.
        assertEquals(List.of(), small.defaultBlockState().getCollisionShape(null, BlockPos.ZERO).toAabbs());
    }

    private static List<AABB> shape(GrafiteBlock block, Direction facing) {
        // The shape is read with a null level at the origin for the default state turned to the
        // given facing.
        return block.defaultBlockState().setValue(GrafiteBlock.FACING, facing).getShape(null, BlockPos.ZERO).toAabbs();
    }
}
