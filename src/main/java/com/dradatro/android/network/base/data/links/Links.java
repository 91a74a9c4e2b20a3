/*
 * Wraps a map from link name to Link for a jsonapi links element; the map is null until setLinks
 * is called.
 */
package com.dradatro.android.network.base.data.links;

import java.util.Map;

/**
 * Represent links in jsonapi object
 */
public class Links {
    Map<String, ? extends Link> links;

    public Map<String, ? extends Link> getLinks() {
        return links;
    }

    public void setLinks(Map<String, ? extends Link> links) {
        this.links = links;
    }
}
