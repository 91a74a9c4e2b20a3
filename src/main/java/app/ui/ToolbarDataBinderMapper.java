/*
 * Connects the toolbar layout to ToolbarBindingImpl. layoutIds marks
 * R.layout.include_toolbar_binding as binding type 1. getDataBinder creates the binding only when
 * the root view's tag is "layout/include_toolbar_binding_0", and getLayoutId maps that tag back to
 * the layout id.
 */
package app.ui;

import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

public final class ToolbarDataBinderMapper extends BinderMapper {
    private static final SparseIntArray layoutIds = new SparseIntArray(1);

    static final class ToolbarBrIds {
        static final SparseArray<String> idToName = new SparseArray<>(1);

        static {
            idToName.put(BindingConstants.ALL, "_all");
        }
    }

    static {
        layoutIds.put(R.layout.include_toolbar_binding, 1);
    }

    @Override
    public final ViewDataBinding getDataBinder(BindingComponent bindingComponent, View view, int layoutId) {
        // Unknown layouts give 0 and fall through to null.
        int bindingType = layoutIds.get(layoutId);
        if (bindingType > 0) {
            Object tag = view.getTag();
            // A known layout whose root has no tag throws, and a known layout with a different tag
            // throws IllegalArgumentException.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (bindingType) {
                case 1:
                    if ("layout/include_toolbar_binding_0".equals(tag)) {
                        return new ToolbarBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for include_toolbar_binding is invalid. Received: " + tag);
            }
        }
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(BindingComponent bindingComponent, View[] views, int layoutId) {
        // The array form creates no binding. It returns null after checking only that the first
        // view of a known layout has a tag.
        if (views != null && views.length != 0) {
            int bindingType = layoutIds.get(layoutId);
            if (bindingType > 0 && views[0].getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public final int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        switch (tag) {
            case "layout/include_toolbar_binding_0":
                return R.layout.include_toolbar_binding;
            default:
                return 0;
        }
    }

    @Override
    public final String convertBrIdToString(int id) {
        return ToolbarBrIds.idToName.get(id);
    }
}
