/*
 * Keeps one lazily created table of cross-selling entries, built once in the private constructor
 * and keyed by small integer ids, and hands entries out through getCrossItem. Callers first obtain
 * the shared object with getInstance, then ask for an id together with a flag that can hide
 * entries whose isRedirectToPremium() is true. The keys are sparse (0, 1, 2, 5, 8 … 51), so many
 * ids in that range have no entry and the lookup returns null for them. The table is never changed
 * after construction.
 */
package com.dradatro.android.sixpack.data.tip;

import com.dradatro.android.voicefeedback.R;

import java.util.HashMap;

public class CrossSellingMap {

    /**
     * Each key matches the id passed as the first constructor argument of its item, so an item can
     * report the same id it is stored under. Keys absent from this map, such as 3, 4 or 6, make
     * getCrossItem return null.
     */
    private HashMap<Integer, CrossSellingItem> crossMap = new HashMap<Integer, CrossSellingItem>();
    /**
     * Stays null until the first getInstance call creates the table.
     */
    private static CrossSellingMap sInstance;

    /**
     * Fills the table with fixed entries. Each entry passes an id, an icon resource, description,
     * button, URL and product string resources, an int and a boolean. Icons come from the
     * voicefeedback R class and all strings from the butttrainer.lite R class. The six entries
     * using the gold icon (ids 1, 16, 19, 21, 26, 46) are the only ones passing 0 and true in the
     * int and boolean positions. Every other entry passes 1 and false.
     */
    private CrossSellingMap() {
        // Resource suffixes here are the key plus one (key 0 uses desc_1/btn_1). This holds for
        // keys up to 34 only.
        crossMap.put(0, new CrossSellingItem(0, R.mipmap.ic_launcher_pushups_pro, com.dradatro.android.butttrainer.lite.R.string.cross_selling_desc_1, com.dradatro.android.butttrainer.lite.R.string.cross_selling_btn_1, com.dradatro.android.butttrainer.lite.R.string.cross_selling_url_pushups_pro, 1, com.dradatro.android.butttrainer.lite.R.string.cross_selling_prod_pushups_pro, false));

        crossMap.put(1, new CrossSellingItem(1, R.drawable.ic_gold_multi, com.dradatro.android.butttrainer.lite.R.string.cross_selling_desc_2, com.dradatro.android.butttrainer.lite.R.string.cross_selling_btn_2, com.dradatro.android.butttrainer.lite.R.string.cross_selling_url_gold, 0, com.dradatro.android.butttrainer.lite.R.string.cross_selling_prod_gold, true));

        crossMap.put(2, new CrossSellingItem(2, R.mipmap.ic_launcher_dradatro_pro, com.dradatro.android.butttrainer.lite.R.string.cross_selling_desc_3, com.dradatro.android.butttrainer.lite.R.string.cross_selling_btn_3, com.dradatro.android.butttrainer.lite.R.string.cross_selling_url_dradatro_pro, 1, com.dradatro.android.butttrainer.lite.R.string.cross_selling_prod_dradatro_pro, false));

        // Several keys (2, 5, 8, 17, 32, 33, 49) share the same icon, URL and product resources
        // and differ only in their description and button strings.
        crossMap.put(5, new CrossSellingItem(5, R.mipmap.ic_launcher_dradatro_pro, com.dradatro.android.butttrainer.lite.R.string.cross_selling_desc_6, com.dradatro.android.butttrainer.lite.R.string.cross_selling_btn_6, com.dradatro.android.butttrainer.lite.R.string.cross_selling_url_dradatro_pro, 1, com.dradatro.android.butttrainer.lite.R.string.cross_selling_prod_dradatro_pro, false));

        crossMap.put(8, new CrossSellingItem(8, R.mipmap.ic_launcher_dradatro_pro, com.dradatro.android.butttrainer.lite.R.string.cross_selling_desc_9, com.dradatro.android.butttrainer.lite.R.string.cross_selling_btn_9, com.dradatro.android.butttrainer.lite.R.string.cross_selling_url_dradatro_pro, 1, com.dradatro.android.butttrainer.lite.R.string.cross_selling_prod_dradatro_pro, false));

        crossMap.put(16, new CrossSellingItem(16, R.drawable.ic_gold_multi, com.dradatro.android.butttrainer.lite.R.string.cross_selling_desc_17, com.dradatro.android.butttrainer.lite.R.string.cross_selling_btn_17, com.dradatro.android.butttrainer.lite.R.string.cross_selling_url_gold, 0, com.dradatro.android.butttrainer.lite.R.string.cross_selling_prod_gold, true));

        crossMap.put(17, new CrossSellingItem(17, R.mipmap.ic_launcher_dradatro_pro, com.dradatro.android.butttrainer.lite.R.string.cross_selling_desc_18, com.dradatro.android.butttrainer.lite.R.string.cross_selling_btn_18, com.dradatro.android.butttrainer.lite.R.string.cross_selling_url_dradatro_pro, 1, com.dradatro.android.butttrainer.lite.R.string.cross_selling_prod_dradatro_pro, false));

        crossMap.put(19, new CrossSellingItem(19, R.drawable.ic_gold_multi, com.dradatro.android.butttrainer.lite.R.string.cross_selling_desc_20, com.dradatro.android.butttrainer.lite.R.string.cross_selling_btn_20, com.dradatro.android.butttrainer.lite.R.string.cross_selling_url_gold, 0, com.dradatro.android.butttrainer.lite.R.string.cross_selling_prod_gold, true));

        crossMap.put(21, new CrossSellingItem(21, R.drawable.ic_gold_multi, com.dradatro.android.butttrainer.lite.R.string.cross_selling_desc_22, com.dradatro.android.butttrainer.lite.R.string.cross_selling_btn_22, com.dradatro.android.butttrainer.lite.R.string.cross_selling_url_gold, 0, com.dradatro.android.butttrainer.lite.R.string.cross_selling_prod_gold, true));

        // Put calls with the same key would overwrite each other silently, because HashMap keeps
        // only the last value per key. Every key used here is distinct.
        crossMap.put(24, new CrossSellingItem(24, R.mipmap.ic_launcher_pushups_pro, com.dradatro.android.butttrainer.lite.R.string.cross_selling_desc_25, com.dradatro.android.butttrainer.lite.R.string.cross_selling_btn_25, com.dradatro.android.butttrainer.lite.R.string.cross_selling_url_pushups_pro, 1, com.dradatro.android.butttrainer.lite.R.string.cross_selling_prod_pushups_pro, false));

        crossMap.put(25, new CrossSellingItem(25, R.mipmap.ic_launcher_squats_pro, com.dradatro.android.butttrainer.lite.R.string.cross_selling_desc_26, com.dradatro.android.butttrainer.lite.R.string.cross_selling_btn_26, com.dradatro.android.butttrainer.lite.R.string.cross_selling_url_squats_pro, 1, com.dradatro.android.butttrainer.lite.R.string.cross_selling_prod_squats_pro, false));

        crossMap.put(26, new CrossSellingItem(26, R.drawable.ic_gold_multi, com.dradatro.android.butttrainer.lite.R.string.cross_selling_desc_27, com.dradatro.android.butttrainer.lite.R.string.cross_selling_btn_27, com.dradatro.android.butttrainer.lite.R.string.cross_selling_url_gold, 0, com.dradatro.android.butttrainer.lite.R.string.cross_selling_prod_gold, true));

        crossMap.put(27, new CrossSellingItem(27, R.mipmap.ic_launcher_pullups_pro, com.dradatro.android.butttrainer.lite.R.string.cross_selling_desc_28, com.dradatro.android.butttrainer.lite.R.string.cross_selling_btn_28, com.dradatro.android.butttrainer.lite.R.string.cross_selling_url_pullups_pro, 1, com.dradatro.android.butttrainer.lite.R.string.cross_selling_prod_pullups_pro, false));

        crossMap.put(32, new CrossSellingItem(32, R.mipmap.ic_launcher_dradatro_pro, com.dradatro.android.butttrainer.lite.R.string.cross_selling_desc_33, com.dradatro.android.butttrainer.lite.R.string.cross_selling_btn_33, com.dradatro.android.butttrainer.lite.R.string.cross_selling_url_dradatro_pro, 1, com.dradatro.android.butttrainer.lite.R.string.cross_selling_prod_dradatro_pro, false));

        crossMap.put(33, new CrossSellingItem(33, R.mipmap.ic_launcher_dradatro_pro, com.dradatro.android.butttrainer.lite.R.string.cross_selling_desc_34, com.dradatro.android.butttrainer.lite.R.string.cross_selling_btn_34, com.dradatro.android.butttrainer.lite.R.string.cross_selling_url_dradatro_pro, 1, com.dradatro.android.butttrainer.lite.R.string.cross_selling_prod_dradatro_pro, false));
        crossMap.put(34, new CrossSellingItem(34, R.mipmap.ic_launcher_heartrate_pro, com.dradatro.android.butttrainer.lite.R.string.cross_selling_desc_35, com.dradatro.android.butttrainer.lite.R.string.cross_selling_btn_35, com.dradatro.android.butttrainer.lite.R.string.cross_selling_url_heartrate_pro, 1, com.dradatro.android.butttrainer.lite.R.string.cross_selling_prod_heartrate_pro, false));

        // From key 43 on, the resource suffix is the key plus two (43 uses desc_45, 51 uses
        // desc_53). A new entry cannot rely on the suffix being derived from the key.
        crossMap.put(43, new CrossSellingItem(43, R.mipmap.ic_launcher_squats_pro, com.dradatro.android.butttrainer.lite.R.string.cross_selling_desc_45, com.dradatro.android.butttrainer.lite.R.string.cross_selling_btn_45, com.dradatro.android.butttrainer.lite.R.string.cross_selling_url_squats_pro, 1, com.dradatro.android.butttrainer.lite.R.string.cross_selling_prod_squats_pro, false));

        crossMap.put(46, new CrossSellingItem(46, R.drawable.ic_gold_multi, com.dradatro.android.butttrainer.lite.R.string.cross_selling_desc_48, com.dradatro.android.butttrainer.lite.R.string.cross_selling_btn_48, com.dradatro.android.butttrainer.lite.R.string.cross_selling_url_gold, 0, com.dradatro.android.butttrainer.lite.R.string.cross_selling_prod_gold, true));
        crossMap.put(47, new CrossSellingItem(47, R.mipmap.ic_launcher_heartrate_pro, com.dradatro.android.butttrainer.lite.R.string.cross_selling_desc_49, com.dradatro.android.butttrainer.lite.R.string.cross_selling_btn_49, com.dradatro.android.butttrainer.lite.R.string.cross_selling_url_heartrate_pro, 1, com.dradatro.android.butttrainer.lite.R.string.cross_selling_prod_heartrate_pro, false));

        crossMap.put(49, new CrossSellingItem(49, R.mipmap.ic_launcher_dradatro_pro, com.dradatro.android.butttrainer.lite.R.string.cross_selling_desc_51, com.dradatro.android.butttrainer.lite.R.string.cross_selling_btn_51, com.dradatro.android.butttrainer.lite.R.string.cross_selling_url_dradatro_pro, 1, com.dradatro.android.butttrainer.lite.R.string.cross_selling_prod_dradatro_pro, false));

        crossMap.put(51, new CrossSellingItem(51, R.mipmap.ic_launcher_pushups_pro, com.dradatro.android.butttrainer.lite.R.string.cross_selling_desc_53, com.dradatro.android.butttrainer.lite.R.string.cross_selling_btn_53, com.dradatro.android.butttrainer.lite.R.string.cross_selling_url_pushups_pro, 1, com.dradatro.android.butttrainer.lite.R.string.cross_selling_prod_pushups_pro, false));

    }

