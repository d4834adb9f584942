// Stand-in for Minecraft: only the members this mod calls.
package net.minecraft.world.level.block.state;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.world.level.block.state.properties.Property;

/** The properties of an owner and its states, built on demand and shared per combination of values. */
public class StateDefinition<O, S extends StateHolder<O, S>> {
    private final O owner;
    private final Factory<O, S> factory;
    private final Map<Map<Property<?>, Comparable<?>>, S> states = new HashMap<>();
    private final S first;

    protected StateDefinition(O owner, Map<String, Property<?>> properties, Factory<O, S> factory) {
        this.owner = owner;
        this.factory = factory;
        Map<Property<?>, Comparable<?>> firstValues = new LinkedHashMap<>();
        for (Property<?> property : properties.values()) {
            firstValues.put(property, property.getPossibleValues().iterator().next());
        }
        this.first = stateFor(firstValues);
    }

    /** The state whose properties all have their first allowed value. */
    public S any() {
        return first;
    }

    S stateFor(Map<Property<?>, Comparable<?>> values) {
        Map<Property<?>, Comparable<?>> key = Map.copyOf(values);
        S state = states.get(key);
        if (state == null) {
            state = factory.create(owner, key, this);
            states.put(key, state);
        }
        return state;
    }

    /** Makes the state object for one combination of values. */
    public interface Factory<O, S> {
        S create(O owner, Map<Property<?>, Comparable<?>> values, StateDefinition<O, ?> definition);
    }

    public static class Builder<O, S extends StateHolder<O, S>> {
        private final O owner;
        private final Map<String, Property<?>> properties = new LinkedHashMap<>();

        public Builder(O owner) {
            this.owner = owner;
        }

        public Builder<O, S> add(Property<?>... added) {
            for (Property<?> property : added) {
                // Unlike Minecraft, this does not check that the property name and its value names
                // use only lower-case letters, digits and underscores.
                if (properties.containsKey(property.getName())) {
                    throw new IllegalArgumentException(owner + " has duplicate property: " + property.getName());
                }
                if (property.getPossibleValues().size() <= 1) {
                    throw new IllegalArgumentException(owner + " attempted use property " + property.getName() + " with <= 1 possible values");
                }
                properties.put(property.getName(), property);
            }
            return this;
        }

        /**
         * The defaultState function is ignored here; Minecraft uses it to build the codec for the
         * owner's states.
         */
        public StateDefinition<O, S> create(Function<O, S> defaultState, Factory<O, S> factory) {
            return new StateDefinition<>(owner, properties, factory);
        }
    }
}
