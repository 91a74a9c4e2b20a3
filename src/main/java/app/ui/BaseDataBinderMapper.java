/*
 * A BinderMapper with no layouts of its own. layoutIds is never filled, so both getDataBinder
 * methods return null for every layout and neither can throw. getLayoutId returns 0 for every tag,
 * and convertBrIdToString only names the binding ids 0 to 15.
 */
package app.ui;

import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

public final class BaseDataBinderMapper extends BinderMapper {
    /**
     * Empty, so get returns its default 0 for every layout id.
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(0);

    static final class BrIds {
        /**
         * Binding id to property name. An id outside 0 to 15 returns null.
         */
        static final SparseArray<String> idToName = new SparseArray<>(16);

        static {
            idToName.put(0, "_all");
            idToName.put(12, "showMandatoryLoginDescription");
            idToName.put(14, "topTextVisible");
            idToName.put(11, "rowText");
            idToName.put(3, "data");
            idToName.put(8, "listener");
            idToName.put(13, "title");
            idToName.put(2, "ctaClickListener");
            idToName.put(4, "errorText");
            idToName.put(7, "isErrorShown");
            idToName.put(5, "firstName");
            idToName.put(6, "iconDrawable");
            idToName.put(9, "model");
            idToName.put(10, "position");
            idToName.put(15, "value");
            idToName.put(1, "clickListener");
        }
    }

    @Override
    public final ViewDataBinding getDataBinder(BindingComponent bindingComponent, View view, int layoutId) {
        // Because layoutIds is empty, the first test always holds and this returns null.
        if (layoutIds.get(layoutId) <= 0 || view.getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public final ViewDataBinding getDataBinder(BindingComponent bindingComponent, View[] views, int layoutId) {
        if (views == null || views.length == 0) {
            return null;
        }
        if (layoutIds.get(layoutId) > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public final int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        switch (tag) {
            default:
                return 0;
        }
    }

    @Override
    public final String convertBrIdToString(int id) {
        return BrIds.idToName.get(id);
    }
}
