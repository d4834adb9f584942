// Stand-in for Curios: only the members this mod calls.
package top.theillusivec4.curios.api.client;

import java.util.function.Supplier;

import net.minecraft.world.item.Item;

public class CuriosRendererRegistry {
    /** Curios draws the item with this renderer while it is worn; nothing is drawn here. */
    public static void register(Item item, Supplier<ICurioRenderer> renderer) {
    }
}
