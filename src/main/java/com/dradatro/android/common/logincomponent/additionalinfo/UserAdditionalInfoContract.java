/*
 * Declares the additional-info step: a View that takes distance, height, weight and goal weight
 * values with a unit flag, a presenter base with input and lifecycle callbacks, and a listener for
 * completion, failure and cancel.
 */
package com.dradatro.android.common.logincomponent.additionalinfo;

import app.ui.BasePresenter;
import app.ui.PresenterView;

public interface UserAdditionalInfoContract {

    /**
     * Three outcomes, of which only failure carries a message.
     */
    interface AdditionalInfoListener {

        void onComplete();

        void onFailure(String message);

        void onCancel();
    }

    interface View extends PresenterView {

        void clearFocus();

        void setDistance(float distance, boolean displayInUsUnits);

        void setHeight(float height, boolean displayInUsUnits);

        void showError(String error);

        void setWeight(float weight, boolean displayInUsUnits);

        void setGoalWeight(float weight, boolean displayInUsUnits);

        void showNextStep();
    }

    abstract class AdditionalInfoPresenter extends BasePresenter<View> {

        public AdditionalInfoPresenter() {
            // Hands View.class to BasePresenter, tying this presenter to the View interface.
            super(View.class);
        }

        public abstract void onNext();

        public abstract void onBack();

        public abstract void onSkip();

        public abstract void onHeightChanged(float height);

        public abstract void onWeightChanged(float weight);

        public abstract void onDistanceChanged(float distance);

        public abstract void onNameChanged(String name);

        public abstract void onStop();

        public abstract void onStart();

    }
}
