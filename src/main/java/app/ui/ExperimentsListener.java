/*
 * Whenever Apptimize finishes processing experiments, stores the enrolled experiments in the
 * UserAttributes.experiments preference as one string of test and variant names.
 */
package app.ui;

import android.text.TextUtils;

import com.apptimize.Apptimize;
import com.apptimize.ApptimizeTestInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

final class ExperimentsListener implements Apptimize.OnExperimentsProcessedListener
{
    private final EventTracker tracker;
    
    @Override
    public final void onExperimentsProcessed() {
        final Pref<String> experiments = UserAttributes.experiments;
        final Map<String, ApptimizeTestInfo> testInfo = Apptimize.getTestInfo();
        String join = null;
        // When the test info is null or empty, the preference is set to null.
        if (testInfo != null && !testInfo.isEmpty()) {
            final ArrayList<String> list = new ArrayList<String>(testInfo.size());
            final Iterator<String> iterator = testInfo.keySet().iterator();
            while (iterator.hasNext()) {
                final ApptimizeTestInfo apptimizeTestInfo = testInfo.get(iterator.next());
                if (apptimizeTestInfo == null) {
                    continue;
                }
                // Each entry is testName.variantName, and entries are joined with "|", so tests A
                // on variant x and B on variant y give "A.x|B.y" in the map's key order; null
                // infos are skipped.
                list.add(apptimizeTestInfo.getTestName() + "." + apptimizeTestInfo.getEnrolledVariantName());
            }
            join = TextUtils.join("|", list);
        }
        experiments.set(join);
    }

    ExperimentsListener(final EventTracker tracker) {
        this.tracker = tracker;
    }
}
