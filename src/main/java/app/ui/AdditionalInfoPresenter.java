/*
 * Connects the additional-info view to the stored values in UserSettings2: weight, gender, age,
 * unit system and the two "use default" flags. bindView pushes the stored values into the view.
 * Each change callback updates the view first and then writes the new value with setIfChanged.
 * onDone decides whether the view stays open or reports to the listener and closes. The listener
 * passed in is told onConfirm as soon as the presenter is constructed. During registration,
 * onPause runs the same path as onDone.
 */
package app.ui;

import com.dradatro.android.login.additionalinfo.UserAdditionalInfoContract;

public final class AdditionalInfoPresenter extends UserAdditionalInfoContract.Presenter {

    private final UserAdditionalInfoContract.Listener view;
    final UserSettings2 settings = UserSettings2.getInstance();
    private final boolean isRegistration;

    public AdditionalInfoPresenter(UserAdditionalInfoContract.Listener onSkipClickListener,
                                   boolean isRegistration) {
        view = onSkipClickListener;
        this.isRegistration = isRegistration;
        // This runs inside the constructor, so the listener's confirm callback fires before any
        // view is bound.
        onSkipClickListener.onConfirm();
    }

    @Override
    public void bindView(UserAdditionalInfoContract.View view) {
        super.bindView(view);
        // While the default flag is true, nothing is pushed for weight. The second argument is
        // true only when the stored gender equals 1.
        if (!settings.useDefaultWeight.get()) {
            getView().setProgress(settings.weight.get(), settings.gender.get().equals(Integer.valueOf(1)));
        }
        if (!settings.useDefaultAge.get()) {
            // The boolean passed to the view is true when the stored unit system is 0.
            getView().setTranslation(settings.age.get(), settings.unitSystem.get() == 0);
        }
        // only shown when a value has been stored for the setting
        UserSetting errorMessageSetting = settings.errorMessage;
        if (errorMessageSetting.provider.getPreferences().contains(errorMessageSetting.key)) {
            getView().showError(settings.errorMessage.get());
        }
    }

    @Override
    public void onDismiss() {
    }

    @Override
    public void onSkipClicked() {
        getView().setScale(settings.weight.get(), settings.gender.get().equals(Integer.valueOf(1)));
    }

    @Override
    public void onWeightChanged(float weight) {
        getView().setProgress(weight, settings.gender.get().equals(Integer.valueOf(1)));
        // The view is updated before the value is stored, and the weight is then marked as
        // user-chosen so that a later bindView restores it.
        settings.weight.setIfChanged(weight);
        settings.useDefaultWeight.setIfChanged(false);
    }

    @Override
    public void onNextClicked() {
        // switch gender and update the displayed values
        int oppositeGender = settings.gender.get().equals(Integer.valueOf(1)) ? 2 : 1;
        // Only a stored value of 1 maps to 2. Any other value, including 2, maps to 1. The view is
        // then refreshed from the new setting.
        settings.gender.setIfChanged(oppositeGender);
        getView().setProgress(settings.weight.get(), settings.gender.get().equals(Integer.valueOf(1)));
        getView().setScale(settings.weight.get(), settings.gender.get().equals(Integer.valueOf(1)));
    }

    @Override
    public void onBackClicked() {
        getView().setHeight(settings.age.get(), settings.unitSystem.get() == 0);
    }

    @Override
    public void onAgeChanged(float age) {
        getView().setTranslation(age, settings.unitSystem.get() == 0);
        // The same pattern as onWeightChanged: the age is marked as user-chosen, so bindView will
        // show it on the next bind.
        settings.age.setIfChanged(age);
        settings.useDefaultAge.setIfChanged(false);
    }

    @Override
    public void onHeightChanged(float height) {
        boolean isMetric = settings.unitSystem.get() == 0;
        // Each call flips the unit system whatever height is passed: 0 becomes 1, and anything
        // else becomes 0. For example, stored 0 gives isMetric true, so 1 is stored and both view
        // calls receive false.
        settings.unitSystem.setIfChanged(isMetric ? 1 : 0);
        boundView.setTranslation(height, settings.unitSystem.get() == 0);
        boundView.setHeight(height, settings.unitSystem.get() == 0);
    }

    @Override
    public void onDone() {
        // During registration, the view stays open while weight or age is still on its default.
        // For example, with default weight true and default age false, it calls setVisible(true)
        // and setButtonEnabled(false) and returns without closing.
        if (isRegistration && (settings.useDefaultWeight.get() || settings.useDefaultAge.get())) {
            boundView.setVisible(settings.useDefaultWeight.get());
            boundView.setButtonEnabled(settings.useDefaultAge.get());
            return;
        }
        boundView.setVisible(false);
        boundView.setButtonEnabled(false);
        // The listener is told onCancel before the view closes, so the cancel handling runs while
        // the view still exists.
        view.onCancel();
        getView().close();
    }

    @Override
    public void onViewAttached() {
        getView().clearErrors();
    }

    @Override
    public void onPause() {
        if (isRegistration) {
            // During registration, pausing goes through onDone, which can close the view when
            // neither value is on its default.
            onDone();
        } else {
            boundView.hideLoading();
        }
    }
}
