package com.dradatro.android.network.base.jsonadapter;

/**
 * Helper class for Adapters, that ignore NULL values
 */
public class ExcludeIfNullAdapterString extends ExcludeIfNullAdapter {

    /**
     * Reads and writes String values, leaving out nulls when writing.
     */
    public ExcludeIfNullAdapterString() {
        super(String.class);
    }

}
