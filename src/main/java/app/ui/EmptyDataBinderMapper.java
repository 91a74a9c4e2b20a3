/*
 * Maps no layouts: each binder lookup returns null, each tag or layout lookup returns 0, and only
 * the BR id BindingConstants.ALL has a name. The tag checks read requiredTags, which is created
 * empty and is never filled.
 */
package app.ui;

import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

public final class EmptyDataBinderMapper extends BinderMapper {
    private static final SparseIntArray requiredTags = new SparseIntArray(0);

    public EmptyDataBinderMapper() {
    }

    @Override
    public ViewDataBinding getDataBinder(BindingComponent bindingComponent, View view, int layoutId) {
        if(requiredTags.get(layoutId) > 0 && view.getTag() == null) {
            throw new RuntimeException("view must have a tag");
        } else {
            return null;
        }
    }

    @Override
    public ViewDataBinding getDataBinder(BindingComponent bindingComponent, View[] views, int layoutId) {
        // A null or empty array returns null before views[0] is read, so no index error can occur.
        if(views != null && views.length != 0) {
            if(requiredTags.get(layoutId) > 0 && views[0].getTag() == null) {
                throw new RuntimeException("view must have a tag");
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) { return 0; }
        // The switch has only a default branch, so every non-null tag maps to 0, the same as a
        // null tag.
        switch (tag.hashCode()) { default: return 0; }
    }

    @Override
    public String convertBrIdToString(int id) {
        // SparseArray.get returns null for any id that was not put into names.
        return BrIdNames.names.get(id);
    }

    static final class BrIdNames {
        /**
         * The capacity of 1 matches the single entry added in the static block.
         */
        static final SparseArray<String> names = new SparseArray<String>(1);

        static {
            names.put(BindingConstants.ALL, "_all");
        }
    }
}
