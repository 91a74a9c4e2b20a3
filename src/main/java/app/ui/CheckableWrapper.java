/*
 * Adds Checkable to a ViewWrapper by casting the wrapped view, super.view, to Checkable on every
 * call.
 */
package app.ui;

import android.content.Context;
import android.widget.Checkable;

final class CheckableWrapper extends ViewWrapper implements Checkable
{
    public CheckableWrapper(final Context context) {
        super(context);
    }
    
    @Override
    public final boolean isChecked() {
        // Throws ClassCastException if the wrapped view does not implement Checkable.
        return ((Checkable)super.view).isChecked();
    }
    
    @Override
    public final void setChecked(final boolean checked) {
        ((Checkable)super.view).setChecked(checked);
    }
    
    @Override
    public final void toggle() {
        // Reads the state, then writes its negation back through the same view.
        this.setChecked(!this.isChecked());
    }
}
