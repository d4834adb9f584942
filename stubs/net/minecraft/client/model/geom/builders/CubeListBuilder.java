// Stand-in for Minecraft: only the members this mod calls.
package net.minecraft.client.model.geom.builders;

/** The boxes of a part; only their drawing needs them, so they are not kept. */
public class CubeListBuilder {
    public static CubeListBuilder create() {
        return new CubeListBuilder();
    }

    public CubeListBuilder texOffs(int u, int v) {
        return this;
    }

    public CubeListBuilder addBox(float x, float y, float z, float width, float height, float depth) {
        return this;
    }
}
