/*
 * Fixed per-package score bonuses for ShareTarget. One package gets 1024 and several get 4 to 9.
 * Two get -1024, so they sort after unweighted apps until their usage count exceeds the others' by
 * more than 1024.
 */
package com.dradatro.android.common.sharing;

import java.util.HashMap;

final class ShareTargetWeights extends HashMap<String, Integer> {
    /**
     * Weights of specific Share targets for sorting the result list
     */
    ShareTargetWeights() {
        super();
        this.put("com.google.android.apps.plus", 1024);
        this.put("com.whatsapp", 9);
        this.put("com.google.android.gm", 8);
        this.put("com.google.android.talk", 7);
        this.put("com.facebook.orca", 6);
        this.put("com.skype.raider", 5);
        this.put("com.snapchat.android", 4);

        this.put("com.facebook.katana", -1024);
        this.put("com.twitter.android", -1024);
    }
}
