package com.dradatro.android.network.base.data;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.ui.DeviceInfo;
import app.ui.JsonFieldName;

/**
 * A {@link QueryMap} transform fields into a String map, { key:value }.
 * With key containing the field name and the class parameter value;
 * with value containing the field value.
 * <p>
 * The @JsonFieldName annotation can be used to change the field key name.
 */
@SuppressWarnings("unused")
public abstract class QueryMap {

    /**
     * Brackets wrap the field name after the key, giving keys such as "filter[user_id]" when
     * getKey returns "filter".
     */
    private static final String FIELD_REF_START = "[";
    private static final String FIELD_REF_END = "]";

    protected abstract String getKey();

    /**
     * Subclasses may narrow or replace the field set; returning null yields an empty map.
     */
    protected Field[] getFieldsForMap() {
        return getClass().getDeclaredFields();
    }

    /**
     * Get the {@link Field} name,
     * looking into the {@link JsonFieldName} if there is any.
     *
     * @param field the field to return the name
     * @return the field name, composed by the field name and eventually
     * the {@link JsonFieldName#value()} annotation.
     */
    private final String getFieldName(Field field) {
        // An annotation with an empty value falls back to the Java field name.
        JsonFieldName jsonFieldName = field.getAnnotation(JsonFieldName.class);
        if (jsonFieldName != null) {
            String name = jsonFieldName.value();
            if (name != null && !name.isEmpty()) {
                return name;
            }
        }

        return field.getName();
    }

    /**
     * Convert the fields into a Map, starting from a {@link HashMap}.
     *
     * @return a Map containing key-values: key {classParam}[{field_name}] - value {field_value}
     */
    public Map<String, String> toMap() {
        // A HashMap gives no key order, so query parameters come out in arbitrary order.
        Map<String, String> map = new HashMap<>();

        try {
            Field[] fields = getFieldsForMap();
            if(fields == null) {
                return Collections.emptyMap();
            }

            for (Field field : fields) {
                // Static and final fields are skipped, so constants declared on a subclass never
                // become parameters.
                if (Modifier.isStatic(field.getModifiers()) || Modifier.isFinal(field.getModifiers())) {
                    continue;
                }

                // Needed because subclass fields are usually private.
                field.setAccessible(true);
                Object value = field.get(this);

                // Null fields are left out entirely rather than sent as empty parameters.
                if (value != null) {
                    String stringValue;
                    if (value instanceof List) {
                        List listValue = (List) value;

                        // An empty list is also left out, the same as null.
                        if (listValue.isEmpty()) {
                            continue;
                        }

                        // Lists become comma-joined values, e.g. [1, 2, 3] gives "1,2,3"; a null
                        // element would throw here.
                        StringBuilder builder = new StringBuilder();
                        boolean firstElement = true;
                        for (Object element : listValue) {
                            if (firstElement) {
                                firstElement = false;
                            } else {
                                builder.append(",");
                            }
                            builder.append(element.toString());
                        }
                        stringValue = builder.toString();
                    } else {
                        stringValue = value.toString();
                    }

                    // Field names are snake-cased, so a field named userId becomes the key part
                    // user_id.
                    String fieldName = DeviceInfo.toSnakeCase(getFieldName(field));
                    // A later field with the same snake-cased name overwrites an earlier one.
                    map.put(getKey() + FIELD_REF_START + fieldName + FIELD_REF_END, stringValue);
                }
            }
        } catch (Exception e) {
        }

        // Any reflection or conversion failure is swallowed, keeping the entries built before it;
        // an empty result becomes the immutable empty map.
        if (map.isEmpty()) {
            return Collections.emptyMap();
        }

        return map;
    }
}
