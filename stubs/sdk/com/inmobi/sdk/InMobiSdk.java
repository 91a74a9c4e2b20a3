// Stand-in for the InMobi SDK's InMobiSdk (the served 7.x changed the API the code uses). It
// initialises nothing and does no remote work.
package com.inmobi.sdk;

import android.content.Context;

public final class InMobiSdk {
    private InMobiSdk() {
    }

    public static void init(Context context, String accountId) {
    }
}
