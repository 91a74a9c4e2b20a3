package com.dradatro.android.login.additionalinfo;

import com.dradatro.android.login.additionalinfo.UserAdditionalInfoContract.View;
import com.dradatro.android.mvp.view.proxy.ViewProxy;

/**
 * Records each view call as an action instead of calling the view directly, so calls made while no
 * view is attached can be queued and replayed later.
 */
public class UserAdditionalInfoContract$ViewViewProxy extends ViewProxy implements UserAdditionalInfoContract.View {
    /**
     * Returns the proxy itself, so presenters always talk to the proxy, never to the real view.
     */
    @Override
    public final Object getTarget() {
        return this;
    }

    @Override
    public final void hideLoading() {
        addAction(new HideLoadingAction((byte) 0));
    }

    @Override
    public final void setButtonEnabled(boolean z) {
        addAction(new SetButtonEnabledAction(z, (byte) 0));
    }

    @Override
    public final void setVisible(boolean z) {
        addAction(new SetVisibleAction(z, (byte) 0));
    }

    @Override
    public final void showError(String str) {
        addAction(new ShowErrorAction(str, (byte) 0));
    }

    @Override
    public final void clearErrors() {
        addAction(new ClearErrorsAction((byte) 0));
    }

    @Override
    public final void setScale(float f, boolean z) {
        addAction(new SetScaleAction(f, z, (byte) 0));
    }

    @Override
    public final void setProgress(float f, boolean z) {
        // Queued as a deferred action, unlike most calls here; see SetProgressAction.
        addAction(new SetProgressAction(f, z, (byte) 0));
    }

    @Override
    public final void showNextScreen() {
        addAction(new ShowNextScreenAction((byte) 0));
    }

    @Override
    public final void setTranslation(float f, boolean z) {
        // Queued as a deferred action, like setProgress.
        addAction(new SetTranslationAction(f, z, (byte) 0));
    }

    @Override
    public final void setHeight(float f, boolean z) {
        addAction(new SetHeightAction(f, z, (byte) 0));
    }

    /**
     * Each action stores the arguments of one view call and replays it on the view passed to
     * apply.
     */
    static final class HideLoadingAction implements ViewAction {
        private HideLoadingAction() {
        }

        /**
         * The byte parameter is never read; it only gives the proxy a non-private way to reach the
         * private constructor.
         */
        HideLoadingAction(byte b) {
            this();
        }

        /**
         * Not deferred, so this goes through the proxy's non-deferred path.
         */
        @Override
        public final boolean shouldDefer() {
            return false;
        }

        /**
         * The object is cast to View, so the proxy must only pass objects implementing this
         * contract's View.
         */
        @Override
        public final void apply(Object obj) {
            ((View) obj).hideLoading();
        }

        /**
         * Every action in this proxy returns key 0, so the key cannot tell actions apart; any
         * logic that drops or merges actions by key would treat them all alike.
         */
        @Override
        public final int getKey() {
            return 0;
        }
    }

    static final class SetButtonEnabledAction implements ViewAction {
        /**
         * Holds the enabled flag passed to setButtonEnabled.
         */
        private final boolean enabled;

        private SetButtonEnabledAction(boolean z) {
            this.enabled = z;
        }

        SetButtonEnabledAction(boolean z, byte b) {
            this(z);
        }

        @Override
        public final boolean shouldDefer() {
            return false;
        }

        @Override
        public final void apply(Object obj) {
            ((View) obj).setButtonEnabled(this.enabled);
        }

        @Override
        public final int getKey() {
            return 0;
        }
    }

    static final class SetVisibleAction implements ViewAction {
        /**
         * Named enabled but carries the visible flag of setVisible.
         */
        private final boolean enabled;

        private SetVisibleAction(boolean z) {
            this.enabled = z;
        }

        SetVisibleAction(boolean z, byte b) {
            this(z);
        }

        @Override
        public final boolean shouldDefer() {
            return false;
        }

        @Override
        public final void apply(Object obj) {
            ((View) obj).setVisible(this.enabled);
        }

