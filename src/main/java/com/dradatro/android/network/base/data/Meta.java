package com.dradatro.android.network.base.data;

/**
 * This class represents the meta element described in the jsonapi specification
 * containing non-standard meta-information about a resource that can not be represented as an attribute or relationship.
 */
public class Meta {
}
