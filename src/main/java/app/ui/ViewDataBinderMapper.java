/*
 * BinderMapper with no layouts of its own. The binding lookups only enforce the tag requirement
 * and then return null, and getLayoutId returns 0. convertBrIdToString names ids from the
 * BrIdNames table, which holds only ALL_ID as "_all".
 */
package app.ui;

import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

public final class ViewDataBinderMapper extends BinderMapper {
    /**
     * Looking up any layout id in this empty table yields the default 0.
     */
    private static final SparseIntArray tagRequiredIds = new SparseIntArray(0);

    @Override
    public final ViewDataBinding getDataBinder(BindingComponent bindingComponent, View view, int layoutId) {
        if (tagRequiredIds.get(layoutId) > 0 && view.getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(BindingComponent bindingComponent, View[] views, int layoutId) {
        // A null or empty array returns early, before views[0] is read.
        if (views == null || views.length == 0) {
            return null;
        }
        if (tagRequiredIds.get(layoutId) > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public final int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        tag.hashCode();
        return 0;
    }

    @Override
    public final String convertBrIdToString(int localId) {
        // An unknown id gives null from SparseArray.get, which lets DataBinderMapperList move on
        // to its next mapper.
        return BrIdNames.brIdNames.get(localId);
    }

    static final class BrIdNames {
        /**
         * As a nested holder class, the table is built only when BrIdNames is first used.
         */
        static final SparseArray<String> brIdNames = new SparseArray<>(1);

        static {
            brIdNames.put(DataBindingIds.ALL_ID, "_all");
        }
    }
}
