/*
 * Drives the six-high cross through host commands and CrossGeometry directly. It covers refused
 * and accepted placement, removal of every cell when one part breaks, removal of an orphan part on
 * its own tick, per-cell boxes turned in quarter steps, and finding the anchor from a part's
 * offsets.
 */
package net.lanraria.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.junit.jupiter.api.Test;

import host.HostHarness;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.lanraria.block.CrossGeometry.Box;
import net.lanraria.block.CrossGeometry.Cell;

class CrossBlockTest {
    // Anchor column 0..5 and the beam at y 4 from x -2 to 2, relative to the anchor.
    private static final Set<String> NORTH_CELLS = Set.of("0 0 0", "0 1 0", "0 2 0", "0 3 0", "0 4 0", "0 5 0",
            "-2 4 0", "-1 4 0", "1 4 0", "2 4 0");

    @Test
    void placingFillsTheFootprintAndBreakingAPartRemovesTheWholeCross() throws Exception {
        HostHarness host = new HostHarness();

        // The player stands at 0 64 0 and blocks the footprint; a block in the beam does too.
        List<String> onPlayer = host.run("place lanraria:cross 0 64 0");
        // After the teleport only the stone blocks: at 9 68 0 it is cell -1 4 0 of an anchor at 10
        // 64 0, in the beam, so the whole cross is refused.
        List<String> blocked = host.run("tp 3 64 3", "place minecraft:stone 9 68 0", "place lanraria:cross 10 64 0");
        // The player now stands at 3 64 3, outside the footprint; the two ticks let scheduled part
        // ticks run, and all ten cells print one line each.
        List<String> placed = host.run("place lanraria:cross 0 64 0", "tick 2");
        List<String> broken = host.run("break -2 68 0");

        assertEquals(List.of("[host] lanraria:cross was not placed at 0, 64, 0"), onPlayer);
        assertEquals("[host] lanraria:cross was not placed at 10, 64, 0", blocked.getLast());
        assertEquals("[block] 0 64 0 lanraria:cross[facing=north]", placed.getFirst());
        // Offsets in x and z are stored shifted by 2, so cell -2 4 0 is kept as offset_x=0,
        // offset_y=4, offset_z=2.
        assertTrue(placed.contains("[block] -2 68 0 lanraria:cross_part[facing=north,offset_x=0,offset_y=4,offset_z=2]"), placed::toString);
        assertEquals(10, placed.size(), placed::toString);
        // Breaking one beam part turns all ten cells to air, and the anchor goes first.
        assertEquals(10, broken.stream().filter(line -> line.endsWith(" minecraft:air")).count(), broken::toString);
        assertEquals("[block] 0 64 0 minecraft:air", broken.getFirst());
    }

    @Test
    void anOrphanPartRemovesItselfOnItsScheduledTick() throws Exception {
        HostHarness host = new HostHarness();

        // A lone part keeps the default offsets 2 0 2, which name its own position as the anchor;
        // no cross is there, so its tick removes it.
        List<String> lines = host.run("place lanraria:cross_part 5 64 5", "tick 2");

        assertEquals(List.of("[block] 5 64 5 lanraria:cross_part[facing=north,offset_x=2,offset_y=0,offset_z=2]",
                "[block] 5 64 5 minecraft:air"), lines);
    }

    @Test
    void cellsSplitTheModelPerBlockAndTurnByQuarters() {
        Map<Cell, List<Box>> north = CrossGeometry.cells(0);
        Map<Cell, List<Box>> east = CrossGeometry.cells(1);

        assertEquals(NORTH_CELLS, names(north));
        // A quarter turn maps (x, z) to (-z, x): the beam runs along z.
        assertEquals(Set.of("0 0 0", "0 1 0", "0 2 0", "0 3 0", "0 4 0", "0 5 0", "0 4 -2", "0 4 -1", "0 4 1", "0 4 2"), names(east));
        // Turns are taken modulo four, so 4 gives north again and -3 gives the same cells as 1.
        assertEquals(north, CrossGeometry.cells(4));
        assertEquals(east, CrossGeometry.cells(-3));
        // The anchor cell holds the base slab and the post's foot, clipped to the block.
        assertEquals(List.of(new Box(0.0, 0.0, 0.0, 1.0, 0.25, 1.0), new Box(0.3125, 0.25, 0.3125, 0.6875, 1.0, 0.6875)),
                north.get(new Cell(0, 0, 0)));
        // A beam cell holds only the bar: the full block width in x, half a block high, and the
        // post's thickness 0.3125 to 0.6875 in z.
        assertEquals(List.of(new Box(0.0, 0.0, 0.3125, 1.0, 0.5, 0.6875)), north.get(new Cell(-2, 4, 0)));
    }

    @Test
    void aPartFindsItsAnchorThroughTheShiftedOffsets() {
        var part = new CrossPartBlock().defaultBlockState()
                .setValue(CrossPartBlock.X, 0).setValue(CrossPartBlock.Y, 4).setValue(CrossPartBlock.Z, 3);

        // The anchor is the part position plus (2 - X, -Y, 2 - Z): -2 68 0 plus (2, -4, -1) gives
        // 0 64 -1.
        assertEquals(new BlockPos(0, 64, -1), CrossPartBlock.anchor(new BlockPos(-2, 68, 0), part));
        // Cell 1 0 0 is outside the north footprint, so it has no shape.
        assertTrue(CrossBlock.shape(Direction.NORTH, new Cell(1, 0, 0)).isEmpty());
        // Facing east the beam runs along z, so cell 2 4 0 is empty while 0 4 2 holds the one bar
        // box.
        assertTrue(CrossBlock.shape(Direction.EAST, new Cell(2, 4, 0)).isEmpty());
        assertEquals(1, CrossBlock.shape(Direction.EAST, new Cell(0, 4, 2)).toAabbs().size());
    }

    private static Set<String> names(Map<Cell, List<Box>> cells) {
        // A sorted set of "x y z" names, so footprints compare by position alone and ignore the
        // boxes.
        Set<String> names = new TreeSet<>();
        cells.keySet().forEach(cell -> names.add(cell.x() + " " + cell.y() + " " + cell.z()));
        return names;
    }
}
