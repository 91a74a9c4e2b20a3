/*
 * Outcome of one DocomoAuthTask run; the task calls one of these on the main thread once the
 * background work ends.
 */
package com.dradatro.android.common.ui.activities;

interface DocomoAuthListener
{

    public abstract void onFailure();

    public abstract void onSuccess();
}
