package com.dradatro.android.common.whatsnew;

import android.support.v4.app.Fragment;

/**
 * Base of the fragments that show a page of the what's-new screen; each is told in its
 * arguments whether it is the last page.
 */
public class WhatsNewFragment extends Fragment {

    public static final String ARG_IS_LAST_PAGE = "isLastPage";
}
