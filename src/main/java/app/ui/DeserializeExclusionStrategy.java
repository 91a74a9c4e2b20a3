package app.ui;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.annotations.Expose;

/**
 * Leaves out of incoming JSON the fields marked {@code @Expose(deserialize = false)}; all other
 * fields are read.
 */
final class DeserializeExclusionStrategy implements ExclusionStrategy {

    @Override
    public final boolean shouldSkipField(FieldAttributes field) {
        Expose expose = field.getAnnotation(Expose.class);
        return expose != null && !expose.deserialize();
    }

    @Override
    public final boolean shouldSkipClass(Class<?> clazz) {
        return false;
    }
}
