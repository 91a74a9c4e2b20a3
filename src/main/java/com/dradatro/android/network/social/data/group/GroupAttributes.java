package com.dradatro.android.network.social.data.group;

import com.dradatro.android.network.base.data.Attributes;

/**
 * Attributes of a group; the app reads none of them.
 */
public class GroupAttributes extends Attributes {
}
