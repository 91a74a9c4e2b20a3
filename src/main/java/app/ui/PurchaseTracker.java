/*
 * Reports purchase and conversion analytics through the CommonTracker base. The conversion and
 * click helpers each send one event in a fixed category, while the two overridden purchase
 * callbacks run the base tracking and then trackPurchase. trackPurchase logs a summary, sends a
 * transaction hit and an item hit, and, when the project configuration flag is on, picks one of
 * three static reporters from getDaysSinceFirstStart to send named events through the shared
 * EventTracker. Every EventTracker and ConversionTriggerSettings use creates the static instance
 * first if it is still null.
 */
package app.ui;

import android.content.Context;

import com.google.android.gms.analytics.HitBuilders;
import com.dradatro.android.common.ProjectConfiguration;

import java.util.Map;

public class PurchaseTracker extends CommonTracker {
    private static final String TAG = PurchaseTracker.class.getSimpleName();
    private static volatile PurchaseTracker instance = null;

    private PurchaseTracker() {
    }

    /**
     * Creates the instance on the first call and returns that same one from then on.
     */
    public static PurchaseTracker getInstance() {
        if (instance == null) {
            instance = new PurchaseTracker();
        }
        return instance;
    }

    /**
     * Sends one event in category inapp_gold_page_conversion with value 0, only when
     * ensureGoogleTracker returns true.
     */
    public final void trackPageConversion(Context context, String action, String label) {
        if (ensureGoogleTracker(context)) {
            trackEvent(context, "inapp_gold_page_conversion", action, label, 0L);
        }
    }

    /**
     * The label records whether the ConversionTriggerSettings enabled setting is on, as "yes" or
     * "no", creating that settings instance first if needed.
     */
    public final void trackConversionTrigger(Context context, String action) {
        if (ensureGoogleTracker(context)) {
            if (ConversionTriggerSettings.instance == null) {
                ConversionTriggerSettings.instance = new ConversionTriggerSettings();
            }
            trackEvent(context, "inapp_gold_conversion_trigger", action, ConversionTriggerSettings.instance.enabled.get().booleanValue() ? "yes" : "no", 0L);
        }
    }

    /**
     * Runs the base transaction tracking first, then trackPurchase with the same values; details
     * goes only to the base call.
     */
    @Override
    public final void trackTransaction(Context context, String currencyCode, double price, String productId, String transactionId, String details) {
        super.trackTransaction(context, currencyCode, price, productId, transactionId, details);
        trackPurchase(context, currencyCode, price, productId, transactionId);
    }

    /**
     * Same order as trackTransaction: base tracking first, then trackPurchase.
     */
    @Override
    public final void trackInAppPurchase(Context context, String currencyCode, double price, String productId, String transactionId) {
        super.trackInAppPurchase(context, currencyCode, price, productId, transactionId);
        trackPurchase(context, currencyCode, price, productId, transactionId);
    }

