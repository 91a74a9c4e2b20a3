/*
 * Binds the terms-of-service screen, whose root includes a toolbar layout and a terms-content
 * layout. It fills a 3-slot array with the root at 0 and the two child bindings at 1 and 2; no
 * views are looked up by id. invalidateAll sets bit 8 and invalidates both children. When bit 4 or
 * 8 is set, executeBindings passes the TermsState to toolbarBinding, then runs both children's
 * pending bindings.
 */
package app.ui;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

public final class TermsOfServiceBinding extends TermsBindingBase {
	@Nullable
	private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(3);
	@Nullable
	private static final SparseIntArray viewIdMap = null;

	static {
		String[] layoutNames = new String[]{"include_toolbar_binding", "include_terms_of_service_content"};
		int[] layoutResIds = new int[]{R.layout.include_toolbar_binding, R.layout.include_terms_of_service_content};
		TermsOfServiceBinding.includes.layouts[0] = layoutNames;
		TermsOfServiceBinding.includes.indexes[0] = new int[]{1, 2};
		TermsOfServiceBinding.includes.layoutIds[0] = layoutResIds;
	}

	private long dirtyFlags;
	@NonNull
	private final LinearLayout rootLayout;

	public TermsOfServiceBinding(@Nullable BindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewIdMap));
	}

	private TermsOfServiceBinding(BindingComponent bindingComponent, View root, Object[] bindings) {
		// Slot 1, the first listed include, is passed as the termsBinding argument and slot 2 as
		// toolbarBinding, following the base constructor's parameter order.
		super(bindingComponent, root, (TermsBaseBinding) bindings[2], (ToolbarBinding) bindings[1]);
		this.dirtyFlags = -1;
		this.rootLayout = (LinearLayout) bindings[0];
		this.rootLayout.setTag(null);
		root.setTag(com.android.databinding.library.R.id.dataBinding, this);
		invalidateAll();
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			this.dirtyFlags = 8;
		}
		this.termsBinding.invalidateAll();
		this.toolbarBinding.invalidateAll();
		requestRebind();
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			if (this.dirtyFlags != 0) {
				return true;
			}
		}
		// Bindings are pending if this binding or either child has work.
		if (!this.termsBinding.hasPendingBindings()) {
			if (this.toolbarBinding.hasPendingBindings()) {
				return true;
			}
			return false;
		}
		return true;
	}

	@Override
	protected final void executeBindings() {
		long dirty;
		TermsState termsState;
		synchronized (this) {
			dirty = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		termsState = this.viewModel;
		// Example: after invalidateAll, dirty is 8, and 8 & 12 = 8, so the current TermsState is
		// pushed even when it is null.
		if ((dirty & 12) != 0) {
			this.toolbarBinding.setViewModel(termsState);
		}
		executeBindingsOn(this.termsBinding);
		executeBindingsOn(this.toolbarBinding);
	}
}
