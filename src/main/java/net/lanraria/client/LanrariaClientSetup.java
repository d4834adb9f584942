/*
 * Registers the mod's client-side visuals with the game during mod-bus startup events: particle
 * sprites, curio renderers, translucent cloud layers, item model predicates, block-entity and
 * entity renderers, model layers, essence tint colours, key mappings, player render layers, a
 * baked-model swap and resource reload hooks. Each static handler is called by the event bus for
 * its own event. The handlers share no state and need no order among themselves. Only
 * onClientSetup defers its body with enqueueWork.
 */
package net.lanraria.client;

import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.HangingSignRenderer;
import net.minecraft.client.renderer.blockentity.SignRenderer;
import net.minecraft.client.renderer.entity.NoopRenderer;
import net.minecraft.client.renderer.entity.ThrownItemRenderer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.ModelEvent;
import net.neoforged.neoforge.client.event.RegisterClientReloadListenersEvent;
import net.neoforged.neoforge.client.event.RegisterColorHandlersEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.RegisterParticleProvidersEvent;
import net.lanraria.client.model.CursedMaxDogModel;
import net.lanraria.client.model.MaxDogModel;
import net.lanraria.client.particle.DarkAnimParticle;
import net.lanraria.client.renderer.CrossBlockEntityRenderer;
import net.lanraria.client.renderer.CurseOfDarkWitchSigilRenderer;
import net.lanraria.client.renderer.CustomPaintingBlockEntityRenderer;
import net.lanraria.client.renderer.DarkRootRenderer;
import net.lanraria.client.renderer.EnderEmberRenderer;
import net.lanraria.client.renderer.HornedOwlRenderer;
import net.lanraria.client.renderer.LoboHelsingRenderer;
import net.lanraria.client.renderer.MagnoliaPoisonArrowRenderer;
import net.lanraria.client.renderer.MaxDogRenderer;
import net.lanraria.client.renderer.NecronomiconCurioRenderer;
import net.lanraria.client.renderer.PlasmaLaserRenderer;
import net.lanraria.client.renderer.PlayerCigaretteLayer;
import net.lanraria.client.renderer.RainbowFireballRenderer;
import net.lanraria.client.renderer.SacredPhoenixBlessingRenderer;
import net.lanraria.client.renderer.LanrariaGhostRenderer;
import net.lanraria.client.renderer.SpiritBarrierRenderer;
import net.lanraria.client.renderer.UnoTableBlockEntityRenderer;
import net.lanraria.client.tooltip.DynamicTooltipHelper;
import net.lanraria.client.tooltip.TooltipOverlayRenderer;
import net.lanraria.gateway.client.PortalVisualRenderer;
import net.lanraria.hair.client.loader.HairModelLoader;
import net.lanraria.hair.client.renderer.PlayerHairLayer;
import net.lanraria.init.LanrariaModBlockEntities;
import net.lanraria.init.LanrariaModBlocks;
import net.lanraria.init.LanrariaModEntities;
import net.lanraria.init.LanrariaModItems;
import net.lanraria.init.LanrariaModParticles;
import net.lanraria.init.LanrariaSpiritTypes;

import top.theillusivec4.curios.api.client.CuriosRendererRegistry;

/**
 * Subscribing on the mod bus and only for the client distribution keeps these renderer and model
 * classes from loading on a dedicated server.
 */
