/*
 * Inventory item that stands for one UNO card face. It stacks to 64 with common rarity and passes
 * playability queries to its face.
 */
package net.lanraria.uno.item;

import java.util.Objects;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.lanraria.uno.card.UnoCardFace;

public final class UnoCardItem extends Item {
    private final UnoCardFace face;

    public UnoCardItem(UnoCardFace face) {
        super(new Properties().stacksTo(64).rarity(Rarity.COMMON));
        this.face = Objects.requireNonNull(face, "face");
    }

    public UnoCardFace face() {
        return face;
    }

    public boolean isPlayable() {
        return face.isPlayable();
    }
}
