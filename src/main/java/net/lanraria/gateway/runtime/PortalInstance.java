/*
 * Mutable runtime record of one portal encounter: identity and placement are fixed at
 * construction, while state, the active wave index, an idle tick counter, wave runtimes, pending
 * commands, the last error and an optional visual entity id change over its life. Callers drive it
 * through the setters and the queue methods enqueue, replace and delivered, and the collection
 * getters return unmodifiable copies. save and load turn the whole object into one NBT compound
 * and back, with waves and commands kept as ordered lists.
 */
package net.lanraria.gateway.runtime;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;

public final class PortalInstance {
	private final String portalId;
	private final String definitionId;
	private final String definitionSnapshot;
	private final int definitionVersion;
	private final ResourceKey<Level> world;
	private final BlockPos origin;
	private PortalState state = PortalState.CREATED;
	/**
	 * -1 means no wave is active, which makes activeWave return null.
	 */
	private int activeWaveIndex = -1;
	private int noPlayersTicks;
	private final List<WaveRuntime> waves;
	private final List<PendingPortalCommand> pendingCommands = new ArrayList<>();
	private String lastError = "";
	/**
	 * Null when there is no visual entity; save then omits the VisualEntity key.
	 */
	private UUID visualEntityId;
	public PortalInstance(
		String portalId,
		String definitionId,
		String definitionSnapshot,
		int definitionVersion,
		ResourceKey<Level> world,
		BlockPos origin,
		List<WaveRuntime> waves
	) {
		this.portalId = portalId;
		this.definitionId = definitionId;
		this.definitionSnapshot = definitionSnapshot;
		this.definitionVersion = definitionVersion;
		this.world = world;
		// Stored as an immutable copy, so a mutable position passed in cannot later move the
		// portal.
		this.origin = origin.immutable();
		// Copied so the caller's list cannot change the wave set afterwards.
		this.waves = new ArrayList<>(waves);
	}
	public String portalId() {
		return portalId;
	}
	public String definitionId() {
		return definitionId;
	}
	public String definitionSnapshot() {
		return definitionSnapshot;
	}
	public int definitionVersion() {
		return definitionVersion;
	}
	public ResourceKey<Level> world() {
		return world;
	}
	public BlockPos origin() {
		return origin;
	}
	public PortalState state() {
		return state;
	}
	public void state(PortalState value) {
		state = value;
	}
	public int activeWaveIndex() {
		return activeWaveIndex;
	}
	public void activeWaveIndex(int value) {
		activeWaveIndex = value;
	}
	public WaveRuntime activeWave() {
		// Any index outside 0 to size - 1, including -1, gives null.
		return activeWaveIndex >= 0 && activeWaveIndex < waves.size() ? waves.get(activeWaveIndex) : null;
	}
	public List<WaveRuntime> waves() {
		return List.copyOf(waves);
	}
	public List<PendingPortalCommand> pendingCommands() {
		return List.copyOf(pendingCommands);
	}
	public void enqueue(String command, long now) {
		// A new command starts with 0 attempts, no error, and is due immediately at now.
		pendingCommands.add(new PendingPortalCommand(command, 0, now, ""));
	}
	public void replace(PendingPortalCommand old, PendingPortalCommand value) {
		// Matching uses record equality on all four fields, so the first equal entry is replaced
		// and an unknown old value changes nothing.
		int i = pendingCommands.indexOf(old);
		if (i >= 0) pendingCommands.set(i, value);
	}
	public void delivered(PendingPortalCommand command) {
		// Removes only the first entry equal to the given record.
		pendingCommands.remove(command);
	}
	public String lastError() {
		return lastError;
	}
	public void lastError(String value) {
		// Null is stored as an empty string, so lastError() never returns null after this setter.
		lastError = value == null ? "" : value;
	}
	public int noPlayersTicks() {
		return noPlayersTicks;
	}
	public void noPlayersTicks(int value) {
		// Negative values clamp to 0.
		noPlayersTicks = Math.max(0, value);
	}
	public UUID visualEntityId() {
		return visualEntityId;
	}
	public void visualEntityId(UUID value) {
		visualEntityId = value;
	}
	public boolean sameRequest(String definition, ResourceKey<Level> dimension, BlockPos pos) {
		// The request matches on definition id, dimension and origin only, so portals in any state
		// compare equal.
		return definitionId.equals(definition) && world.equals(dimension) && origin.equals(pos);
	}
	public CompoundTag save() {
		CompoundTag t = new CompoundTag();
		t.putString("PortalId", portalId);
		t.putString("DefinitionId", definitionId);
		t.putString("DefinitionSnapshot", definitionSnapshot);
		t.putInt("DefinitionVersion", definitionVersion);
		// The dimension is stored as its resource location text and the origin as a packed long.
		t.putString("World", world.location().toString());
		t.putLong("Origin", origin.asLong());
		t.putString("State", state.name());
		t.putInt("ActiveWave", activeWaveIndex);
		t.putInt("NoPlayersTicks", noPlayersTicks);
		t.putString("LastError", lastError);
		if (visualEntityId != null) t.putUUID("VisualEntity", visualEntityId);
		ListTag ws = new ListTag();
		waves.forEach(w -> ws.add(w.save()));
		t.put("Waves", ws);
		ListTag cs = new ListTag();
		pendingCommands.forEach(c -> cs.add(c.save()));
		t.put("PendingCommands", cs);
		return t;
	}
	public static PortalInstance load(CompoundTag t) {
		// ResourceLocation.parse throws if the stored text is not a valid location.
		ResourceLocation dim = ResourceLocation.parse(t.getString("World"));
		List<WaveRuntime> waves = new ArrayList<>();
		ListTag ws = t.getList("Waves", Tag.TAG_COMPOUND);
		for (int i = 0; i < ws.size(); i++) waves.add(WaveRuntime.load(ws.getCompound(i)));
		PortalInstance p = new PortalInstance(
			t.getString("PortalId"),
			t.getString("DefinitionId"),
			t.getString("DefinitionSnapshot"),
			t.getInt("DefinitionVersion"),
			ResourceKey.create(Registries.DIMENSION, dim),
			BlockPos.of(t.getLong("Origin")),
			waves
		);
		// The mutable fields are set directly after construction; valueOf throws on an unknown
		// state name, and the saved idle counter is not clamped here.
		p.state = PortalState.valueOf(t.getString("State"));
		p.activeWaveIndex = t.getInt("ActiveWave");
		p.noPlayersTicks = t.getInt("NoPlayersTicks");
		p.lastError = t.getString("LastError");
		// Without the key, visualEntityId stays null.
		if (t.hasUUID("VisualEntity")) p.visualEntityId = t.getUUID("VisualEntity");
		ListTag cs = t.getList("PendingCommands", Tag.TAG_COMPOUND);
		for (int i = 0; i < cs.size(); i++) p.pendingCommands.add(PendingPortalCommand.load(cs.getCompound(i)));
		return p;
	}
}
