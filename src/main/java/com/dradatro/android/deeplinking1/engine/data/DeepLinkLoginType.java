/*
 * Declares three login modes for deep links; no behaviour is attached to the constants.
 */
package com.dradatro.android.deeplinking1.engine.data;

public enum DeepLinkLoginType {
    REQUIRED,
    TRY,
    NOT_REQUIRED
}
