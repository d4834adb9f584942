// Stand-in for DataFixerUpper: only the members this mod calls.
package com.mojang.serialization;

import java.util.Map;
import java.util.stream.Stream;

/** How codecs read and build one data format (JSON, NBT). Maps are keyed by strings here. */
public interface DynamicOps<T> {
    T empty();

    T createNumeric(Number value);

    T createString(String value);

    T createBoolean(boolean value);

    T createList(Stream<T> values);

    T createMap(Map<String, T> entries);

    DataResult<Number> getNumberValue(T input);

    DataResult<String> getStringValue(T input);

    DataResult<Boolean> getBooleanValue(T input);

    DataResult<Stream<T>> getStream(T input);

    /** The entries of a map value, in their order. */
    DataResult<Map<String, T>> getMap(T input);

    /** The same value in another format. */
    <U> U convertTo(DynamicOps<U> outOps, T input);
}
