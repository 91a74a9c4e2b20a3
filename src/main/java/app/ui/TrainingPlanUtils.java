/*
 * Locates the database directory and advances the user's next training day in the stored training
 * preferences. updateTrainingPlan reads the last completed day, asks the content provider for the
 * following day in the current plan group, and moves the next-day timestamp up to now if it lies
 * in the past. When not pro, a proposed day whose progress is missing or not on level 1 is
 * replaced by the last day of level 1. An update event is posted on the default event bus at the
 * end in every case.
 */
package app.ui;

import android.content.Context;

import com.dradatro.android.sixpack.config.ThreeDAppsConfiguration;
import com.dradatro.android.sixpack.contentprovider.ContentProviderManager;
import com.dradatro.android.sixpack.data.container.TrainingProgress;
import com.dradatro.android.sixpack.data.trainingplan.TrainingDay;
import com.dradatro.android.sixpack.events.UpdateTrainingPlanEvent;

import java.io.File;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public final class TrainingPlanUtils extends AbstractTrainingPlan {
    public enum PromotionType {
        CrossPromotion,
        GoPro,
        RateUs,
        Nothing,
    }

    public static final String getDatabaseDir(int mode, Context context) {
        // Mode 2 uses the DatabaseLocator directory, creating it if absent, and returns null when
        // that location is unavailable. Any other mode returns the parent folder of the app's own
        // "rasp_db" database path.
        if (mode == 2) {
            if (!DatabaseLocator.isAvailable()) {
                return null;
            }
            String databaseDir = DatabaseLocator.getDirectory(context);
            File file = new File(databaseDir);
            if (!file.exists()) {
                DatabaseLocator.createDirectory(databaseDir);
            }
            return databaseDir;
        }
        return context.getDatabasePath("rasp_db").getParent();
    }

    public static void updateTrainingPlan(Context context) {
        int lastTrainingDayId = ContentProviderManager.getInstance(context).getLastTrainingDayId(UserSettings2.getInstance().userId.getValue());
        if (AppPreferences.trainingPrefs == null) {
            AppPreferences.trainingPrefs = new TrainingPrefs();
        }
        TrainingPrefs trainingPrefs = AppPreferences.trainingPrefs;
        boolean fallback = false;
        int nextTrainingDayId = ContentProviderManager.getInstance(context).getNextTrainingDayId(lastTrainingDayId, trainingPrefs.trainingPlanGroup.get().intValue());
        // -1 means no following day was found, so the stored next day is kept and marked as a
        // fallback.
        if (nextTrainingDayId == -1) {
            nextTrainingDayId = trainingPrefs.nextTrainingDayId.get().intValue();
            fallback = true;
        }
        Date date = new Date(trainingPrefs.nextTrainingDayTimestamp.get().longValue());
        Date date2 = new Date(System.currentTimeMillis());
        // A timestamp in the past is moved to now; a future one is left as is.
        if (date.before(date2)) {
            trainingPrefs.nextTrainingDayTimestamp.set(Long.valueOf(date2.getTime()));
        }
        if (ThreeDAppsConfiguration.getInstance().isPro()) {
            // In pro builds the fallback id is not written back, because it already is the stored
            // value.
            if (!fallback) {
                trainingPrefs.nextTrainingDayId.set(Integer.valueOf(nextTrainingDayId));
            }
        } else {
            TrainingProgress trainingProgress = ContentProviderManager.getInstance(context).getTrainingProgress(nextTrainingDayId);
            // The fallback id also goes through this check. With no progress or a level other than
            // 1, the last day of level 1 is stored; an empty level 1 leaves the preference
            // unchanged.
            if (trainingProgress == null || trainingProgress.getLevel() != 1) {
                List<TrainingDay> trainingDays = ContentProviderManager.getInstance(context).getTrainingDays(trainingPrefs.trainingPlanGroup.get().intValue(), 1);
                int size = trainingDays.size();
                if (size > 0) {
                    trainingPrefs.nextTrainingDayId.set(Integer.valueOf(trainingDays.get(size - 1).getTrainingDayId()));
                }
            } else {
                trainingPrefs.nextTrainingDayId.set(Integer.valueOf(nextTrainingDayId));
            }
        }
        EventBus.getDefault().post(new UpdateTrainingPlanEvent());
    }
}
