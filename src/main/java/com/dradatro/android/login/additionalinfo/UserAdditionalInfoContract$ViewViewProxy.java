/*
 * Stands in for a UserAdditionalInfoContract.View by turning every view call into a small
 * immutable action object and handing it to addAction, which it inherits from ViewProxy, instead
 * of touching a real view. Each action keeps the call's arguments in final fields. When apply is
 * given a view object, the action casts it to View and makes the same method call with those
 * arguments. Every action reports key 0. shouldDefer returns true only for the translation and
 * progress actions and false for the other eight.
 */
package com.dradatro.android.login.additionalinfo;

import com.dradatro.android.login.additionalinfo.UserAdditionalInfoContract.View;
import com.dradatro.android.mvp.view.proxy.ViewProxy;

public class UserAdditionalInfoContract$ViewViewProxy extends ViewProxy implements UserAdditionalInfoContract.View {
    /**
     * Reports the proxy itself as the target; this class keeps no other view reference.
     */
    @Override
    public final Object getTarget() {
        return this;
    }

    /**
     * Every View method below follows one pattern: nothing runs on a view now, one action carrying
     * the arguments is passed to addAction, and the matching view method runs only when that
     * action's apply is called.
     */
    @Override
    public final void hideLoading() {
        addAction(new HideLoadingAction((byte) 0));
    }

    @Override
    public final void setButtonEnabled(boolean enabled) {
        addAction(new SetButtonEnabledAction(enabled, (byte) 0));
    }

    @Override
    public final void setVisible(boolean visible) {
        addAction(new SetVisibleAction(visible, (byte) 0));
    }

    @Override
    public final void showError(String text) {
        addAction(new ShowErrorAction(text, (byte) 0));
    }

    @Override
    public final void clearErrors() {
        addAction(new ClearErrorsAction((byte) 0));
    }

    /**
     * The animation flag travels with the value, so setScale(1.5f, true) becomes a SetScaleAction
     * whose apply later calls setScale(1.5f, true) on the view.
     */
    @Override
    public final void setScale(float value, boolean withAnimation) {
        addAction(new SetScaleAction(value, withAnimation, (byte) 0));
    }

    @Override
    public final void setProgress(float progress, boolean withAnimation) {
        addAction(new SetProgressAction(progress, withAnimation, (byte) 0));
    }

    @Override
    public final void showNextScreen() {
        addAction(new ShowNextScreenAction((byte) 0));
    }

    @Override
    public final void setTranslation(float translation, boolean withAnimation) {
        addAction(new SetTranslationAction(translation, withAnimation, (byte) 0));
    }

    @Override
    public final void setHeight(float value, boolean withAnimation) {
        addAction(new SetHeightAction(value, withAnimation, (byte) 0));
    }

    /**
     * Carries no arguments. The byte constructor ignores its parameter and only delegates to the
     * private one; the proxy methods always call it with 0.
     */
    static final class HideLoadingAction implements ViewAction {
        private HideLoadingAction() {
        }

        HideLoadingAction(byte b) {
            this();
        }

        /**
         * Returns false, like every action here except SetTranslationAction and SetProgressAction.
         */
        @Override
        public final boolean shouldDefer() {
            return false;
        }

        /**
         * Casts the given object to View, so passing anything else throws ClassCastException.
         */
        @Override
        public final void apply(Object view) {
            ((View) view).hideLoading();
        }

        /**
         * Every action in this class returns the same key, 0, so the key does not tell one action
         * type from another.
         */
        @Override
        public final int getKey() {
            return 0;
        }
    }

    /**
     * Stores the flag given to setButtonEnabled and passes it back unchanged on apply.
     */
    static final class SetButtonEnabledAction implements ViewAction {
        private final boolean enabled;

        private SetButtonEnabledAction(boolean enabled) {
            this.enabled = enabled;
        }

        SetButtonEnabledAction(boolean enabled, byte b) {
            this(enabled);
        }

        @Override
        public final boolean shouldDefer() {
            return false;
        }

        @Override
        public final void apply(Object view) {
            ((View) view).setButtonEnabled(this.enabled);
        }

        @Override
        public final int getKey() {
            return 0;
        }
    }

    /**
     * The field named enabled here holds the visible flag passed to setVisible.
     */
    static final class SetVisibleAction implements ViewAction {
        private final boolean enabled;

