/*
 * Turns a layout id plus an inflated root view into its generated binding after checking the
 * root's tag, and maps layout tags and property ids back to layout ids and names. LAYOUT_IDS
 * translates a layout resource into a small local code that the switch tests, and only
 * activity_privacy_web_view is registered. BrIdNames backs convertBrIdToString with names for the
 * DataBindingIds2 values.
 */
package app.ui;

import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

public final class PhotoDataBinderMapper extends BinderMapper {
    private static final int LAYOUT_ACTIVITYPRIVACYWEBVIEW = 1;
    private static final SparseIntArray LAYOUT_IDS = new SparseIntArray(1);
    static {
        LAYOUT_IDS.put(app.ui.AppResources.LayoutResources.activity_privacy_web_view, LAYOUT_ACTIVITYPRIVACYWEBVIEW);
    }

    @Override
    public final ViewDataBinding getDataBinder(BindingComponent component, View view, int layoutId) {
        // SparseIntArray.get yields 0 for an unregistered layout, which is why local codes start
        // at 1 and the test is id > 0; unknown layouts fall through to null.
        int id = LAYOUT_IDS.get(layoutId);
        if(id > 0) {
            Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }

            switch (id) {
                case LAYOUT_ACTIVITYPRIVACYWEBVIEW:
                    // The tag must match exactly, including the _0 suffix; a present but different
                    // tag throws rather than returning null.
                    if("layout/activity_privacy_web_view_0".equals(tag)) {
                        return new ActivityPrivacyWebViewBinding(component, view);
                    } else {
                        throw new IllegalArgumentException("The tag for activity_privacy_web_view is invalid. Received: " + tag);
                    }
            }
        }

        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(BindingComponent component, View[] views, int layoutId) {
        // Only the first view's tag is checked, and even a registered layout with a tagged first
        // view ends in null, since no multi-root layout is handled here.
        if(views != null && views.length != 0) {
            int id = LAYOUT_IDS.get(layoutId);
            if(id > 0) {
                if(views[0].getTag() == null) {
                    throw new RuntimeException("view must have a tag");
                }
            }

            return null;
        } else {
            return null;
        }
    }

    @Override
    public final int getLayoutId(String tag) {
        // Reverse of the tag check above: the exact tag string gives the layout resource, and null
        // or any other tag gives 0.
        if (tag == null) {
            return 0;
        }
        switch (tag) {
            case "layout/activity_privacy_web_view_0":
                return AppResources.LayoutResources.activity_privacy_web_view;
            default:
                break;
        }
        return 0;
    }

    @Override
    public final String convertBrIdToString(int id) {
        // Ids never put into NAMES, such as 5 or 9, come back as null from SparseArray.get.
        return BrIdNames.NAMES.get(id);
    }

    static final class BrIdNames {
        static final SparseArray<String> NAMES = new SparseArray<>(13);
        static {
            NAMES.put(DataBindingIds2.ALL_ID, "_all");
            NAMES.put(DataBindingIds2.ERROR_TEXT_ID, "errorText");
            NAMES.put(DataBindingIds2.IS_ERROR_SHOWN_ID, "isErrorShown");
            NAMES.put(DataBindingIds2.TOP_TEXT_VISIBLE_ID, "topTextVisible");
            NAMES.put(DataBindingIds2.ROW_TEXT_ID, "rowText");
            NAMES.put(DataBindingIds2.ICON_DRAWABLE_ID, "iconDrawable");
            NAMES.put(DataBindingIds2.DATA_ID, "data");
            NAMES.put(DataBindingIds2.LISTENER_ID, "listener");
            NAMES.put(DataBindingIds2.POSITION_ID, "position");
            NAMES.put(DataBindingIds2.TITLE_ID, "title");
            NAMES.put(DataBindingIds2.CTA_CLICK_LISTENER_ID, "ctaClickListener");
            NAMES.put(DataBindingIds2.VALUE_ID, "value");
            NAMES.put(DataBindingIds2.CLICK_LISTENER_ID, "clickListener");
        }
    }
}