@EventBusSubscriber(modid = "lanraria", bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class LanrariaClientSetup {

    /**
     * The provider constructor receives the sprite set loaded for DARK_ANIM, so each particle it
     * creates can draw from those sprites.
     */
    @SubscribeEvent
    public static void onRegisterParticleProviders(RegisterParticleProvidersEvent event) {
        event.registerSpriteSet(LanrariaModParticles.DARK_ANIM.get(), DarkAnimParticle.Provider::new);
    }

    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        // The setup event can be dispatched off the main thread, so the registry writes below are
        // queued to run on the main thread instead.
        event.enqueueWork(() -> {
            // Register curio renderers for the Necronomicon and the Biblia Anael
            CuriosRendererRegistry.register(LanrariaModItems.NECRONOMICON.get(),
                    NecronomiconCurioRenderer::new);
            // Both books share one renderer class, so a change to NecronomiconCurioRenderer alters
            // how either item looks when worn.
            CuriosRendererRegistry.register(LanrariaModItems.BIBLIA_ANAEL.get(),
                    NecronomiconCurioRenderer::new);

            // Register translucent render type for cloud blocks
            ItemBlockRenderTypes.setRenderLayer(LanrariaModBlocks.WHITE_CLOUD.get(), RenderType.translucent());
            ItemBlockRenderTypes.setRenderLayer(LanrariaModBlocks.GRAY_CLOUD.get(), RenderType.translucent());
            ItemBlockRenderTypes.setRenderLayer(LanrariaModBlocks.DARK_CLOUD.get(), RenderType.translucent());

            // Exposes the tape colour id as the "lanraria:color" predicate that item model overrides
            // can select on.
            net.minecraft.client.renderer.item.ItemProperties.register(LanrariaModItems.VHS_TAPE.get(),
                    net.minecraft.resources.ResourceLocation.fromNamespaceAndPath("lanraria", "color"),
                    (stack, level, entity, seed) -> {
                        // The instanceof guard handles a stack whose item is not a VhsTapeItem;
                        // such a stack reports the fixed value 14 instead of a colour id.
                        if (stack.getItem() instanceof net.lanraria.item.VhsTapeItem vhsItem) {
                            return vhsItem.getColor(stack).getId();
                        }
                        return 14.0F;
                    });

            // The entity is null when the bow is drawn with no holder, for example in an inventory
            // slot, so it then reads 0. The reference comparison with getUseItem means a second
            // bow in the other hand does not read as pulling.
            net.minecraft.client.renderer.item.ItemProperties.register(LanrariaModItems.SPIDER_BOW.get(),
                    net.minecraft.resources.ResourceLocation.withDefaultNamespace("pulling"),
                    (stack, level, entity, seed) -> entity != null && entity.isUsingItem() && entity.getUseItem() == stack
                            ? 1.0F
                            : 0.0F);

            net.minecraft.client.renderer.item.ItemProperties.register(LanrariaModItems.SPIDER_BOW.get(),
                    net.minecraft.resources.ResourceLocation.withDefaultNamespace("pull"),
                    (stack, level, entity, seed) -> {
                        // This is the same guard as the "pulling" predicate, so both properties
                        // agree on when the bow counts as drawn.
                        if (entity == null || !entity.isUsingItem() || entity.getUseItem() != stack) {
                            return 0.0F;
                        }
                        // The full use duration minus the remaining ticks gives the ticks the bow
                        // has been held. At 10 ticks, pull is 10 / 20 = 0.5. At 20 or more ticks
                        // it is capped at 1.0, so model overrides never see a value above full
                        // draw.
                        float drawTicks = LanrariaModItems.SPIDER_BOW.get().getUseDuration(stack, entity)
                                - entity.getUseItemRemainingTicks();
                        return Math.min(drawTicks / 20.0F, 1.0F);
                    });
        });
    }

    // ── BlockEntity Renderer ──

    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // Block Entity renderers
        event.registerBlockEntityRenderer(LanrariaModBlockEntities.CROSS.get(), CrossBlockEntityRenderer::new);
        // The vanilla sign renderers are reused, but each block entity type needs its own
        // registration, so the mod's sign types get one here.
        event.registerBlockEntityRenderer(LanrariaModBlockEntities.MOD_SIGN.get(), SignRenderer::new);
        event.registerBlockEntityRenderer(LanrariaModBlockEntities.MOD_HANGING_SIGN.get(), HangingSignRenderer::new);
        event.registerBlockEntityRenderer(LanrariaModBlockEntities.CUSTOM_PAINTING_BE.get(), CustomPaintingBlockEntityRenderer::new);
        event.registerBlockEntityRenderer(LanrariaModBlockEntities.UNO_TABLE.get(), UnoTableBlockEntityRenderer::new);

        // Entity renderers
        event.registerEntityRenderer(LanrariaModEntities.LANRARIA_GHOST.get(), LanrariaGhostRenderer::new);
        event.registerEntityRenderer(LanrariaModEntities.LOBO_HELSING.get(), LoboHelsingRenderer::new);
        event.registerEntityRenderer(LanrariaModEntities.HORNED_OWL.get(), HornedOwlRenderer::new);
        event.registerEntityRenderer(LanrariaModEntities.MAX.get(), MaxDogRenderer::new);
        // The Molotov draws as its item sprite at scale 1.0. The false flag means it is lit by
        // world light rather than drawn at full brightness.
        event.registerEntityRenderer(LanrariaModEntities.MOLOTOV.get(), context -> new ThrownItemRenderer<>(context, 1.0f, false));
        // NoopRenderer draws nothing. It is registered because every entity type spawned on the
        // client needs a renderer, even one that stays invisible.
        event.registerEntityRenderer(LanrariaModEntities.SPIRIT_RAM_PROJECTILE.get(), NoopRenderer::new);
        event.registerEntityRenderer(LanrariaModEntities.SPIRIT_BARRIER_VISUAL.get(), SpiritBarrierRenderer::new);
        event.registerEntityRenderer(LanrariaModEntities.MAGNOLIA_POISON_ARROW.get(), MagnoliaPoisonArrowRenderer::new);
        event.registerEntityRenderer(LanrariaModEntities.MAGNOLIA_POISON_CLOUD.get(), NoopRenderer::new);
        event.registerEntityRenderer(LanrariaModEntities.RAINBOW_FIREBALL.get(), RainbowFireballRenderer::new);
        event.registerEntityRenderer(LanrariaModEntities.PLASMA_LASER.get(), PlasmaLaserRenderer::new);
        event.registerEntityRenderer(LanrariaModEntities.DARK_ENSNARE.get(), NoopRenderer::new);
        event.registerEntityRenderer(LanrariaModEntities.DARK_ROOT.get(), DarkRootRenderer::new);
        event.registerEntityRenderer(LanrariaModEntities.CURSE_OF_DARK_WITCH_SIGIL.get(),
                CurseOfDarkWitchSigilRenderer::new);
        event.registerEntityRenderer(LanrariaModEntities.ENDER_EMBER.get(), EnderEmberRenderer::new);
        event.registerEntityRenderer(LanrariaModEntities.GATEWAY_PORTAL.get(), PortalVisualRenderer::new);
        event.registerEntityRenderer(LanrariaModEntities.SACRED_PHOENIX_BLESSING_CONTROLLER.get(),
                SacredPhoenixBlessingRenderer::new);
    }

    // ── Layer Definitions ──

    @SubscribeEvent
    public static void registerLayerDefinitions(EntityRenderersEvent.RegisterLayerDefinitions event) {
        // Renderers that bake these LAYER_LOCATIONs look up the definitions by location. Each
        // location must be registered here, or baking that layer fails when such a renderer is
        // built.
        event.registerLayerDefinition(MaxDogModel.LAYER_LOCATION, MaxDogModel::createBodyLayer);
        event.registerLayerDefinition(CursedMaxDogModel.LAYER_LOCATION, CursedMaxDogModel::createBodyLayer);
    }

    // ── Block Color Handler ──

    @SubscribeEvent
    public static void registerBlockColors(RegisterColorHandlersEvent.Block event) {
    }

    // ── Item Color Handlers (Spirit Essences) ──

    @SubscribeEvent
    public static void registerItemColors(RegisterColorHandlersEvent.Item event) {
        // The lambda ignores both the stack and the tint index, so every tinted quad of the
        // essence model gets the spirit type's colour. The colour is fetched from the spirit type
        // on each call rather than captured once. Every essence below follows this same pattern,
        // pairing an item with the spirit type of the same name.
        event.register((stack, tint) ->
                LanrariaSpiritTypes.AQUA_ESSENCE.get().getItemColor().getRGB(),
                LanrariaModItems.AQUA_ESSENCE.get());
        event.register((stack, tint) ->
                LanrariaSpiritTypes.BLOOD_ESSENCE.get().getItemColor().getRGB(),
                LanrariaModItems.BLOOD_ESSENCE.get());
        event.register((stack, tint) ->
                LanrariaSpiritTypes.COOLDOWN_ESSENCE.get().getItemColor().getRGB(),
                LanrariaModItems.COOLDOWN_ESSENCE.get());
        event.register((stack, tint) ->
                LanrariaSpiritTypes.ENDER_ESSENCE.get().getItemColor().getRGB(),
                LanrariaModItems.ENDER_ESSENCE.get());
        event.register((stack, tint) ->
                LanrariaSpiritTypes.EVOCATION_ESSENCE.get().getItemColor().getRGB(),
                LanrariaModItems.EVOCATION_ESSENCE.get());
        event.register((stack, tint) ->
                LanrariaSpiritTypes.FIRE_ESSENCE.get().getItemColor().getRGB(),
                LanrariaModItems.FIRE_ESSENCE.get());
        event.register((stack, tint) ->
                LanrariaSpiritTypes.HOLY_ESSENCE.get().getItemColor().getRGB(),
                LanrariaModItems.HOLY_ESSENCE.get());
        event.register((stack, tint) ->
                LanrariaSpiritTypes.ICE_ESSENCE.get().getItemColor().getRGB(),
                LanrariaModItems.ICE_ESSENCE.get());
        event.register((stack, tint) ->
                LanrariaSpiritTypes.LIGHTNING_ESSENCE.get().getItemColor().getRGB(),
                LanrariaModItems.LIGHTNING_ESSENCE.get());
        event.register((stack, tint) ->
                LanrariaSpiritTypes.MANA_ESSENCE.get().getItemColor().getRGB(),
                LanrariaModItems.MANA_ESSENCE.get());
        event.register((stack, tint) ->
                LanrariaSpiritTypes.ELDRITCH_ESSENCE.get().getItemColor().getRGB(),
                LanrariaModItems.ELDRITCH_ESSENCE.get());
        event.register((stack, tint) ->
                LanrariaSpiritTypes.NATURE_ESSENCE.get().getItemColor().getRGB(),
                LanrariaModItems.NATURE_ESSENCE.get());
        event.register((stack, tint) ->
                LanrariaSpiritTypes.SPELL_RESISTANCE_ESSENCE.get().getItemColor().getRGB(),
                LanrariaModItems.SPELL_RESISTANCE_ESSENCE.get());
        event.register((stack, tint) ->
                LanrariaSpiritTypes.DUNE_ESSENCE.get().getItemColor().getRGB(),
                LanrariaModItems.DUNE_ESSENCE.get());
        event.register((stack, tint) ->
                LanrariaSpiritTypes.SYMMETRY_ESSENCE.get().getItemColor().getRGB(),
                LanrariaModItems.SYMMETRY_ESSENCE.get());
        event.register((stack, tint) ->
                LanrariaSpiritTypes.SPIRIT_ESSENCE.get().getItemColor().getRGB(),
                LanrariaModItems.SPIRIT_ESSENCE.get());
        event.register((stack, tint) ->
                LanrariaSpiritTypes.SOUND_ESSENCE.get().getItemColor().getRGB(),
                LanrariaModItems.SOUND_ESSENCE.get());
        event.register((stack, tint) ->
                LanrariaSpiritTypes.GEO_ESSENCE.get().getItemColor().getRGB(),
                LanrariaModItems.GEO_ESSENCE.get());
    }

    // ── Key Mappings ──

    @SubscribeEvent
    public static void registerKeyMappings(RegisterKeyMappingsEvent event) {
        // Only mappings registered here appear in the controls screen and have their chosen keys
        // saved with the game options.
        event.register(ModKeyMappings.PING_ITEM);
        event.register(ModKeyMappings.UNO_PREVIOUS);
        event.register(ModKeyMappings.UNO_NEXT);
        event.register(ModKeyMappings.UNO_PLAY);
        event.register(ModKeyMappings.UNO_DRAW);
        event.register(ModKeyMappings.UNO_SHOUT);
        event.register(ModKeyMappings.UNO_LEAVE);
    }

    // ── Player Hair and Cigarette Layers ──

    @SubscribeEvent
    public static void onAddLayers(EntityRenderersEvent.AddLayers event) {
        // getSkins yields each player model variant, and each has its own renderer, so every
        // variant gets the layers. Without the loop, players using another model variant would
        // show no hair or cigarette.
        for (net.minecraft.client.resources.PlayerSkin.Model skin : event.getSkins()) {
            net.minecraft.client.renderer.entity.EntityRenderer<? extends net.minecraft.world.entity.player.Player> renderer = event.getSkin(skin);
            // The instanceof guard skips any skin renderer that is not a PlayerRenderer, since
            // addLayer is called on PlayerRenderer. Hair is added before the cigarette, so it is
            // drawn first.
            if (renderer instanceof net.minecraft.client.renderer.entity.player.PlayerRenderer playerRenderer) {
                playerRenderer.addLayer(new PlayerHairLayer(playerRenderer));
                playerRenderer.addLayer(new PlayerCigaretteLayer(playerRenderer));
            }
        }
    }

    // ── Void Cigarette Model Override ──

    @SubscribeEvent
    public static void onModifyBakingResult(ModelEvent.ModifyBakingResult event) {
        // The loop runs after baking, so the wrapper receives the finished model. Replacing a
        // model through entry.setValue during iteration is allowed because it adds or removes no
        // keys.
        for (java.util.Map.Entry<net.minecraft.client.resources.model.ModelResourceLocation, net.minecraft.client.resources.model.BakedModel> entry : event
                .getModels()
                .entrySet()) {
            // id() drops the variant part of the model location, so every variant of a matching
            // model is wrapped. Both the bare and the "item/" path forms are matched.
            net.minecraft.resources.ResourceLocation id = entry.getKey().id();
            if (id.getNamespace().equals("lanraria")
                    && (id.getPath().equals("void_cigarette") || id.getPath().equals("item/void_cigarette"))) {
                entry.setValue(new net.lanraria.client.model.VoidCigaretteBakedModel(entry.getValue()));
            }
        }
    }

    /**
     * These listeners run on every resource reload, including the first load.
     */
    @SubscribeEvent
    public static void onRegisterReloadListeners(RegisterClientReloadListenersEvent event) {
        event.registerReloadListener(HairModelLoader.INSTANCE);
        // The tooltip caches are cleared on reload so content built from the old resources is
        // rebuilt from the new ones.
        event.registerReloadListener((net.minecraft.server.packs.resources.ResourceManagerReloadListener) resourceManager -> {
            DynamicTooltipHelper.clearCache();
            TooltipOverlayRenderer.clearCache();
        });
    }
}
