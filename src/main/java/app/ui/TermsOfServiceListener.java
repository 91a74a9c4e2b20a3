/*
 * Controller whose acceptance flag is fixed by its constructor. reset posts an AdditionalDataEvent
 * tagged terms_of_service on the default bus, and isAccepted returns the stored flag.
 */
package app.ui;

import com.dradatro.android.login.termsofservice.TermsOfServiceContract;

import org.greenrobot.eventbus.EventBus;

public final class TermsOfServiceListener implements TermsOfServiceContract.TermsOfServiceController {
    boolean accepted;

    public TermsOfServiceListener(boolean termsAccepted) {
        this.accepted = termsAccepted;
    }

    @Override
    public final void reset() {
        EventBus.getDefault().post(new AdditionalDataEvent("terms_of_service"));

        LoginConfigHolder loginConfigHolder = LoginConfigHolder.INSTANCE;
    }

    @Override
    public final boolean isAccepted() {
        return accepted;
    }

}
