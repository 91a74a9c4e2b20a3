/*
 * Binds a marketing-consent screen: a model object supplies texts, an image resource and a bullet
 * list, and a handler object receives the two button clicks. Each setter stores its value, sets a
 * bit in dirtyFlags and asks for a rebind, and executeBindings later reads and clears those bits
 * to decide which views to refresh. Bit 0x1 marks the handler, 0x2 marks the model and 0x4 forces
 * everything. Two reusable nested listener objects forward clicks to whichever handler was bound
 * most recently.
 */
package app.ui;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.Guideline;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dradatro.android.marketingconsent.MarketingConsentModel;

import java.util.List;

public final class MarketingConsentCustomBinding extends MarketingConsentCustomBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline_end, 8);
        sViewsWithIds.put(R.id.guideline_start, 9);
    }
    @NonNull
    private final TextView headerView;
    /**
     * Bit set of pending work: 0x1 is handler changed, 0x2 is model changed, 0x4 is refresh all.
     * It is read and written only inside synchronized (this).
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final FrameLayout rootLayout;
    private MarketingConsentCustomBinding.PrimaryActionListener primaryListener;
    private MarketingConsentCustomBinding.SecondaryActionListener secondaryListener;

    public MarketingConsentCustomBinding(@Nullable BindingComponent bindingComponent, @NonNull View root) {
        // Resolves the root's views into a ten-element array; the private constructor then picks
        // each view out of it by a fixed index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private MarketingConsentCustomBinding(BindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (SpacedRecyclerView) bindings[4],
                (TextView) bindings[3], (TextView) bindings[7], (Guideline) bindings[8],
                (Guideline) bindings[9], (RtButton) bindings[5], (AvatarRow) bindings[1],
                (RtButton) bindings[6]);
        this.headerLayout.setTag(null);
        this.titleText.setTag(null);
        this.descriptionText.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.headerView = (TextView) bindings[2];
        this.headerView.setTag(null);
        this.acceptButton.setTag(null);
        this.imageBinding.setTag(null);
        this.declineButton.setTag(null);
        // Registers this object on the root view under the library's dataBinding tag so the
        // binding can be looked up from the view.
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            // Setting 0x4 here makes the first executeBindings pass both the 0x5 and 0x6 masks, so
            // every view is filled even before any setter runs.
            this.dirtyFlags = 0x4L;
        }
        this.requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void setViewModel(@Nullable ConsentActionHandler ViewModel) {
        viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        // The flag is set before the rebind request so the scheduled pass sees it.
        super.requestRebind();
    }

    @Override
    public final void setMarketingConsentModel(@Nullable MarketingConsentModel MarketingConsentModel) {
        marketingConsentModel = MarketingConsentModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.marketingConsentModel);
        super.requestRebind();
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        ConsentActionHandler consentActionHandler = viewModel;
        String header = null;
        String primaryText = null;
        int image = 0;
        String body = null;
        List<String> bullets = null;
        MarketingConsentCustomBinding.PrimaryActionListener primaryActionListener = null;
        MarketingConsentModel marketingConsentModel = this.marketingConsentModel;
        String secondaryText = null;
        MarketingConsentCustomBinding.SecondaryActionListener secondaryActionListener = null;
        String finePrint = null;
        String title = null;
        boolean hasBullets = false;

        // Runs when the handler changed (0x1) or a full refresh is pending (0x4).
        if ((dirtyFlags & 0x5L) != 0) {

            if (consentActionHandler != null) {
                MarketingConsentCustomBinding.PrimaryActionListener primaryActionListener1;
                // Listener objects are created once and reused; each pass only points them at the
                // current handler.
                if (this.primaryListener == null) {
                    primaryActionListener1 = new MarketingConsentCustomBinding.PrimaryActionListener();
                    this.primaryListener = primaryActionListener1;
                }
                else {
                    primaryActionListener1 = this.primaryListener;
                }
                ConsentActionHandler consentActionHandler1 = consentActionHandler;
                primaryActionListener1.handler = consentActionHandler1;

                primaryActionListener = primaryActionListener1;
                if (consentActionHandler1 == null) {
                    primaryActionListener = null;
                }

                MarketingConsentCustomBinding.SecondaryActionListener secondaryActionListener1;
                if (this.secondaryListener == null) {
                    secondaryActionListener1 = new MarketingConsentCustomBinding.SecondaryActionListener();
                    this.secondaryListener = secondaryActionListener1;
                }
                else {
                    secondaryActionListener1 = this.secondaryListener;
                }
                ConsentActionHandler consentActionHandler2 = consentActionHandler;
                secondaryActionListener1.handler = consentActionHandler2;

                secondaryActionListener = secondaryActionListener1;
                if (consentActionHandler2 == null) {
                    secondaryActionListener = null;
                }
            }
        }

        // With a null model every local stays at its default, so the texts are set to null, the
        // image to 0 and hasBullets to false.
        if ((dirtyFlags & 0x6L) != 0) {

            if (marketingConsentModel != null) {

                image = marketingConsentModel.backgroundResId;

                primaryText = marketingConsentModel.primaryCtaLabel;

                bullets = marketingConsentModel.bullets;

                body = marketingConsentModel.description;

                finePrint = marketingConsentModel.finePrint;

                title = marketingConsentModel.title;

                secondaryText = marketingConsentModel.secondaryCtaLabel;
            }
            hasBullets = bullets != null;
        }

        // Views are bound by position rather than by name: headerLayout's visibility follows
        // whether bullets is non-null, titleText shows description, descriptionText shows
        // finePrint and headerView shows title.
        if ((dirtyFlags & 0x6L) != 0) {
           ViewBindingAdapters.setVisible(headerLayout, hasBullets);
           TextViewBindingAdapter.setText(titleText, body);
           TextViewBindingAdapter.setText(descriptionText, finePrint);
           TextViewBindingAdapter.setText(headerView, title);
           TextViewBindingAdapter.setText(acceptButton, primaryText);
           ViewBindingAdapters.setImage(imageBinding, image);
           TextViewBindingAdapter.setText(declineButton, secondaryText);
        }

        // With a null handler both locals stay null, which removes any click listener left from an
        // earlier handler.
        if ((dirtyFlags & 0x5L) != 0) {
            this.acceptButton.setOnClickListener(primaryActionListener);
            this.declineButton.setOnClickListener(secondaryActionListener);
        }
    }

    /**
     * Forwards a click on acceptButton to the bound handler's primary action. It has no null
     * check, so it depends on executeBindings setting handler before attaching the listener.
     */
    public static final class PrimaryActionListener implements View.OnClickListener {
        ConsentActionHandler handler;

        @Override
        public final void onClick(View view) {
            handler.onPrimaryActionClicked(view);
        }
    }

    /**
     * Forwards a click on declineButton to the bound handler's secondary action. Like the primary
     * listener, it relies on handler having been set by executeBindings.
     */
    public static final class SecondaryActionListener implements View.OnClickListener {
        ConsentActionHandler handler;

        @Override
        public final void onClick(View view) {
            handler.onSecondaryActionClicked(view);
        }
    }
}
