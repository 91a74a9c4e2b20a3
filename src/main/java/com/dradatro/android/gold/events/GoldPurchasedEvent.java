/*
 * Field-less class whose instances carry no data beyond their type.
 */
package com.dradatro.android.gold.events;

public class GoldPurchasedEvent {
}
