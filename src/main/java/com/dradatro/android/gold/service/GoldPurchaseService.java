/*
 * When started by an intent, this worker walks the configured SKUs and sends a server verification
 * request for the first stored purchase that still needs one. The static verifying flag stops a
 * second run from starting while a request is in flight; it is cleared when no SKU qualifies, or
 * in the webservice callback after the result has been handled. While the request is pending, a
 * sticky GoldPurchasedEvent is posted. handleVerificationResult removes that event, records final
 * outcomes, updates purchase tracking and analytics, and always ends by posting a sticky
 * GoldPurchaseVerificationDoneEvent with the status code.
 */
package com.dradatro.android.gold.service;

import android.app.IntentService;
import android.content.Intent;
import android.text.TextUtils;

import com.dradatro.android.gold.events.GoldPurchaseVerificationDoneEvent;
import com.dradatro.android.gold.events.GoldPurchasedEvent;
import com.dradatro.android.webservice.Webservice;

import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import at.dradatro.server.comm.resources.data.gold.v2.PurchaseGoldResponseV2;
import at.dradatro.server.comm.resources.data.gold.v2.PurchaseGoldResponseV2Data;

import app.ui.AnalyticsParam;
import app.ui.ApmUtils;
import app.ui.AppLog;
import app.ui.AppState;
import app.FetchUserDataCallback;
import app.ui.GoldPurchaseSettings;
import app.ui.GoldSetup;
import app.GoldVerifyRequest;
import app.ui.ProfileState;
import app.ui.PurchaseHelper;
import app.PurchaseState;
import app.PurchaseTimestamp;
import app.ui.PurchaseTracker;
import app.PurchaseTriggerHolder;
import app.ui.UserHelper;
import app.ui.UserSettings2;
import app.ui.WebserviceCallback;
import app.Base64Encoder;

import org.greenrobot.eventbus.EventBus;

public class GoldPurchaseService extends IntentService {

    /**
     * Fully qualified class name, used both as the IntentService worker thread name and as a log
     * tag.
     */
    protected static final String TAG = GoldPurchaseService.class.getName();

    /**
     * When true, handleVerificationResult skips conversion-trigger tracking and the
     * minutes-since-purchase computation; being static, it applies to every instance.
     */
    public static boolean suppressTriggerTracking = false;

    // set while a verification request is in flight
    static volatile boolean verifying = false;
    /**
     * Whole minutes from the stored purchase start time to a successful verification, or 0 when no
     * start time was stored; it is left unchanged when trigger tracking is suppressed or
     * verification does not succeed.
     */
    public int minutesSincePurchase;

    /**
     * IntentService requires a name for its worker thread, and TAG supplies it.
     */
    public GoldPurchaseService() {
        super(TAG);
    }

    /**
     * Scans from the end down to index 1 and returns the position of the last digit found there,
     * or -1; index 0 is not examined.
     */
    private static int lastDigitIndex(String str) {
        for (int length = str.length() - 1; length > 0; length--) {
            if (Character.isDigit(str.charAt(length))) {
                return length;
            }
        }
        return -1;
    }

    private static void trackPurchaseError(int errorCode) {
        // Status -500 produces no error analytics; every other code records a failed premium
        // purchase together with the code as a parameter.
        if (errorCode != -500) {
            ApmUtils.trackEvent("premium", "Purchase", false);
            ApmUtils.recordEvent("purchase_premium_error", new AnalyticsParam("rt_premium_purchase_fail_error_code", Integer.valueOf(errorCode)));
        }
    }

