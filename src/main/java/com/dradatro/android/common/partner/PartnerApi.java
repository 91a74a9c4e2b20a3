/*
 * Holds an access token that travels between components as a Parcelable, and uses it to build the
 * partner authorization address on the staging or production host chosen by the app configuration.
 * The parcel constructor and writeToParcel must read and write the same single string in the same
 * order. hasError and isCallbackUrl sort the addresses the web flow produces later.
 */
package com.dradatro.android.common.partner;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.dradatro.android.common.CommonAppConfig;

public class PartnerApi implements Parcelable {
    /**
     * The only state written to the parcel and restored from it.
     */
    private String accessToken;

    /**
     * Reads the token back in the single-string layout that writeToParcel writes.
     */
    protected PartnerApi(Parcel in) {
        accessToken = in.readString();
    }

    /**
     * Both branches build the same path and redirect parameter, and only the host differs, as
     * picked by useProductionEnvironment. The token is appended as a query parameter, which
     * Uri.Builder encodes.
     */
    public Uri getAuthorizationUrl() {
        return !CommonAppConfig.getInstance().getConfiguration().useProductionEnvironment()
            ? Uri.parse("https://staging.fitness-app.example/connect/jawbone").buildUpon()
                    .appendQueryParameter("redirect_uri", "https://staging.fitness-app.example/auth/jawbone/callback")
                    .appendQueryParameter("access_token", accessToken)
                    .build()
            : Uri.parse("https://www.fitness-app.example/connect/jawbone").buildUpon()
                    .appendQueryParameter("redirect_uri", "https://www.fitness-app.example/auth/jawbone/callback")
                    .appendQueryParameter("access_token", accessToken)
                    .build();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(accessToken);
    }

    /**
     * Required by the Parcelable contract. The parcel constructor is protected, so this creator is
     * how receivers such as getParcelable rebuild the object.
     */
    public static final Parcelable.Creator<PartnerApi> CREATOR = new Creator<PartnerApi>() {
        @Override
        public PartnerApi createFromParcel(Parcel source) {
            return new PartnerApi(source);
        }

        @Override
        public PartnerApi[] newArray(int size) {
            return new PartnerApi[size];
        }
    };

    /**
     * True when either error parameter is present at all, even with an empty value. The address is
     * parsed separately for each check.
     */
    public boolean hasError(String url) {
        return Uri.parse(url).getQueryParameter("error_status") != null || Uri.parse(url).getQueryParameter("error") != null;
    }

    /**
     * A plain prefix test on the raw string against the OAuth host or either connect address, with
     * no parsing, so case and query differences are not normalised.
     */
    public boolean isCallbackUrl(String url) {
        return url.startsWith("https://jawbone.com/auth/oauth2") || url.startsWith("https://www.fitness-app.example/connect/jawbone") || url.startsWith("https://staging.fitness-app.example/connect/jawbone");
    }
}
