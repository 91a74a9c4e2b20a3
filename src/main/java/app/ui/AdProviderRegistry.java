/*
 * Keeps a registry of ad adapter providers and creates adapter instances from it. At class load,
 * the static block keeps only the entries from AdProviderInfo.getAll() whose class can be loaded
 * and is a subtype of the adapter base for its declared format. createAdapter picks the first kept
 * entry matching the network and format and instantiates it through its no-arg constructor. Any
 * failure prints a stack trace and yields null. getAdTypeNames caches, per format, the
 * comma-joined names of the networks that support it.
 */
package app.ui;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Handles creating new ad providers.
 */
public final class AdProviderRegistry
{
    /**
     * Filled only by the static block below; nothing adds or removes entries afterwards.
     */
    private static final Set<AdProviderInfo> validProviders = new HashSet<>();

    static
    {
        for (final AdProviderInfo info : AdProviderInfo.getAll())
        {
            // Formats without a case keep baseClass null and are never registered.
            Class baseClass = null;
            switch (info.format)
            {
            case BANNER:
                baseClass = BannerAdAdapter.class;
                break;
            case INTERSTITIAL:
                baseClass = InterstitialAdAdapter.class;
                break;
            case INSTREAM:
                baseClass = InstreamAdAdapter.class;
                break;
            case NATIVE:
                baseClass = NativeAdAdapter.class;
                break;
            case REWARDED_VIDEO:
                baseClass = RewardedVideoAdAdapter.class;
                break;
            }

            if (baseClass != null)
            {
                // A preloaded class is used as is; otherwise the class is looked up by name, and a
                // missing class just drops the entry.
                Class providerClass = info.loadedClass;
                if (providerClass == null)
                {
                    try
                    {
                        providerClass = Class.forName(info.className);
                    }
                    catch (final ClassNotFoundException cnfe)
                    {
                        providerClass = null;
                    }
                }

                 // Rejects classes that don't extend or implement the adapter type for the
                 // declared format.
                 if (providerClass != null && baseClass.isAssignableFrom(providerClass))
                 {
                     validProviders.add(info);
                 }
            }
        }
    }

    private static AdAdapter findProvider(final AdNetwork network, final AdFormat format)
    {
        AdAdapter adapter = null;
        try
        {
            AdProviderInfo info = null;
            // HashSet iteration order is unspecified, so if two entries share a network and
            // format, either one may be chosen.
            for (final AdProviderInfo i : validProviders)
            {
                if (i.network == network && i.format == format)
                {
                    info = i;
                    break;
                }
            }

            if (info != null)
            {
                if (validProviders.contains(info))
                {
                    Class providerClass = info.loadedClass;
                    if (providerClass == null)
                    {
                        providerClass = Class.forName(info.className);
                    }

                    // Requires an accessible no-arg constructor. Lookup, instantiation and cast
                    // failures are all caught below and return null.
                    adapter = (AdAdapter)providerClass.newInstance();
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return adapter;
    }

    public static AdAdapter createAdapter(final String network, final AdFormat format)
    {
        return findProvider(AdNetwork.fromName(network), format);
    }

    private static final Map<AdFormat, String> typeNames = new ConcurrentHashMap<>();
    public static String getAdTypeNames(final AdFormat format)
    {
        // Each format is computed at most once in the usual case; this is valid because
        // validProviders does not change after class init.
        if (typeNames.containsKey(format))
        {
            return typeNames.get(format);
        }

        // A set, so each network appears only once; the join order follows HashSet iteration and
        // is not fixed.
        final Set<String> names = new HashSet<>();
        for (final AdProviderInfo info : validProviders)
        {
            if (info.format == format)
            {
                names.add(info.network.toString());
            }
        }

        final String joined = StringUtils.join(names, ",");
        typeNames.put(format, joined);
        return joined;
    }
}
