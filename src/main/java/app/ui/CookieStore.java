/*
 * Holds an unmodifiable cookie list per url host in a HashMap guarded by its own lock. Saving
 * replaces the whole list for a key. Loading first prunes expired cookies and writes the pruned
 * list back, then returns it through an overridable filter.
 */
package app.ui;

import android.support.annotation.NonNull;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * In-memory cookie store keyed by URL that drops expired cookies when loading.
 */
public class CookieStore implements CookieJar {

    /**
     * Package-visible so that ServiceRegistry.clearCookies can clear it while holding the same
     * lock.
     */
    final Map<String, List<Cookie>> cookies = new HashMap<>();

    @Override
    public final void saveFromResponse(@NonNull final HttpUrl url, @NonNull final List<Cookie> cookiesFromResponse) {
        final String key = url.host();
        // Incoming cookies pass through filterLoadedCookies before they are stored, and an empty
        // list from a response erases the cookies held for that key.
        final List<Cookie> cachedCookies = Collections.unmodifiableList(filterLoadedCookies(key, Collections.unmodifiableList(cookiesFromResponse)));
        synchronized (cookies) {
            cookies.put(key, cachedCookies);
        }
    }

    @Override
    public final List<Cookie> loadForRequest(final HttpUrl url) {
        final String key = url.host();
        if (key != null && key.length() != 0) {
            // A cookie that expires exactly now is kept, because only cookies with expiresAt < now
            // are dropped.
            long now = System.currentTimeMillis();
            List<Cookie> cachedCookies = Observable.fromIterable(getCachedCookies(key)).filter(cookie -> cookie.expiresAt() >= now).toList().blockingGet();
            synchronized (cookies) {
                cookies.put(key, Collections.unmodifiableList(cachedCookies));
            }
        }

        // This runs even for a null or empty key, in which case nothing was pruned first.
        return Collections.unmodifiableList(filterSavedCookies(key, getCachedCookies(key)));
    }

    @NonNull
    protected List<Cookie> filterSavedCookies(@NonNull final String host, @NonNull List<Cookie> saved) {
        return saved;
    }

    @NonNull
    protected List<Cookie> filterLoadedCookies(@NonNull final String host, @NonNull List<Cookie> loaded) {
        return loaded;
    }

    @NonNull
    private List<Cookie> getCachedCookies(@NonNull final String host) {
        List<Cookie> currentCookies = null;
        synchronized (cookies) {
            currentCookies = cookies.get(host);
        }
        // An unknown key gets an empty list stored, so later lookups find an entry.
        if (currentCookies == null) {
            currentCookies = Collections.emptyList();
            synchronized (cookies) {
                cookies.put(host, currentCookies);
            }
        }
        return currentCookies;
    }

}
