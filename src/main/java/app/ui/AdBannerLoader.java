/*
 * Builds banner ad requests from the user's profile, device location and account name, grouped by
 * placement key. The constructor stores the configs and only then calls startLoading. For each
 * config, buildAdMap gathers birthday, gender, computed age, last known location and the part of
 * the account email before '@'. It then creates one request sized to that config and adds an empty
 * placeholder after it.
 */
package app.ui;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdSize;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AdBannerLoader extends AbstractAdLoader {
    private final AdConfig[] configs;

    public AdBannerLoader(ViewGroup viewGroup, Context context, AdConfig... adConfigs) {
        super(viewGroup, context);
        this.configs = adConfigs;
        startLoading();
    }

    @Override
    public final Map<String, List<AdItem>> buildAdMap() {
        // Null or empty varargs yield an immutable empty map rather than an empty HashMap.
        if (this.configs == null || this.configs.length == 0) {
            return Collections.emptyMap();
        }
        Map<String, List<AdItem>> hashMap = new HashMap<>();
        for (AdConfig config : this.configs) {
            List<AdItem> items;
            // Every AdConfig made through the public constructor has the key "*", and new lists
            // are stored under "*". From the second config on, the lookup therefore finds the
            // first list, and all requests share it.
            if (hashMap.containsKey(config.key)) {
                items = hashMap.get(config.key);
            } else {
                items = new ArrayList<>();
                hashMap.put("*", items);
            }
            Date birthDate = UserSettings2.getInstance().birthday.get().getTime();
            String gender = UserSettings2.getInstance().gender.get();
            int age = AgeCalculator.getAge(UserSettings2.getInstance().birthday.get());
            // The location lookup is repeated for each config. With enabledOnly false,
            // getBestProvider may return a disabled provider. A null provider gives a null
            // location.
            LocationManager locationManager = (LocationManager) context.getSystemService("location");
            Criteria criteria = new Criteria();
            criteria.setAccuracy(2);
            String provider = locationManager.getBestProvider(criteria, false);
            Location location = provider == null ? null : locationManager.getLastKnownLocation(provider);
            String email = AccountInfo.getInstance(context).email;
            int atIndex = email.indexOf('@');
            if (atIndex == -1) {
                atIndex = email.length();
            }
            String userName = email.substring(0, atIndex);
            AdRequest request = new AdRequest(config.name, birthDate, age, gender, location, userName);
            request.adSizes = new AdSize[]{config.size};
            items.add(request);
            // Each request is followed by an empty placeholder item, so the list alternates
            // request and placeholder.
            items.add(new AdPlaceholder(""));
        }
        return hashMap;
    }

    /**
     * Only the one-argument constructor is public, so outside callers always get the standard
     * BANNER size and the "*" key.
     */
    public static final class AdConfig {
        final String key;
        final String name;
        final AdSize size;

        private AdConfig(String name, AdSize size, String key) {
            this.name = name;
            this.size = size;
            this.key = key;
        }

        public AdConfig(String name) {
            this(name, AdSize.BANNER, "*");
        }
    }
}
