package app.ui;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;

/**
 * Binding of login_buttons: the docomo button (first) with its spacer, and the Facebook, Google and
 * sign-up buttons; each click goes to the bound LoginActivity.
 */
public final class LoginButtonsBinding extends ButtonsBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewsWithIds;

    // 0x1: viewModel, 0x2: everything invalidated
    private long mDirtyFlags = -1L;

    @NonNull
    private final LinearLayout root;

    private ClickListener clickListener;

    public LoginButtonsBinding(@Nullable BindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }

    private LoginButtonsBinding(BindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (RtButton) bindings[1], (Space) bindings[2], (RtButton) bindings[4],
                (RtButton) bindings[5], (LinearLayout) bindings[3], (RtButton) bindings[6]);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void setViewModel(@Nullable LoginActivity viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        LoginActivity viewModel = this.viewModel;
        ClickListener listener = null;
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                if (clickListener == null) {
                    clickListener = new ClickListener();
                }
                clickListener.viewModel = viewModel;
                listener = clickListener;
            }
            firstButton.setOnClickListener(listener);
            secondButton.setOnClickListener(listener);
            thirdButton.setOnClickListener(listener);
            fourthButton.setOnClickListener(listener);
        }
    }

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.login_buttons_docomo, 1);
        viewsWithIds.put(R.id.login_buttons_spacer, 2);
        viewsWithIds.put(R.id.login_buttons_container, 3);
        viewsWithIds.put(R.id.login_buttons_facebook, 4);
        viewsWithIds.put(R.id.login_buttons_google, 5);
        viewsWithIds.put(R.id.login_buttons_signup, 6);
    }

    static final class ClickListener implements View.OnClickListener {
        LoginActivity viewModel;

        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.login_buttons_docomo) {
                viewModel.onDocomoClicked(view);
            } else if (id == R.id.login_buttons_facebook) {
                viewModel.onFacebookClicked(view);
            } else if (id == R.id.login_buttons_google) {
                viewModel.onGoogleClicked(view);
            } else {
                viewModel.onSignupClicked(view);
            }
        }
    }
}
