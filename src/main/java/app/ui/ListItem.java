package app.ui;

import android.databinding.ViewDataBinding;

/**
 * A row of an ItemAdapter: names the layout it is shown with and fills that layout's binding.
 */
public abstract class ListItem {
    public abstract void bind(ViewDataBinding viewDataBinding);

    public abstract int getLayoutId();
}