    /**
     * Builds one summary line from currency, price, sku, product name and transaction id, and
     * shows and logs it before the context check, so that happens even with a null context.
     */
    private void trackPurchase(Context context, String currencyCode, double price, String productId, String transactionId) {
        String productName = UserResponseHandler.createScreenIntent(context, productId);
        String sku = UserResponseHandler.stripPackagePrefix(context, productId);
        StringBuilder sb = new StringBuilder("purchase: currencyCode: ");
        sb.append(currencyCode);
        sb.append(" price: ");
        sb.append(price);
        sb.append(" sku: ");
        sb.append(sku);
        sb.append(" productName: ");
        sb.append(productName);
        sb.append(" category: iap.android transactionId: ");
        sb.append(transactionId);
        String message = sb.toString();
        showDebugToast(context, message);
        AppLog.getLogger(TAG).info(message);
        // Hits need a context and a ready tracker. The transaction hit goes before the item hit,
        // both keyed by transactionId, with affiliation or category iap.android, zero tax and
        // shipping and quantity 1; revenue is price times 1.0, which equals price.
        if (context != null && ensureGoogleTracker(context)) {
            Map<String, String> transaction = new HitBuilders.TransactionBuilder().setTransactionId(transactionId).setAffiliation("iap.android").setRevenue(price * 1.0d).setTax(0.0d).setShipping(0.0d).setCurrencyCode(currencyCode).build();
            Map<String, String> item = new HitBuilders.ItemBuilder().setTransactionId(transactionId).setName(productName).setSku(sku).setCategory("iap.android").setPrice(price).setQuantity(1L).setCurrencyCode(currencyCode).build();
            this.googleTracker.send(transaction);
            this.googleTracker.send(item);
        }
        // Independent of the analytics branch above, so these events can go out even when no hit
        // was sent.
        if (ProjectConfiguration.getInstance().isApptimizeEnabled()) {
            // The day count picks the reporter: 0 calls reportPurchasedPremium, 1 the Ex0 variant,
            // 2 or more the Ex1 variant, and a negative value sends no purchase events.
            int variant = AbstractTrainingPlan.getDaysSinceFirstStart();
            if (variant == 0) {
                reportPurchasedPremium(productId);
            } else if (variant == 1) {
                reportPurchasedPremiumEx0(productId);
            } else if (variant >= 2) {
                reportPurchasedPremiumEx1(productId);
            }
            // Sent after the purchase events, for ids that UserResponseHandler.isRtptSku accepts.
            if (UserResponseHandler.isRtptSku(productId)) {
                if (EventTracker.instance == null) {
                    EventTracker.instance = new EventTracker();
                }
                EventTracker.instance.trackEvent("premium_trial_started_any");
            }
        }
    }

    public final void trackPremiumClick(Context context, String action, String label) {
        if (ensureGoogleTracker(context)) {
            trackEvent(context, "inapp_premium_conversion_click", action, label, 0L);
        }
    }

    /**
     * Tests productId for _1month, _1year, _6months, _3months in that order and sends the matching
     * plan event; premium_purchased_any goes out for every id, matched or not. For example
     * a_1year_rtpt7 sends premium_purchased_12m_ft, premium_purchased_12m, then
     * premium_purchased_any.
     */
    private static void reportPurchasedPremium(String productId) {
        if (productId.contains("_1month")) {
            if (EventTracker.instance == null) {
                EventTracker.instance = new EventTracker();
            }
            EventTracker.instance.trackEvent("premium_purchased_1m");
        } else if (productId.contains("_1year")) {
            // A yearly id is split further by marker: _rtpt4 first, else _rtpt6 or _rtpt7, else
            // regular; premium_purchased_12m follows in every yearly case.
            if (productId.contains("_rtpt4")) {
                if (EventTracker.instance == null) {
                    EventTracker.instance = new EventTracker();
                }
                EventTracker.instance.trackEvent("premium_purchased_12m_offer");
            } else if (productId.contains("_rtpt6") || productId.contains("_rtpt7")) {
                if (EventTracker.instance == null) {
                    EventTracker.instance = new EventTracker();
                }
                EventTracker.instance.trackEvent("premium_purchased_12m_ft");
            } else {
                if (EventTracker.instance == null) {
                    EventTracker.instance = new EventTracker();
                }
                EventTracker.instance.trackEvent("premium_purchased_12m_regular");
            }
            if (EventTracker.instance == null) {
                EventTracker.instance = new EventTracker();
            }
            EventTracker.instance.trackEvent("premium_purchased_12m");
        } else if (productId.contains("_6months")) {
            if (EventTracker.instance == null) {
                EventTracker.instance = new EventTracker();
            }
            EventTracker.instance.trackEvent("premium_purchased_6m");
        } else if (productId.contains("_3months")) {
            if (EventTracker.instance == null) {
                EventTracker.instance = new EventTracker();
            }
            EventTracker.instance.trackEvent("premium_purchased_3m");
        }
        if (EventTracker.instance == null) {
            EventTracker.instance = new EventTracker();
        }
        EventTracker.instance.trackEvent("premium_purchased_any");
    }

