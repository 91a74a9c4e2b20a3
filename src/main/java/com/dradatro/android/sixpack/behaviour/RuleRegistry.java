/*
 * Empty final subclass of AppVersionHolder that adds no members or behaviour.
 */
package com.dradatro.android.sixpack.behaviour;

import com.dradatro.android.common.behaviour2.AppVersionHolder;

public final class RuleRegistry extends AppVersionHolder {
}
