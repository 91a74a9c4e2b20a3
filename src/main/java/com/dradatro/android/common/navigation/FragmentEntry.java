/*
 * Serializable record of one navigation entry: its fragment class, tag, icon and title resource
 * ids, and position.
 */
package com.dradatro.android.common.navigation;

import android.support.v4.app.Fragment;

import java.io.Serializable;

public final class FragmentEntry implements Serializable {

    public Class<? extends Fragment> fragmentClass;
    public String tag;
    public int iconResId;
    public int titleResId;
    public int position;

}