    /**
     * Sends the monthly and yearly events of reportPurchasedPremium, each followed by an _ex0
     * counterpart, but has no _6months or _3months branch: a_6months_x sends only
     * premium_purchased_any and premium_purchased_any_ex0.
     */
    private static void reportPurchasedPremiumEx0(String productId) {
        if (productId.contains("_1month")) {
            if (EventTracker.instance == null) {
                EventTracker.instance = new EventTracker();
            }
            EventTracker.instance.trackEvent("premium_purchased_1m");
            if (EventTracker.instance == null) {
                EventTracker.instance = new EventTracker();
            }
            EventTracker.instance.trackEvent("premium_purchased_1m_ex0");
        } else if (productId.contains("_1year")) {
            if (productId.contains("_rtpt4")) {
                if (EventTracker.instance == null) {
                    EventTracker.instance = new EventTracker();
                }
                EventTracker.instance.trackEvent("premium_purchased_12m_offer");
            } else if (productId.contains("_rtpt6") || productId.contains("_rtpt7")) {
                if (EventTracker.instance == null) {
                    EventTracker.instance = new EventTracker();
                }
                EventTracker.instance.trackEvent("premium_purchased_12m_ft");
            } else {
                if (EventTracker.instance == null) {
                    EventTracker.instance = new EventTracker();
                }
                EventTracker.instance.trackEvent("premium_purchased_12m_regular");
            }
            if (EventTracker.instance == null) {
                EventTracker.instance = new EventTracker();
            }
            EventTracker.instance.trackEvent("premium_purchased_12m");
            if (EventTracker.instance == null) {
                EventTracker.instance = new EventTracker();
            }
            EventTracker.instance.trackEvent("premium_purchased_12m_ex0");
        }
        if (EventTracker.instance == null) {
            EventTracker.instance = new EventTracker();
        }
        EventTracker.instance.trackEvent("premium_purchased_any");
        if (EventTracker.instance == null) {
            EventTracker.instance = new EventTracker();
        }
        EventTracker.instance.trackEvent("premium_purchased_any_ex0");
    }

    /**
     * Extends the Ex0 set with _ex1 events: a monthly id sends premium_purchased_1m, _1m_ex0 and
     * _1m_ex1, and the closing events go out as any_ex1, any_ex0, any, which reverses Ex0's order
     * for the two they share.
     */
    private static void reportPurchasedPremiumEx1(String productId) {
        if (productId.contains("_1month")) {
            if (EventTracker.instance == null) {
                EventTracker.instance = new EventTracker();
            }
            EventTracker.instance.trackEvent("premium_purchased_1m");
            if (EventTracker.instance == null) {
                EventTracker.instance = new EventTracker();
            }
            EventTracker.instance.trackEvent("premium_purchased_1m_ex0");
            if (EventTracker.instance == null) {
                EventTracker.instance = new EventTracker();
            }
            EventTracker.instance.trackEvent("premium_purchased_1m_ex1");
        } else if (productId.contains("_1year")) {
            if (productId.contains("_rtpt4")) {
                if (EventTracker.instance == null) {
                    EventTracker.instance = new EventTracker();
                }
                EventTracker.instance.trackEvent("premium_purchased_12m_offer");
            } else if (productId.contains("_rtpt6") || productId.contains("_rtpt7")) {
                if (EventTracker.instance == null) {
                    EventTracker.instance = new EventTracker();
                }
                EventTracker.instance.trackEvent("premium_purchased_12m_ft");
            } else {
                if (EventTracker.instance == null) {
                    EventTracker.instance = new EventTracker();
                }
                EventTracker.instance.trackEvent("premium_purchased_12m_regular");
            }
            if (EventTracker.instance == null) {
                EventTracker.instance = new EventTracker();
            }
            EventTracker.instance.trackEvent("premium_purchased_12m");
            if (EventTracker.instance == null) {
                EventTracker.instance = new EventTracker();
            }
            EventTracker.instance.trackEvent("premium_purchased_12m_ex0");
            if (EventTracker.instance == null) {
                EventTracker.instance = new EventTracker();
            }
            EventTracker.instance.trackEvent("premium_purchased_12m_ex1");
        }
        if (EventTracker.instance == null) {
            EventTracker.instance = new EventTracker();
        }
        EventTracker.instance.trackEvent("premium_purchased_any_ex1");
        if (EventTracker.instance == null) {
            EventTracker.instance = new EventTracker();
        }
        EventTracker.instance.trackEvent("premium_purchased_any_ex0");
        if (EventTracker.instance == null) {
            EventTracker.instance = new EventTracker();
        }
        EventTracker.instance.trackEvent("premium_purchased_any");
    }
}
