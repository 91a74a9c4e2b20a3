/*
 * Purchase kinds whose string form is the constant name in lowercase, for example "subs".
 * fromString returns the kind whose string matches exactly, and UNKNOWN for anything else,
 * including null.
 */
package app.ui;

import java.util.Locale;

public enum PurchaseType {
    INAPP,
    SUBS,
    UNKNOWN;

    @Override
    public final String toString() {
        return name().toLowerCase(Locale.ENGLISH);
    }

    public static PurchaseType fromString(String value) {
        for (PurchaseType purchaseType : values()) {
            if (purchaseType.toString().equals(value)) {
                return purchaseType;
            }
        }
        return UNKNOWN;
    }
}
