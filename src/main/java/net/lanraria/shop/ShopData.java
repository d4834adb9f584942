/*
 * Saved data that keeps named shops on the overworld's data storage, so there is one map for the
 * whole server. get loads the map or creates it. load rebuilds it from a list of compound tags,
 * and save writes the same fields back. setShop replaces by name and marks the data dirty so the
 * next save writes it.
 */
package net.lanraria.shop;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.saveddata.SavedData;

/**
 * Lojas nomeadas do servidor, com o jogador que definiu cada uma.
 */
public final class ShopData extends SavedData {

    /**
     * File name under the overworld data storage.
     */
    private static final String DATA_NAME = "lanraria_shops";
    private static final String SHOPS_TAG = "Shops";

    /**
     * LinkedHashMap keeps insertion order, so save writes shops in the order they were first
     * added; replacing a name keeps its place.
     */
    private final Map<String, Shop> shops = new LinkedHashMap<>();

    public record Shop(UUID owner, String ownerName, ResourceLocation dimension, BlockPos pos) {}

    /**
     * Kept on the overworld, so every dimension sees the same shops.
     */
    public static ShopData get(MinecraftServer server) {
        // The factory's null data-fix type means no datafixer runs on this file.
        return server.overworld().getDataStorage().computeIfAbsent(
                new SavedData.Factory<>(ShopData::new, ShopData::load, null), DATA_NAME);
    }

    private static ShopData load(CompoundTag tag, HolderLookup.Provider provider) {
        ShopData data = new ShopData();
        // getList returns an empty list when the tag is missing or of another type, so a fresh
        // file loads with no shops.
        ListTag entries = tag.getList(SHOPS_TAG, Tag.TAG_COMPOUND);
        for (int i = 0; i < entries.size(); i++) {
            CompoundTag entry = entries.getCompound(i);
            BlockPos pos = new BlockPos(entry.getInt("X"), entry.getInt("Y"), entry.getInt("Z"));
            // If two entries share a name, the later one wins.
            data.shops.put(entry.getString("Name"), new Shop(entry.getUUID("Owner"), entry.getString("OwnerName"),
                    ResourceLocation.parse(entry.getString("Dimension")), pos));
        }
        return data;
    }

    public Shop getShop(String name) {
        return shops.get(name);
    }

    /**
     * Replaces a shop of the same name.
     */
    public void setShop(String name, Shop shop) {
        shops.put(name, shop);
        // Without setDirty the change stays in memory and is not written on the next save.
        setDirty();
    }

    @Override
    public CompoundTag save(CompoundTag tag, HolderLookup.Provider provider) {
        ListTag entries = new ListTag();
        shops.forEach((name, shop) -> {
            CompoundTag entry = new CompoundTag();
            entry.putString("Name", name);
            entry.putUUID("Owner", shop.owner());
            entry.putString("OwnerName", shop.ownerName());
            entry.putString("Dimension", shop.dimension().toString());
            entry.putInt("X", shop.pos().getX());
            entry.putInt("Y", shop.pos().getY());
            entry.putInt("Z", shop.pos().getZ());
            entries.add(entry);
        });
        // The fields written here are the same ones load reads back.
        tag.put(SHOPS_TAG, entries);
        return tag;
    }
}
