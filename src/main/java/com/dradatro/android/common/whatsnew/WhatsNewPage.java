package com.dradatro.android.common.whatsnew;

import android.os.Bundle;

/**
 * One page of the what's-new screen: the fragment that shows it, the arguments it is given, and
 * whether the toolbar icons above it are drawn dark.
 */
public class WhatsNewPage {

    public boolean darkIcons;
    public Class<? extends WhatsNewFragment> fragmentClass;
    public Bundle arguments = new Bundle();
}
