/*
 * List adapter that also supplies a header id and a header view for each item position.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

public interface ListHeaderSource extends ListAdapter {
  long getHeaderId(int position);

  View getHeaderView(int position, View convertView, ViewGroup parent);
}
