/*
 * Holds the three row views looked up once per inflated row and reused on recycling.
 */
package com.dradatro.android.common.adapters;

import android.widget.ImageView;
import android.widget.TextView;

final class ViewHolder
{
    ImageView icon;
    TextView subtitle;
    TextView title;

    ViewHolder()
    {
    }
}
