/*
 * Lets the rest of the mod read the irons_spellbooks mod's blood spell power and blood magic
 * resist attributes and check for its true_invisibility effect, without a compile-time dependency
 * on that mod. Every public method first checks through ModList that the mod is loaded, and
 * returns null or false if it is not. Each attribute holder is looked up by reflection on first
 * use and cached in a static field, with its own resolved flag. Callers must handle null from
 * every attribute getter.
 */
package net.lanraria.compat.ironsspellbooks;

import java.lang.reflect.Field;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.neoforged.fml.ModList;
import net.lanraria.LanrariaMod;

public final class IronsSpellsCompat {
  /**
   * Serves both as the key for the ModList check and as the namespace of the effect id.
   */
  private static final String IRONS_SPELLBOOKS_MOD_ID = "irons_spellbooks";
  /**
   * Effects are matched by registry key instead of by a held reference, so no class from the other
   * mod is ever loaded for this check.
   */
  private static final ResourceLocation TRUE_INVISIBILITY_EFFECT_ID =
      ResourceLocation.fromNamespaceAndPath(IRONS_SPELLBOOKS_MOD_ID, "true_invisibility");

  /**
   * Becomes true before the reflective lookup runs, so it means the lookup was attempted, not that
   * it succeeded. The holder below can still be null after this is true, and the lookup is never
   * retried.
   */
  private static boolean bloodSpellPowerResolved;
  /**
   * Stays null if the class or field is missing, or if the field holds something other than a
   * Holder.
   */
  private static Holder<Attribute> bloodSpellPowerAttribute;
  private static boolean bloodMagicResistResolved;
  private static Holder<Attribute> bloodMagicResistAttribute;

  private IronsSpellsCompat() {
  }

  public static boolean isLoaded() {
    return ModList.get().isLoaded(IRONS_SPELLBOOKS_MOD_ID);
  }

  /**
   * Returns null when the entity is null, the mod is absent or the lookup failed. Otherwise it
   * passes on whatever entity.getAttribute returns.
   */
  public static AttributeInstance getBloodSpellPowerAttribute(LivingEntity entity) {
    if (entity == null || !isLoaded()) {
      return null;
    }

    resolveBloodSpellPowerAttribute();
    return bloodSpellPowerAttribute != null ? entity.getAttribute(bloodSpellPowerAttribute) : null;
  }

  /**
   * Gives the bare holder, with no entity, and has the same null cases as the entity variant apart
   * from the entity check.
   */
  public static Holder<Attribute> getBloodSpellPowerHolder() {
    if (!isLoaded()) {
      return null;
    }

    resolveBloodSpellPowerAttribute();
    return bloodSpellPowerAttribute;
  }

  public static AttributeInstance getBloodMagicResistAttribute(LivingEntity entity) {
    if (entity == null || !isLoaded()) {
      return null;
    }

    resolveBloodMagicResistAttribute();
    return bloodMagicResistAttribute != null ? entity.getAttribute(bloodMagicResistAttribute) : null;
  }

  public static Holder<Attribute> getBloodMagicResistHolder() {
    if (!isLoaded()) {
      return null;
    }

    resolveBloodMagicResistAttribute();
    return bloodMagicResistAttribute;
  }

  public static boolean hasTrueInvisibility(LivingEntity entity) {
    if (entity == null || !isLoaded()) {
      return false;
    }

    // Each active effect is mapped back to its registry id through BuiltInRegistries.MOB_EFFECT
    // and compared by id. The first match returns true.
    for (MobEffectInstance effectInstance : entity.getActiveEffects()) {
      if (TRUE_INVISIBILITY_EFFECT_ID.equals(BuiltInRegistries.MOB_EFFECT.getKey(effectInstance.getEffect().value()))) {
        return true;
      }
    }

    return false;
  }

  private static void resolveBloodSpellPowerAttribute() {
    if (bloodSpellPowerResolved) {
      return;
    }

    // Setting the flag before the try ends further attempts on every path: success, a non-Holder
    // value, or a reflection failure.
    bloodSpellPowerResolved = true;
    try {
      // The class is named by a string, so it is loaded only when this runs.
      // ClassNotFoundException, NoSuchFieldException and IllegalAccessException all land in the
      // ReflectiveOperationException catch.
      Class<?> attributeRegistryClass = Class.forName("io.redspace.ironsspellbooks.api.registry.AttributeRegistry");
      Field bloodSpellPowerField = attributeRegistryClass.getField("BLOOD_SPELL_POWER");
      // Passing null reads the field as a static field.
      Object value = bloodSpellPowerField.get(null);
      if (value instanceof Holder<?> rawHolder) {
        // The type argument cannot be checked at runtime, so the cast to Holder<Attribute> is
        // unchecked.
        @SuppressWarnings("unchecked")
        Holder<Attribute> holder = (Holder<Attribute>) rawHolder;
        bloodSpellPowerAttribute = holder;
        return;
      }

      // Reached only when the field exists but does not hold a Holder. The cached holder stays
      // null.
      LanrariaMod.LOGGER.warn("Iron's Spells BLOOD_SPELL_POWER não implementa Holder; buff de blood spell power será ignorado.");
    } catch (ReflectiveOperationException exception) {
      LanrariaMod.LOGGER.warn("Falha ao resolver o atributo BLOOD_SPELL_POWER do Iron's Spells.", exception);
    }
  }

  /**
   * Works like resolveBloodSpellPowerAttribute; only the field name, the cache fields and the log
   * text differ.
   */
  private static void resolveBloodMagicResistAttribute() {
    if (bloodMagicResistResolved) {
      return;
    }

    bloodMagicResistResolved = true;
    try {
      Class<?> attributeRegistryClass = Class.forName("io.redspace.ironsspellbooks.api.registry.AttributeRegistry");
      Field bloodMagicResistField = attributeRegistryClass.getField("BLOOD_MAGIC_RESIST");
      Object value = bloodMagicResistField.get(null);
      if (value instanceof Holder<?> rawHolder) {
        @SuppressWarnings("unchecked")
        Holder<Attribute> holder = (Holder<Attribute>) rawHolder;
        bloodMagicResistAttribute = holder;
        return;
      }

      LanrariaMod.LOGGER.warn("Iron's Spells BLOOD_MAGIC_RESIST não implementa Holder; debuff de anemia será ignorado para resistência de sangue.");
    } catch (ReflectiveOperationException exception) {
      LanrariaMod.LOGGER.warn("Falha ao resolver o atributo BLOOD_MAGIC_RESIST do Iron's Spells.", exception);
    }
  }
}
