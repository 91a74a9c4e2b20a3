/*
 * Maps layout resource ids and root-view tags to binding classes for eleven layouts. layoutIds
 * turns each R.layout id into an internal code from 1 to 11. Both getDataBinder overloads switch
 * on that code and require the root view's tag to equal "layout/<layout name>_0" before building
 * the binding. getLayoutId does the reverse lookup from tag to R.layout id, and
 * convertBrIdToString turns a BindingIds2 value into its property name through BrIdNames.
 */
package app.ui;

import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

public final class LayoutDataBinderMapper extends BinderMapper {

    /**
     * Keys are R.layout ids and values are the case codes used by the switches below, so adding a
     * layout needs both an entry here and a matching case.
     */
    private static final SparseIntArray layoutIds;

    static {
        // 11 is the initial capacity and matches the number of entries put below.
        layoutIds = new SparseIntArray(11);
        layoutIds.put(R.layout.list_item_numeric, 1);
        layoutIds.put(R.layout.view_empty_state, 2);
        layoutIds.put(R.layout.view_value_picker, 3);
        layoutIds.put(R.layout.view_compact_view_header, 4);
        layoutIds.put(R.layout.view_value_slider, 5);
        layoutIds.put(R.layout.list_item_icon, 6);
        layoutIds.put(R.layout.view_round_progress_indicator, 7);
        layoutIds.put(R.layout.list_item_bullet, 8);
        layoutIds.put(R.layout.view_sliding_cards, 9);
        layoutIds.put(R.layout.view_promotion_compact, 10);
        layoutIds.put(R.layout.list_item_sliding_card, 11);
    }

