/*
 * Keeps one hair physics state per player UUID and steps it once per client tick. tickClientPlayer
 * drops the state of a player without hair; otherwise it gets or creates the state and ticks it.
 * The state turns the change in head yaw, pitch and position since its previous tick into inputs
 * for every HairPhysicsNode it holds. Nodes are created lazily by bone name through
 * getOrCreateNode. A state leaves the shared map when removed directly, when its player is absent
 * from a given list, after sixty seconds without access, or on clear.
 */
package net.lanraria.hair.client.model;

import com.google.common.collect.Maps;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Player;
import net.lanraria.hair.capabilities.HairAttachments;
import net.lanraria.hair.capabilities.HairData;
import net.lanraria.hair.client.ClientHairManager;

public class HairPhysicsManager {

    /**
     * 储存每个玩家所有头发节点的物理状态容器
     */
    public static class PlayerHairPhysicsState {
        // 使用 骨骼名称(如 "Hair_Ear_L") 作为 Key 寻址对应的追踪节点
        private final Map<String, HairPhysicsNode> nodes = Maps.newHashMap();
        /**
         * Head angles and position from the previous tick; the differences to the current values
         * drive the nodes.
         */
        private float lastHeadYaw = 0.0F;
        private float lastHeadPitch = 0.0F;
        private double lastX = 0.0D;
        private double lastY = 0.0D;
        private double lastZ = 0.0D;
        private boolean initialized = false;
        /**
         * Refreshed by every node lookup and tick; cleanupOldEntries compares it with the current
         * time.
         */
        private long lastAccessTime = System.currentTimeMillis();

        /**
         * 获取骨骼对应的物理节点（若不存在则使用给定参数构建新的）
         */
        public HairPhysicsNode getOrCreateNode(String boneName, float stiffness, float damping, float gravity, float inertia) {
            lastAccessTime = System.currentTimeMillis();
            // The physics parameters only apply when the node is first created; later calls with
            // other values return the existing node unchanged.
            return nodes.computeIfAbsent(boneName, k -> new HairPhysicsNode(stiffness, damping, gravity, inertia));
        }

        /**
         * 获取骨骼对应的物理节点
         */
        @SuppressWarnings("unused")
        public HairPhysicsNode getNode(String boneName) {
            lastAccessTime = System.currentTimeMillis();
            return nodes.get(boneName);
        }

        /**
         * 执行每游戏刻步进追踪
         */
        public void tick(Player player) {
            lastAccessTime = System.currentTimeMillis();
            float currentHeadYaw = player.yHeadRot;
            float currentHeadPitch = player.getXRot();

            // The first tick only records baselines, so a freshly created state does not treat the
            // player's whole position and heading as one tick's movement.
            if (!initialized) {
                lastHeadYaw = currentHeadYaw;
                lastHeadPitch = currentHeadPitch;
                lastX = player.getX();
                lastY = player.getY();
                lastZ = player.getZ();
                initialized = true;
                return;
            }

            // 计算头部与位移的差异
            float deltaYaw = Mth.wrapDegrees(currentHeadYaw - lastHeadYaw);
            float deltaPitch = currentHeadPitch - lastHeadPitch;
            // Displacement since the previous tick in world units, so effectively a per-tick
            // velocity.
            double velX = player.getX() - lastX;
            double velY = player.getY() - lastY;
            double velZ = player.getZ() - lastZ;
            float bodyYaw = player.yBodyRot;

            // 步进节点
            for (HairPhysicsNode node : nodes.values()) {
                node.tick(deltaYaw, deltaPitch, velX, velY, velZ, bodyYaw);
            }

            // 更新记忆状态
            lastHeadYaw = currentHeadYaw;
            lastHeadPitch = currentHeadPitch;
            lastX = player.getX();
            lastY = player.getY();
            lastZ = player.getZ();
        }
    }

    /**
     * Shared by all static methods and keyed by player UUID.
     */
    private static final Map<UUID, PlayerHairPhysicsState> PLAYER_STATES = Maps.newConcurrentMap();

    /**
     * 获取特定玩家的物理状态（如果不存在则创建）
     */
    public static PlayerHairPhysicsState getState(UUID playerUuid) {
        // A null UUID yields null instead of a state.
        if (playerUuid == null) return null;
        return PLAYER_STATES.computeIfAbsent(playerUuid, k -> new PlayerHairPhysicsState());
    }

    /**
     * 为单个客户端玩家步进物理状态
     */
    public static void tickClientPlayer(Player player) {
        if (player == null) return;
        UUID playerUuid = player.getUUID();

        // 检查头发数据是否存在，如果无头发则移除该状态
        if (!hasHair(player)) {
            // Removing the state here means a player who regains hair starts again from a fresh,
            // uninitialized state.
            removeState(playerUuid);
            return;
        }

        PlayerHairPhysicsState state = getState(playerUuid);
        // getState only returns null for a null UUID.
        if (state != null) {
            state.tick(player);
        }
    }

    private static boolean hasHair(Player player) {
        // The client-side hair cache wins when it has an entry; the data attachment on the player
        // is only read when the cache has none.
        ClientHairManager.HairInfo hairInfo = ClientHairManager.getHair(player.getUUID());
        if (hairInfo != null) {
            return hairInfo.hasHair();
        }

        HairData data = player.getData(HairAttachments.HAIR_DATA);
        return data != null && data.hasHair();
    }

    /**
     * 移除某个玩家的物理状态
     */
    public static void removeState(UUID playerUuid) {
        if (playerUuid != null) {
            PLAYER_STATES.remove(playerUuid);
        }
    }

    /**
     * 基于当前的玩家列表进行清理，移除不在列表中的玩家状态
     */
    public static void removeStatesForMissingPlayers(Iterable<? extends Player> players) {
        Set<UUID> activePlayers = new HashSet<>();
        for (Player p : players) {
            if (p != null) {
                activePlayers.add(p.getUUID());
            }
        }

        // Removing through the key view drops the matching map entries; an empty player list
        // clears every state.
        PLAYER_STATES.keySet().removeIf(uuid -> !activePlayers.contains(uuid));
    }

    /**
     * 清理超过 60 秒未被访问的残留状态
     */
    public static void cleanupOldEntries() {
        long now = System.currentTimeMillis();
        // A state whose lastAccessTime is more than 60000 ms old is removed, for example one last
        // touched 61 seconds ago.
        PLAYER_STATES.values().removeIf(state -> (now - state.lastAccessTime > 60000L));
    }

    /**
     * 清除所有状态
     */
    public static void clear() {
        PLAYER_STATES.clear();
    }
}
