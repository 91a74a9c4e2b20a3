/*
 * Three levels of login need, attached to each DeepLinkMethod.
 */
package com.dradatro.android.deeplinking.engine.data;

public enum DeepLinkLoginType {
    REQUIRED,
    TRY,
    NOT_REQUIRED
}
