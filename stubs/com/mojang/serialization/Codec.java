// Stand-in for DataFixerUpper: only the members this mod calls.
package com.mojang.serialization;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;

/** Reads a value from a data format (JSON, NBT) and writes it back. */
public interface Codec<A> {
    <T> DataResult<A> parse(DynamicOps<T> ops, T input);

    <T> DataResult<T> encodeStart(DynamicOps<T> ops, A input);

    PrimitiveCodec<String> STRING = new PrimitiveCodec<>() {
        @Override
        public <T> DataResult<String> read(DynamicOps<T> ops, T input) {
            return ops.getStringValue(input);
        }

        @Override
        public <T> T write(DynamicOps<T> ops, String value) {
            return ops.createString(value);
        }
    };

    PrimitiveCodec<Boolean> BOOL = new PrimitiveCodec<>() {
        @Override
        public <T> DataResult<Boolean> read(DynamicOps<T> ops, T input) {
            return ops.getBooleanValue(input);
        }

        @Override
        public <T> T write(DynamicOps<T> ops, Boolean value) {
            return ops.createBoolean(value);
        }
    };

    PrimitiveCodec<Integer> INT = number(Number::intValue);
    PrimitiveCodec<Float> FLOAT = number(Number::floatValue);

    private static <N extends Number> PrimitiveCodec<N> number(Function<Number, N> convert) {
        return new PrimitiveCodec<>() {
            @Override
            public <T> DataResult<N> read(DynamicOps<T> ops, T input) {
                return ops.getNumberValue(input).map(convert);
            }

            @Override
            public <T> T write(DynamicOps<T> ops, N value) {
                return ops.createNumeric(value);
            }
        };
    }

    default Codec<List<A>> listOf() {
        Codec<A> element = this;
        return new Codec<>() {
            @Override
            public <T> DataResult<List<A>> parse(DynamicOps<T> ops, T input) {
                return ops.getStream(input).flatMap(stream -> {
                    List<A> values = new ArrayList<>();
                    // An element that cannot be read ends parsing here with only its message and
                    // no partial list. DataFixerUpper's list codec instead goes on through the
                    // remaining elements and keeps the ones it read as a partial result.
                    for (T item : (Iterable<T>) stream::iterator) {
                        DataResult<A> value = element.parse(ops, item);
                        if (value.isError()) {
                            return DataResult.error(() -> value.error().orElseThrow().message());
                        }
                        values.add(value.getOrThrow());
                    }
                    return DataResult.success(List.copyOf(values));
                });
            }

            @Override
            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, List<A> input) {
                List<T> values = new ArrayList<>();
                for (A item : input) {
                    DataResult<T> value = element.encodeStart(ops, item);
                    if (value.isError()) {
                        return value;
                    }
                    values.add(value.getOrThrow());
                }
                return DataResult.success(ops.createList(values.stream()));
            }
        };
    }

    default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        return flatXmap(value -> DataResult.success(to.apply(value)), value -> DataResult.success(from.apply(value)));
    }

    default <S> Codec<S> comapFlatMap(Function<? super A, ? extends DataResult<? extends S>> to, Function<? super S, ? extends A> from) {
        return flatXmap(to, value -> DataResult.success(from.apply(value)));
    }

    @SuppressWarnings("unchecked")
    default <S> Codec<S> flatXmap(Function<? super A, ? extends DataResult<? extends S>> to,
            Function<? super S, ? extends DataResult<? extends A>> from) {
        Codec<A> base = this;
        return new Codec<>() {
            @Override
            public <T> DataResult<S> parse(DynamicOps<T> ops, T input) {
                return base.parse(ops, input).flatMap(value -> (DataResult<S>) to.apply(value));
            }

            @Override
            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, S input) {
                return ((DataResult<A>) from.apply(input)).flatMap(value -> base.encodeStart(ops, value));
            }
        };
    }

    /** The value under this key of a map; a missing key is an error. */
    default MapCodec<A> fieldOf(String name) {
        Codec<A> codec = this;
        return new MapCodec<>() {
            @Override
            public <T> DataResult<A> decode(DynamicOps<T> ops, Map<String, T> input) {
                T value = input.get(name);
                if (value == null) {
                    return DataResult.error(() -> "No key " + name + " in " + input);
                }
                return codec.parse(ops, value);
            }

            @Override
            public <T> DataResult<Map<String, T>> encode(A input, DynamicOps<T> ops, Map<String, T> output) {
                return codec.encodeStart(ops, input).map(value -> {
                    output.put(name, value);
                    return output;
                });
            }
        };
    }

    /** A missing key gives empty; a key whose value cannot be read is still an error. */
    default MapCodec<Optional<A>> optionalFieldOf(String name) {
        Codec<A> codec = this;
        return new MapCodec<>() {
            @Override
            public <T> DataResult<Optional<A>> decode(DynamicOps<T> ops, Map<String, T> input) {
                T value = input.get(name);
                return value == null ? DataResult.success(Optional.empty()) : codec.parse(ops, value).map(Optional::of);
            }

            @Override
            public <T> DataResult<Map<String, T>> encode(Optional<A> input, DynamicOps<T> ops, Map<String, T> output) {
                if (input.isEmpty()) {
                    return DataResult.success(output);
                }
                return codec.encodeStart(ops, input.get()).map(value -> {
                    output.put(name, value);
                    return output;
                });
            }
        };
    }

    /** A missing key gives the default; the default is not written back. */
    default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        return optionalFieldOf(name).xmap(value -> value.orElse(defaultValue),
                value -> value.equals(defaultValue) ? Optional.empty() : Optional.of(value));
    }

    /** A map whose string keys the key codec reads. */
    static <K, V> Codec<Map<K, V>> unboundedMap(Codec<K> keyCodec, Codec<V> elementCodec) {
        return new Codec<>() {
            @Override
            public <T> DataResult<Map<K, V>> parse(DynamicOps<T> ops, T input) {
                // The map built here is a mutable LinkedHashMap, and the first bad entry ends
                // parsing with no partial result. DataFixerUpper instead returns an immutable map
                // and keeps the entries it could read as a partial result.
                return ops.getMap(input).flatMap(entries -> {
                    Map<K, V> result = new LinkedHashMap<>();
                    for (Map.Entry<String, T> entry : entries.entrySet()) {
                        DataResult<K> key = keyCodec.parse(ops, ops.createString(entry.getKey()));
                        DataResult<V> value = elementCodec.parse(ops, entry.getValue());
                        if (key.isError()) {
                            return DataResult.error(() -> key.error().orElseThrow().message());
                        }
                        if (value.isError()) {
                            return DataResult.error(() -> value.error().orElseThrow().message());
                        }
                        result.put(key.getOrThrow(), value.getOrThrow());
                    }
                    return DataResult.success(result);
                });
            }

            @Override
            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, Map<K, V> input) {
                Map<String, T> entries = new LinkedHashMap<>();
                for (Map.Entry<K, V> entry : input.entrySet()) {
                    DataResult<String> key = keyCodec.encodeStart(ops, entry.getKey()).flatMap(ops::getStringValue);
                    DataResult<T> value = elementCodec.encodeStart(ops, entry.getValue());
                    if (key.isError()) {
                        return DataResult.error(() -> key.error().orElseThrow().message());
                    }
                    if (value.isError()) {
                        return value;
                    }
                    entries.put(key.getOrThrow(), value.getOrThrow());
                }
                return DataResult.success(ops.createMap(entries));
            }
        };
    }
}
