/*
 * Plain holder of public mutable fields and a Context; visible starts true, and the others start
 * at Java defaults.
 */
package app.ui;

import android.content.Context;

public final class ItemStyle {

    public boolean enabled;
    public boolean visible = true;
    public float fraction;
    public int count;
    public float ratio;
    public int spanCount;
    public Context context;

    public ItemStyle(Context context) {
        this.context = context;
    }

}
