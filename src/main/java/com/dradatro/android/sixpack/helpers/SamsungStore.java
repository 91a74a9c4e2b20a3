/*
 * Holds a single public, mutable static store-name string and no behavior.
 */
package com.dradatro.android.sixpack.helpers;

public final class SamsungStore {
    public static String storeName = "SAMSUNG";
}
