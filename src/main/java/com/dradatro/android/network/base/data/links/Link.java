package com.dradatro.android.network.base.data.links;

/**
 * ABC of a Link
 */
public abstract class Link {

    /**
     * Each implementation supplies the target URL of this link.
     */
    public abstract String getUrl();

}
