/*
 * A data-binding mapper that knows one layout, view_paywall_buttons. layoutIds maps that layout
 * resource to internal id 1. getDataBinder checks that the root view's tag matches the expected
 * tag string before building a ContentBinding, and throws on a missing or wrong tag. Layouts it
 * does not know give null. getLayoutId maps the tag key back to the resource, and
 * convertBrIdToString names binding variable ids from a static table.
 */
package app.ui;

import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

public final class PaywallBinderMapper extends BinderMapper {
    /**
     * Filled in the static block. get returns 0 for unknown layouts, which is why callers test for
     * a value greater than 0.
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(1);

    @Override
    public final ViewDataBinding getDataBinder(BindingComponent component, View view, int layoutId) {
        int id = 0;
        if ((id = layoutIds.get(layoutId)) > 0) {
            Object tag = view.getTag();
            if (tag == null) {
                // The tag tells which layout variant was inflated, so a view without one cannot be
                // matched.
                throw new RuntimeException("view must have a tag");
            }

            switch(id) {
                case 1:
                    // A mismatched tag raises IllegalArgumentException that shows the received
                    // tag.
                    if (!"layout/view_paywall_buttons_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for view_paywall_buttons is invalid. Received: " + tag);
                    }

                    return new ContentBinding(component, new View[]{view});
            }
        }

        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(BindingComponent component, View[] views, int layoutId) {
        // A null or empty array returns null before views[0] would be indexed.
        if (views != null && views.length != 0) {
            int id = 0;
            if ((id = layoutIds.get(layoutId)) > 0) {
                // Only the first view's tag is checked, but the whole array is passed to the
                // binding.
                Object tag = views[0].getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }

                switch (id) {
                    case 1:
                        if (!"layout/view_paywall_buttons_0".equals(tag)) {
                            throw new IllegalArgumentException("The tag for view_paywall_buttons is invalid. Received: " + tag);
                        }

                        return new ContentBinding(component, views);
                }
            }

            return null;
        } else {
            return null;
        }
    }

    @Override
    public final int getLayoutId(String key) {
        // This guard is needed because a switch on a null String throws NullPointerException; null
        // therefore maps to 0, like an unknown key.
        if (key == null) {
            return 0;
        } else {
            switch (key) {
                case "layout/view_paywall_buttons_0":
                    return R.layout.view_paywall_buttons;
                default:
                    return 0;
            }
        }
    }

    @Override
    public final String convertBrIdToString(int id) {
        // SparseArray.get returns null for ids missing from the table.
        String value = PaywallBinderMapper.BrIdNames.brIdNames.get(id);
        return value;
    }

    static {
        layoutIds.put(R.layout.view_paywall_buttons, 1);
    }

    static final class BrIdNames {
        static final SparseArray<String> brIdNames;

        static {
            // The capacity 16 matches the number of BR ids registered below.
            brIdNames = new SparseArray<>(16);
            brIdNames.put(BR._all, "_all");
            brIdNames.put(BR.showMandatoryLoginDescription, "showMandatoryLoginDescription");
            brIdNames.put(BR.topTextVisible, "topTextVisible");
            brIdNames.put(BR.rowText, "rowText");
            brIdNames.put(BR.data, "data");
            brIdNames.put(BR.listener, "listener");
            brIdNames.put(BR.title, "title");
            brIdNames.put(BR.ctaClickListener, "ctaClickListener");
            brIdNames.put(BR.errorText, "errorText");
            brIdNames.put(BR.isErrorShown, "isErrorShown");
            brIdNames.put(BR.firstName, "firstName");
            brIdNames.put(BR.iconDrawable, "iconDrawable");
            brIdNames.put(BR.model, "model");
            brIdNames.put(BR.position, "position");
            brIdNames.put(BR.value, "value");
            brIdNames.put(BR.clickListener, "clickListener");
        }
    }
}
