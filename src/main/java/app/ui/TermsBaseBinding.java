/*
 * Abstract data-binding holder for the terms layout. It exposes the accept button and its
 * container, the content frame, the disclaimer section and text, a divider and two guidelines as
 * public final fields. It keeps the AcceptClickListener model that TermsBinding forwards accept
 * clicks to.
 */
package app.ui;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public abstract class TermsBaseBinding extends ViewDataBinding {

    @NonNull
    public final RtButton acceptButton;

    @NonNull
    public final ConstraintLayout acceptContainer;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final SectionLayout disclaimerLayout;

    @NonNull
    public final TextView disclaimerText;

    @NonNull
    public final View divider;

    @NonNull
    public final Guideline leftGuideline;

    @NonNull
    public final Guideline rightGuideline;

    /**
     * Written with its full name because TermsBinding declares a nested class with the same simple
     * name.
     */
    protected app.ui.AcceptClickListener viewModel;

    protected TermsBaseBinding(BindingComponent bindingComponent, View root, RtButton acceptButton,
            ConstraintLayout acceptContainer, FrameLayout contentFrame, SectionLayout disclaimerLayout,
            TextView disclaimerText, View divider, Guideline leftGuideline, Guideline rightGuideline) {
        // Zero observed local fields, so the model reaches the views only through setViewModel.
        super(bindingComponent, root, 0);
        this.acceptButton = acceptButton;
        this.acceptContainer = acceptContainer;
        this.contentFrame = contentFrame;
        this.disclaimerLayout = disclaimerLayout;
        this.disclaimerText = disclaimerText;
        this.divider = divider;
        this.leftGuideline = leftGuideline;
        this.rightGuideline = rightGuideline;
    }

    public abstract void setViewModel(@Nullable app.ui.AcceptClickListener viewModel);
}
