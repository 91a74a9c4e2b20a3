/*
 * Declares the data-binding class for the login screen layout. It holds non-null references to its
 * views and to the included login-buttons binding, plus two bindable variables: a LoginActivity
 * view model and a loading flag. The constructor stores the views and registers the included
 * binding. Subclasses implement the two setters, which record the new value, mark it dirty and
 * request a rebind. getLoading just returns the stored flag.
 */
package app.ui;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class LoginFragmentBase extends ViewDataBinding {

    /**
     * Every view field is assigned exactly once in the constructor and is final, so the references
     * never change for the life of the binding.
     */
    @NonNull
    public final PromotionImageView backgroundImage;
    @NonNull
    public final BackgroundVideoBinding backgroundVideo;
    /**
     * This is a nested binding rather than a View. Its variables and rebinds are driven from the
     * enclosing binding.
     */
    @NonNull
    public final ButtonsBaseBinding loginButtons;
    @NonNull
    public final FrameLayout fragmentContainer;
    /**
     * In LoginFragmentBindingImpl, the visibility of this container follows the loading flag.
     */
    @NonNull
    public final LinearLayout mandatoryContainer;
    @NonNull
    public final TextView mandatoryDescription;
    @NonNull
    public final TextView mandatoryTitle;
    @NonNull
    public final ImageView logo;
    @NonNull
    public final FrameLayout progress;
    /**
     * The click listeners of this button and of the two buttons below are set by the subclass from
     * the view model.
     */
    @NonNull
    public final RtButton remindMeLaterButton;
    @NonNull
    public final PulseDotView reveal;
    @NonNull
    public final RtButton loginButton;
    @NonNull
    public final RtButton haveAccountButton;
    @NonNull
    public final FrameLayout loginButtonContainer;
    @NonNull
    public final LinearLayout haveAccountContainer;
    @NonNull
    public final RelativeLayout remindMeLaterContainer;
    /**
     * Written by the subclass's setViewModel. A null value leaves the buttons without click
     * listeners after the next bind.
     */
    protected app.ui.LoginActivity viewModel;
    /**
     * Written by setLoading in the subclass and read back by getLoading.
     */
    protected boolean loading;

    protected LoginFragmentBase(BindingComponent bindingComponent, View root, PromotionImageView backgroundImage,
                                BackgroundVideoBinding backgroundVideo, ButtonsBaseBinding loginButtons,
                                FrameLayout fragmentContainer, LinearLayout mandatoryContainer,
                                TextView mandatoryDescription, TextView mandatoryTitle, ImageView logo,
                                FrameLayout progress, RtButton remindMeLaterButton, PulseDotView reveal,
                                RtButton loginButton, RtButton haveAccountButton,
                                FrameLayout loginButtonContainer, LinearLayout haveAccountContainer,
                                RelativeLayout remindMeLaterContainer) {
        // The third argument is the ViewDataBinding local field count, here 1.
        super(bindingComponent, root, 1);
        this.backgroundImage = backgroundImage;
        this.backgroundVideo = backgroundVideo;
        this.loginButtons = loginButtons;
        // Marking the included binding as contained makes its rebind requests go through this
        // enclosing binding.
        setContainedBinding(this.loginButtons);
        this.fragmentContainer = fragmentContainer;
        this.mandatoryContainer = mandatoryContainer;
        this.mandatoryDescription = mandatoryDescription;
        this.mandatoryTitle = mandatoryTitle;
        this.logo = logo;
        this.progress = progress;
        this.remindMeLaterButton = remindMeLaterButton;
        this.reveal = reveal;
        this.loginButton = loginButton;
        this.haveAccountButton = haveAccountButton;
        this.loginButtonContainer = loginButtonContainer;
        this.haveAccountContainer = haveAccountContainer;
        this.remindMeLaterContainer = remindMeLaterContainer;
    }

    /**
     * Implementations must store the value, flag it dirty and request a rebind.
     */
    public abstract void setViewModel(@Nullable LoginActivity viewModel);

    /**
     * This returns the last value stored by setLoading, or false before any call.
     */
    public boolean getLoading() {
        return loading;
    }

    /**
     * The contract is the same as for setViewModel, but for the loading flag.
     */
    public abstract void setLoading(boolean loading);
}
