package app.ui;

import android.net.Uri;

import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.OnAttributionChangedListener;
import com.adjust.sdk.OnDeeplinkResponseListener;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps where the install came from, as told by the attribution service: the campaign of the
 * attribution and the parameters of a deferred deep link. Both are posted as sticky events, which
 * AcquisitionSourceProvider reads when the user registers.
 */
public final class AcquisitionTracker implements OnAttributionChangedListener, OnDeeplinkResponseListener {

    @Override
    public void onAttributionChanged(AdjustAttribution attribution) {
        if (attribution == null) {
            return;
        }
        List<String> parts = new ArrayList<>();
        add(parts, "network", attribution.network);
        add(parts, "campaign", attribution.campaign);
        add(parts, "adgroup", attribution.adgroup);
        add(parts, "creative", attribution.creative);
        if (!parts.isEmpty()) {
            EventBus.getDefault().postSticky(new AcquisitionCampaignEvent(android.text.TextUtils.join("&", parts)));
        }
    }

    /**
     * Keeps the query of the deferred deep link; the app still opens the link.
     */
    @Override
    public boolean launchReceivedDeeplink(Uri deeplink) {
        if (deeplink != null && deeplink.getEncodedQuery() != null) {
            EventBus.getDefault().postSticky(new AcquisitionSourceEvent(deeplink.getEncodedQuery()));
        }
        return true;
    }

    private static void add(List<String> parts, String name, String value) {
        if (value != null && !value.isEmpty()) {
            parts.add(name + "=" + Uri.encode(value));
        }
    }
}
