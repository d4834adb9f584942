/*
 * Registers the /somakegateway admin command tree and maps each subcommand onto PortalEngine,
 * PortalSavedData or PortalDefinitionRepository. Spawn, list and inspect have their own helpers;
 * abort, cleanup and force_complete call the engine and hand its result to operation, which logs
 * it and turns it into chat feedback. Every handler returns 1 for success and 0 for failure.
 */
package net.lanraria.gateway.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.ResourceLocationArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.lanraria.LanrariaMod;
import net.lanraria.gateway.data.GatewayIds;
import net.lanraria.gateway.persistence.PortalSavedData;
import net.lanraria.gateway.reload.PortalDefinitionRepository;
import net.lanraria.gateway.runtime.PortalEngine;

public final class GatewayCommands {
    private GatewayCommands() {}
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // The permission level 4 requirement on the root covers every subcommand. Spawn limits x
        // and z to ±30000000 and y to ±2048 before any code runs. For abort, cleanup and
        // force_complete the engine call happens while the arguments to operation are built, so
        // the action has already run before anything is logged. replay_commands always reports the
        // count it gets back and returns 0 only when that count is negative. validate sends each
        // stored error as a failure and returns 0 if there is any, otherwise it reports the
        // definition count. reload asks the server to reload its currently selected packs.
        dispatcher.register(Commands.literal("somakegateway").requires(s -> s.hasPermission(4))
            .then(Commands.literal("spawn").then(Commands.argument("definition", ResourceLocationArgument.id())
                .then(Commands.argument("portal", StringArgumentType.word()).then(Commands.argument("world", ResourceLocationArgument.id()).then(Commands.argument("x", IntegerArgumentType.integer(-30000000,30000000)).then(Commands.argument("y", IntegerArgumentType.integer(-2048,2048)).then(Commands.argument("z", IntegerArgumentType.integer(-30000000,30000000)).executes(c -> spawn(c.getSource(),ResourceLocationArgument.getId(c,"definition"),StringArgumentType.getString(c,"portal"),ResourceLocationArgument.getId(c,"world"),IntegerArgumentType.getInteger(c,"x"),IntegerArgumentType.getInteger(c,"y"),IntegerArgumentType.getInteger(c,"z"))))))))))
            .then(Commands.literal("list").executes(c -> list(c.getSource())))
            .then(Commands.literal("inspect").then(Commands.argument("portal", StringArgumentType.word()).executes(c -> inspect(c.getSource(),StringArgumentType.getString(c,"portal")))))
            .then(Commands.literal("abort").then(Commands.argument("portal", StringArgumentType.word()).then(Commands.argument("reason", StringArgumentType.word()).executes(c -> operation(c.getSource(),"abort",StringArgumentType.getString(c,"portal"),PortalEngine.abort(c.getSource().getServer(),StringArgumentType.getString(c,"portal"),StringArgumentType.getString(c,"reason")))))))
            .then(Commands.literal("cleanup").then(Commands.argument("portal", StringArgumentType.word()).executes(c -> operation(c.getSource(),"cleanup",StringArgumentType.getString(c,"portal"),PortalEngine.cleanup(c.getSource().getServer(),StringArgumentType.getString(c,"portal"))))))
            .then(Commands.literal("replay_commands").then(Commands.argument("portal", StringArgumentType.word()).executes(c -> {int n=PortalEngine.replay(StringArgumentType.getString(c,"portal"),c.getSource().getServer());c.getSource().sendSuccess(() -> Component.literal("Comandos pendentes: "+n),false);return n < 0 ? 0 : 1;})))
            .then(Commands.literal("force_complete").then(Commands.argument("portal", StringArgumentType.word()).executes(c -> operation(c.getSource(),"force_complete",StringArgumentType.getString(c,"portal"),PortalEngine.forceComplete(c.getSource().getServer(),StringArgumentType.getString(c,"portal"))))))
            .then(Commands.literal("validate").executes(c -> {var r=PortalDefinitionRepository.INSTANCE;if(!r.lastErrors().isEmpty()){r.lastErrors().forEach(e -> c.getSource().sendFailure(Component.literal(e)));return 0;}c.getSource().sendSuccess(() -> Component.literal("Definicoes validas: "+r.size()),false);return 1;}))
            .then(Commands.literal("reload").executes(c -> {c.getSource().getServer().reloadResources(c.getSource().getServer().getPackRepository().getSelectedIds());c.getSource().sendSuccess(() -> Component.literal("Reload solicitado"),false);return 1;}))
        );
    }
    private static int spawn(CommandSourceStack s, ResourceLocation definition, String portal, ResourceLocation world, int x, int y, int z) {
        // The portal id goes through GatewayIds.require with the MAX_PORTAL_ID limit before the
        // dimension key is built or the engine is called.
        GatewayIds.require("portal_id", portal, GatewayIds.MAX_PORTAL_ID);
        // Only builds the key; nothing in this method checks that the dimension exists.
        ResourceKey<Level> key = ResourceKey.create(Registries.DIMENSION, world);
        // The definition is passed as its string form, namespace:path.
        var r = PortalEngine.spawn(s.getServer(), definition.toString(), portal, key, new BlockPos(x,y,z));
        // Both CREATED and EXISTING count as success, so spawning an id that is already present
        // reports success with "existing"; every other result is shown as a failure.
        if (r != PortalEngine.SpawnResult.CREATED && r != PortalEngine.SpawnResult.EXISTING) {
            s.sendFailure(Component.literal("Spawn rejeitado: "+r));
            return 0;
        }
        // The result name is lowercased, so a new portal named arena1 prints "Portal arena1
        // created".
        s.sendSuccess(() -> Component.literal("Portal "+portal+" "+r.name().toLowerCase()),false);
        return 1;
    }
    private static int list(CommandSourceStack s) {
        // Prints one line per saved portal; with no portals nothing is printed, yet the command
        // still returns 1.
        for (var p : PortalSavedData.get(s.getServer()).all())
            s.sendSuccess(() -> Component.literal(p.portalId()+" "+p.state()+" "+p.definitionId()),false);
        return 1;
    }
    private static int inspect(CommandSourceStack s, String id) {
        // A null result means no saved portal has this id.
        var p = PortalSavedData.get(s.getServer()).get(id);
        if (p == null) { s.sendFailure(Component.literal("Portal inexistente")); return 0; }
        // With no active wave the output shows wave=none and zero required and optional entities.
        var w = p.activeWave();
        s.sendSuccess(() -> Component.literal("portal="+p.portalId()+" definition="+p.definitionId()+"@"+p.definitionVersion()+" world="+p.world().location()+" origin="+p.origin().toShortString()+" state="+p.state()+" wave="+(w==null?"none":w.waveId())+" required="+(w==null?0:w.requiredEntities().size())+" optional="+(w==null?0:w.optionalEntities().size())+" pending_commands="+p.pendingCommands().size()+" last_error="+p.lastError()),false);
        return 1;
    }
    private static int operation(CommandSourceStack s, String action, String id, PortalEngine.Operation r) {
        // Logs every admin action with the executor's name, whatever the result.
        LanrariaMod.LOGGER.info("[Gateways] admin_action={} executor={} portal={} result={}", action, s.getTextName(), id, r);
        // Only OK counts as success; every other result is echoed back by name.
        if (r == PortalEngine.Operation.OK) { s.sendSuccess(() -> Component.literal(action+" concluido"),false); return 1; }
        s.sendFailure(Component.literal(action+" resultado: "+r)); return 0;
    }
}
