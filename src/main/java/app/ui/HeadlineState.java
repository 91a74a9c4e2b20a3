package app.ui;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.View;

import com.dradatro.android.login.termsofservice.updatedtermsofservice.UpdatedTermsOfServiceContract;

/**
 * The updated terms prompt that the app start puts on top of the main screen
 * (activity_updated_terms_of_service, bound by TermsHeadlineBinding, which hands it to the terms
 * view as the accept listener). Accept runs UpdatedTermsOfServicePresenter.onAccept: the terms are
 * stored as accepted and uploaded, and the prompt closes to the main screen. Back declines.
 */
public final class HeadlineState extends TermsState implements UpdatedTermsOfServiceContract.View {
    public static final Factory FACTORY = new Factory();

    private UpdatedTermsOfServicePresenter presenter;

    public static final class Factory {
        private Factory() {
        }

        public Intent createIntent(Context context) {
            Intent intent = new Intent(context, HeadlineState.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            return intent;
        }
    }

    @Override
    protected void setContentLayout(int layoutResId) {
        TermsHeadlineBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_updated_terms_of_service);
        binding.setViewModel(this);
        binding.termsBinding.acceptContainer.setVisibility(View.VISIBLE);
        binding.executePendingBindings();
        presenter = new UpdatedTermsOfServicePresenter(new UpdatedTermsOfServiceInteractor());
        presenter.attachView(this);
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.onDismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onAcceptClicked(View v) {
        presenter.onAccept();
    }

    @Override
    public void onBackPressed() {
        presenter.onDecline();
    }

    @Override
    public void showPrompt() {
    }

    @Override
    public void setUpdatedFlag(boolean updatedFlag) {
    }

    @Override
    public void setAccepted(boolean accepted) {
    }

    /** Declined: the prompt closes without a result. */
    @Override
    public void dismissPrompt() {
        setResult(RESULT_CANCELED);
        finish();
    }

    /** Called by the presenter once the accepted terms are stored: the prompt closes. */
    @Override
    public void declinePrompt() {
        setResult(RESULT_OK);
        finish();
    }
}
