/*
 * Concrete binding for the login layout. The constructor maps the inflated view tree into eight
 * slots, passes them to LoginBaseBinding and schedules a first bind. mDirtyFlags records what
 * changed. executeBindings takes and clears those bits under the lock. When a new view model or a
 * full refresh is flagged, it points the login and forgot-password buttons at reusable listeners
 * that forward clicks to the LoginFragment.
 */
package app.ui;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;

public final class LoginBinding extends LoginBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewsWithIds;

    private LoginClickListener loginClick;

    private ForgotPasswordClickListener forgotClick;

    /**
     * Bit 1 marks a new view model and bit 2 a full refresh; the constructor overwrites the
     * initial -1 with 2.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final FrameLayout rootLayout;

    public LoginBinding(@Nullable BindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root at 0, the login and forgot-password buttons at 1 and 2 (not in
        // viewsWithIds, and their tags are cleared below), and the five id-mapped views at 3 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewsWithIds));
    }
    private LoginBinding(BindingComponent bindingComponent, View root, Object[] bindings) {
        // Cast order must match viewsWithIds and the base constructor's parameters: email at 4
        // goes first, the login button at 1 is fourth, and progress at 7 is last.
        super(bindingComponent, root, (AutoCompleteTextView) bindings[4], (InputLayout) bindings[3], (RtButton) bindings[2], (RtButton) bindings[1], (TextInputEditText) bindings[6], (InputLayout) bindings[5], (FrameLayout) bindings[7]);
        forgotPasswordButton.setTag(null);
        loginButton.setTag(null);
        rootLayout = (FrameLayout) bindings[0];
        rootLayout.setTag(null);
        // Registers this binding on the root view under the library's dataBinding id so it can be
        // retrieved from the view.
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            // Bit 2 makes the first pass wire the buttons before any model is set; with a null
            // model they get null listeners.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means a bind is still owed.
            if (mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void setViewModel(@Nullable LoginFragment viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the bits in one locked step means a setter that runs during this
            // pass adds fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        LoginFragment viewModel = this.viewModel;
        ForgotPasswordClickListener forgotPasswordClickListener1 = null;
        LoginClickListener loginClickListener1 = null;

        // Mask 3 covers a new model or a full refresh. Each listener is created once and reused,
        // with only its model swapped, so repeated rebinds allocate nothing.
        if ((dirtyFlags & 3) != 0 && viewModel != null) {
            if (forgotClick == null) {
                forgotClick = new ForgotPasswordClickListener();
            }
            forgotClick.viewModel = viewModel;
            forgotPasswordClickListener1 = viewModel == null ? null : forgotClick;

            if (loginClick == null) {
                loginClick = new LoginClickListener();
            }
            loginClick.viewModel = viewModel;
            loginClickListener1 = viewModel == null ? null : loginClick;

        }
        // This also runs when the model is null, so clearing the model removes both click
        // listeners.
        if ((dirtyFlags & 3) != 0) {

            this.forgotPasswordButton.setOnClickListener(forgotPasswordClickListener1);
            this.loginButton.setOnClickListener(loginClickListener1);
        }
    }


    /**
     * Attached only while a model is set, so viewModel is non-null whenever a click arrives.
     */
    public static final class ForgotPasswordClickListener implements View.OnClickListener{
        LoginFragment viewModel;

        @Override
        public final void onClick(View view) {
            this.viewModel.onForgotPasswordClicked(view);
        }
    }

    public static final class LoginClickListener implements View.OnClickListener{
        LoginFragment viewModel;

        @Override
        public final void onClick(View view) {
            this.viewModel.onLoginClicked(view);
        }
    }
    static {
        // Maps layout ids to binding slots for mapBindings; each slot number must match the cast
        // at that index in the private constructor.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.email_layout, 3);
        viewsWithIds.put(R.id.email, 4);
        viewsWithIds.put(R.id.password_layout, 5);
        viewsWithIds.put(R.id.password, 6);
        viewsWithIds.put(R.id.progress, 7);
    }
}
