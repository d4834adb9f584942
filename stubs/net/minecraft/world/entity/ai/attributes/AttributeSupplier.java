// Stand-in for Minecraft: only the members this mod calls.
package net.minecraft.world.entity.ai.attributes;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Holder;

import org.jetbrains.annotations.Nullable;

/** The attributes a type of entity has, with their base values. */
public class AttributeSupplier {
    private final Map<Attribute, AttributeInstance> instances;

    private AttributeSupplier(Map<Attribute, AttributeInstance> instances) {
        this.instances = Collections.unmodifiableMap(instances);
    }

    public static Builder builder() {
        return new Builder();
    }

    public boolean hasAttribute(Holder<Attribute> attribute) {
        return instances.containsKey(attribute.value());
    }

    public double getValue(Holder<Attribute> attribute) {
        return getAttributeInstance(attribute).getValue();
    }

    private AttributeInstance getAttributeInstance(Holder<Attribute> attribute) {
        AttributeInstance instance = instances.get(attribute.value());
        if (instance == null) {
            throw new IllegalArgumentException("Can't find attribute " + attribute.getRegisteredName());
        }
        return instance;
    }

    /** A fresh instance with the supplier's base value, or null when the type lacks the attribute. */
    @Nullable
    public AttributeInstance createInstance(Holder<Attribute> attribute) {
        AttributeInstance template = instances.get(attribute.value());
        if (template == null) {
            return null;
        }
        AttributeInstance instance = new AttributeInstance(template.getAttribute());
        instance.setBaseValue(template.getBaseValue());
        return instance;
    }

    public static class Builder {
        private final Map<Attribute, AttributeInstance> builder = new LinkedHashMap<>();

        public Builder() {
        }

        /** NeoForge: a builder that starts from an existing supplier's attributes. */
        public Builder(AttributeSupplier attributeMap) {
            builder.putAll(attributeMap.instances);
        }

        public Builder add(Holder<Attribute> attribute) {
            return add(attribute, attribute.value().getDefaultValue());
        }

        public Builder add(Holder<Attribute> attribute, double value) {
            // Minecraft's builder freezes these templates at build, so a later base-value change
            // throws UnsupportedOperationException; here they stay changeable.
            AttributeInstance instance = new AttributeInstance(attribute);
            instance.setBaseValue(value);
            builder.put(attribute.value(), instance);
            return this;
        }

        public AttributeSupplier build() {
            return new AttributeSupplier(new LinkedHashMap<>(builder));
        }
    }
}
