/*
 * Analytics event recording one sign-in attempt: its type, whether it succeeded, the failure
 * reason and the kind of network active at that moment. Success is taken only from a null error
 * string. The network type is read from ConnectivityManager inside the constructor, so the Context
 * passed in must be able to supply that system service.
 */
package com.dradatro.android.common.analytics;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dradatro.android.common.util.LocalyticsEvent;

public final class SignInSummaryEvent extends LocalyticsEvent {

	public SignInSummaryEvent(String type, Context context, String error) {
        this.putTag("Type of Sign-in", type);
        // Both the flag and the reason tag come from the same null test, so an empty error string
        // still counts as a failure, with an empty reason.
        this.putFlag("Was Successful", error == null);
        this.putTag("Reason for Login Failed", error == null ? "Sign-In Successful" : error);
        
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // A network that exists but is not connected is reported as "Disconnected", the same as
        // having no active network at all.
        if (info != null && info.isConnected()) {
            switch (info.getType()) {
            case ConnectivityManager.TYPE_DUMMY:
                this.putTag("Internet Connection", "Dummy");
                break;
            case ConnectivityManager.TYPE_ETHERNET:
                this.putTag("Internet Connection", "Ethernet");
                break;
            // All mobile sub-types collapse into one "Cellular" value; any type not listed here
            // falls to the default branch and is tagged "Unknown".
            case ConnectivityManager.TYPE_MOBILE:
            case ConnectivityManager.TYPE_MOBILE_DUN:
            case ConnectivityManager.TYPE_MOBILE_HIPRI:
            case ConnectivityManager.TYPE_MOBILE_MMS:
            case ConnectivityManager.TYPE_MOBILE_SUPL:
                this.putTag("Internet Connection", "Cellular");
                break;
            case ConnectivityManager.TYPE_WIFI:
                this.putTag("Internet Connection", "Wifi");
                break;
            case ConnectivityManager.TYPE_WIMAX:
                this.putTag("Internet Connection", "Wimax");
                break;
            case ConnectivityManager.TYPE_BLUETOOTH:
                this.putTag("Internet Connection", "Bluetooth");
                break;
            default:
            	this.putTag("Internet Connection", "Unknown");
            	break;
            }
        } else {
            // there is no connectivity
            this.putTag("Internet Connection", "Disconnected");
        }
    }

	@Override
    public String getEventName() {
        return "Sign In Summary";
    }

}
