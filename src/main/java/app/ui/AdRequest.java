/*
 * Builds a publisher ad view inside a given container and sends it an ad request that carries
 * targeting for birthday, age, gender, location and app version. advertise posts its work to the
 * container's message queue, so the view is created, attached and given its request on the UI
 * thread. adView is the state shared with the lifecycle methods: pause, resume and destroy do
 * nothing while it is null, so they have no effect until the posted runnable has run.
 */
package app.ui;

import android.location.Location;
import android.util.Log;
import android.view.ViewGroup;

import com.Pinkamena;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import java.util.Date;
import java.util.Map;

public final class AdRequest extends AdItem {
    /**
     * Fixed sizes given as width and height in density-independent pixels, 480x320 for landscape
     * and 320x480 for portrait.
     */
    public static final com.google.android.gms.ads.AdSize LANDSCAPE_SIZE = new com.google.android.gms.ads.AdSize(480, 320);
    public static final com.google.android.gms.ads.AdSize PORTRAIT_SIZE = new com.google.android.gms.ads.AdSize(320, 480);
    /**
     * Read only inside the posted runnable, so a change reaches the view only if it is made before
     * that runnable runs.
     */
    public com.google.android.gms.ads.AdSize[] adSizes = new com.google.android.gms.ads.AdSize[]{com.google.android.gms.ads.AdSize.BANNER};
    private int age;
    private PublisherAdView adView;
    private String appVersion;
    private Date birthday = null;
    /**
     * Extra targeting pairs added after the fixed keys; entries whose value is null are skipped.
     */
    private Map<String, String> customTargeting;
    private String gender;
    private Location location = null;

    /**
     * Matches "m" or "f" ignoring case and gives "male" or "female"; any other input, null
     * included, gives null because equalsIgnoreCase(null) is false.
     */
    private static String genderName(String st) {
        if ("m".equalsIgnoreCase(st)) {
            return "male";
        }
        if ("f".equalsIgnoreCase(st)) {
            return "female";
        }
        return null;
    }

    /**
     * Same matching as genderName but gives a numeric code, for example "F" gives 2 and "x" or
     * null gives 0.
     */
    private static int genderCode(String st) {
        if ("m".equalsIgnoreCase(st)) {
            return 1;
        }
        if ("f".equalsIgnoreCase(st)) {
            return 2;
        }
        return 0;
    }

    /**
     * age is only sent when birthDate is non-null, so an age passed with a null birthDate is
     * ignored.
     */
    public AdRequest(String adUnitId, Date birthDate, int age, String gender, Location location, String appVersion) {
        super(adUnitId);
        this.birthday = birthDate;
        this.age = age;
        this.location = location;
        this.appVersion = appVersion;
        this.gender = gender;
    }

    @Override
    public final void advertise(final ViewGroup container) {
        // Posting runs the block on the container's UI thread, where creating the view and adding
        // it to the hierarchy must happen.
        container.post(new Runnable() {
            @Override
            public final void run() {
                try {
                    // The view is attached before the request is built, so if a later step throws,
                    // the view stays in the container and adView still refers to it.
                    AdRequest.this.adView = new PublisherAdView(container.getContext());
                    AdRequest.this.adView.setAdUnitId(AdRequest.this.adUnitId);
                    AdRequest.this.adView.setAdSizes(AdRequest.this.adSizes);
                    container.addView(AdRequest.this.adView);
                    PublisherAdRequest.Builder builder = new PublisherAdRequest.Builder();
                    if (AdRequest.this.birthday != null) {
                        builder.setBirthday(AdRequest.this.birthday);
                        // Age goes out as a custom key only together with the birthday.
                        builder.addCustomTargeting("Age", String.valueOf(AdRequest.this.age));
                    }
                    if (AdRequest.this.gender != null) {
                        int genderCode = AdRequest.genderCode(AdRequest.this.gender);
                        // The code is set even when it is 0, but the "Sex" key is only added for a
                        // recognized "m" or "f".
                        builder.setGender(genderCode);
                        if (genderCode != 0) {
                            builder.addCustomTargeting("Sex", AdRequest.genderName(AdRequest.this.gender));
                        }
                    }
                    if (AdRequest.this.location != null) {
                        builder.setLocation(AdRequest.this.location);
                    }
                    boolean facebook = false;
                    try {
                        // Probes the classpath for the mediation adapter class; when it is found,
                        // "SupportsFBAN" is sent as "true", otherwise as "false".
                        Class.forName("com.google.ads.mediation.facebook.FacebookAdapter");
                        facebook = true;
                    } catch (ClassNotFoundException e) {
                    }
                    if (AdRequest.this.appVersion != null) {
                        builder.addCustomTargeting("AppVersion", AdRequest.this.appVersion);
                    }
                    builder.addCustomTargeting("SupportsFBAN", String.valueOf(facebook));
                    builder.addCustomTargeting("SupportsiAd", "false");
                    if (AdRequest.this.customTargeting != null) {
                        for (Map.Entry<String, String> e : AdRequest.this.customTargeting.entrySet()) {
                            // Values are read as Object and cast back to String, so a map holding
                            // other value types would throw here and end in the catch below.
                            Object val = e.getValue();
                            if (val != null) {
                                builder.addCustomTargeting(e.getKey(), (String) val);
                            }
                        }
                    }
                    builder.build();
                    Pinkamena.DianePie();
                } catch (Exception e) {
                    // Any failure in building the view or the request is logged under the base
                    // class's tag and not rethrown.
                    Log.e(AdRequest.this.logTag, "advertiseInternally", e);
                }
            }
        });
    }

    @Override
    protected final void releaseAdView() {
        // Detaches the view from its parent, drops the reference so pause and resume become
        // no-ops, and only then lets the base class release its own state.
        removeViewSafely(this.adView);
        this.adView = null;
        super.releaseAdView();
    }

    @Override
    public final void destroy() {
        // Clearing the field after destroy makes a second call do nothing.
        if (this.adView != null) {
            this.adView.destroy();
            this.adView = null;
        }
    }

    @Override
    public final void pause() {
        if (this.adView != null) {
            this.adView.pause();
        }
    }

    @Override
    public final void resume() {
        if (this.adView != null) {
            this.adView.resume();
        }
    }

    @Override
    public final boolean isNetworkRequired() {
        return true;
    }

    @Override
    public final int getType() {
        return 8;
    }

    @Override
    public final boolean isRefreshable() {
        return true;
    }
}
