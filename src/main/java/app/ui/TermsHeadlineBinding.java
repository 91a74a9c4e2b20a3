/*
 * Binds a headline layout that contains one included terms-content layout. Its views and the
 * include are gathered into a 4-slot array: the root at 0, the include's binding at 1, and two
 * id-mapped text views at 2 and 3. setViewModel sets bit 2 and invalidateAll sets bit 4. When
 * either bit is set, executeBindings hands the HeadlineState to the child binding; it then runs
 * the child's pending bindings in the same pass.
 */
package app.ui;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class TermsHeadlineBinding extends TermsHeadlineBindingBase {
	@Nullable
	private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(4);
	@Nullable
	private static final SparseIntArray viewIdMap;

	static {
		String[] layoutNames = new String[]{"include_terms_of_service_content"};
		int[] layoutResIds = new int[]{R.layout.include_terms_of_service_content};
		// Include entry 0 belongs to the root view in slot 0 and places its single included layout
		// in slot 1.
		TermsHeadlineBinding.includes.layouts[0] = layoutNames;
		TermsHeadlineBinding.includes.indexes[0] = new int[]{1};
		TermsHeadlineBinding.includes.layoutIds[0] = layoutResIds;
		viewIdMap = new SparseIntArray();
		viewIdMap.put(R.id.headline, 2);
		viewIdMap.put(R.id.subline, 3);
	}

	private long dirtyFlags;
	@NonNull
	private final LinearLayout rootLayout;

	public TermsHeadlineBinding(@Nullable BindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewIdMap));
	}

	private TermsHeadlineBinding(BindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, (TextView) bindings[2], (TermsBaseBinding) bindings[1], (TextView) bindings[3]);
		this.dirtyFlags = -1;
		this.rootLayout = (LinearLayout) bindings[0];
		this.rootLayout.setTag(null);
		root.setTag(com.android.databinding.library.R.id.dataBinding, this);
		invalidateAll();
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			this.dirtyFlags = 4;
		}
		// The child is invalidated too, so a full refresh also rebinds the included layout.
		this.termsBinding.invalidateAll();
		requestRebind();
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			if (this.dirtyFlags != 0) {
				return true;
			}
		}
		// Pending work in the child counts as pending here, since the child's bindings run inside
		// this binding's pass.
		if (this.termsBinding.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	public final void setViewModel(@Nullable HeadlineState viewModel) {
		this.viewModel = viewModel;
		synchronized (this) {
			this.dirtyFlags |= 2;
		}
		notifyPropertyChanged(BR.viewModel);
		super.requestRebind();
	}

	@Override
	protected final void executeBindings() {
		long dirty;
		HeadlineState headlineState;
		synchronized (this) {
			dirty = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		headlineState = this.viewModel;
		// Example: after invalidateAll, dirty is 4, and 4 & 6 = 4, so the child receives the
		// current HeadlineState even when it is null.
		if ((dirty & 6) != 0) {
			this.termsBinding.setViewModel(headlineState);
		}
		executeBindingsOn(this.termsBinding);
	}
}
