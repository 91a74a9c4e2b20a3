/*
 * Holds one named jsonapi relationship: a type and a to-many flag that are fixed at construction,
 * plus data, meta and links, which stay null until their setters run. The one-argument constructor
 * passes hasMany as true to the two-argument one, so a relationship counts as to-many unless the
 * caller says otherwise.
 */
package com.dradatro.android.network.base.data;

import com.dradatro.android.network.base.data.links.Links;

import java.util.List;

/**
 * This class represents the one "relationship" element described in the jsonapi specification
 */
public class Relationship {

    public String getType() {
        return type;
    }

    public static final String JSON_TAG_DATA = "data";
    public static final String JSON_TAG_META = "meta";
    public static final String JSON_TAG_LINKS = "links";

    /**
     * Set only in the constructor; no setter changes it later.
     */
    private final String type;

    private final boolean hasMany;

    private List<Data> data;

    private Meta meta;

    private Links links;

    /**
     * For example, new Relationship(t) reports hasMany() as true.
     */
    public Relationship(String type) {
        this(type, true);
    }

    public Relationship(String type, boolean hasMany) {
        this.type = type;
        this.hasMany = hasMany;
    }

    public final List<Data> getData() {
        return data;
    }

    public Links getLinks() {
        return links;
    }

    public Meta getMeta() {
        return meta;
    }

    public final boolean hasMany() {
        return hasMany;
    }

    public final void setData(List<Data> data) {
        this.data = data;
    }

    public void setLinks(Links links) {
        this.links = links;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }

    /**
     * Prints every field, so the output nests the toString of each data element, the meta and the
     * links.
     */
    @Override
    public String toString() {
        return "Relationship{" +
                "type=" + type +
                ", hasMany=" + hasMany +
                ", data=" + data +
                ", meta=" + meta +
                ", links=" + links +
                '}';
    }
}
