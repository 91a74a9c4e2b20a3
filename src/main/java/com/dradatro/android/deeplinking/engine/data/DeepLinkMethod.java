/*
 * Describes one deep link target: a reflected Method, its URL template with {name} segments, its
 * accepted schemes, its login type and its parameters. params starts empty and is filled from
 * outside. getUrlParts splits the template on "/" into literal strings and placeholders.
 * generateUrlMatchPattern turns those parts into a regex in which each placeholder becomes a
 * capture group chosen by the Java type of the URL parameter of the same name.
 */
package com.dradatro.android.deeplinking.engine.data;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

public class DeepLinkMethod {
    /**
     * The star also matches zero digits, so an empty segment matches too.
     */
    private static final String REGEX_NUMBER = "([0-9]*)";
    /**
     * Allows letters, digits, commas, underscores and hyphens, including none.
     */
    private static final String REGEX_STRING = "([,a-zA-Z0-9_-]*)";
    public Method method;
    public List<DeepLinkParam> params;
    public List<DeepLinkScheme> schemes;
    public String url;
    public DeepLinkLoginType loginType;

    public DeepLinkMethod(Method method, String url, List<DeepLinkScheme> schemes, DeepLinkLoginType loginType) {
        this.method = method;
        this.url = url;
        this.schemes = schemes;
        this.loginType = loginType;
        this.params = new ArrayList(2);
    }

    /**
     * Names match ignoring case; the first match in params order wins, and null means none.
     */
    public DeepLinkParam findDeepLinkParam(String name, int type) {
        for (DeepLinkParam param : this.params) {
            if (param.type == type && param.name.equalsIgnoreCase(name)) {
                return param;
            }
        }
        return null;
    }

    /**
     * Example: url "product/{id}" with an Integer URL param "id" splits into "product" and a
     * placeholder, giving "product/([0-9]*)/". Returns null if a placeholder has no URL-type
     * param, and throws for parameter types other than String, Integer or Long.
     */
    public Pattern generateUrlMatchPattern() {
        StringBuilder builder = new StringBuilder();
        Iterator it = getUrlParts().iterator();
        while (it.hasNext()) {
            Object part = it.next();
            if (part instanceof String) {
                // Literal parts are appended as written, and every part, the last included, ends
                // in a slash.
                builder.append(part + "/");
            } else {
                if (part instanceof DeepLinkParamPlaceHolder) {
                    DeepLinkParam param = findDeepLinkParam(((DeepLinkParamPlaceHolder) part).name, 0);
                    if (param == null) {
                        return null;
                    }
                    if (param.methodParameterClass.equals(String.class)) {
                        builder.append(REGEX_STRING);
                    } else if (param.methodParameterClass.equals(Integer.class) || param.methodParameterClass.equals(Long.class)) {
                        builder.append(REGEX_NUMBER);
                    } else {
                        throw new IllegalArgumentException("Only String, Integer and Long are supported for method parameters!");
                    }
                    builder.append("/");
                } else {
                    continue;
                }
            }
        }
        return Pattern.compile(builder.toString());
    }

    /**
     * Keeps params of the given type in their list order.
     */
    public List<DeepLinkParam> getParams(int type) {
        List<DeepLinkParam> deepLinkParams = new ArrayList(this.params.size());
        for (DeepLinkParam param : this.params) {
            if (param.type == type) {
                deepLinkParams.add(param);
            }
        }
        return deepLinkParams;
    }

    public List<DeepLinkParam> getQueryParams() {
        return getParams(1);
    }

    public List<DeepLinkParam> getUrlParams() {
        return getParams(0);
    }

    /**
     * Split drops trailing empty strings but keeps a leading one, so "/a/{id}" gives "", "a" and a
     * placeholder named "id".
     */
    public List<Object> getUrlParts() {
        String[] urlParts = this.url.split("/");
        List<Object> objectParts = new ArrayList(urlParts.length);
        for (String urlPart : urlParts) {
            if (urlPart.startsWith("{") && urlPart.endsWith("}")) {
                objectParts.add(new DeepLinkParamPlaceHolder(urlPart.substring(1, urlPart.length() - 1)));
            } else {
                objectParts.add(urlPart);
            }
        }
        return objectParts;
    }
}
