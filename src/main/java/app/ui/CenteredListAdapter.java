package app.ui;

import android.view.View;
import android.widget.BaseAdapter;

public abstract class CenteredListAdapter extends BaseAdapter
{
  public abstract View getItemView(int paramInt, View paramView);

  public int getVerticalOffset(View paramView1, View paramView2)
  {
    return (paramView1.getMeasuredHeight() - paramView2.getMeasuredHeight()) / 2;
  }
}
