// Stand-in for NeoForge: only the members this mod calls.
package net.neoforged.neoforge.client.model.data;

/** Extra data a block model may read; none here. */
public final class ModelData {
    private ModelData() {
    }
}
