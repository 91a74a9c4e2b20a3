/*
 * A final class with no members of its own; everything comes from LoginDialogs.
 */
package com.dradatro.android.sixpack.layout;

import com.dradatro.android.common.ui.layout.LoginDialogs;

public final class SixpackLayout extends LoginDialogs {
}