    @Override
    public final ViewDataBinding getDataBinder(
            final BindingComponent bindingComponent,
            final View view,
            final int layoutId) {
        int resolvedLayoutId;
        // SparseIntArray.get returns 0 for a missing key, so the > 0 test sends any unregistered
        // layout id straight to return null.
        if((resolvedLayoutId = layoutIds.get(layoutId)) > 0) {
            Object tag;
            // A registered layout whose root view has no tag cannot be checked, so it fails with a
            // RuntimeException instead of returning null.
            if((tag = view.getTag()) == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case accepts exactly one tag string and otherwise throws
            // IllegalArgumentException naming the layout and the tag it received. For example,
            // R.layout.view_value_slider resolves to 5; a tag of "layout/view_value_slider_0"
            // yields a SliderBindingImpl, and any other tag throws.
            switch (resolvedLayoutId) {
                case 1: {
                    if ("layout/list_item_numeric_0".equals(tag)) {
                        return new ImageTextBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_numeric is invalid. Received: " + String.valueOf(tag));
                }
                case 2: {
                    if ("layout/view_empty_state_0".equals(tag)) {
                        return new EmptyStateBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for view_empty_state is invalid. Received: " + String.valueOf(tag));
                }
                case 3: {
                    if ("layout/view_value_picker_0".equals(tag)) {
                        // Codes 3, 7, 9 and 10 build bindings whose constructors take a View
                        // array, so the single root is wrapped in a one-element array; these same
                        // four codes are the only ones the View[] overload handles.
                        return new ValueBindingImpl(bindingComponent, new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for view_value_picker is invalid. Received: " + String.valueOf(tag));
                }
                case 4: {
                    if ("layout/view_compact_view_header_0".equals(tag)) {
                        return new ClickableTitleBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for view_compact_view_header is invalid. Received: " + String.valueOf(tag));
                }
                case 5: {
                    if ("layout/view_value_slider_0".equals(tag)) {
                        return new SliderBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for view_value_slider is invalid. Received: " + String.valueOf(tag));
                }
                case 6: {
                    if ("layout/list_item_icon_0".equals(tag)) {
                        return new TwoTextBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_icon is invalid. Received: " + String.valueOf(tag));
                }
                case 7: {
                    if ("layout/view_round_progress_indicator_0".equals(tag)) {
                        return new IconBindingImpl(bindingComponent, new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for view_round_progress_indicator is invalid. Received: " + String.valueOf(tag));
                }
                case 8: {
                    if ("layout/list_item_bullet_0".equals(tag)) {
                        return new IconTitleBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_bullet is invalid. Received: " + String.valueOf(tag));
                }
                case 9: {
                    if ("layout/view_sliding_cards_0".equals(tag)) {
                        return new RecyclerBindingImpl(bindingComponent, new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for view_sliding_cards is invalid. Received: " + String.valueOf(tag));
                }
                case 10: {
                    if ("layout/view_promotion_compact_0".equals(tag)) {
                        return new WorkoutDetailBinding(bindingComponent, new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for view_promotion_compact is invalid. Received: " + String.valueOf(tag));
                }
                case 11: {
                    if ("layout/list_item_sliding_card_0".equals(tag)) {
                        return new ImageCardBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_sliding_card is invalid. Received: " + String.valueOf(tag));
                }
            }
        }
        // Reached only when the layout id is not in layoutIds, because every code from 1 to 11
        // either returns or throws above.
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(
            final BindingComponent component,
            final View[] views,
            final int layoutId) {
        // A null or empty array returns null without consulting layoutIds.
        if(views != null && views.length != 0) {
            int resolvedLayoutId;
            if((resolvedLayoutId = layoutIds.get(layoutId)) > 0) {
                Object tag;
                // Only the first view's tag is checked; the remaining views are passed to the
                // binding constructor unchecked.
                if((tag = views[0].getTag()) == null) {
                    throw new RuntimeException("view must have a tag");
                }
                // Codes other than 3, 7, 9 and 10 have no case here, so a registered single-root
                // layout such as list_item_bullet (code 8) falls out of the switch and returns
                // null instead of throwing.
                switch (resolvedLayoutId) {
                    case 3: {
                        if ("layout/view_value_picker_0".equals(tag)) {
                            return new ValueBindingImpl(component, views);
                        }
                        throw new IllegalArgumentException("The tag for view_value_picker is invalid. Received: " + String.valueOf(tag));
                    }
                    case 7: {
                        if ("layout/view_round_progress_indicator_0".equals(tag)) {
                            return new IconBindingImpl(component, views);
                        }
                        throw new IllegalArgumentException("The tag for view_round_progress_indicator is invalid. Received: " + String.valueOf(tag));
                    }
                    case 9: {
                        if ("layout/view_sliding_cards_0".equals(tag)) {
                            return new RecyclerBindingImpl(component, views);
                        }
                        throw new IllegalArgumentException("The tag for view_sliding_cards is invalid. Received: " + String.valueOf(tag));
                    }
                    case 10: {
                        if ("layout/view_promotion_compact_0".equals(tag)) {
                            return new WorkoutDetailBinding(component, views);
                        }
                        throw new IllegalArgumentException("The tag for view_promotion_compact is invalid. Received: " + String.valueOf(tag));
                    }
                }
            }
        }
        return null;
    }

    @Override
    public final int getLayoutId(final String tag) {
        // A null tag returns 0, the same value an unrecognised tag gets.
        if(tag == null) return 0;

        // Each accepted tag is the same "layout/<name>_0" string the getDataBinder cases check, so
        // a tag accepted there maps back here to the layout id that led to it.
        switch (tag) {
            case "layout/view_round_progress_indicator_0": {
                return R.layout.view_round_progress_indicator;
            }
            case "layout/view_sliding_cards_0": {
                return R.layout.view_sliding_cards;
            }
            case "layout/view_compact_view_header_0": {
                return R.layout.view_compact_view_header;
            }
            case "layout/list_item_bullet_0": {
                return R.layout.list_item_bullet;
            }
            case "layout/list_item_icon_0": {
                return R.layout.list_item_icon;
            }
            case "layout/view_empty_state_0": {
                return R.layout.view_empty_state;
            }
            case "layout/view_promotion_compact_0": {
                return R.layout.view_promotion_compact;
            }
            case "layout/view_value_slider_0": {
                return R.layout.view_value_slider;
            }
            case "layout/list_item_sliding_card_0": {
                return R.layout.list_item_sliding_card;
            }
            case "layout/list_item_numeric_0": {
                return R.layout.list_item_numeric;
            }
            case "layout/view_value_picker_0": {
                return R.layout.view_value_picker;
            }
        }
        // Unknown tags fall through to 0, which is not a valid resource id.
        return 0;
    }

    @Override
    public final String convertBrIdToString(final int sourceId) {
        // SparseArray.get returns null for an id with no entry, so unknown ids such as 1 or 5 give
        // null.
        return BrIdNames.brNames.get(sourceId);
    }

    /**
     * Keeping the id-to-name table in a nested class means its static initialiser builds the table
     * the first time convertBrIdToString reads it.
     */
    static final class BrIdNames {
        static final SparseArray<String> brNames;
        static {
            // There are eleven entries, one per constant in BindingIds2, and BR_ALL maps to
            // "_all".
            brNames = new SparseArray<>(11);
            brNames.put(BindingIds2.BR_ALL, "_all");
            brNames.put(BindingIds2.BR_ERROR_TEXT, "errorText");
            brNames.put(BindingIds2.BR_IS_ERROR_SHOWN, "isErrorShown");
            brNames.put(BindingIds2.BR_ROW_TEXT, "rowText");
            brNames.put(BindingIds2.BR_ICON_DRAWABLE, "iconDrawable");
            brNames.put(BindingIds2.BR_DATA, "data");
            brNames.put(BindingIds2.BR_LISTENER, "listener");
            brNames.put(BindingIds2.BR_POSITION, "position");
            brNames.put(BindingIds2.BR_CTA_CLICK_LISTENER, "ctaClickListener");
            brNames.put(BindingIds2.BR_TITLE, "title");
            brNames.put(BindingIds2.BR_VALUE, "value");
        }
    }
}
