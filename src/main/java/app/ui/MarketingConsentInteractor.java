/*
 * Reports a consent dialog's lifecycle to CRM tracking and the event bus, and posts the user's
 * marketing opt-in choice to the user endpoint. The constructor fixes three things: the screen
 * name used in every tracking event, the endpoint context sent with the choice, and the opt-in
 * value that getOptIn returns. setOptIn builds a request body holding one resource of type
 * marketing_consent, with a single user relationship carrying the current user id. It then
 * subscribes to the request on the IO scheduler without waiting, and the outcome is only logged by
 * the two shared callbacks.
 */
package app.ui;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

import kotlin.jvm.internal.Intrinsics;

import com.dradatro.android.marketingconsent.MarketingConsentContract;
import com.dradatro.android.network.base.data.Data;
import com.dradatro.android.network.base.data.Relationship;
import com.dradatro.android.network.base.data.Relationships;
import com.dradatro.android.network.base.data.Resource;
import com.dradatro.android.network.users.data.consent.MarketingConsentAttributes;
import com.dradatro.android.network.users.data.consent.MarketingConsentStructure;

import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public final class MarketingConsentInteractor implements MarketingConsentContract.MarketingConsentController {
    /**
     * The shared completion and error callbacks read this log tag through getTag.
     */
    private static String TAG = "MarketingConsentInteractor";
    public static final Companion Companion = new Companion((byte) 0);

    @Override
    public void onDismiss() {
        // The screen name goes to the default EventBus before tracking. The tracked language tag
        // is, for example, en_default for an English locale.
        EventBus.getDefault().post(new AdditionalDataEvent(screenTrackingName));
        CrmManager.track(CrmManager.INSTANCE, new IamViewEvent(screenTrackingName, Locale.getDefault().getLanguage() + "_default"));
    }

    @Override
    public void onShow() {
        // Each button callback tracks a click with a fixed label and the same
        // language-plus-_default tag that onDismiss uses.
        CrmManager.track(CrmManager.INSTANCE, new CtaClickEvent(screenTrackingName, "yes", Locale.getDefault().getLanguage() + "_default"));
    }

    @Override
    public void onAccept() {
        CrmManager.track(CrmManager.INSTANCE, new CtaClickEvent(screenTrackingName, "not_now", Locale.getDefault().getLanguage() + "_default"));
    }

    @Override
    public void onDecline() {
        CrmManager.track(CrmManager.INSTANCE, new CtaClickEvent(screenTrackingName, "close", Locale.getDefault().getLanguage() + "_default"));
    }

    private final String screenTrackingName;
    private final String endpointContext;
    /**
     * getOptIn returns this value as given; setOptIn does not change it.
     */
    private final boolean marketingEnabled;

    public MarketingConsentInteractor(String screenTrackingName, String endpointContext, boolean marketingEnabled) {
        // The Kotlin intrinsics throw at once if either string is null.
        Intrinsics.checkParameterIsNotNull(screenTrackingName, "screenTrackingName");
        Intrinsics.checkParameterIsNotNull(endpointContext, "endpointContext");
        this.screenTrackingName = screenTrackingName;
        this.endpointContext = endpointContext;
        this.marketingEnabled = marketingEnabled;
    }

    public static final String getTag() {
        return TAG;
    }

    @Override
    public void setOptIn(boolean optedIn) {
        MarketingConsentStructure marketingConsentStructure = new MarketingConsentStructure();
        MarketingConsentAttributes marketingConsentAttributes = new MarketingConsentAttributes(optedIn, endpointContext);
        final Resource<MarketingConsentAttributes> resource = new Resource<>();
        resource.setAttributes(marketingConsentAttributes);
        resource.setType("marketing_consent");
        // The request body carries exactly one resource in its data list.
        marketingConsentStructure.setData(Collections.singletonList(resource));
        // The relationships object is attached first, so getRelationships below returns this
        // instance to be filled in.
        resource.setRelationships(new Relationships());
        Relationship relationship = new Relationship("user", false);
        final Data data = new Data();
        // The stored user id is read as a Number and rendered as a decimal string, so 42 becomes
        // "42". The same lookup is repeated for the request path below.
        data.setId(String.valueOf(((Number) UserSettings2.getInstance().userId.get()).longValue()));
        data.setType("user");
        List singletonList = Collections.singletonList(data);
        Intrinsics.checkExpressionValueIsNotNull(singletonList, "java.util.Collections.singletonList(element)");
        relationship.setData(singletonList);
        Relationships relationships = resource.getRelationships();
        Intrinsics.checkExpressionValueIsNotNull(relationships, "resource.relationships");
        // This pair becomes the only entry of the relationship map, under the key user.
        KeyValue keyValue = new KeyValue("user", relationship);
        Intrinsics.checkParameterIsNotNull(keyValue, "pair");
        Map singletonMap = Collections.singletonMap(keyValue.first, keyValue.second);
        Intrinsics.checkExpressionValueIsNotNull(singletonMap, "java.util.Collections.si…(pair.first, pair.second)");
        relationships.setRelationship(singletonMap);
        // subscribeOn moves the subscription onto the IO scheduler, so setOptIn returns without
        // waiting for the network call.
        Completable request = UserEndpointWrapper.get().postMarketingConsent(String.valueOf(((Number) UserSettings2.getInstance().userId.get()).longValue()), marketingConsentStructure);
        // the request runs in the background; the result is only logged
        request.subscribeOn(Schedulers.io()).subscribe(ConsentCompletedAction.INSTANCE, ConsentErrorConsumer.INSTANCE);
    }

    @Override
    public Boolean getOptIn() {
        // The primitive flag is autoboxed to match the contract's Boolean return type.
        return marketingEnabled;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte b) {
            this();
        }
    }

}
