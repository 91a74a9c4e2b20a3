package app.ui;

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
    private static String TAG = "MarketingConsentInteractor";
    public static final Companion Companion = new Companion((byte) 0);

    @Override
    public void onDismiss() {
        EventBus.getDefault().post(new AdditionalDataEvent(screenTrackingName));
        CrmManager.sendEvent(CrmManager.INSTANCE, new IamViewEvent(screenTrackingName, Locale.getDefault().getLanguage() + "_default"));
    }

    @Override
    public void onShow() {
        CrmManager.sendEvent(CrmManager.INSTANCE, new CtaClickEvent(screenTrackingName, "yes", Locale.getDefault().getLanguage() + "_default"));
    }

    @Override
    public void onAccept() {
        CrmManager.sendEvent(CrmManager.INSTANCE, new CtaClickEvent(screenTrackingName, "not_now", Locale.getDefault().getLanguage() + "_default"));
    }

    @Override
    public void onDecline() {
        CrmManager.sendEvent(CrmManager.INSTANCE, new CtaClickEvent(screenTrackingName, "close", Locale.getDefault().getLanguage() + "_default"));
    }

    private final String screenTrackingName;
    private final String endpointContext;
    private final boolean marketingEnabled;

    public MarketingConsentInteractor(String screenTrackingName, String endpointContext, boolean marketingEnabled) {
        Preconditions.checkParameterIsNotNull(screenTrackingName, "screenTrackingName");
        Preconditions.checkParameterIsNotNull(endpointContext, "endpointContext");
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
        marketingConsentStructure.setData(Collections.singletonList(resource));
        resource.setRelationships(new Relationships());
        Relationship relationship = new Relationship("user", false);
        final Data data = new Data();
        data.setId(String.valueOf(((Number) UserSettings.getInstance().userIdHolder.get()).longValue()));
        data.setType("user");
        List singletonList = Collections.singletonList(data);
        Preconditions.checkExpressionValueIsNotNull(singletonList, "java.util.Collections.singletonList(element)");
        relationship.setData(singletonList);
        Relationships relationships = resource.getRelationships();
        Preconditions.checkExpressionValueIsNotNull(relationships, "resource.relationships");
        KeyValue keyValue = new KeyValue("user", relationship);
        Preconditions.checkParameterIsNotNull(keyValue, "pair");
        Map singletonMap = Collections.singletonMap(keyValue.first, keyValue.second);
        Preconditions.checkExpressionValueIsNotNull(singletonMap, "java.util.Collections.si…(pair.first, pair.second)");
        relationships.setRelationship(singletonMap);
        Completion request = UserEndpointWrapper.getInstance().postMarketingConsent(String.valueOf(((Number) UserSettings.getInstance().userIdHolder.get()).longValue()), marketingConsentStructure);
        // switch the subscription to the scheduler, then let an installed hook wrap the result
        TaskScheduler scheduler = SchedulerProvider.background();
        ObjectChecks.requireNonNull(scheduler, "scheduler is null");
        Completion subscribedRequest = new SubscribeOnCompletion(request, scheduler);
        AssemblyHook hook = RxHooks.onCompletionAssembly;
        (hook != null ? (Completion) RxHooks.apply(hook, subscribedRequest) : subscribedRequest).subscribe(ConsentCompletedAction.INSTANCE, ConsentErrorConsumer.INSTANCE);
    }

    @Override
    public Boolean getOptIn() {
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
