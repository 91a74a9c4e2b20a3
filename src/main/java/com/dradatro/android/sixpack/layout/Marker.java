/*
 * An interface with no members, usable only as a type tag.
 */
package com.dradatro.android.sixpack.layout;

public interface Marker {}
