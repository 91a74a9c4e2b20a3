package com.dradatro.android.network.base.data;

/**
 * The part of this class that is included in {@link CommunicationStructure} and represents the value
 * of the data element described in the jsonapi specification
 *
 */
public abstract class Attributes {
}
