package app.ui;

import android.view.View;

import java.io.Serializable;

/**
 * targetView is transient, so Java serialization of this item does not write the view.
 */
public final class SectionItem extends Range implements Serializable {
    public int index;
    private transient View targetView;

    public final void setTargetView(View target) {
        this.targetView = target;
    }
}
