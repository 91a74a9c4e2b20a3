/*
 * Display names of this flavour's exercises. An exercise is known by its number, which also keys
 * its videos ("NN_..."), thumbnails ("<trainer>_NN") and its name: the string resource
 * "exercise_NN" of the app (two digits, for example exercise_07). initialize keeps the application
 * context the names are read from; it runs when the application starts.
 */
package commonFiles;

import android.content.Context;

import java.util.Locale;

public final class ExerciseNameProvider {

    private static Context context;

    private ExerciseNameProvider() {
    }

    public static void initialize(Context appContext) {
        context = appContext.getApplicationContext() != null ? appContext.getApplicationContext() : appContext;
    }

    /**
     * The exercise's name, or its two-digit number when the app has no name for it (or initialize
     * has not run).
     */
    public static String getExerciseName(int exerciseNumber) {
        String number = String.format(Locale.US, "%02d", exerciseNumber);
        if (context == null) {
            return number;
        }
        int nameId = context.getResources().getIdentifier("exercise_" + number, "string", context.getPackageName());
        return nameId != 0 ? context.getString(nameId) : number;
    }
}
