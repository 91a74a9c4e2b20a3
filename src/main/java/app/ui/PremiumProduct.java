/*
 * Describes one premium offer built from an identifier, a type, a sort position and a feature
 * list. The constructor derives its key and resource names, fills the title and description from
 * the app's string resources, and takes icon and image ids from the shared ResourceIdRegistry map,
 * creating the registry on first use. Instances sort by sortOrder through compareTo.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;

import java.util.List;
import java.util.Locale;

public final class PremiumProduct implements Comparable {

    public final String key;
    public final String premiumId;
    public final String type;
    public final int sortOrder;
    public final List<String> features;
    public final String title;
    public final String description;
    public final int iconResId;
    public final int imageResId;

    @Override
    public final int compareTo(Object another) {
        PremiumProduct anotherProduct = (PremiumProduct) another;
        // Sorts ascending by sortOrder: 1 against 3 gives -2, so the product with order 1 comes
        // first. The cast throws ClassCastException for anything that is not a PremiumProduct.
        return sortOrder - anotherProduct.sortOrder;
    }

    public PremiumProduct(String identifier, String type, int sortOrder, List<String> features, Context context) {
        // The registry is created here if nothing has created it yet, so its resourceIds map may
        // still be null; the icon and image lookups below allow for that.
        if (ResourceIdRegistry.instance == null) {
            ResourceIdRegistry.instance = new ResourceIdRegistry();
        }
        ResourceIdRegistry resourceIdRegistry = ResourceIdRegistry.instance;

        // Example: identifier "Gold" and type "monthly" give key "monthly_Gold" (case kept) and
        // premiumId "premium_monthly_gold". Lowercasing in Locale.US keeps the result the same
        // whatever the device language, and the lowercase form also builds the icon and image
        // keys.
        key = type + "_" + identifier;
        String lowerCase = identifier.toLowerCase(Locale.US);
        premiumId = "premium_" + type + "_" + lowerCase;
        this.type = type;
        this.sortOrder = sortOrder;
        this.features = features;

        String titleKey = premiumId + "_title";
        Resources resources = context.getResources();
        int titleResId = resources.getIdentifier(titleKey, "string", context.getPackageName());
        // A missing string resource makes getIdentifier return 0, and the title becomes the key in
        // angle brackets, such as "<premium_monthly_gold_title>", instead of failing.
        title = titleResId != 0 ? resources.getString(titleResId) : "<" + titleKey + ">";

        String descriptionKey = premiumId + "_description";
        resources = context.getResources();
        int descriptionId = resources.getIdentifier(descriptionKey, "string", context.getPackageName());
        // Same fallback as the title, using the _description key.
        description = descriptionId != 0 ? resources.getString(descriptionId) : "<" + descriptionKey + ">";

        // Unknown keys resolve to 0
        String iconKey = "ic_premium_" + type + "_" + lowerCase;
        int iconId;
        if (resourceIdRegistry.resourceIds != null) {
            // For the example above this looks up "ic_premium_monthly_gold".
            Integer id = resourceIdRegistry.resourceIds.get(iconKey);
            iconId = id != null ? id.intValue() : 0;
        } else {
            iconId = 0;
        }
        iconResId = iconId;

        String imageKey = "img_premium_" + type + "_" + lowerCase;
        int imageId;
        if (resourceIdRegistry.resourceIds != null) {
            Integer id = resourceIdRegistry.resourceIds.get(imageKey);
            imageId = id != null ? id.intValue() : 0;
        } else {
            imageId = 0;
        }
        imageResId = imageId;
    }
}
