package app.ui;

import android.content.Context;

import com.dradatro.android.common.ProjectConfiguration;

/**
 * Registers the Gold membership SKUs of this app (from the project configuration) for the
 * purchase screen and its billing helper.
 */
public final class GoldSetup {
    private static volatile String[] skus = new String[0];

    private GoldSetup() {
    }

    public static void setup(Context context) {
        String[] configured = ProjectConfiguration.getInstance().getAllGoldSkus();
        skus = configured == null ? new String[0] : configured;
    }

    public static String[] getSkus() {
        return skus;
    }
}
