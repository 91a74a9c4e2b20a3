/*
 * Builds the general settings screen in two steps that share state only through a
 * DradatroPreferenceHolder. First injectPreferences inflates the preference XML and looks up each
 * entry by its string key into the holder. Then initializePreferences puts click handlers on those
 * same holder fields, so it must run second or every listener call would hit a null field. The
 * handlers open the feedback, store, video and social pages, show a share chooser, start the
 * privacy and terms screens, and put promo-code entry behind a login check. The rating and
 * promo-code entries are taken off the screen when the config or the pro status makes them
 * pointless.
 */
package com.dradatro.android.sixpack.fragments.settings;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.preference.Preference;
import android.preference.PreferenceScreen;

import com.dradatro.android.appstart.StartActivity;
import com.dradatro.android.butttrainer.lite.R;
import com.dradatro.android.sixpack.config.ThreeDAppsConfiguration;

import app.ui.AccountInfo;
import app.ui.AppStartupInitializer;
import app.ui.AppState;
import app.ui.FeatureManager;
import app.ui.PhotoCropActivity;
import app.ui.PromoCodeDialog;
import app.ui.UserSettings2;
import common.ShareDialog;
import app.ui.TermsOfServiceActivity;
import app.ui.UrlUtil;
import app.ui.UsageState;

/**
 * Keeps one holder per fragment; the static helpers take the holder and screen as parameters, so
 * the same wiring can be applied to any PreferenceScreen built from the same XML.
 */
public class DradatroPreferenceFragment extends BasePreferenceFragment {
    private final DradatroPreferenceHolder preferenceHolder = new DradatroPreferenceHolder();

    /**
     * A plain mutable set of Preference references; the fields stay null until
     * injectDradatroPreferences fills them, and findPreference leaves a field null when its key
     * is missing from the inflated screen.
     */
    public static class DradatroPreferenceHolder {
        public Preference privacySettings;
        public Preference dradatroVideo;
        public Preference support;
        public Preference rating;
        public Preference promoCodePreference;
        public Preference inviteFriends;
        public Preference likeButton;
        public Preference terms;
    }

    /**
     * Needs preferenceHolder already filled by injectPreferences, because every listener below is
     * set directly on a holder field.
     */
    @Override
    protected void initializePreferences() {
        initializeDradatroPreferences(preferenceHolder, getPreferenceScreen(), getActivity());
    }

    @Override
    protected void injectPreferences() {
        // The resource must be inflated before the lookup, otherwise findPreference finds nothing
        // and the holder stays empty.
        addPreferencesFromResource(R.xml.pref_dradatro);
        injectDradatroPreferences(preferenceHolder, getPreferenceScreen());
    }

    /**
     * Resolves each key through the screen's Context; all keys except terms come from the
     * voicefeedback resources, and terms comes from the app's own R.
     */
    public static void injectDradatroPreferences(final DradatroPreferenceHolder preferenceHolder, PreferenceScreen preferenceScreen) {
        final Context context = preferenceScreen.getContext();
        preferenceHolder.privacySettings = preferenceScreen.findPreference(context.getString(com.dradatro.android.voicefeedback.R.string.pref_key_privacy));
        preferenceHolder.dradatroVideo = preferenceScreen.findPreference(context.getString(com.dradatro.android.voicefeedback.R.string.pref_key_dradatro_fitness_videos));
        preferenceHolder.support = preferenceScreen.findPreference(context.getString(com.dradatro.android.voicefeedback.R.string.pref_key_feedback));
        preferenceHolder.rating = preferenceScreen.findPreference(context.getString(com.dradatro.android.voicefeedback.R.string.pref_key_rate_us));
        preferenceHolder.promoCodePreference = preferenceScreen.findPreference(context.getString(com.dradatro.android.voicefeedback.R.string.pref_key_promocode));
        preferenceHolder.inviteFriends = preferenceScreen.findPreference(context.getString(com.dradatro.android.voicefeedback.R.string.pref_key_invite));
        preferenceHolder.likeButton = preferenceScreen.findPreference(context.getString(com.dradatro.android.voicefeedback.R.string.pref_key_like_button));
        preferenceHolder.terms = preferenceScreen.findPreference(context.getString(R.string.pref_key_terms));
    }

