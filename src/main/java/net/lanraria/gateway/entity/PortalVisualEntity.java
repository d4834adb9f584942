/*
 * Displays a portal as an entity that has no physics and cannot be picked or attacked. Its color
 * and scale are synced to clients, while the portal id stays on the server. configure or loaded
 * save data binds it to a portal id. Once per second the server checks the matching PortalInstance
 * in PortalSavedData and discards the entity once that record no longer accepts it as the portal's
 * visual.
 */
package net.lanraria.gateway.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.lanraria.gateway.persistence.PortalSavedData;
import net.lanraria.gateway.runtime.PortalInstance;

public final class PortalVisualEntity extends Entity {
    private static final EntityDataAccessor<Integer> COLOR = SynchedEntityData.defineId(PortalVisualEntity.class, EntityDataSerializers.INT);
    private static final EntityDataAccessor<Float> SCALE = SynchedEntityData.defineId(PortalVisualEntity.class, EntityDataSerializers.FLOAT);
    /**
     * Empty until configure or readAdditionalSaveData runs, and never synced, so only server-side
     * logic such as tick can rely on it.
     */
    private String portalId = "";

    public PortalVisualEntity(EntityType<?> type, Level level) { super(type, level); noPhysics = true; }
    public void configure(String portalId, int color, float scale) { this.portalId = portalId; setColor(color); setScale(scale); }
    public String portalId() { return portalId; }
    public int color() { return entityData.get(COLOR); }
    public void setColor(int value) { entityData.set(COLOR, value); }
    public float scale() { return entityData.get(SCALE); }
    public void setScale(float value) { entityData.set(SCALE, value); }
    /**
     * An entity that was never configured shows as white at scale 1.0.
     */
    @Override protected void defineSynchedData(SynchedEntityData.Builder builder) { builder.define(COLOR, 0xFFFFFF); builder.define(SCALE, 1.0F); }
    /**
     * CompoundTag getters return 0 or "" for missing keys, so a tag without Color or Scale loads
     * as color 0 and scale 0, not the synced defaults.
     */
    @Override protected void readAdditionalSaveData(CompoundTag tag) { portalId = tag.getString("PortalId"); setColor(tag.getInt("Color")); setScale(tag.getFloat("Scale")); }
    @Override protected void addAdditionalSaveData(CompoundTag tag) { tag.putString("PortalId", portalId); tag.putInt("Color", color()); tag.putFloat("Scale", scale()); }
    @Override public boolean isPickable() { return false; }
    @Override public boolean isAttackable() { return false; }

    @Override public void tick() {
        super.tick();
        // Runs the lookup only on the server and only every 20 ticks, for example at tickCount 20,
        // 40 and 60.
        if (level().isClientSide() || tickCount % 20 != 0) return;
        PortalInstance portal = PortalSavedData.get(getServer()).get(portalId);
        // Discards when the portal is gone, has reached a terminal state, or lives in another
        // dimension. It also discards when the portal names a different visual UUID. A null
        // visualEntityId leaves this entity in place.
        if (portal == null || portal.state().terminal() || !portal.world().equals(level().dimension())
                || portal.visualEntityId() != null && !portal.visualEntityId().equals(getUUID())) discard();
    }
}
