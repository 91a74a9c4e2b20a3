/*
 * Popup for redeeming a promo code. Its content lists the currently valid feature entitlements,
 * and show pre-fills any promo code saved in AppState.profileState. Submitting checks connectivity
 * and an empty code, then either accepts a special promo locally or shows a progress dialog and
 * sends the code to the web service. On success it clears the saved code and shows a summary
 * dialog of the granted features. On error it clears the saved code and shows a message chosen by
 * error code. The progressDialog field links the request to the callbacks that dismiss it.
 */
package app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import at.dradatro.server.comm.resources.data.promotion.RedeemPromoCodeResponse;

import com.dradatro.android.common.ProjectConfiguration;
import com.dradatro.android.webservice.Webservice;

import java.text.SimpleDateFormat;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class PromoCodeDialog extends PopupDialog implements View.OnClickListener
{
    /**
     * Created only when a code goes to the server; stays null until then, which is why the
     * callbacks null-check it before dismissing.
     */
    ProgressDialog progressDialog;

    @Override
    protected final View createContentView() {
        // "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE.
        LayoutInflater inflater = (LayoutInflater) this.activity.getSystemService("layout_inflater");
        View layout = inflater.inflate(R.layout.popup_redeem_promo, null);
        layout.findViewById(R.id.popup_redeem_promo_submit).setOnClickListener(this);
        TextView textView = (TextView) layout.findViewById(R.id.popup_redeem_promo_active_features_txt);
        StringBuilder builder = new StringBuilder();
        Map<String, FeatureEntitlement> activeFeatures = FeatureManager.getInstance(this.activity).getActiveFeatures();
        for (String key : activeFeatures.keySet()) {
            FeatureEntitlement entitlement = activeFeatures.get(key);
            // An entitlement counts when it is enabled and either has no expiry (validUntil of -1)
            // or expires later than now in epoch milliseconds; an already passed validUntil hides
            // the feature.
            boolean valid = entitlement.enabled && (entitlement.validUntil == -1 || entitlement.validUntil > System.currentTimeMillis());
            if (valid) {
                builder.append("* " + FeatureManager.getFeatureName(this.activity, key));
                // enabled is already true here, so this reduces to validUntil being -1, in which
                // case no date suffix is added.
                boolean forever = entitlement.enabled && entitlement.validUntil == -1;
                if (!forever) {
                    SimpleDateFormat date = new SimpleDateFormat("dd.MM.yyyy");
                    // DateFormat.format accepts the Long millisecond value as a Number and renders
                    // it as day.month.year, for example " (<valid until text> 05.07.2030)".
                    builder.append(" (" + this.activity.getString(R.string.valid_until) + " " + date.format(entitlement.validUntil) + ")");
                }
                builder.append("\n");
            }
        }
        // The dash appears only for an empty map; a map whose entries are all expired or disabled
        // leaves the text empty.
        if (activeFeatures.isEmpty()) {
            builder.append("-\n");
        }
        textView.setText(builder.toString());
        return layout;
    }

    /**
     * Redeems a saved code without showing the dialog: it fills the input and submits right away.
     * It reads contentView straight after construction, so it needs the content view to exist once
     * the constructor returns.
     */
    public static void openWithSavedCode(Activity activity) {
        // Creating the profile state lazily keeps promoCode.get() from running on a null profile;
        // the same guard recurs before each access in this class.
        if (AppState.profileState == null) {
            AppState.profileState = new ProfileState();
        }
        if (!AppState.profileState.promoCode.get().isEmpty()) {
            PromoCodeDialog promoCodeDialog = new PromoCodeDialog(activity);
            if (AppState.profileState == null) {
                AppState.profileState = new ProfileState();
            }
            String savedPromoCode = AppState.profileState.promoCode.get();
            ((EditText) promoCodeDialog.contentView.findViewById(R.id.popup_redeem_promo_edt_code)).setText(savedPromoCode);
            // Because the dialog is not showing, a special promo skips the dismiss branch, while
            // server results still appear as separate dialogs on the activity.
            promoCodeDialog.submitPromoCode();
        }
    }

    @Override
    public final void show() {
        // The saved code is written into the input only after the base show has run.
        super.show();
        if (AppState.profileState == null) {
            AppState.profileState = new ProfileState();
        }
        if (!AppState.profileState.promoCode.get().isEmpty()) {
            if (AppState.profileState == null) {
                AppState.profileState = new ProfileState();
            }
            String savedPromo = AppState.profileState.promoCode.get();
            ((EditText) this.contentView.findViewById(R.id.popup_redeem_promo_edt_code)).setText(savedPromo);
        }
        // always show the soft keyboard
        getWindow().setSoftInputMode(5);
    }

    public PromoCodeDialog(Activity activity) {
        super(activity);
    }

    @Override
    public final void onClick(View view) {
        Logger.getLogger("dradatro").info("promo::onclick");
        if (view.getId() == R.id.popup_redeem_promo_submit) {
            submitPromoCode();
        }
    }

    private void submitPromoCode() {
        // "connectivity" is the value of Context.CONNECTIVITY_SERVICE.
        ConnectivityManager cm = (ConnectivityManager) getContext().getSystemService("connectivity");
        NetworkInfo ni = cm.getActiveNetworkInfo();
        // No active network info at all counts as offline, so nothing is sent and a toast is shown
        // instead.
        boolean connected = ni != null ? ni.isConnectedOrConnecting() : false;
        if (!connected) {
            Toast.makeText(getContext(), R.string.no_network, 0).show();
            return;
        }
        String promoCodeString = ((EditText) this.contentView.findViewById(R.id.popup_redeem_promo_edt_code)).getText().toString();
        // Empty input is rejected locally with the invalid-code message and never reaches the
        // server.
        if (promoCodeString == null || promoCodeString.equals("")) {
            Toast.makeText(getContext(), R.string.promocode_invalid, 0).show();
            return;
        } else if (ProjectConfiguration.getInstance().checkAndValidateSpecialPromo(promoCodeString)) {
            if (this.activity != null && !this.activity.isFinishing() && isShowing()) {
                try {
                    dismiss();
                } catch (IllegalArgumentException e) {
                }
            }
        } else {
            // Not cancelable, so it stays up until onError or showRedeemResult dismisses it.
            this.progressDialog = new ProgressDialog(this.activity);
            this.progressDialog.setMessage(this.activity.getString(R.string.promocode_validating));
            this.progressDialog.setCancelable(false);
            this.progressDialog.show();
            PromoCodeRequestFactory request = new PromoCodeRequestFactory(promoCodeString);
            // The callbacks post UI work through runOnUiThread rather than touching views
            // directly.
            Webservice.redeemPromoCode(request, new WebserviceCallback() {
                @Override
                public final void onSuccess(int errCode, Object obj) {
                    RedeemPromoCodeResponse rs = null;
                    // The double negation means obj is a RedeemPromoCodeResponse; instanceof is
                    // false for null, so null also skips this block.
                    if (!(obj == null || !(obj instanceof RedeemPromoCodeResponse))) {
                        rs = (RedeemPromoCodeResponse) obj;
                        if (AppState.profileState == null) {
                            AppState.profileState = new ProfileState();
                        }
                        // The saved code is cleared once a response arrives, so openWithSavedCode
                        // will not submit it again.
                        AppState.profileState.promoCode.set("");
                        PromoCodeDialog.this.activity.runOnUiThread(new Runnable() {
                            public final void run() {
                                PromoCodeDialog.this.setCodeText("");
                                ((EditText) PromoCodeDialog.this.contentView.findViewById(R.id.popup_redeem_promo_edt_code)).setHint(PromoCodeDialog.this.activity.getString(R.string.promocode_input_hint));
                            }
                        });
                    }
                    // Any other payload is treated as a failure with the same errCode, passing no
                    // exception or message.
                    if (rs == null) {
                        onError(errCode, null, null);
                        return;
                    }
                    // Passing null granted features means only a gold product, if present, adds an
                    // extra line to the summary.
                    PromoCodeDialog.this.showRedeemResult(rs, null);
                }

                @Override
                public final void onError(int errCode, Exception obj, String errorMessage) {
                    Logger.getLogger("PromoCodeDialog").info("promoCodeDialog::onError!");
                    PromoCodeDialog.this.activity.runOnUiThread(new Runnable() {
                        public final void run() {
                            if (AppState.profileState == null) {
                                AppState.profileState = new ProfileState();
                            }
                            // A failed code is cleared as well, so a bad saved code is not retried
                            // automatically.
                            AppState.profileState.promoCode.set("");
                            PromoCodeDialog.this.setCodeText("");
                            ((EditText) PromoCodeDialog.this.contentView.findViewById(R.id.popup_redeem_promo_edt_code)).setHint(PromoCodeDialog.this.activity.getString(R.string.promocode_input_hint));
                            Activity activity = PromoCodeDialog.this.activity;
                            Dialog dialog = PromoCodeDialog.this.progressDialog;
                            // Dismissing only while the activity is alive and the progress dialog
                            // shows avoids touching a dead window; IllegalArgumentException is
                            // still ignored.
                            if (activity != null && !activity.isFinishing() && dialog != null && dialog.isShowing()) {
                                try {
                                    dialog.dismiss();
                                } catch (IllegalArgumentException e) {
                                }
                            }
                            // Error code 1 shows the unknown-code message, 2 the already-used
                            // message, 3 the invalid message, -500 the network error, and any
                            // other value the server error; each case returns after showing its
                            // dialog.
                            switch (errCode) {
                                case 1:
                                    DialogFactory.createDialogFromStringIds(PromoCodeDialog.this.activity, R.string.error_redeem_promocode_title, R.string.promocode_unknown, R.string.ok).show();
                                    return;
                                case 2:
                                    DialogFactory.createDialogFromStringIds(PromoCodeDialog.this.activity, R.string.error_redeem_promocode_title, R.string.promocode_used, R.string.ok).show();
                                    return;
                                case 3:
                                    DialogFactory.createDialogFromStringIds(PromoCodeDialog.this.activity, R.string.error_redeem_promocode_title, R.string.promocode_invalid, R.string.ok).show();
                                    return;
                                case -500:
                                    DialogFactory.createDialogFromStringIds(PromoCodeDialog.this.activity, R.string.error_redeem_promocode_title, R.string.network_error, R.string.ok).show();
                                    return;
                                default:
                                    DialogFactory.createDialogFromStringIds(PromoCodeDialog.this.activity, R.string.error_redeem_promocode_title, R.string.network_error_server, R.string.ok).show();
                                    return;
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Builds the summary text, then on the UI thread closes the progress dialog and this popup and
     * shows the summary in a new dialog. Example: features {A} and a response with a gold product
     * give top text, a blank line, "* A", "* " plus the gold-membership name, a blank line, then
     * the bottom text.
     */
    public final void showRedeemResult(RedeemPromoCodeResponse rs, Set<String> grantedFeatures) {
        Set<String> featuresSubset;
        Logger.getLogger("PromoCodeDialog").debug("PromoCodeDialog::validatePromoFeatures!");
        // The feature keys come from the response as interpreted by FeatureManager, and each is
        // shown by its display name.
        Map<String, FeatureEntitlement> correctFeatures = FeatureManager.getInstance(this.activity).getFeaturesForResponse(rs);
        Set<String> set = correctFeatures.keySet();
        StringBuffer buffer2 = new StringBuffer();
        buffer2.append(this.activity.getString(R.string.dialog_promocode_top) + "\n\n");
        for (String s : set) {
            String name = FeatureManager.getFeatureName(this.activity, s);
            buffer2.append("* " + name + "\n");
        }
        // A gold product replaces grantedFeatures entirely with one gold-membership line; without
        // one, the passed set is used and may be null.
        if (rs.getProducts() == null || rs.getProducts().getGold() == null) {
            featuresSubset = grantedFeatures;
        } else {
            HashSet<String> hashSet = new HashSet<>();
            hashSet.add(getContext().getString(R.string.settings_gold_membership));
            featuresSubset = hashSet;
        }
        if (featuresSubset != null) {
            for (String feature : featuresSubset) {
                buffer2.append("* " + feature + "\n");
            }
        }
        buffer2.append("\n" + this.activity.getString(R.string.dialog_promocode_bot));
        final String msg = buffer2.toString();
        // Runs on the calling thread, before the dialogs are closed and shown.
        ProjectConfiguration.getInstance().updateUi(getContext());
        // Order matters: the progress dialog and this popup close before the summary opens, each
        // guarded by a live activity and a showing dialog.
        this.activity.runOnUiThread(new Runnable() {
            public final void run() {
                Activity activity = PromoCodeDialog.this.activity;
                Dialog progressDialog = PromoCodeDialog.this.progressDialog;
                if (activity != null && !activity.isFinishing() && progressDialog != null && progressDialog.isShowing()) {
                    try {
                        progressDialog.dismiss();
                    } catch (IllegalArgumentException e) {
                    }
                }
                Activity activity2 = PromoCodeDialog.this.activity;
                Dialog dialog = PromoCodeDialog.this;
                if (activity2 != null && !activity2.isFinishing() && dialog != null && dialog.isShowing()) {
                    try {
                        dialog.dismiss();
                    } catch (IllegalArgumentException e2) {
                    }
                }
                final Activity activity3 = PromoCodeDialog.this.activity;
                Dialog createDialog = DialogFactory.createDialog(PromoCodeDialog.this.activity, PromoCodeDialog.this.activity.getString(R.string.settings_promocode), msg, PromoCodeDialog.this.activity.getString(R.string.ok), new DismissButtonCallback());
                // createDialog returns null without an owner, and a finishing activity must not
                // show a new dialog.
                if (createDialog != null && !activity3.isFinishing()) {
                    createDialog.show();
                }
            }
        });
    }

    /**
     * Overwrites the promo code input; used to clear it after a server reply.
     */
    public final void setCodeText(String txt) {
        ((EditText) this.contentView.findViewById(R.id.popup_redeem_promo_edt_code)).setText(txt);
    }
}
