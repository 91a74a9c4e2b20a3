package app.ui;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * One section of the premium offer: the apps that belong to it and the benefits it brings.
 * Sections sort by sortOrder.
 */
public final class SectionInfo implements Comparable {
    public final String key;
    public final String displayName;
    public final int sortOrder;
    public final List<AppKey> appKeys = new ArrayList<>();
    public final List<PremiumProduct> products = new ArrayList<>();

    /**
     * The section lists the running app.
     */
    public boolean installed;

    /**
     * The section has at least one android app.
     */
    public boolean available;

    public SectionInfo(String key, String displayName, int sortOrder, Context context) {
        this.key = key;
        this.displayName = displayName;
        this.sortOrder = sortOrder;
    }

    @Override
    public final int compareTo(Object another) {
        return sortOrder - ((SectionInfo) another).sortOrder;
    }

    /**
     * An android app of the section: its package name, its launch priority and whether it is
     * opened through the store.
     */
    public static final class AppKey {
        public final String id;
        public final int launchPriority;
        public final boolean linkToStore;

        public AppKey(String id, int launchPriority, boolean linkToStore) {
            this.id = id;
            this.launchPriority = launchPriority;
            this.linkToStore = linkToStore;
        }
    }
}
