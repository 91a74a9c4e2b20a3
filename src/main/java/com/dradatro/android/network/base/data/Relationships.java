package com.dradatro.android.network.base.data;

import java.util.Map;

/**
 * This class represents the "relationships" element described in the jsonapi specification
 */
public class Relationships {

    /**
     * Maps each relationship name to its relationship object; null until set.
     */
    private Map<String, Relationship> relationship;

    public Map<String, Relationship> getRelationship() {
        return relationship;
    }

    public void setRelationship(Map<String, Relationship> relationship) {
        this.relationship = relationship;
    }
}
