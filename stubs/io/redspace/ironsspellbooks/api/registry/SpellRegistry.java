// Stand-in for Iron's Spells 'n Spellbooks: only the members this mod calls.
package io.redspace.ironsspellbooks.api.registry;

import host.ExampleHost;
import io.redspace.ironsspellbooks.IronsSpellbooks;
import io.redspace.ironsspellbooks.api.config.DefaultConfig;
import io.redspace.ironsspellbooks.api.magic.MagicData;
import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import io.redspace.ironsspellbooks.api.spells.CastSource;
import io.redspace.ironsspellbooks.api.spells.CastType;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.RegistryBuilder;

/**
 * The spell registry (irons_spellbooks:spells). Other mods fill it through a DeferredRegister on
 * its key. Iron's Spells' own spells named here are registered when this class loads, by id only:
 * their effects are not part of this stand-in, so casting one only prints the cast.
 */
public class SpellRegistry {
    public static final ResourceKey<Registry<AbstractSpell>> SPELL_REGISTRY_KEY = ResourceKey.createRegistryKey(IronsSpellbooks.id("spells"));
    public static final Registry<AbstractSpell> REGISTRY = new RegistryBuilder<>(SPELL_REGISTRY_KEY).create();

    private static final DeferredHolder<AbstractSpell, AbstractSpell> NONE = register("none", SchoolRegistry.EVOCATION_RESOURCE);
    public static final DeferredHolder<AbstractSpell, AbstractSpell> ACUPUNCTURE_SPELL = register("acupuncture", SchoolRegistry.BLOOD_RESOURCE);
    public static final DeferredHolder<AbstractSpell, AbstractSpell> BLOOD_NEEDLES_SPELL = register("blood_needles", SchoolRegistry.BLOOD_RESOURCE);
    public static final DeferredHolder<AbstractSpell, AbstractSpell> BLOOD_SLASH_SPELL = register("blood_slash", SchoolRegistry.BLOOD_RESOURCE);
    public static final DeferredHolder<AbstractSpell, AbstractSpell> WITHER_SKULL_SPELL = register("wither_skull", SchoolRegistry.BLOOD_RESOURCE);

    /** The placeholder for "no spell". */
    public static AbstractSpell none() {
        return NONE.get();
    }

    /** The spell with that id, or none() when there is none. */
    public static AbstractSpell getSpell(ResourceLocation id) {
        AbstractSpell spell = REGISTRY.get(id);
        return spell != null ? spell : none();
    }

    private static DeferredHolder<AbstractSpell, AbstractSpell> register(String name, ResourceLocation school) {
        ResourceLocation id = IronsSpellbooks.id(name);
        Registry.register(REGISTRY, id, new PlaceholderSpell(id, school));
        return DeferredHolder.create(SPELL_REGISTRY_KEY, id);
    }

    /** An Iron's Spells spell known by id and school only. */
    private static final class PlaceholderSpell extends AbstractSpell {
        private final ResourceLocation id;
        private final DefaultConfig config;

        private PlaceholderSpell(ResourceLocation id, ResourceLocation school) {
            this.id = id;
            this.config = new DefaultConfig().setSchoolResource(school).setMaxLevel(10).build();
        }

        @Override
        public ResourceLocation getSpellResource() {
            return id;
        }

        @Override
        public DefaultConfig getDefaultConfig() {
            return config;
        }

        @Override
        public CastType getCastType() {
            return CastType.INSTANT;
        }

        /** The cast is shown, but its effect is not modelled. */
        @Override
        public void onCast(Level level, int spellLevel, LivingEntity entity, CastSource castSource, MagicData playerMagicData) {
            ExampleHost.show("[spell] " + entity + " casts " + id + " level " + spellLevel + " (effect not modelled)");
        }
    }
}
