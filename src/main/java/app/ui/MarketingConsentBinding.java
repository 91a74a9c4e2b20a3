/*
 * Binds a consent screen's layout to two inputs: a MarketingConsentModel that supplies texts and a
 * background image, and a ConsentActionHandler that receives button clicks. Each setter stores its
 * value, sets a dirty bit (1 for the handler, 2 for the model) and requests a rebind;
 * invalidateAll sets bit 4, which covers both. executeBindings later takes and clears the bits
 * under the object's lock and updates only the views whose inputs changed. The two listener
 * objects are created once and reused, with only their handler replaced on each pass.
 */
package app.ui;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dradatro.android.marketingconsent.MarketingConsentModel;

public final class MarketingConsentBinding extends MarketingConsentBindingBase {
	@Nullable
	private static final ViewDataBinding.IncludedLayouts includes = null;
	@Nullable
	private static final SparseIntArray viewIdMap;
	private long dirtyFlags;
	@NonNull
	private final ConstraintLayout rootLayout;
	private PrimaryClickListener primaryListener;
	private SecondaryClickListener secondaryListener;

	static {
		// These views are located by resource id instead of binding tags, and each is mapped to
		// its slot in the array built by mapBindings.
		viewIdMap = new SparseIntArray();
		viewIdMap.put(R.id.scrollview, 6);
		viewIdMap.put(R.id.topGradient, 7);
		viewIdMap.put(R.id.bottomGradient, 8);
		viewIdMap.put(R.id.guideline_end, 9);
		viewIdMap.put(R.id.guideline_start, 10);
	}

	public MarketingConsentBinding(@Nullable BindingComponent bindingComponent, @NonNull View root) {
		// The array has 11 slots, indexes 0 through 10: slot 0 is the root layout and the largest
		// mapped slot is 10.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includes, viewIdMap));
	}

	private MarketingConsentBinding(BindingComponent bindingComponent, View root, Object[] bindings) {
		// Slots are passed in the base constructor's parameter order, so moving a view to another
		// slot means changing this cast list too.
		super(bindingComponent, root, (View) bindings[8], (TextView) bindings[3], (Guideline) bindings[9], (Guideline) bindings[10], (AvatarRow) bindings[1], (RtButton) bindings[4], (ScrollView) bindings[6], (RtButton) bindings[5], (TextView) bindings[2], (View) bindings[7]);
		this.dirtyFlags = -1;
		this.title.setTag(null);
		this.primaryAction.setTag(null);
		this.rootLayout = (ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.primaryButton.setTag(null);
		this.secondaryButton.setTag(null);
		this.description.setTag(null);
		root.setTag(com.android.databinding.library.R.id.dataBinding, this);
		synchronized (this) {
			// Bit 4 replaces the all-ones start value so the first pass binds everything, since 4
			// & 5 and 4 & 6 are both nonzero.
			this.dirtyFlags = 4;
		}
		requestRebind();
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			this.dirtyFlags = 4;
		}
		requestRebind();
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			if (this.dirtyFlags != 0) {
				return true;
			}
			return false;
		}
	}

	@Override
	public final void setViewModel(@Nullable ConsentActionHandler viewModel) {
		this.viewModel = viewModel;
		synchronized (this) {
			this.dirtyFlags |= 1;
		}
		notifyPropertyChanged(BR.viewModel);
		super.requestRebind();
	}

	@Override
	public final void setConsentModel(@Nullable MarketingConsentModel consentModel) {
		this.consentModel = consentModel;
		synchronized (this) {
			this.dirtyFlags |= 2;
		}
		notifyPropertyChanged(BR.consentModel);
		super.requestRebind();
	}

	@Override
	protected final void executeBindings() {
		long dirty;
		synchronized (this) {
			// Reading and clearing the bits in one locked step means a setter that runs after this
			// point sets a fresh bit and schedules another pass instead of being lost.
			dirty = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		int imageResId = 0;
		String primaryText = null;
		ConsentActionHandler consentActionHandler = this.viewModel;
		PrimaryClickListener primaryClickListener = null;
		String titleText = null;
		String descriptionText = null;
		MarketingConsentModel marketingConsentModel = this.consentModel;
		String secondaryText = null;
		SecondaryClickListener secondaryClickListener = null;
		// With a null handler both listeners stay null, and the block at the end then clears the
		// buttons' click listeners.
		if ((dirty & 5) != 0 && consentActionHandler != null) {
			PrimaryClickListener cachedPrimary;
			if (this.primaryListener == null) {
				cachedPrimary = new PrimaryClickListener();
				this.primaryListener = cachedPrimary;
			} else {
				cachedPrimary = this.primaryListener;
			}
			// The outer check makes the handler non-null, so this yields the cached listener, now
			// pointing at the new handler.
			primaryClickListener = (cachedPrimary.handler = consentActionHandler) == null ? null : cachedPrimary;
			SecondaryClickListener cachedSecondary;
			if (this.secondaryListener == null) {
				cachedSecondary = new SecondaryClickListener();
				this.secondaryListener = cachedSecondary;
			} else {
				cachedSecondary = this.secondaryListener;
			}
			secondaryClickListener = (cachedSecondary.handler = consentActionHandler) == null ? null : cachedSecondary;
		}
		// A null model leaves the texts null and the image id 0, and those values are still
		// applied below. Example: calling setConsentModel alone leaves dirty at 2, so 2 & 6
		// updates the views while 2 & 5 is 0 and leaves the listeners as they were.
		if ((dirty & 6) != 0 && marketingConsentModel != null) {
			imageResId = marketingConsentModel.backgroundResId;
			primaryText = marketingConsentModel.primaryCtaLabel;
			titleText = marketingConsentModel.title;
			descriptionText = marketingConsentModel.description;
			secondaryText = marketingConsentModel.secondaryCtaLabel;
		}
		if ((dirty & 6) != 0) {
			TextViewBindingAdapter.setText(this.title, titleText);
			ViewBindingAdapters.setImage(this.primaryAction, imageResId);
			TextViewBindingAdapter.setText(this.primaryButton, primaryText);
			TextViewBindingAdapter.setText(this.secondaryButton, secondaryText);
			TextViewBindingAdapter.setText(this.description, descriptionText);
		}
		if ((dirty & 5) != 0) {
			this.primaryButton.setOnClickListener(primaryClickListener);
			this.secondaryButton.setOnClickListener(secondaryClickListener);
		}
	}

	public static final class SecondaryClickListener implements android.view.View.OnClickListener {
		ConsentActionHandler handler;

		@Override
		public final void onClick(android.view.View view) {
			this.handler.onSecondaryActionClicked(view);
		}
	}

	public static final class PrimaryClickListener implements android.view.View.OnClickListener {
		ConsentActionHandler handler;

		@Override
		public final void onClick(android.view.View view) {
			this.handler.onPrimaryActionClicked(view);
		}
	}
}
