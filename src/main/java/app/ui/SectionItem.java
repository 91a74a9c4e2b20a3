package app.ui;

import android.view.View;

import java.io.Serializable;

/**
 * targetView is not transient, so Java serialization of this item fails with a non-null view.
 */
public final class SectionItem extends Range implements Serializable {
    public int index;
    private View targetView;

    public final void setTargetView(View target) {
        this.targetView = target;
    }
}
