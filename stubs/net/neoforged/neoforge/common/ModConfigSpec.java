// Stand-in for NeoForge: only the members this mod calls.
package net.neoforged.neoforge.common;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;

import net.neoforged.fml.config.IConfigSpec;

/**
 * The values of one config file, each under its section path. Before the file is loaded, get()
 * throws IllegalStateException, as in NeoForge.
 */
public class ModConfigSpec implements IConfigSpec {
    private final List<ConfigValue<?>> values;
    private final List<List<String>> sectionPaths;
    private final List<String> sectionComments;
    private CommentedFileConfig config;

    private ModConfigSpec(List<ConfigValue<?>> values, List<List<String>> sectionPaths, List<String> sectionComments) {
        this.values = List.copyOf(values);
        this.sectionPaths = List.copyOf(sectionPaths);
        this.sectionComments = List.copyOf(sectionComments);
    }

    public boolean isLoaded() {
        return config != null;
    }

    @Override
    public void acceptConfig(CommentedFileConfig file) {
        boolean changed = false;
        for (int i = 0; i < sectionPaths.size(); i++) {
            changed |= comment(file, sectionPaths.get(i), sectionComments.get(i));
        }
        for (ConfigValue<?> value : values) {
            Object raw = file.get(value.path);
            Object corrected = value.correct(raw);
            if (corrected != raw) {
                file.set(value.path, corrected);
                changed = true;
            }
            changed |= comment(file, value.path, value.comment);
        }
        this.config = file;
        if (changed) {
            file.save();
        }
    }

    private static boolean comment(CommentedFileConfig file, List<String> path, String comment) {
        if (comment == null || comment.equals(file.getComment(path))) {
            return false;
        }
        file.setComment(path, comment);
        return true;
    }

    public static class Builder {
        private final List<String> currentPath = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private final List<List<String>> sectionPaths = new ArrayList<>();
        private final List<String> sectionComments = new ArrayList<>();
        private String comment;

        /** The comment written above the next value or section. */
        public Builder comment(String... lines) {
            comment = String.join("\n", lines);
            return this;
        }

        public Builder push(String section) {
            currentPath.add(section);
            if (comment != null) {
                sectionPaths.add(List.copyOf(currentPath));
                sectionComments.add(comment);
                comment = null;
            }
            return this;
        }

        public Builder pop() {
            currentPath.remove(currentPath.size() - 1);
            return this;
        }

        private <T, V extends ConfigValue<T>> V add(V value) {
            values.add(value);
            comment = null;
            return value;
        }

        private List<String> path(String key) {
            List<String> path = new ArrayList<>(currentPath);
            path.add(key);
            return List.copyOf(path);
        }

        public BooleanValue define(String key, boolean defaultValue) {
            return add(new BooleanValue(path(key), defaultValue, comment));
        }

        public IntValue defineInRange(String key, int defaultValue, int min, int max) {
            return add(new IntValue(path(key), defaultValue, min, max, comment));
        }

        public DoubleValue defineInRange(String key, double defaultValue, double min, double max) {
            return add(new DoubleValue(path(key), defaultValue, min, max, comment));
        }

        /** A list whose elements the validator checks one by one; an empty list is allowed. */
        public <T> ConfigValue<List<? extends T>> defineListAllowEmpty(String key, List<? extends T> defaultValue,
                Supplier<T> newElementSupplier, Predicate<Object> elementValidator) {
            // The newElementSupplier is ignored in this stub; NeoForge keeps it to make the
            // element a config screen adds to the list.
            return add(new ListValue<>(path(key), defaultValue, elementValidator, comment));
        }

        public ModConfigSpec build() {
            ModConfigSpec spec = new ModConfigSpec(values, sectionPaths, sectionComments);
            values.forEach(value -> value.spec = spec);
            return spec;
        }
    }

    /** One value; get() reads the loaded file, set() changes it in memory until save(). */
    public static class ConfigValue<T> implements Supplier<T> {
        private final List<String> path;
        private final T defaultValue;
        private final Predicate<Object> validator;
        private final Function<Object, T> convert;
        private final String comment;
        private ModConfigSpec spec;

        ConfigValue(List<String> path, T defaultValue, Predicate<Object> validator, Function<Object, T> convert, String comment) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.validator = validator;
            this.convert = convert;
            this.comment = comment;
        }

        /** The raw value itself when valid, otherwise what replaces it in the file. */
        Object correct(Object raw) {
            return raw != null && validator.test(raw) ? raw : defaultValue;
        }

        public T getDefault() {
            return defaultValue;
        }

        @Override
        public T get() {
            if (spec == null || !spec.isLoaded()) {
                throw new IllegalStateException("Cannot get config value before config is loaded.");
            }
            return convert.apply(spec.config.get(path));
        }

        public void set(T value) {
            if (spec == null || !spec.isLoaded()) {
                throw new IllegalStateException("Cannot set config value before config is loaded.");
            }
            spec.config.set(path, value);
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(List<String> path, boolean defaultValue, String comment) {
            super(path, defaultValue, raw -> raw instanceof Boolean, raw -> (Boolean) raw, comment);
        }
    }

    /** A whole number from min to max; anything else in the file is replaced by the default. */
    public static class IntValue extends ConfigValue<Integer> {
        IntValue(List<String> path, int defaultValue, int min, int max, String comment) {
            super(path, defaultValue, raw -> raw instanceof Integer value && value >= min && value <= max,
                    raw -> ((Number) raw).intValue(), rangeComment(comment, min, max));
        }
    }

    /** A number from min to max (a whole number in the file counts); anything else is replaced by the default. */
    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(List<String> path, double defaultValue, double min, double max, String comment) {
            super(path, defaultValue, raw -> raw instanceof Number value && value.doubleValue() >= min && value.doubleValue() <= max,
                    raw -> ((Number) raw).doubleValue(), rangeComment(comment, min, max));
        }
    }

    private static class ListValue<T> extends ConfigValue<List<? extends T>> {
        private final Predicate<Object> elementValidator;

        @SuppressWarnings("unchecked")
        ListValue(List<String> path, List<? extends T> defaultValue, Predicate<Object> elementValidator, String comment) {
            super(path, defaultValue, raw -> false, raw -> (List<? extends T>) raw, comment);
            this.elementValidator = elementValidator;
        }

        /** Not a list gives the default; elements the validator refuses are dropped. */
        @Override
        Object correct(Object raw) {
            if (!(raw instanceof List<?> list)) {
                return getDefault();
            }
            if (list.stream().allMatch(elementValidator)) {
                return raw;
            }
            List<Object> kept = new ArrayList<>(list);
            kept.removeIf(elementValidator.negate());
            return kept;
        }
    }

    private static String rangeComment(String comment, Object min, Object max) {
        String range = "Range: " + min + " ~ " + max;
        return comment == null ? range : comment + "\n" + range;
    }
}
