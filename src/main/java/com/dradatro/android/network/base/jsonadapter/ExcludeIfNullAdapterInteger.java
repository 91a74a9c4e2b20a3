package com.dradatro.android.network.base.jsonadapter;

/**
 * Helper class for Adapters, that ignore NULL values
 */
public class ExcludeIfNullAdapterInteger extends ExcludeIfNullAdapter {

    /**
     * Reads and writes Integer values, leaving out nulls when writing.
     */
    public ExcludeIfNullAdapterInteger() {
        super(Integer.class);
    }
}
