package app.ui;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * The consent screen shown on app start after login (GDPR): it asks the user to opt in to
 * marketing messages. Yes posts the opt-in for the user; "not now" and Back leave without it.
 */
public final class OnboardingActivity extends AppCompatActivity implements ConsentActionHandler {

    private static final String SCREEN_NAME = "marketing_consent";

    private MarketingConsentInteractor interactor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MarketingConsentBindingBase binding =
                DataBindingUtil.setContentView(this, R.layout.activity_marketing_consent_default);
        interactor = new MarketingConsentInteractor(SCREEN_NAME, "app_start", false);
        binding.setViewModel(this);
        if (savedInstanceState == null) {
            // reports the screen view (iam_view)
            interactor.onDismiss();
        }
    }

    /**
     * Yes: the "yes" click is reported and the opt-in is posted.
     */
    @Override
    public void onPrimaryActionClicked(View view) {
        interactor.onShow();
        interactor.setOptIn(true);
        finish();
    }

    /**
     * Not now: the "not_now" click is reported.
     */
    @Override
    public void onSecondaryActionClicked(View view) {
        interactor.onAccept();
        finish();
    }

    /**
     * Back closes the screen; reported as "close".
     */
    @Override
    public void onBackPressed() {
        interactor.onDecline();
        super.onBackPressed();
    }
}
