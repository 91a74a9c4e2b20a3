/*
 * Base data-binding class for the marketing consent screen. Its constructor takes and keeps final
 * references to the screen's views: header list, title and description text, two guidelines,
 * image, and accept and decline buttons. It also holds two bindable variables, an action handler
 * and a consent model, which concrete subclasses fill through the abstract setters.
 */
package app.ui;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.Guideline;
import android.view.View;
import android.widget.TextView;

import com.dradatro.android.marketingconsent.MarketingConsentModel;

public abstract class MarketingConsentCustomBindingBase extends ViewDataBinding {

    @NonNull
    public final SpacedRecyclerView headerLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final Guideline topGuideline;
    @NonNull
    public final Guideline bottomGuideline;
    @NonNull
    public final RtButton acceptButton;
    @NonNull
    public final PromotionImageView imageBinding;
    @NonNull
    public final RtButton declineButton;
    /**
     * Filled only through setViewModel, so it stays null until a subclass stores one and may be
     * null afterwards.
     */
    protected ConsentActionHandler viewModel;
    protected MarketingConsentModel marketingConsentModel;

    protected MarketingConsentCustomBindingBase(BindingComponent bindingComponent, View root, SpacedRecyclerView headerLayout,
                                       TextView titleText, TextView descriptionText, Guideline topGuideline,
                                       Guideline bottomGuideline, RtButton acceptButton,
                                       PromotionImageView imageBinding, RtButton declineButton) {
        // The 0 tells ViewDataBinding that this binding tracks no observable local fields.
        super(bindingComponent, root, 0);
        this.headerLayout = headerLayout;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.topGuideline = topGuideline;
        this.bottomGuideline = bottomGuideline;
        this.acceptButton = acceptButton;
        this.imageBinding = imageBinding;
        this.declineButton = declineButton;
    }

    /**
     * Both setters accept null, so implementations must handle a cleared handler or model.
     */
    public abstract void setViewModel(@Nullable ConsentActionHandler viewModel);

    public abstract void setMarketingConsentModel(@Nullable MarketingConsentModel marketingConsentModel);
}
