/*
 * Links a spawned entity to its portal, wave id, wave index and whether it is required, as a
 * compound under the LanrariaGateway key of the entity's persistent data plus the lanraria_gateway
 * entity tag. read rebuilds the record from that compound.
 */
package net.lanraria.gateway.runtime;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.entity.Entity;

public record PortalEntityBinding(String portalId, String waveId, int waveIndex, boolean required) {
	private static final String ROOT = "LanrariaGateway";
	public void write(Entity entity) {
		CompoundTag tag = new CompoundTag();
		tag.putString("PortalId", portalId);
		tag.putString("WaveId", waveId);
		tag.putInt("WaveIndex", waveIndex);
		tag.putBoolean("Required", required);
		// put replaces any binding the entity already had under this key.
		entity.getPersistentData().put(ROOT, tag);
		entity.addTag("lanraria_gateway");
	}
	public static PortalEntityBinding read(Entity entity) {
		// Entities without the compound give null.
		if (!entity.getPersistentData().contains(ROOT, Tag.TAG_COMPOUND)) return null;
		CompoundTag tag = entity.getPersistentData().getCompound(ROOT);
		return new PortalEntityBinding(
			tag.getString("PortalId"),
			tag.getString("WaveId"),
			tag.getInt("WaveIndex"),
			tag.getBoolean("Required")
		);
	}
}