        @Override
        public final int getKey() {
            return 0;
        }
    }

    static final class ShowErrorAction implements ViewAction {
        /**
         * Kept as given; a null text is passed through to showError unchanged.
         */
        private final String text;

        private ShowErrorAction(String str) {
            this.text = str;
        }

        ShowErrorAction(String str, byte b) {
            this(str);
        }

        @Override
        public final boolean shouldDefer() {
            return false;
        }

        @Override
        public final void apply(Object obj) {
            ((View) obj).showError(this.text);
        }

        @Override
        public final int getKey() {
            return 0;
        }
    }

    static final class ClearErrorsAction implements ViewAction {
        private ClearErrorsAction() {
        }

        ClearErrorsAction(byte b) {
            this();
        }

        @Override
        public final boolean shouldDefer() {
            return false;
        }

        @Override
        public final void apply(Object obj) {
            ((View) obj).clearErrors();
        }

        @Override
        public final int getKey() {
            return 0;
        }
    }

    static final class SetScaleAction implements ViewAction {
        /**
         * The animation flag; value is the target scale.
         */
        private final boolean enabled;
        private final float value;

        private SetScaleAction(float f, boolean z) {
            this.value = f;
            this.enabled = z;
        }

        SetScaleAction(float f, boolean z, byte b) {
            this(f, z);
        }

        @Override
        public final boolean shouldDefer() {
            return false;
        }

        @Override
        public final void apply(Object obj) {
            ((View) obj).setScale(this.value, this.enabled);
        }

        @Override
        public final int getKey() {
            return 0;
        }
    }

    static final class SetHeightAction implements ViewAction {
        /**
         * The animation flag; value is the target height.
         */
        private final boolean enabled;
        private final float value;

        private SetHeightAction(float f, boolean z) {
            this.value = f;
            this.enabled = z;
        }

        SetHeightAction(float f, boolean z, byte b) {
            this(f, z);
        }

        @Override
        public final boolean shouldDefer() {
            return false;
        }

        @Override
        public final void apply(Object obj) {
            ((View) obj).setHeight(this.value, this.enabled);
        }

        @Override
        public final int getKey() {
            return 0;
        }
    }

    /**
     * Along with SetProgressAction, one of only two actions here that are deferred.
     */
    static final class SetTranslationAction implements ViewAction {
        private final boolean enabled;
        private final float value;

        private SetTranslationAction(float f, boolean z) {
            this.value = f;
            this.enabled = z;
        }

        SetTranslationAction(float f, boolean z, byte b) {
            this(f, z);
        }

        /**
         * Returns true, unlike most actions in this proxy, so the proxy treats translation changes
         * as deferred.
         */
        @Override
        public final boolean shouldDefer() {
            return true;
        }

        @Override
        public final void apply(Object obj) {
            ((View) obj).setTranslation(this.value, this.enabled);
        }

        @Override
        public final int getKey() {
            return 0;
        }
    }

    static final class ShowNextScreenAction implements ViewAction {
        private ShowNextScreenAction() {
        }

        ShowNextScreenAction(byte b) {
            this();
        }

        @Override
        public final boolean shouldDefer() {
            return false;
        }

        @Override
        public final void apply(Object obj) {
            ((View) obj).showNextScreen();
        }

        @Override
        public final int getKey() {
            return 0;
        }
    }

    /**
     * Deferred like SetTranslationAction; value and the animation flag are replayed together.
     */
    static final class SetProgressAction implements ViewAction {
        private final boolean enabled;
        private final float value;

        private SetProgressAction(float f, boolean z) {
            this.value = f;
            this.enabled = z;
        }

        SetProgressAction(float f, boolean z, byte b) {
            this(f, z);
        }

        /**
         * Returns true, so progress updates take the proxy's deferred path instead of the
         * immediate one.
         */
        @Override
        public final boolean shouldDefer() {
            return true;
        }

        @Override
        public final void apply(Object obj) {
            ((View) obj).setProgress(this.value, this.enabled);
        }

        @Override
        public final int getKey() {
            return 0;
        }
    }
}
