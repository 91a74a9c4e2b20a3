package app.ui;

import android.os.Bundle;
import android.view.View;

/**
 * The terms of service screen started from the app (the login screen waits for its result under
 * request code 98). It shows the terms page of the common screen; the intent's
 * "extra_accept_required" tells whether the terms still have to be accepted.
 */
public class TermsState extends com.dradatro.android.common.ui.activities.TermsOfServiceActivity
        implements AcceptClickListener {
    protected boolean acceptRequired;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        acceptRequired = getIntent().getBooleanExtra("extra_accept_required", false);
        setResult(RESULT_CANCELED);
    }

    /** The terms binding's accept button: the terms are accepted, which the waiting screen reads as RESULT_OK. */
    @Override
    public void onAcceptClicked(View v) {
        setResult(RESULT_OK);
        finish();
    }
}