    /**
     * Builds the table on the first call only. Every later call returns the same object, so the
     * constructor's map is filled once per process.
     */
    public static CrossSellingMap getInstance() {
        if (sInstance == null) {
            sInstance = new CrossSellingMap();
        }
        return sInstance;
    }

    /**
     * Retrieve the cross selling item for the respective id. If littleIsPremium is true,
     * items that redirect to the premium version are left out.
     *
     * @param id The id of the requested item
     * @param littleIsPremium whether items redirecting to premium should be skipped
     * @return item or null if there is no matching item with this id
     */
    public CrossSellingItem getCrossItem(int id, boolean littleIsPremium) {
        // Values are never null in this table, so this key check is equivalent to get(id)
        // returning non-null. For example, id 3 is not a key and goes straight to the null return.
        if (crossMap.keySet().contains(id)) {
            CrossSellingItem item = crossMap.get(id);
            // With littleIsPremium false, any stored item is returned. With true, an item whose
            // isRedirectToPremium() is true is skipped. For example, getCrossItem(1, true) returns
            // null when item 1 reports true, while getCrossItem(1, false) returns it.
            if (!littleIsPremium || !item.isRedirectToPremium())
                return item;
        }
        // Reached both for ids missing from the table and for items filtered out by
        // littleIsPremium, so callers must check the result for null.
        return null;
    }

}
