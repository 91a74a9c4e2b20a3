/*
 * Process-wide singleton whose intent opens the main screen (NavigatorActivity) from the application context and whose
 * launches are marked as tracked.
 */
package app.ui;

import android.content.Intent;

import com.dradatro.android.common.util.DradatroBaseApplication;
import com.dradatro.android.sixpack.activities.NavigatorActivity;

public class GoProEntry extends MainScreenIntentFactory {
    /**
     * Kept volatile together with the double check in getInstance, so only one instance is built
     * and other threads see it fully constructed.
     */
    private static volatile GoProEntry instance;

    public static GoProEntry getInstance() {
        if (instance == null) {
            synchronized (GoProEntry.class) {
                if (instance == null) {
                    instance = new GoProEntry();
                }
            }
        }
        return instance;
    }

    @Override
    public final Intent createIntent() {
        return new Intent(DradatroBaseApplication.getInstance(), NavigatorActivity.class);
    }

    @Override
    public final boolean isTracked() {
        return true;
    }
}
