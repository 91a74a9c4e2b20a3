/*
 * Dialog activity for the gold welcome whose buttons and target are set by intent extras. The
 * okButtonText extra relabels the primary button. The primary button opens the
 * secondaryActionIntent extra when it is given, or else the welcome screen, and both buttons close
 * the dialog. Gold colours are applied after creation.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

public class GoldWelcomeActivity extends BaseDialogActivity {
    private Intent secondaryActionIntent;
    private String secondaryActionText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String buttonText = getIntent().getStringExtra("okButtonText");
        this.secondaryActionText = getIntent().getStringExtra("secondaryActionText");
        // Despite its name, this intent is launched by the primary button and not by the secondary
        // one.
        this.secondaryActionIntent = (Intent) getIntent().getParcelableExtra("secondaryActionIntent");
        if (buttonText != null) {
            this.primaryButton.setText(buttonText);
        }
    }

    @Override
    public final void onPrimaryAction() {
        if (this.secondaryActionIntent != null) {
            startActivity(this.secondaryActionIntent);
        } else {
            startActivity(UserResponseHandler.createPaywallIntent(this, "gold_welcome_existing", "welcome_dialog"));
        }
        // finish runs after either launch, so the dialog never stays under the next screen.
        finish();
    }

    @Override
    public final void onSecondaryAction() {
        finish();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        this.border.setBorderColor(getResources().getColor(R.color.gold));
        this.background.setBackgroundColor(getResources().getColor(R.color.accent_gold));
        // With no custom text the secondary button shows the learn-more label in its default
        // colour. Only custom text also gets the gold accent colour.
        if (TextUtils.isEmpty(this.secondaryActionText)) {
            this.secondaryButton.setText(R.string.learn_more);
            return;
        }
        this.secondaryButton.setText(this.secondaryActionText);
        this.secondaryButton.setTextColor(ContextCompat.getColor(this, R.color.accent_gold));
    }
}
