/*
 * Marks a {name} segment of a deep link URL template and holds the name without braces.
 */
package com.dradatro.android.deeplinking.engine.data;

public class DeepLinkParamPlaceHolder {
    public String name;

    public DeepLinkParamPlaceHolder(String name) {
        this.name = name;
    }
}
