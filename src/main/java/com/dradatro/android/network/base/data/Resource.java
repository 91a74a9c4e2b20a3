package com.dradatro.android.network.base.data;

/**
 * A resource object of a JSON:API document: type and id, its attributes and its relationships.
 */
public class Resource<T extends Attributes> {

    public static final String JSON_ID = "id";
    public static final String JSON_TYPE = "type";
    public static final String JSON_ATTRIBUTES = "attributes";
    public static final String JSON_RELATIONSHIPS = "relationships";

    private String id;
    private String type;
    private T attributes;
    private Relationships relationships;

    public Resource() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public T getAttributes() {
        return attributes;
    }

    public void setAttributes(T attributes) {
        this.attributes = attributes;
    }

    public Relationships getRelationships() {
        return relationships;
    }

    public void setRelationships(Relationships relationships) {
        this.relationships = relationships;
    }

    @Override
    public String toString() {
        return "Resource{type=" + type + ", id=" + id + ", attributes=" + attributes
                + ", relationships=" + relationships + "}";
    }
}