        private SetVisibleAction(boolean visible) {
            this.enabled = visible;
        }

        SetVisibleAction(boolean visible, byte b) {
            this(visible);
        }

        @Override
        public final boolean shouldDefer() {
            return false;
        }

        @Override
        public final void apply(Object view) {
            ((View) view).setVisible(this.enabled);
        }

        @Override
        public final int getKey() {
            return 0;
        }
    }

    /**
     * Keeps the error text exactly as given, null included, and passes it to showError on apply.
     */
    static final class ShowErrorAction implements ViewAction {
        private final String text;

        private ShowErrorAction(String text) {
            this.text = text;
        }

        ShowErrorAction(String text, byte b) {
            this(text);
        }

        @Override
        public final boolean shouldDefer() {
            return false;
        }

        @Override
        public final void apply(Object view) {
            ((View) view).showError(this.text);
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
        public final void apply(Object view) {
            ((View) view).clearErrors();
        }

        @Override
        public final int getKey() {
            return 0;
        }
    }

    /**
     * The field named enabled holds the withAnimation flag and value holds the scale; apply passes
     * them back in the order value, then flag.
     */
    static final class SetScaleAction implements ViewAction {
        private final boolean enabled;
        private final float value;

        private SetScaleAction(float value, boolean withAnimation) {
            this.value = value;
            this.enabled = withAnimation;
        }

        SetScaleAction(float value, boolean withAnimation, byte b) {
            this(value, withAnimation);
        }

        @Override
        public final boolean shouldDefer() {
            return false;
        }

        @Override
        public final void apply(Object view) {
            ((View) view).setScale(this.value, this.enabled);
        }

        @Override
        public final int getKey() {
            return 0;
        }
    }

    /**
     * Same layout as SetScaleAction: value is the height and enabled is the withAnimation flag.
     */
    static final class SetHeightAction implements ViewAction {
        private final boolean enabled;
        private final float value;

        private SetHeightAction(float value, boolean withAnimation) {
            this.value = value;
            this.enabled = withAnimation;
        }

        SetHeightAction(float value, boolean withAnimation, byte b) {
            this(value, withAnimation);
        }

        @Override
        public final boolean shouldDefer() {
            return false;
        }

        @Override
        public final void apply(Object view) {
            ((View) view).setHeight(this.value, this.enabled);
        }

        @Override
        public final int getKey() {
            return 0;
        }
    }

    /**
     * value holds the translation and enabled holds the withAnimation flag.
     */
    static final class SetTranslationAction implements ViewAction {
        private final boolean enabled;
        private final float value;

        private SetTranslationAction(float translation, boolean withAnimation) {
            this.value = translation;
            this.enabled = withAnimation;
        }

        SetTranslationAction(float translation, boolean withAnimation, byte b) {
            this(translation, withAnimation);
        }

        /**
         * Returns true; SetProgressAction is the only other action here that does.
         */
        @Override
        public final boolean shouldDefer() {
            return true;
        }

        @Override
        public final void apply(Object view) {
            ((View) view).setTranslation(this.value, this.enabled);
        }

        @Override
        public final int getKey() {
            return 0;
        }
    }

    /**
     * Carries no arguments and, on apply, calls showNextScreen on the view.
     */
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
        public final void apply(Object view) {
            ((View) view).showNextScreen();
        }

        @Override
        public final int getKey() {
            return 0;
        }
    }

    /**
     * value holds the progress and enabled holds the withAnimation flag, so setProgress(0.5f,
     * false) is replayed as setProgress(0.5f, false).
     */
    static final class SetProgressAction implements ViewAction {
        private final boolean enabled;
        private final float value;

        private SetProgressAction(float progress, boolean withAnimation) {
            this.value = progress;
            this.enabled = withAnimation;
        }

        SetProgressAction(float progress, boolean withAnimation, byte b) {
            this(progress, withAnimation);
        }

        /**
         * Returns true, matching SetTranslationAction; the other eight actions return false.
         */
        @Override
        public final boolean shouldDefer() {
            return true;
        }

        @Override
        public final void apply(Object view) {
            ((View) view).setProgress(this.value, this.enabled);
        }

        @Override
        public final int getKey() {
            return 0;
        }
    }
}
