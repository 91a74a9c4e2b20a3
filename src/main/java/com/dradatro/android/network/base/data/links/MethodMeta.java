/*
 * Meta element that holds an HTTP method in two forms: the raw string that Gson maps to the JSON
 * key method, and a parsed Method enum that Gson skips. getMethod parses the string on its first
 * call and caches the result; setMethod updates both forms together.
 */
package com.dradatro.android.network.base.data.links;

import com.google.gson.annotations.SerializedName;
import com.dradatro.android.network.base.data.Meta;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.annotations.Expose;

public class MethodMeta extends Meta {

    @Expose(serialize = false, deserialize = false)
    private Method method;

    @SerializedName("method")
    private String methodString;

    public enum Method {
        GET("GET"),
        POST("POST"),
        PATCH("PATCH"),
        PUT("PUT"),
        HEAD("HEAD"),
        OPTIONS("OPTIONS"),
        DELETE("DELETE"),
        TRACE("TRACE"),
        CONNECT("CONNECT");

        private final String methodName;

        Method(String methodName) {
            this.methodName = methodName;
        }

        /**
         * Filled once when the enum class loads, keyed by each exact upper-case name, so
         * parse("get") finds nothing and returns null.
         */
        private static final Map<String, Method> lookup = new HashMap<>();
        static {
            for (Method m : EnumSet.allOf(Method.class))
                lookup.put(m.methodName, m);
        }

        public static Method parse(String methodName) {
            if(methodName == null) {
                return null;
            }

            return lookup.get(methodName);
        }

        public final String asString() {
            return methodName;
        }
    }

    public Method getMethod() {
        // A null result is not cached, so an unknown string is parsed again on every call.
        if(method == null) {
            method = Method.parse(methodString);
        }

        return method;
    }

    public void setMethod(Method method) {
        this.method = method;
        methodString = method.asString();
    }
}
