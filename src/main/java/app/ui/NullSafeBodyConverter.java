/*
 * Sits in front of the Gson converter: a body whose declared length is zero yields null, and every
 * other body is decoded by the next converter Retrofit finds after the factory.
 */
package app.ui;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Returns null for empty response bodies; other bodies are handed to the next converter.
 */
final class NullSafeBodyConverter implements Converter<ResponseBody, Object> {

    private final Retrofit retrofit;
    private final Type type;
    private final Annotation[] annotations;
    private final Communication.ResponseConverterFactory factory;

    NullSafeBodyConverter(final Communication.ResponseConverterFactory factory, final Retrofit retrofit, final Type type, final Annotation[] annotations) {
        this.factory = factory;
        this.retrofit = retrofit;
        this.type = type;
        this.annotations = annotations;
    }

    @Override
    public Object convert(final ResponseBody value) throws IOException {
        // A length of -1, meaning unknown, is not treated as empty and still goes to the next
        // converter.
        if (value.contentLength() == 0) {
            return null;
        } else {
            // Passing factory as the one to skip keeps Retrofit from returning this same converter
            // again.
            return retrofit.nextResponseBodyConverter(factory, type, annotations).convert(value);
        }
    }
}