    /**
     * Reads the config singleton and creates the initializer once; the anonymous listeners capture
     * both. The cast assumes getInstance returns a ThreeDAppsConfiguration.
     */
    public static void initializeDradatroPreferences(final DradatroPreferenceHolder preferenceHolder, final PreferenceScreen preferenceScreen, final Activity activity) {
        final AppStartupInitializer initializer = new AppStartupInitializer();
        final ThreeDAppsConfiguration config = ((ThreeDAppsConfiguration) ThreeDAppsConfiguration.getInstance());

        preferenceHolder.support.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            public boolean onPreferenceClick(Preference action) {
                UrlUtil.openUrl(activity, config.getFeedbackUrl(), null);
                return true;
            }
        });

        // When the app is not in the store, the rating entry is removed from the screen rather
        // than left without a handler.
        if (config.isAppAvailableInStore()) {
            preferenceHolder.rating.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                public boolean onPreferenceClick(Preference action) {
                    UrlUtil.openUrl(activity, config.getProAppMarketUrl(), null);
                    return true;
                }
            });
            // The title comes from a resource id supplied by the config, so the wording can differ
            // per build configuration.
            preferenceHolder.rating.setTitle(config.getAppMarketRatingTextId());
        } else {
            preferenceScreen.removePreference(preferenceHolder.rating);
        }

        // Checks for a null or finishing activity because the click can arrive while the host is
        // closing; the three keys go to PhotoCropActivity as a String array under privacyFilter.
        preferenceHolder.privacySettings.setOnPreferenceClickListener(action -> {
            if (activity != null && !activity.isFinishing()) {
                String[] hideFields = new String[] { "privacy_profile_data", "privacy_sports_data", "privacy_photos" };
                Intent intent = new Intent(activity, PhotoCropActivity.class);
                intent.putExtra("privacyFilter", hideFields);
                activity.startActivity(intent);
            }
            return true;
        });

        preferenceHolder.inviteFriends.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            public boolean onPreferenceClick(Preference action) {
                // The body arguments are, in order, the app name joined with the installed version
                // name, then a link and a display domain; String.format fills them into
                // invite_body.
                String subject = activity.getString(R.string.invite_subject, new Object[] { "acme" });
                String bodyFormat = activity.getString(R.string.invite_body);
                Object[] bodyArgs = new Object[] { config.getAppname(activity) + " " + AccountInfo.getInstance(action.getContext()).versionName, "https://www.acme.example/de/apps/acme", "www.acme.example" };
                String body = String.format(bodyFormat, bodyArgs);
                String title = activity.getString(R.string.settings_invite_friends);

                // The builder's title and intent fields are set directly. After build, the
                // result's context, intent and title are used to start the system chooser instead
                // of showing the dialog itself.
                ShareDialog.Builder builder = new ShareDialog.Builder(activity);
                builder.title = title;
                builder.intent.putExtra(Intent.EXTRA_TEXT, body);
                builder.intent.putExtra(Intent.EXTRA_SUBJECT, subject);
                ShareDialog shareDialog = builder.build();
                // Open the system chooser only when a share intent was built
                if (shareDialog.intent != null) {
                    shareDialog.context.startActivity(Intent.createChooser(shareDialog.intent, shareDialog.title));
                }
                return true;
            }
        });
        preferenceHolder.dradatroVideo.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            public boolean onPreferenceClick(Preference action) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/subscription_center?add_user=acmeVideos")));
                return true;
            }
        });

        preferenceHolder.likeButton.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            public boolean onPreferenceClick(Preference action) {

                // getPackageInfo throws when the Facebook app is not installed, so the catch falls
                // back to the web page. Because the fb: intent is also inside the try, a failure
                // to start it falls back the same way.
                try {
                    activity.getPackageManager().getPackageInfo("com.facebook.katana", 0);
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("fb://profile/100000000000")));
                } catch (Exception e) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/acme")));
                }

                return false;
            }
        });

        // promotionHelper is also captured by the dismiss listener below, so pro status is checked
        // again after a code has been entered.
        final FeatureManager promotionHelper = FeatureManager.getInstance(activity);
        // Pro users never see the promo-code entry.
        if (promotionHelper.isProActive()) {
            preferenceScreen.removePreference(preferenceHolder.promoCodePreference);
        } else {
            preferenceHolder.promoCodePreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                public boolean onPreferenceClick(Preference action) {
                    // Premium sessions skip the login gate and go straight to the promo dialog.
                    if (!UserSettings2.getInstance().isPremium()) {
                        // Creates the shared settings object lazily, so the flag read below never
                        // meets null; any other reader of AppState.settings then sees this same
                        // instance.
                        if (AppState.settings == null) {
                            AppState.settings = new UsageState();
                        }
                        // When login is required, the alert replaces the promo dialog and the
                        // method returns early; otherwise control falls through to the promo
                        // dialog.
                        if (AppState.settings.loginRequiredForPromoCode.get()) {
                            Dialog promoAlert = new AlertDialog.Builder(activity).setTitle(activity.getString(com.dradatro.android.voicefeedback.R.string.login)).setMessage(activity.getString(R.string.login_first)).setPositiveButton(activity.getString(com.dradatro.android.voicefeedback.R.string.login), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // Logs out before starting StartActivity so the user signs in
                                    // again; the result comes back to the activity with request
                                    // code 200.
                                    initializer.logout3(activity);
                                    Intent intent = new Intent(activity, StartActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    activity.startActivityForResult(intent, 200);
                                }
                            }).setNegativeButton(activity.getString(com.dradatro.android.voicefeedback.R.string.cancel), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).setCancelable(true).create();
                            // Skips showing the alert when the activity is already finishing.
                            if (promoAlert != null && !activity.isFinishing()) {
                                promoAlert.show();
                            }
                            return true;
                        }
                    }
                    PromoCodeDialog promoDialog = new PromoCodeDialog(activity);
                    promoDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        public void onDismiss(DialogInterface dlg) {
                            // If the entered code activated pro, the entry is removed so it cannot
                            // be used again.
                            if (promotionHelper.isProActive()) {
                                preferenceScreen.removePreference(preferenceHolder.promoCodePreference);
                            }
                        }
                    });
                    promoDialog.show();
                    return true;
                }
            });
        }
        preferenceHolder.terms.setOnPreferenceClickListener(preference -> {
            TermsOfServiceActivity.start(preference.getContext());
            return true;
        });
    }
}
