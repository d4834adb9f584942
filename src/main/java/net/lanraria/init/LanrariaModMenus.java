package net.lanraria.init;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.lanraria.world.inventory.RestockCoreMenu;

/**
 * Menu types; opening a menu sends its type to the client, which builds the client-side menu
 * from it.
 */
public class LanrariaModMenus {
    public static final DeferredRegister<MenuType<?>> REGISTRY = DeferredRegister.create(BuiltInRegistries.MENU, "lanraria");
    /**
     * The client builds its menu with RestockCoreMenu::new from the window id and inventory alone,
     * so no extra data reaches it.
     */
    public static final DeferredHolder<MenuType<?>, MenuType<RestockCoreMenu>> RESTOCK_CORE = REGISTRY.register("restock_core",
            () -> new MenuType<>(RestockCoreMenu::new, FeatureFlags.VANILLA_SET));
}
