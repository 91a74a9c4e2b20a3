/*
 * Abstract base for the terms-of-service binding, holding two included child bindings and the
 * TermsState to bind.
 */
package app.ui;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

public abstract class TermsBindingBase extends ViewDataBinding {
	@NonNull
	public final TermsBaseBinding toolbarBinding;
	@NonNull
	public final ToolbarBinding termsBinding;
	protected TermsState viewModel;

	protected TermsBindingBase(BindingComponent bindingComponent, View root, TermsBaseBinding toolbarBinding, ToolbarBinding termsBinding) {
		// Two observable fields are registered, and each non-null child is given this binding as
		// its container, so the child's rebind requests go through this binding.
		super(bindingComponent, root, 2);
		this.toolbarBinding = toolbarBinding;
		if (this.toolbarBinding != null) {
			this.toolbarBinding.mContainingBinding = this;
		}
		this.termsBinding = termsBinding;
		if (this.termsBinding != null) {
			this.termsBinding.mContainingBinding = this;
		}
	}
}
