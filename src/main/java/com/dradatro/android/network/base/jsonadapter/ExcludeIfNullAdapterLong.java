package com.dradatro.android.network.base.jsonadapter;

/**
 * Helper class for Adapters, that ignore NULL values
 */
public class ExcludeIfNullAdapterLong extends ExcludeIfNullAdapter {

    /**
     * Reads and writes Long values, leaving out nulls when writing.
     */
    public ExcludeIfNullAdapterLong() {
        super(Long.class);
    }
}
