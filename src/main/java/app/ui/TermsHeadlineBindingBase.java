package app.ui;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

/**
 * Holds the headline and subline views and the included terms binding. The 1 passed to super
 * matches the single included binding.
 */
public abstract class TermsHeadlineBindingBase extends ViewDataBinding {
	@NonNull
	public final TextView headline;
	@NonNull
	public final TermsBaseBinding termsBinding;
	@NonNull
	public final TextView subline;
	protected HeadlineState viewModel;

	protected TermsHeadlineBindingBase(BindingComponent bindingComponent, View root, TextView headline, TermsBaseBinding termsBinding, TextView subline) {
		super(bindingComponent, root, 1);
		this.headline = headline;
		this.termsBinding = termsBinding;
		// Parent link for the included binding; this is skipped when the include slot is null.
		if (this.termsBinding != null) {
			this.termsBinding.mContainingBinding = this;
		}
		this.subline = subline;
	}

	/**
	 * Implementations store the state and schedule a rebind.
	 */
	public abstract void setViewModel(@Nullable HeadlineState viewModel);
}
