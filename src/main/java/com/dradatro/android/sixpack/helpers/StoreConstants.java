/*
 * Final class with no members, holding neither constants nor behavior.
 */
package com.dradatro.android.sixpack.helpers;

public final class StoreConstants
{
}
