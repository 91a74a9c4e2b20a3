/*
 * Chooses and loads ads into a container view from a map of ad lists keyed by network country
 * code, with "*" as the fallback list. startLoading runs an AdMapLoadTask on the thread pool.
 * Until onAdMapLoaded stores the map and sets loaded, calls to loadAds, notifyLoaded,
 * notifyDisplayed and notifyFinished only record pending flags, which onAdMapLoaded replays.
 * currentIndex is the position in the chosen list, and scheduleLoad advances it and reposts
 * loadAds, so each refresh moves on to a later item. Items whose getType() exceeds the device's
 * SDK_INT are skipped in every loop.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;

import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Suppresses lint's NewApi check for the whole class.
 */
@SuppressLint("NewApi")
public abstract class AbstractAdLoader implements AdRefreshListener {
    /**
     * Null until onAdMapLoaded runs; every method that reads it checks loaded first.
     */
    protected Map<String, List<AdItem>> adsByCountry;
    /**
     * Index into whichever list loadAds picks; it starts at 0, is advanced by scheduleLoad and
     * moved past skipped items by loadFromList, and is never reset in this class.
     */
    private int currentIndex;
    private final ViewGroup container;
    protected final Context context;
    boolean loaded;
    /**
     * These request flags record calls made before the map arrived and are cleared as each one is
     * honored.
     */
    volatile boolean loadRequested;
    volatile boolean displayRequested;
    volatile boolean secondRequested;
    volatile boolean finishRequested;

    public abstract Map<String, List<AdItem>> buildAdMap();

    public AbstractAdLoader(final ViewGroup container, final Context context) {
        super();
        this.currentIndex = 0;
        this.loaded = false;
        this.loadRequested = false;
        this.displayRequested = false;
        this.secondRequested = false;
        this.finishRequested = false;
        this.container = container;
        // Keeps the application context, which outlives any activity context passed in.
        this.context = context.getApplicationContext();
    }

    // Stores the loaded ad map and replays the requests made before it was available.
    static void onAdMapLoaded(final AbstractAdLoader loader, final Map<String, List<AdItem>> adMap) {
        // loaded must be set before the replay, or loadAds and the notify methods would only set
        // their flags again.
        loader.loaded = true;
        loader.adsByCountry = adMap;
        // A pending load takes priority: ads are loaded, then a pending resume and a pending
        // destroy are applied in that order, and displayRequested is ignored on this path.
        if (loader.loadRequested) {
            loader.loadAds();
            if (loader.secondRequested) {
                loader.notifyDisplayed();
            }
            if (loader.finishRequested) {
                loader.notifyFinished();
            }
        } else if (loader.displayRequested) {
            loader.notifyLoaded();
        }
    }

    public final void startLoading() {
        // Runs the map load on AsyncTask's shared thread pool through the instrumentation wrapper,
        // off the calling thread.
        AsyncTaskInstrumentation.executeOnExecutor(new AdMapLoadTask(this), AsyncTask.THREAD_POOL_EXECUTOR, this.context);
    }

    /**
     * Once loaded, this pauses every eligible "*" item and drops all pending requests; before
     * that, it cancels a pending load and records a pause instead.
     */
    public final synchronized void notifyLoaded() {
        if (this.loaded) {
            this.loadRequested = false;
            this.displayRequested = false;
            this.secondRequested = false;
            this.finishRequested = false;
            if (this.adsByCountry.containsKey("*")) {
                final Iterator<AdItem> iterator = this.adsByCountry.get("*").iterator();
                while (iterator.hasNext()) {
                    final AdItem adItem = iterator.next();
                    // getType() is compared with the SDK level, and items above the running
                    // version are skipped as in loadFromList; only the "*" list is paused, even
                    // when loadAds chose a country list.
                    if (adItem.getType() > Build.VERSION.SDK_INT) {
                        continue;
                    }
                    adItem.pause();
                }
            }
            return;
        }
        this.loadRequested = false;
        this.displayRequested = true;
    }

    final synchronized void notifyDisplayed() {
        if (this.loaded) {
            this.secondRequested = false;
            if (this.adsByCountry.containsKey("*")) {
                final Iterator<AdItem> iterator = this.adsByCountry.get("*").iterator();
                while (iterator.hasNext()) {
                    final AdItem adItem = iterator.next();
                    if (adItem.getType() > Build.VERSION.SDK_INT) {
                        continue;
                    }
                    adItem.resume();
                }
            }
            return;
        }
        // Before loading only the flag is kept, and onAdMapLoaded applies it only if a load is
        // also pending.
        this.secondRequested = true;
    }

    final synchronized void notifyFinished() {
        if (this.loaded) {
            this.finishRequested = false;
            if (this.adsByCountry.containsKey("*")) {
                final Iterator<AdItem> iterator = this.adsByCountry.get("*").iterator();
                while (iterator.hasNext()) {
                    final AdItem adItem = iterator.next();
                    if (adItem.getType() > Build.VERSION.SDK_INT) {
                        continue;
                    }
                    adItem.destroy();
                }
            }
            return;
        }
        // A resume still pending when destroy arrives cancels out: both flags are cleared and
        // nothing is replayed.
        if (this.secondRequested) {
            this.secondRequested = false;
            this.finishRequested = false;
            return;
        }
        this.finishRequested = true;
    }

    @Override
    public final synchronized void scheduleLoad() {
        // Incremented first so the next loadFromList starts after the item loaded last; for
        // example, index 2 becomes 3.
        ++this.currentIndex;
        // View.post runs loadAds later on the UI thread, after this synchronized method has
        // returned.
        this.container.post((Runnable)new Runnable() {
            @Override
            public final void run() {
                AbstractAdLoader.this.loadAds();
            }
        });
    }

    public final synchronized void loadAds() {
        if (!this.loaded) {
            this.loadRequested = true;
            return;
        }
        // Country code of the current network as TelephonyManager reports it; it can be empty, and
        // then only an entry under that exact key would match.
        final String networkCountryIso = ((TelephonyManager)this.context.getSystemService("phone")).getNetworkCountryIso();
        if (this.adsByCountry.containsKey(networkCountryIso)) {
            this.loadFromList(this.adsByCountry.get(networkCountryIso));
            return;
        }
        if (this.adsByCountry.containsKey("*")) {
            this.loadFromList(this.adsByCountry.get("*"));
            return;
        }
        // With neither a country list nor a "*" list, a placeholder item built with an empty
        // argument is loaded and reports back to this loader.
        final AdItem adPlaceholder = new AdPlaceholder("");
        adPlaceholder.listener = this;
        adPlaceholder.loadAd(this.container);
    }

    /**
     * Loads the first item at or after currentIndex that the SDK level supports and remembers its
     * position; for example, with currentIndex 1 and item 1 needing a newer SDK, item 2 loads and
     * currentIndex becomes 2. If no such item remains, nothing loads.
     */
    private void loadFromList(final List<? extends AdItem> list) {
        for (int i = this.currentIndex; i < list.size(); ++i) {
            final AdItem adItem = list.get(i);
            if (adItem.getType() <= Build.VERSION.SDK_INT) {
                this.currentIndex = i;
                // Registers this loader as the item's listener.
                adItem.listener = this;
                adItem.loadAd(this.container);
                return;
            }
        }
    }
}
