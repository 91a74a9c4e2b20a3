/*
 * Ties the null-skipping adapter to Float, which is read as a double and then narrowed.
 */
package com.dradatro.android.network.base.jsonadapter;

public class ExcludeIfNullAdapterFloat extends ExcludeIfNullAdapter {

    public ExcludeIfNullAdapterFloat() {
        super(Float.class);
    }
}
