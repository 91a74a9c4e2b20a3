/*
 * Click tracker that turns a URL and its parsed URI into a tracking event request and sends it
 * through EventTracker. The URI's query parameters pick the dispatch priority and the HTTP method.
 * The URL and headers are passed on unchanged.
 */
package app.ui;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import java.util.Map;

public class UriRequestTask extends ClickTracker {
    private static final String TAG = UriRequestTask.class.getSimpleName();
    private final Context context;
    private final String url;
    private final Uri uri;
    private final Map<String, String> headers;

    @Override
    public final void track() {
        final EventTracker tracker = EventTracker.get(context);
        // Used whenever the priority parameter is missing or unusable.
        DispatchMode priority = DispatchMode.IMMEDIATE;
        String value = uri.getQueryParameter("priority");
        if (!TextUtils.isEmpty(value)) {
            try {
                // The parameter is an index into DispatchMode's declaration order; for example,
                // "priority=1" picks values()[1]. A non-numeric value or an index out of range
                // throws, and the catch leaves IMMEDIATE in place.
                int priorityIndex = Integer.valueOf(value);
                priority = DispatchMode.values()[priorityIndex];
            } catch (Exception ex) { /* ignore */ }
        }
        // Null when the URI has no type parameter; it is passed to the request as is.
        String httpMethod = uri.getQueryParameter("type");
        EventRequest request = new EventRequest(url, EventTracker.DEFAULT_CATEGORY, EventTracker.DEFAULT_ACTION, headers, httpMethod, priority);
        tracker.track(request);
    }

    public UriRequestTask(Context context, String url, Uri uri, Map<String, String> headers) {
        this.context = context;
        this.url = url;
        this.uri = uri;
        this.headers = headers;
    }

    @Override
    public final AdImpressionUtils.Action getActionType() {
        // This tracker reports no action type.
        return null;
    }
}
