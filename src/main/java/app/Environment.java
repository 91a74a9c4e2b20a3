package app;

import com.dradatro.android.common.ProjectConfiguration;

/**
 * Which backend the app talks to, as the project configuration says.
 */
public final class Environment {

    private Environment() {
    }

    public static boolean isStaging() {
        ProjectConfiguration configuration = ProjectConfiguration.getInstance();
        return configuration != null && !configuration.useProductionEnvironment();
    }
}
