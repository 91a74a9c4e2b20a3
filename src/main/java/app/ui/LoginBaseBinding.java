/*
 * Abstract data-binding holder for the login layout. It exposes the email and password fields,
 * their InputLayout wrappers, the login and forgot-password buttons and the progress frame as
 * public final fields. It keeps the LoginFragment that LoginBinding wires the buttons to.
 */
package app.ui;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;

public abstract class LoginBaseBinding extends ViewDataBinding {

    @NonNull
    public final AutoCompleteTextView emailField;

    @NonNull
    public final InputLayout emailLayout;

    @NonNull
    public final RtButton forgotPasswordButton;

    @NonNull
    public final RtButton loginButton;

    @NonNull
    public final TextInputEditText passwordField;

    @NonNull
    public final InputLayout passwordLayout;

    @NonNull
    public final FrameLayout progress;

    /**
     * LoginBinding's click listeners forward to this fragment; when it is null, the buttons get no
     * listeners.
     */
    protected LoginFragment viewModel;

    protected LoginBaseBinding(BindingComponent bindingComponent, View root, AutoCompleteTextView emailField,
            InputLayout emailLayout, RtButton forgotPasswordButton, RtButton loginButton,
            TextInputEditText passwordField, InputLayout passwordLayout, FrameLayout progress) {
        // Zero observed local fields, so changes reach the views only through setViewModel and
        // explicit rebinds.
        super(bindingComponent, root, 0);
        this.emailField = emailField;
        this.emailLayout = emailLayout;
        this.forgotPasswordButton = forgotPasswordButton;
        this.loginButton = loginButton;
        this.passwordField = passwordField;
        this.passwordLayout = passwordLayout;
        this.progress = progress;
    }

    public abstract void setViewModel(@Nullable LoginFragment viewModel);
}