    /**
     * Returns the installed versionName cut before the first '@', e.g. "5.2@build" gives "5.2"; if
     * the package lookup throws, the empty string is kept.
     */
    private String getVersionName() {
        String str = "";
        try {
            str = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (Exception e) {
        }
        if (str.contains("@")) {
            str = str.substring(0, str.indexOf("@"));
        }
        return str;
    }

    /**
     * Reads the volatile flag, so callers on other threads see the latest value.
     */
    public static boolean isVerifying() {
        return verifying;
    }

    /**
     * Status 200 is success, 500, 504 and -500 are retryable, and anything else is a final
     * failure. Only final outcomes are recorded in PurchaseHelper and clear purchaseInProgress,
     * while the sticky done event is posted in every case.
     */
    private static void handleVerificationResult(GoldPurchaseService service, String sku, float price, String orderId, int status, String purchaseId) {
        AppLog.tag("Gold").debug("handleVerificationResult, status: ".concat(String.valueOf(status)));
        // The pending-purchase sticky event posted before the request is withdrawn first, whatever
        // the outcome.
        EventBus.getDefault().removeStickyEvent(GoldPurchasedEvent.class);
        boolean purchaseOk = status == 200;
        boolean retry = status == 500 || status == 504 || status == -500;
        boolean verificationDone = !retry;
        AppLog.tag("Gold").debug("handleVerificationResult purchaseOk: " + purchaseOk + ", retry: " + retry + ", verificationDone: " + verificationDone);
        if (verificationDone) {
            // Each shared singleton is created on demand before use, so this path works even if
            // nothing has created it yet.
            if (PurchaseHelper.instance == null) {
                PurchaseHelper.instance = new PurchaseHelper(service);
            }
            PurchaseHelper.instance.recordVerification(sku, purchaseOk, System.currentTimeMillis());
            if (AppState.instance == null) {
                AppState.instance = new ProfileState();
            }
            AppState.instance.purchaseInProgress.set(Boolean.FALSE);
            if (purchaseOk) {
                if (PurchaseState.instance == null) {
                    PurchaseState.instance = new PurchaseState();
                }
                PurchaseState purchaseState = PurchaseState.instance;
                // trackingFlag becomes true only when the premium setting was still false at the
                // moment verification succeeded.
                boolean notPremium = !UserSettings2.getInstance().premiumSetting.getValue().booleanValue();
                purchaseState.trackingFlag.set(Boolean.valueOf(notPremium));
                if (PurchaseState.instance == null) {
                    PurchaseState.instance = new PurchaseState();
                }
                PurchaseState.setFlag(true);
                // Tracking failures are caught and logged, so they never block the user-data
                // refetch or the done event that follow.
                try {
                    PurchaseTracker tracker = PurchaseTracker.getInstance();
                    if (PurchaseState.instance == null) {
                        PurchaseState.instance = new PurchaseState();
                    }
                    PurchaseState settingsState = PurchaseState.instance;
                    if (settingsState.settings == null) {
                        settingsState.settings = new GoldPurchaseSettings();
                    }
                    GoldPurchaseSettings settings = settingsState.settings;
                    // The trigger and transaction id stored at purchase time are read back, and
                    // the trigger is also published to PurchaseTriggerHolder.
                    String trigger = settings.purchasedGoldTrigger.get();
                    String transactionId = settings.purchasedGoldTransactionId.get();
                    PurchaseTriggerHolder.currentTrigger.set(trigger);
                    // A purchase id from a V2 success response selects transaction tracking; on
                    // the error path or without response data it is null, and plain in-app
                    // purchase tracking is used.
                    if (purchaseId != null) {
                        tracker.trackTransaction(service, orderId, price, sku, transactionId, purchaseId);
                    } else {
                        tracker.trackInAppPurchase(service, orderId, price, sku, transactionId);
                    }
                    int promotionVersion = settings.promotionVersion.get().intValue();
                    String promotionName = settings.promotionName.get();
                    String promotionContext = settings.promotionContext.get();
                    // Page conversion is keyed as name.version, e.g. promotion "spring" with
                    // version 3 gives "spring.3".
                    tracker.trackPageConversion(service, promotionName + "." + promotionVersion, promotionContext);
                    if (!suppressTriggerTracking) {
                        tracker.trackConversionTrigger(service, trigger);
                        if (PurchaseState.instance == null) {
                            PurchaseState.instance = new PurchaseState();
                        }
                        PurchaseState checkState = PurchaseState.instance;
                        if (checkState.purchaseTimestamp == null) {
                            checkState.purchaseTimestamp = new PurchaseTimestamp();
                        }
                        // A positive start time means a purchase start was stored; the elapsed
                        // time is measured and then the start time is reset, so the same start is
                        // counted once.
                        if (checkState.purchaseTimestamp.startTime.get().longValue() > 0L) {
                            long now = System.currentTimeMillis();
                            if (PurchaseState.instance == null) {
                                PurchaseState.instance = new PurchaseState();
                            }
                            PurchaseState readState = PurchaseState.instance;
                            if (readState.purchaseTimestamp == null) {
                                readState.purchaseTimestamp = new PurchaseTimestamp();
                            }
                            // The int cast applies to the millisecond difference before the
                            // division, which truncates: 150000 ms gives 150000 / 60000 = 2
                            // minutes.
                            service.minutesSincePurchase = (int) (now - readState.purchaseTimestamp.startTime.get().longValue()) / 60000;
                            if (PurchaseState.instance == null) {
                                PurchaseState.instance = new PurchaseState();
                            }
                            PurchaseState resetState = PurchaseState.instance;
                            if (resetState.purchaseTimestamp == null) {
                                resetState.purchaseTimestamp = new PurchaseTimestamp();
                            }
                            resetState.purchaseTimestamp.startTime.reset();
                        } else {
                            service.minutesSincePurchase = 0;
                        }
                    }
                    ApmUtils.trackEvent("premium", "Purchase", true);
                    AppLog.tag("Gold").debug("trackPurchase successful!");
                } catch (Exception e) {
                    AppLog.tag("Gold").debug(e, "trackPurchase failed!");
                }
                // User data is refetched after every successful verification, whether or not the
                // tracking above succeeded.
                new UserHelper().fetchUserData(service, new FetchUserDataCallback(service));
            } else {
                trackPurchaseError(status);
            }
        } else {
            // Retryable statuses also go through error tracking, but trackPurchaseError ignores
            // -500, so only 500 and 504 are reported here.
            trackPurchaseError(status);
        }
        // Posted sticky, so a subscriber that registers later still receives the final status.
        EventBus.getDefault().postSticky(new GoldPurchaseVerificationDoneEvent(status));
    }

    /**
     * Prefers the micro-unit price, e.g. 4990000 micros gives 4.99. Otherwise it parses the
     * display string token by token and returns the first positive value, or 0 when nothing
     * parses.
     */
    private static float parsePrice(long priceMicros, String priceString) {
        if (priceMicros > 0L) {
            return (float) (priceMicros / 1E06);
        }
        float price = 0.0F;
        if (priceString != null) {
            try {
                if (priceString.length() > 0) {
                    // Splitting on whitespace lets a currency code in its own token fail on its
                    // own while the number token is still tried.
                    String[] prices = priceString.split("\\s+");
                    // US symbols make '.' the decimal separator for the normalised string built
                    // below.
                    DecimalFormat parser = new DecimalFormat("0.#", new DecimalFormatSymbols(Locale.US));
                    for (String part : prices) {
                        String candidate = part.trim();
                        int lastDigitPos = lastDigitIndex(candidate);
                        int dotPos = candidate.lastIndexOf('.');
                        int commaPos = candidate.lastIndexOf(',');
                        int middleDotPos = candidate.lastIndexOf('\u00b7');
                        int apostrophePos = candidate.lastIndexOf('\u2019');
                        // The last of '.', ',', middle dot or right single quote is the candidate
                        // decimal separator.
                        int separatorPos = Math.max(Math.max(Math.max(dotPos, commaPos), middleDotPos), apostrophePos);
                        // a separator followed by exactly two digits is taken as the decimal point
                        boolean hasDecimals = separatorPos + 2 == lastDigitPos;
                        StringBuilder builder = new StringBuilder();
                        // Characters after the last digit are dropped, other non-digits are
                        // skipped, and the decimal separator becomes '.': "1.234,56" gives
                        // "1234.56", "€4,99" gives "4.99", and "1,234" gives "1234" because the
                        // comma is not followed by exactly two digits.
                        for (int i = 0; i <= lastDigitPos; i++) {
                            if (i == separatorPos && hasDecimals) {
                                builder.append('.');
                            } else if (Character.isDigit(candidate.charAt(i))) {
                                builder.append(candidate.charAt(i));
                            }
                        }
                        try {
                            // A token with no digits builds an empty string, which throws here,
                            // and the loop moves on to the next token.
                            if ((price = parser.parse(builder.toString()).floatValue()) > 0.0F) {
                                return price;
                            }
                        } catch (Exception e) {
                        }
                    }
                }
            } catch (Exception e) {
                AppLog.tag(TAG).error(e, "parsePrice Failed to parse price");
            }
        }
        return price;
    }

    /**
     * Encodes the token's UTF-8 bytes with Base64Encoder; an empty token or an encoding failure
     * yields the empty string.
     */
    private static String getEncodedReceipt(String str) {
        String str2 = "";
        try {
            byte[] bytes = str.getBytes("UTF-8");
            if (!(bytes == null || bytes.length == 0)) {
                str2 = Base64Encoder.encode(bytes, bytes.length);
            }
        } catch (UnsupportedEncodingException e) {
            AppLog.tag(TAG).warn(e, "getEncodedReceipt, Failed to encode purchaseToken");
        }
        return str2;
    }

    /**
     * Runs on the IntentService worker thread. An intent that arrives while a request is pending
     * is dropped, not kept for later, and each run sends at most one SKU.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        if (!verifying) {
            AppLog.tag("Gold").debug("onHandleIntent");
            verifying = true;
            UserSettings2 instance = UserSettings2.getInstance();
            if (!instance.isPremium()) {
                AppLog.tag("Gold").debug("verifyPurchases user is not logged in");
                // The flag must be reset on this early return, or every later intent would be
                // ignored.
                verifying = false;
                return;
            }
            if (PurchaseHelper.instance == null) {
                PurchaseHelper.instance = new PurchaseHelper(this);
            }
            PurchaseHelper purchaseHelper = PurchaseHelper.instance;
            GoldSetup.setup(this);
            for (String sku : GoldSetup.getSkus()) {
                AppLog.tag("Gold").debug("checking sku " + sku);
                final String purchaseToken = purchaseHelper.getPurchaseToken(sku);
                final String orderId = purchaseHelper.getOrderId(sku);
                // The price is computed before the skip check, and it is final so the callback can
                // capture it.
                final float price = parsePrice(purchaseHelper.getPriceMicros(sku), purchaseHelper.getPriceString(sku));
                String currency = purchaseHelper.getCurrency(sku);
                String currentLocale = instance.localeSetting.getValue().toString();
                // A SKU is skipped when it lacks a token or an order id, is already verified, or
                // its stored currency string differs from the string form of the current locale
                // setting.
                if (sku == null || purchaseToken == null || purchaseHelper.isVerified(sku) || TextUtils.isEmpty(orderId) || !currency.equals(currentLocale)) {
                    AppLog.tag("Gold").debug("not verifying sku " + sku);
                } else {
                    AppLog.tag("Gold").debug("verifying sku " + sku);
                    final String verifiedSku = sku;
                    // Purchase time and timezone offset are read from PurchaseHelper's preferences
                    // under SKU-specific keys, defaulting to -1 and 0 when absent.
                    long purchasedAt = sku == null ? -1L : purchaseHelper.prefs.getLong("iap.purchased.at.".concat(String.valueOf(sku)), -1L);
                    int timezoneOffset = sku == null ? 0 : purchaseHelper.prefs.getInt("iap.purchased.at.timezone.offset.".concat(String.valueOf(sku)), 0);
                    // Posted sticky before the request so observers can see that verification is
                    // pending; handleVerificationResult removes it.
                    EventBus.getDefault().postSticky(new GoldPurchasedEvent());
                    String encodedReceipt = getEncodedReceipt(purchaseToken);
                    String requestLocale = UserSettings2.getInstance().localeSetting.getValue().toString();
                    String versionName = getVersionName();
                    // Subscription length in seconds comes from the SKU name, using 30-day months:
                    // 2592000 = 30 × 86400, 7776000 = 90 days, 15552000 = 180 days, 31104000 = 360
                    // days; any other SKU sends 0.
                    long durationSeconds = 0L;
                    if (sku.contains("gold_1year")) {
                        durationSeconds = 31104000L;
                    } else if (sku.contains("gold_1month")) {
                        durationSeconds = 2592000L;
                    } else if (sku.contains("gold_3month")) {
                        durationSeconds = 7776000L;
                    } else if (sku.contains("gold_6month")) {
                        durationSeconds = 15552000L;
                    }
                    GoldVerifyRequest goldVerifyRequest = new GoldVerifyRequest(requestLocale, durationSeconds, verifiedSku, orderId, price, encodedReceipt, purchasedAt, timezoneOffset, getPackageName(), versionName);
                    AppLog.tag("Gold").debug("verifyPurchase sending request");
                    // The request is asynchronous. Both callbacks hand the result to
                    // handleVerificationResult and only then clear verifying, so no new run can
                    // start before the result is handled.
                    Webservice.verifyGoldPurchase(goldVerifyRequest, new WebserviceCallback() {
                        @Override
                        public final void onError(int responseCode, Exception error, String reason) {
                            AppLog.tag("Gold").debug("verifyPurchase error");
                            // The error path passes the response code through as the status with
                            // no purchase id, so a retryable code such as 500 leaves the purchase
                            // unrecorded.
                            handleVerificationResult(GoldPurchaseService.this, verifiedSku, price, orderId, responseCode, null);
                            GoldPurchaseService.verifying = false;
                        }

                        @Override
                        public final void onSuccess(int responseCode, Object response) {
                            AppLog.tag("Gold").debug("verifyPurchase success");
                            String id = null;
                            // The server purchase id is taken only from a V2 response that has
                            // data; otherwise null is passed on.
                            if (response instanceof PurchaseGoldResponseV2) {
                                PurchaseGoldResponseV2Data data = ((PurchaseGoldResponseV2) response).getData();
                                if (data != null) {
                                    id = data.getId();
                                }
                            }
                            handleVerificationResult(GoldPurchaseService.this, verifiedSku, price, orderId, responseCode, id);
                            GoldPurchaseService.verifying = false;
                        }
                    });
                    // Returning here leaves verifying set until the callback clears it, and any
                    // remaining SKUs wait for a later intent.
                    return;
                }
            }
            // Reached only when no SKU was sent, so nothing else will clear the flag.
            verifying = false;
        }
    }
}
