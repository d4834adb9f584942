/*
 * Registers the grafite_variant model property on the three grafite items during client setup, so
 * item models can choose an override from each stack's variant.
 */
package net.lanraria.client;

import java.util.List;

import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.lanraria.block.GrafiteBlock;
import net.lanraria.init.LanrariaModItems;
import net.lanraria.item.GrafiteItem;

@EventBusSubscriber(modid = "lanraria", bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class GrafiteItemProperties {

    @SubscribeEvent
    public static void setup(FMLClientSetupEvent event) {
        // enqueueWork runs the registration on the main thread after parallel setup.
        event.enqueueWork(() -> {
            for (Item item : List.of(
                LanrariaModItems.GRAFITE_PEQUENO.get(),
                LanrariaModItems.GRAFITE_MEDIO.get(),
                LanrariaModItems.GRAFITE_GRANDE.get()
            )) {
                // On every evaluation the function casts the item to GrafiteItem and its block to
                // GrafiteBlock, then returns the model value of that stack's variant, so each
                // listed item must have exactly those types.
                ItemProperties.register(
                    item,
                    ResourceLocation.fromNamespaceAndPath("lanraria", "grafite_variant"),
                    (stack, level, entity, seed) -> ((GrafiteBlock) ((GrafiteItem) item).getBlock()).variant(stack).modelData()
                );
            }
        });
    }
}
