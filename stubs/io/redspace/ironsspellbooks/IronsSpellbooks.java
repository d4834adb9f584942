// Stand-in for Iron's Spells 'n Spellbooks: only the members this mod calls.
package io.redspace.ironsspellbooks;

import net.minecraft.resources.ResourceLocation;

public class IronsSpellbooks {
    public static final String MODID = "irons_spellbooks";

    public static ResourceLocation id(String path) {
        return ResourceLocation.fromNamespaceAndPath(MODID, path);
    }
}
