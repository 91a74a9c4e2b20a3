/*
 * Declares a final class with no members, so it holds no state or behavior.
 */
package com.dradatro.android.sixpack.lite;

public final class EmptyHolder {
}
