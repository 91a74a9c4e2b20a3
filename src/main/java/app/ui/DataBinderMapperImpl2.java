/*
 * Maps layout resource ids and view tags to binding classes for three layouts. A static
 * SparseIntArray turns a layout id into a case number from 1 to 3. Each getDataBinder overload
 * checks that the root view's tag equals the expected "layout/<name>_0" string before constructing
 * the binding. getLayoutId maps in the reverse direction, from tag to layout id.
 * convertBrIdToString returns binding-variable names from a static SparseArray keyed by
 * CropConstants values.
 */
package app.ui;

import android.databinding.ViewDataBinding;
import android.view.View;

public final class DataBinderMapperImpl2 extends BinderMapper {
	/**
	 * Case numbers start at 1 because SparseIntArray.get returns 0 for a missing key, which marks
	 * an unmapped layout.
	 */
	private static final android.util.SparseIntArray layoutIdLookup = new android.util.SparseIntArray(3);

	static {
		layoutIdLookup.put(R.layout.view_gender_picker, 1);
		layoutIdLookup.put(R.layout.view_bar_chart_month_item, 2);
		layoutIdLookup.put(R.layout.activity_translucent_statusbar, 3);
	}

	

	@Override
	public final ViewDataBinding getDataBinder(BindingComponent component, View view, int layoutId) {
		// An unknown layoutId yields 0, which skips the switch and returns null.
		int local0 = layoutIdLookup.get(layoutId);
		if ( local0 > 0 ) {
			Object tag = view.getTag();
			// A missing tag raises RuntimeException, while a tag that doesn't match the layout
			// raises IllegalArgumentException.
			if (tag == null) {
				throw new RuntimeException("view must have a tag");
			}
			switch ( local0 ) {

				case  1:
					if ("layout/view_gender_picker_0".equals(tag)) {
						return new GenderPickerBindingImpl(component, new View[]{view});
					}
					throw new IllegalArgumentException("The tag for view_gender_picker is invalid. Received: " + tag);
				case  2:
					if ("layout/view_bar_chart_month_item_0".equals(tag)) {
						return new ErrorBannerBinding(component, new View[]{view});
					}
					throw new IllegalArgumentException("The tag for view_bar_chart_month_item is invalid. Received: " + tag);
				case  3:
					if ("layout/activity_translucent_statusbar_0".equals(tag)) {
						// This binding takes the single view directly rather than wrapping it in
						// an array.
						return new ToolbarContainerBinding(component, view);
					}
					throw new IllegalArgumentException("The tag for activity_translucent_statusbar is invalid. Received: " + tag);
			}
		}
		return null;
	}

	@Override
	public final ViewDataBinding getDataBinder(BindingComponent component, View[] views, int layoutId) {
		// A null or empty array returns null before any lookup, and only the first view's tag is
		// checked.
		if (views == null || views.length == 0) {
			return null;
		}
		int local0 = layoutIdLookup.get(layoutId);
		if ( local0 > 0 ) {
			Object tag = views[0].getTag();
			if (tag == null) {
				throw new RuntimeException("view must have a tag");
			}
			// Only cases 1 and 2 are handled here; layout 3 matches no case and returns null.
			switch ( local0 ) {

				case  1:
					if ("layout/view_gender_picker_0".equals(tag)) {
						return new GenderPickerBindingImpl(component, views);
					}
					throw new IllegalArgumentException("The tag for view_gender_picker is invalid. Received: " + tag);
				case  2:
					if ("layout/view_bar_chart_month_item_0".equals(tag)) {
						return new ErrorBannerBinding(component, views);
					}
					throw new IllegalArgumentException("The tag for view_bar_chart_month_item is invalid. Received: " + tag);
			}
		}
		return null;
	}

	@Override
	public final int getLayoutId(String tag) {
		// A null tag returns 0, the same result as an unrecognized tag.
		if (tag == null) {
			return 0;
		}

		switch( tag ) {
			case "layout/view_bar_chart_month_item_0": {
				return R.layout.view_bar_chart_month_item;
			}
			case "layout/view_gender_picker_0": {
				return R.layout.view_gender_picker;
			}
			case "layout/activity_translucent_statusbar_0": {
				return R.layout.activity_translucent_statusbar;
			}
		}
		return 0;
	}

	@Override
	public final String convertBrIdToString(int id) {
		// SparseArray.get returns null for an id that was never registered.
		return DataBinderMapperImpl2.BrIdLookup.idToName.get(id);
	}

	static final class BrIdLookup {
		static final android.util.SparseArray<String> idToName = new android.util.SparseArray<>(13);

		static {

			idToName.put(CropConstants.CROP_NONE, "_all");
			idToName.put(CropConstants.CROP_END, "errorText");
			idToName.put(CropConstants.CROP_CENTER, "isErrorShown");
			idToName.put(CropConstants.CROP_BOTTOM_END, "topTextVisible");
			idToName.put(CropConstants.CROP_TOP_START, "rowText");
			idToName.put(CropConstants.CROP_CENTER_VERTICAL, "iconDrawable");
			idToName.put(CropConstants.CROP_START, "data");
			idToName.put(CropConstants.CROP_BOTTOM_START, "listener");
			idToName.put(CropConstants.CROP_TOP_END, "position");
			idToName.put(CropConstants.CROP_CENTER_HORIZONTAL, "title");
			idToName.put(CropConstants.CROP_BOTTOM, "ctaClickListener");
			idToName.put(CropConstants.CROP_FILL, "value");
			idToName.put(CropConstants.CROP_TOP, "clickListener");
		}
	}
}
