/*
 * Groups three types. The first is the View commands a presenter can issue, covering progress,
 * scale, translation, height, errors, visibility and moving to the next screen. The second is an
 * abstract presenter bound to that View, and the third is a two-method cancel and confirm
 * listener.
 */
package com.dradatro.android.login.additionalinfo;

import app.ui.Presenter;
import app.ui.PresenterView;

public interface UserAdditionalInfoContract {
    interface View extends PresenterView {

        void setProgress(float progress, boolean withAnimation);

        void setButtonEnabled(boolean enabled);

        void clearErrors();

        void setScale(float value, boolean withAnimation);

        void showError(String text);

        void showNextScreen();

        void setTranslation(float translation, boolean withAnimation);

        void setVisible(boolean visible);

        void hideLoading();

        void setHeight(float value, boolean withAnimation);
    }

    abstract class UserAdditionalInfoPresenter extends Presenter<View> {
        /**
         * Passes View.class to the Presenter superclass, which ties every subclass to this
         * contract's View type.
         */
        public UserAdditionalInfoPresenter() {
            super(View.class);
        }

        public abstract void onViewAttached();

        public abstract void onNextClicked();

        public abstract void onBackClicked();

        /**
         * The height, weight and age callbacks each receive their input as a float.
         */
        public abstract void onHeightChanged(float value);

        public abstract void onSkipClicked();

        public abstract void onWeightChanged(float value);

        public abstract void onAgeChanged(float value);

        public abstract void onDone();

        public abstract void onPause();
    }

    interface UserAdditionalInfoListener {
        void onCancel();

        void onConfirm();
    }
}
