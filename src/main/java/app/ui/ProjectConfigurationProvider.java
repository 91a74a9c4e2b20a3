package app.ui;

import com.dradatro.android.common.ProjectConfiguration;

/**
 * Provides the configuration of the project.
 */
public interface ProjectConfigurationProvider {

    /**
     * Returns the {@link ProjectConfiguration} object.
     */
    public ProjectConfiguration getProjectConfiguration();
}
