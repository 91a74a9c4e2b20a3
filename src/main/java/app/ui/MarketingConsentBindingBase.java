/*
 * Abstract base for the consent-screen binding. It keeps a public reference to each view passed in
 * by the subclass, along with the two bound inputs. It also declares the setters that the subclass
 * implements to store an input and mark it dirty.
 */
package app.ui;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.Guideline;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dradatro.android.marketingconsent.MarketingConsentModel;

public abstract class MarketingConsentBindingBase extends ViewDataBinding {
	@NonNull
	public final View bottomGradient;
	@NonNull
	public final TextView title;
	@NonNull
	public final Guideline endGuideline;
	@NonNull
	public final Guideline startGuideline;
	@NonNull
	public final AvatarRow primaryAction;
	@NonNull
	public final RtButton primaryButton;
	@NonNull
	public final ScrollView scrollView;
	@NonNull
	public final RtButton secondaryButton;
	@NonNull
	public final TextView description;
	@NonNull
	public final View topGradient;
	/**
	 * viewModel receives clicks from the two buttons, and consentModel supplies the texts and the
	 * image; both may be null and are assigned by the setters.
	 */
	protected ConsentActionHandler viewModel;
	protected MarketingConsentModel consentModel;

	protected MarketingConsentBindingBase(BindingComponent bindingComponent, View root, View bottomGradient, TextView title, Guideline endGuideline, Guideline startGuideline, AvatarRow primaryAction, RtButton primaryButton, ScrollView scrollView, RtButton secondaryButton, TextView description, View topGradient) {
		// Zero observable fields are registered with the data-binding base class, so edits inside
		// the model do not cause a rebind on their own; a setter or invalidateAll has to be
		// called.
		super(bindingComponent, root, 0);
		this.bottomGradient = bottomGradient;
		this.title = title;
		this.endGuideline = endGuideline;
		this.startGuideline = startGuideline;
		this.primaryAction = primaryAction;
		this.primaryButton = primaryButton;
		this.scrollView = scrollView;
		this.secondaryButton = secondaryButton;
		this.description = description;
		this.topGradient = topGradient;
	}

	public abstract void setConsentModel(@Nullable MarketingConsentModel consentModel);

	public abstract void setViewModel(@Nullable ConsentActionHandler viewModel);
}
