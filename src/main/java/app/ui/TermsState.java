package app.ui;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

/**
 * The terms of service screen started from the app (the login screen waits for its result under
 * request code 98). It shows the terms page of the common screen (the terms asset the
 * configuration names) with an accept button below; the intent's "extra_accept_required" tells
 * whether the terms still have to be accepted. Accept closes it with RESULT_OK; Back (decline)
 * with RESULT_CANCELED.
 */
public class TermsState extends com.dradatro.android.common.ui.activities.TermsOfServiceActivity
        implements AcceptClickListener {
    protected boolean acceptRequired;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        acceptRequired = getIntent().getBooleanExtra("extra_accept_required", false);
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
    }

    /**
     * The common screen sets its layout here; the terms layout is data-bound, and its accept button
     * calls onAcceptClicked.
     */
    @Override
    protected void setContentLayout(int layoutResId) {
        TermsOfServiceBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_terms_of_service);
        binding.viewModel = this;
        binding.invalidateAll();
        binding.toolbarBinding.acceptContainer.setVisibility(acceptRequired ? View.VISIBLE : View.GONE);
        binding.executePendingBindings();
    }

    /** The terms binding's accept button: the terms are accepted, which the waiting screen reads as RESULT_OK. */
    @Override
    public void onAcceptClicked(View v) {
        setResult(RESULT_OK);
        finish();
    }
}
