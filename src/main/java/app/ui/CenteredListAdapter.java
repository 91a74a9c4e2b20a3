/*
 * List adapter base adding per-row views and vertical centering of an accessory view.
 */
package app.ui;

import android.view.View;
import android.widget.BaseAdapter;

public abstract class CenteredListAdapter extends BaseAdapter
{
  public abstract View getItemView(int position, View accessoryView);

  public int getVerticalOffset(View itemView, View accessoryView)
  {
    // Both views must already be measured. For example, heights 121 and 40 give 81 / 2 = 40, and a
    // taller accessory gives a negative offset.
    return (itemView.getMeasuredHeight() - accessoryView.getMeasuredHeight()) / 2;
  }
}
