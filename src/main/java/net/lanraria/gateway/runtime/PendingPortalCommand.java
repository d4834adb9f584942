/*
 * Immutable retry record for one queued portal command. afterFailure derives the next attempt
 * count and the time it is due, and save and load round-trip the record through NBT under fixed
 * keys.
 */
package net.lanraria.gateway.runtime;

import net.minecraft.nbt.CompoundTag;
import net.lanraria.gateway.config.GatewayLimits;

public record PendingPortalCommand(String command, int attempts, long nextAttemptAt, String lastError) {
	public PendingPortalCommand afterFailure(long now, String error) {
		long[] delays = GatewayLimits.CALLBACK_RETRY_DELAYS_MS;
		int next = attempts + 1;
		return new PendingPortalCommand(
			command,
			next,
			now + delays[Math.min(next, delays.length - 1)],
			error
		);
	}
	public CompoundTag save() {
		CompoundTag t = new CompoundTag();
		t.putString("Command", command);
		t.putInt("Attempts", attempts);
		t.putLong("NextAttemptAt", nextAttemptAt);
		t.putString("LastError", lastError);
		return t;
	}
	public static PendingPortalCommand load(CompoundTag t) {
		return new PendingPortalCommand(
			t.getString("Command"),
			t.getInt("Attempts"),
			t.getLong("NextAttemptAt"),
			t.getString("LastError")
		);
	}
}
