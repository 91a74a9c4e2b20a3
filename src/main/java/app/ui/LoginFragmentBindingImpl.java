/*
 * Concrete binding for the login layout. Static tables map layout ids to slots in an 18-entry
 * array, and the constructor hands those views to the base class. A dirty bit set records what
 * changed: 2 for the view model, 4 for loading and 8 for a full invalidation. executeBindings
 * takes and clears those bits under a lock. It then rewires the click listeners when the view
 * model changed, toggles the mandatory container when loading changed, and runs the included
 * login-buttons binding on every pass.
 */
package app.ui;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.percent.PercentRelativeLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class LoginFragmentBindingImpl extends LoginFragmentBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEW_IDS;

    static {
        // There are 18 slots, matching the count passed to mapBindings. Slot 1 is the root percent
        // layout, and its include fills slot 6.
        INCLUDES = new ViewDataBinding.IncludedLayouts(18);
        // The login_buttons layout is included inside slot 1 and its binding is stored in slot 6.
        INCLUDES.setIncludes(1, new String[]{"login_buttons"}, new int[]{6}, new int[]{R.layout.login_buttons});
        VIEW_IDS = new SparseIntArray();
        // Views located by id land in slots 7 to 17. By the constructor's casts, slots 0 to 5 hold
        // the root frame, root layout, mandatory container, login button, remind-me-later button
        // and have-account button.
        VIEW_IDS.put(R.id.background_image, 7);
        VIEW_IDS.put(R.id.background_video, 8);
        VIEW_IDS.put(R.id.login_mandatory_title, 9);
        VIEW_IDS.put(R.id.login_mandatory_description, 10);
        VIEW_IDS.put(R.id.rt_login_button_container, 11);
        VIEW_IDS.put(R.id.rt_login_have_an_account_container, 12);
        VIEW_IDS.put(R.id.rt_login_remind_me_later_container, 13);
        VIEW_IDS.put(R.id.logo, 14);
        VIEW_IDS.put(R.id.reveal, 15);
        VIEW_IDS.put(R.id.login_fragment_container, 16);
        VIEW_IDS.put(R.id.progress, 17);
    }

    @NonNull
    private final PercentRelativeLayout rootLayout;
    // 0x2: viewModel, 0x4: loading, 0x8: everything invalidated
    private long dirtyFlags = -1L;
    @NonNull
    private final FrameLayout rootFrame;
    private LoginFragmentBindingImpl.RemindMeLaterClickListener remindMeLaterListener;
    private LoginFragmentBindingImpl.LoginClickListener loginListener;

    public LoginFragmentBindingImpl(@Nullable BindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the array that the private constructor then casts slot by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, INCLUDES, VIEW_IDS));
    }

    private LoginFragmentBindingImpl(BindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (PromotionImageView) bindings[7], (BackgroundVideoBinding) bindings[8],
                (ButtonsBaseBinding) bindings[6], (FrameLayout) bindings[16], (LinearLayout) bindings[2],
                (TextView) bindings[10], (TextView) bindings[9], (ImageView) bindings[14], (FrameLayout) bindings[17],
                (RtButton) bindings[4], (PulseDotView) bindings[15], (RtButton) bindings[3], (RtButton) bindings[5],
                (FrameLayout) bindings[11], (LinearLayout) bindings[12], (RelativeLayout) bindings[13]);
        // Tags that were used to locate views during mapping are cleared once the views are
        // captured.
        this.mandatoryContainer.setTag(null);
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.rootLayout = (PercentRelativeLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.remindMeLaterButton.setTag(null);
        this.loginButton.setTag(null);
        this.haveAccountButton.setTag(null);
        // The root is tagged with this binding so that the data-binding library can look it up
        // from the view.
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        // This schedules the first bind with every part marked dirty.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The value is assigned rather than OR-ed, which replaces the initial -1. Bit 8 alone
            // passes both the 0xa and 0xc checks in executeBindings.
            dirtyFlags = 8L;
        }
        // The included binding is invalidated too, so a full invalidation also refreshes the
        // buttons.
        loginButtons.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending means any local dirty bit is set or the included binding still has work.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (loginButtons.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable LoginActivity viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // OR-ing keeps bits already set by other setters until the next executeBindings clears
            // them.
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLoading(boolean loading) {
        this.loading = loading;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(BR.loading);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and reset happen under the lock, so a setter that runs during this pass
            // leaves its bit for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LoginActivity viewModel = this.viewModel;
        boolean loading = this.loading;
        LoginFragmentBindingImpl.RemindMeLaterClickListener remindMeLaterClickListener = null;
        LoginFragmentBindingImpl.LoginClickListener loginClickListener = null;

        // 0xa covers bit 2 (view model) and bit 8 (everything). For example, after only setLoading
        // the flags are 4, 4 & 0xa is 0, and the listeners are left untouched.
        if ((dirtyFlags & 0xaL) != 0) {
            // viewModel
            if (viewModel != null) {
                // read viewModel.onRemindMeLaterClicked()
                if (remindMeLaterListener == null) {
                    // Each listener object is created once and reused. Only its viewModel
                    // reference is updated on later passes.
                    remindMeLaterListener = new LoginFragmentBindingImpl.RemindMeLaterClickListener();
                }
                remindMeLaterListener.viewModel = viewModel;
                remindMeLaterClickListener = remindMeLaterListener;

                // read viewModel.onLoginClicked()
                if (loginListener == null) {
                    loginListener = new LoginFragmentBindingImpl.LoginClickListener();
                }
                loginListener.viewModel = viewModel;
                loginClickListener = loginListener;
            }

            // When viewModel is null, both listener locals stay null, so all three buttons get
            // null click listeners.
            loginButtons.setViewModel(viewModel);
            this.remindMeLaterButton.setOnClickListener(remindMeLaterClickListener);
            this.loginButton.setOnClickListener(loginClickListener);
            // The have-account button shares the login listener, so it also calls onLoginClicked.
            this.haveAccountButton.setOnClickListener(loginClickListener);
        }
        // 0xc covers bit 4 (loading) and bit 8 (everything). For example, after only setViewModel
        // the flags are 2, 2 & 0xc is 0, and visibility is left as is.
        if ((dirtyFlags & 0xcL) != 0) {
            ViewBindingAdapters.setVisible(this.mandatoryContainer, loading);
        }
        // The included binding is executed on every pass, whatever the local flags are.
        executeBindingsOn(loginButtons);
    }
    /**
     * Forwards clicks to the viewModel field, which executeBindings sets before attaching the
     * listener.
     */
    public static final class LoginClickListener implements View.OnClickListener {
        LoginActivity viewModel;
        @Override
        public final void onClick(View view) {
            this.viewModel.onLoginClicked(view);
        }
    }
    /**
     * Same pattern as LoginClickListener, but forwards to onRemindMeLaterClicked.
     */
    public static final class RemindMeLaterClickListener implements View.OnClickListener {
        LoginActivity viewModel;
        @Override
        public final void onClick(View view) {
            this.viewModel.onRemindMeLaterClicked(view);
        }
    }
}
