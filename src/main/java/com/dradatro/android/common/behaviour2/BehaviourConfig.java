/*
 * Declares an empty public class with no fields or methods.
 */
package com.dradatro.android.common.behaviour2;

public class BehaviourConfig {
}
