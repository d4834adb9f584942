// Stand-in for Minecraft: only the members this mod calls.
package net.minecraft.world.entity.item;

import java.util.Locale;

import host.ExampleHost;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** A dropped stack lying in the world; it falls, and vanishes after 6000 ticks. Nobody picks it up here. */
public class ItemEntity extends Entity {
    private ItemStack item = ItemStack.EMPTY;
    private int age;
    private int pickupDelay;

    public ItemEntity(EntityType<? extends ItemEntity> type, Level level) {
        super(type, level);
    }

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        this(level, x, y, z, stack, level.random.nextDouble() * 0.2 - 0.1, 0.2, level.random.nextDouble() * 0.2 - 0.1);
    }

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack, double deltaX, double deltaY, double deltaZ) {
        this(EntityType.ITEM, level);
        setPos(x, y, z);
        setDeltaMovement(deltaX, deltaY, deltaZ);
        setItem(stack);
    }

    /**
     * Minecraft registers the item stack here as synced data; this stub keeps it only in a plain
     * field.
     */
    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
    }

    public void setItem(ItemStack stack) {
        this.item = stack;
    }

    public void setDefaultPickUpDelay() {
        pickupDelay = 10;
    }

    @Override
    protected double getDefaultGravity() {
        return 0.04;
    }

    /** Prints the drop as the level takes it in. */
    @Override
    public void onAddedToLevel() {
        ExampleHost.show(String.format(Locale.ROOT, "[drop] %d %s at %.1f %.1f %.1f", item.getCount(),
                BuiltInRegistries.ITEM.getKey(item.getItem()), getX(), getY(), getZ()));
    }

    @Override
    public void tick() {
        if (item.isEmpty()) {
            discard();
            return;
        }
        super.tick();
        if (pickupDelay > 0) {
            pickupDelay--;
        }
        applyGravity();
        move(MoverType.SELF, getDeltaMovement());
        // Minecraft takes the friction of the block below instead of the fixed 0.6 used here.
        float friction = onGround() ? 0.6F * 0.98F : 0.98F;
        setDeltaMovement(getDeltaMovement().multiply(friction, 0.98, friction));
        if (++age >= 6000 && !level().isClientSide) {
            discard();
        }
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
        tag.putShort("Age", (short) age);
        tag.putShort("PickupDelay", (short) pickupDelay);
        if (!item.isEmpty()) {
            tag.put("Item", item.save(level().registryAccess()));
        }
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
        age = tag.getShort("Age");
        pickupDelay = tag.getShort("PickupDelay");
        if (tag.contains("Item")) {
            setItem(ItemStack.parseOptional(level().registryAccess(), tag.getCompound("Item")));
        }
    }
}
