/*
 * Builds per-user tracking request items from profile data, device location and the account name,
 * grouped by key. The constructor stores the configs, then starts the parent's load task on the
 * thread-pool executor through the instrumentation wrapper, passing the loader's context.
 * buildTrackingData creates one request per config from birthday, gender, computed age, last known
 * location and the email part before '@'.
 */
package app.ui;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;

import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

public final class LocationTagsLoader extends AbstractDataLoader {
    private final TrackingConfig[] configs;

    public LocationTagsLoader(Context context, TrackingConfig... trackingConfigs) {
        super(context);
        // The configs are assigned before the load task is handed to the executor.
        this.configs = trackingConfigs;
        AbstractDataLoader.LoadTask task = new AbstractDataLoader.LoadTask(this);
        // The shared thread pool runs this load in parallel with other async tasks, instead of
        // queueing it behind them on the serial default executor.
        Executor exec = AsyncTask.THREAD_POOL_EXECUTOR;
        Context[] contexts = new Context[]{this.context};
        AsyncTaskInstrumentation.executeOnExecutor(task, exec, contexts);
    }

    @Override
    protected final Map<String, List<AdItem>> buildTrackingData(Context context) {
        // Null or empty varargs yield an immutable empty map.
        if (this.configs == null || this.configs.length == 0) {
            return Collections.emptyMap();
        }
        Map<String, List<AdItem>> hashMap = new HashMap<>();
        for (TrackingConfig config : this.configs) {
            List<AdItem> items;
            // Every TrackingConfig made through the public constructor has the key "*", and new
            // lists are stored under "*", so all requests end up in the first list.
            if (hashMap.containsKey(config.key)) {
                items = hashMap.get(config.key);
            } else {
                items = new ArrayList<>();
                hashMap.put("*", items);
            }
            Date birthDate = UserSettings2.getInstance().birthday.getValue().getTime();
            String gender = UserSettings2.getInstance().gender.getValue();
            int age = AgeCalculator.getAge(UserSettings2.getInstance().birthday.getValue());
            // The location is looked up again for each config; a null provider gives a null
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
            // Unlike the banner loader, no ad size is set and no placeholder follows the request.
            items.add(new AdRequest(config.name, birthDate, age, gender, location, userName));
        }
        return hashMap;
    }

    /**
     * Only the one-argument constructor is public, so outside callers always get the "*" key.
     */
    public static final class TrackingConfig {
        final String key;
        final String name;

        private TrackingConfig(String name, String key) {
            this.name = name;
            this.key = key;
        }

        public TrackingConfig(String name) {
            this(name, "*");
        }
    }
}
