/*
 * A list row holding one string and using layout list_item_bullet; when bound, it casts the given
 * binding to ItemBinding and passes the string to setValue.
 */
package app.ui;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;

public final class BulletItem extends ListItem {
    public BulletItem(@NonNull final String text) {
        this.text = text;
    }
    @Override
    public final void bind(final ViewDataBinding viewDataBinding) {
        ((ItemBinding)viewDataBinding).setValue(text);
    }
    @Override
    public final int getLayoutId() {
        return R.layout.list_item_bullet;
    }
    private String text;
}
