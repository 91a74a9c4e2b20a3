/*
 * Gson TypeAdapter tied to one boxed type, which the subclass constructor picks, that reads and
 * writes values of that type. When it writes null, nothing is emitted, even if the writer normally
 * serializes nulls. Both read and write choose the JsonReader or JsonWriter call by the exact
 * class.
 */
package com.dradatro.android.network.base.jsonadapter;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Helper class for Adapters, that ignore NULL values
 */
abstract class ExcludeIfNullAdapter extends TypeAdapter<Object> {

    private final Class type;

    protected ExcludeIfNullAdapter(Class type) {
        if (type == null) {
            throw new IllegalArgumentException("type must not be null!");
        }

        this.type = type;
    }

    @Override
    public Object read(JsonReader reader) throws IOException {
        if (type == Boolean.class)
            return reader.nextBoolean();
        if (type == Double.class)
            return reader.nextDouble();
        if (type == Integer.class)
            return reader.nextInt();
        if (type == Long.class)
            return reader.nextLong();

        // Byte, Float and Short extend Number directly, so they are read as a double and then
        // narrowed; for example, 3.7 read as Short gives 3.
        if (type.getSuperclass() == Number.class) {
            Double numberAsDouble = reader.nextDouble();
            if (type == Byte.class)
                return numberAsDouble.byteValue();
            if (type == Float.class)
                return numberAsDouble.floatValue();
            if (type == Short.class)
                return numberAsDouble.shortValue();
        }

        if (type == String.class)
            return reader.nextString();

        return null;
    }

    @Override
    public void write(JsonWriter writer, Object value) throws IOException {
        // Switching serializeNulls off for this single nullValue call makes Gson drop the pending
        // field name as well, and the writer's own setting is then restored.
        if (value == null) {
            boolean serializeNulls = writer.getSerializeNulls();

            writer.setSerializeNulls(false);
            writer.nullValue();
            writer.setSerializeNulls(serializeNulls);

            return;
        }

        if (type == Boolean.class) {
            writer.value((Boolean) value);
            return;
        }

        if (type == String.class) {
            writer.value((String) value);
            return;
        }

        if (type == Double.class) {
            writer.value((Double) value);
            return;
        }


        if (type == Long.class) {
            writer.value((Long) value);
            return;
        }

        // Float, Byte, Short and Integer reach this point and are written through the Number
        // overload.
        if (type.getSuperclass() == Number.class) {
            writer.value((Number) value);
        }
    }
}
