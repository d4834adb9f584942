// Stand-in for DataFixerUpper: only the members this mod calls.
package com.mojang.serialization;

import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

public class JsonOps implements DynamicOps<JsonElement> {
    public static final JsonOps INSTANCE = new JsonOps();

    protected JsonOps() {
    }

    @Override
    public JsonElement empty() {
        return JsonNull.INSTANCE;
    }

    @Override
    public JsonElement createNumeric(Number value) {
        return new JsonPrimitive(value);
    }

    @Override
    public JsonElement createString(String value) {
        return new JsonPrimitive(value);
    }

    @Override
    public JsonElement createBoolean(boolean value) {
        return new JsonPrimitive(value);
    }

    @Override
    public JsonElement createList(Stream<JsonElement> values) {
        JsonArray array = new JsonArray();
        values.forEach(array::add);
        return array;
    }

    @Override
    public JsonElement createMap(Map<String, JsonElement> entries) {
        JsonObject object = new JsonObject();
        entries.forEach(object::add);
        return object;
    }

    @Override
    public DataResult<Number> getNumberValue(JsonElement input) {
        if (input instanceof JsonPrimitive primitive) {
            if (primitive.isNumber()) {
                return DataResult.success(primitive.getAsNumber());
            }
            if (primitive.isBoolean()) {
                return DataResult.success(primitive.getAsBoolean() ? 1 : 0);
            }
        }
        return DataResult.error(() -> "Not a number: " + input);
    }

    @Override
    public DataResult<String> getStringValue(JsonElement input) {
        // Only JSON strings pass here; DataFixerUpper's JsonOps also reads a number as its text.
        if (input instanceof JsonPrimitive primitive && primitive.isString()) {
            return DataResult.success(primitive.getAsString());
        }
        return DataResult.error(() -> "Not a string: " + input);
    }

    @Override
    public DataResult<Boolean> getBooleanValue(JsonElement input) {
        if (input instanceof JsonPrimitive primitive) {
            if (primitive.isBoolean()) {
                return DataResult.success(primitive.getAsBoolean());
            }
            if (primitive.isNumber()) {
                return DataResult.success(primitive.getAsNumber().byteValue() != 0);
            }
        }
        return DataResult.error(() -> "Not a boolean: " + input);
    }

    @Override
    public DataResult<Stream<JsonElement>> getStream(JsonElement input) {
        if (input instanceof JsonArray array) {
            return DataResult.success(StreamSupport.stream(array.spliterator(), false));
        }
        return DataResult.error(() -> "Not a json array: " + input);
    }

    @Override
    public DataResult<Map<String, JsonElement>> getMap(JsonElement input) {
        if (input instanceof JsonObject object) {
            Map<String, JsonElement> entries = new LinkedHashMap<>();
            object.entrySet().forEach(entry -> entries.put(entry.getKey(), entry.getValue()));
            return DataResult.success(entries);
        }
        return DataResult.error(() -> "Not a JSON object: " + input);
    }

    @Override
    public <U> U convertTo(DynamicOps<U> outOps, JsonElement input) {
        if (input instanceof JsonObject object) {
            Map<String, U> entries = new LinkedHashMap<>();
            object.entrySet().forEach(entry -> entries.put(entry.getKey(), convertTo(outOps, entry.getValue())));
            return outOps.createMap(entries);
        }
        if (input instanceof JsonArray array) {
            return outOps.createList(StreamSupport.stream(array.spliterator(), false).map(element -> convertTo(outOps, element)));
        }
        if (input instanceof JsonPrimitive primitive) {
            if (primitive.isString()) {
                return outOps.createString(primitive.getAsString());
            }
            if (primitive.isBoolean()) {
                return outOps.createBoolean(primitive.getAsBoolean());
            }
            return outOps.createNumeric(narrowest(primitive.getAsBigDecimal()));
        }
        return outOps.empty();
    }

    /** Whole numbers become the smallest integer type that holds them, others float or double. */
    private static Number narrowest(BigDecimal value) {
        try {
            long whole = value.longValueExact();
            if ((byte) whole == whole) {
                return (byte) whole;
            }
            if ((short) whole == whole) {
                return (short) whole;
            }
            if ((int) whole == whole) {
                return (int) whole;
            }
            return whole;
        } catch (ArithmeticException e) {
            double real = value.doubleValue();
            return (float) real == real ? (Number) (float) real : (Number) real;
        }
    }

    @Override
    public String toString() {
        return "JSON";
    }
}
