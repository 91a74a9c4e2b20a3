package com.dradatro.android.sixpack.fragments;

import android.view.KeyEvent;

/**
 * A fragment that gets the key presses of its activity first.
 */
public interface KeyHandlerFragment {

    /**
     * @return true when the fragment consumed the key press, so the activity does not handle it
     */
    boolean handleKeyDown(int keyCode, KeyEvent event);
}
