// Stand-in for Minecraft: only the members this mod calls.
package net.minecraft.client.renderer.texture;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.server.packs.resources.ResourceManager;

/** A texture with a GPU id; there is no GPU here, so the id is only a number. */
public abstract class AbstractTexture implements AutoCloseable {
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);
    protected int id = -1;

    public int getId() {
        if (id == -1) {
            id = NEXT_ID.getAndIncrement();
        }
        return id;
    }

    public void releaseId() {
        id = -1;
    }

    /**
     * Empty here; Minecraft sets the GL filter.
     */
    public void setFilter(boolean blur, boolean mipmap) {
    }

    public abstract void load(ResourceManager resourceManager) throws IOException;

    @Override
    public void close() {
    }
}
