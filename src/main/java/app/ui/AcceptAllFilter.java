package app.ui;

import java.io.File;
import java.io.FileFilter;

/**
 * A file filter that always returns true.
 */
final class AcceptAllFilter implements FileFilter {
    /**
     * Singleton instance of true filter.
     */
    static final FileFilter ACCEPT_ALL = new AcceptAllFilter();

    /**
     * Restrictive constructor.
     */
    private AcceptAllFilter() {
    }

    /**
     * Returns true.
     * @param file  ignored
     * @return true
     */
    @Override
    public final boolean accept(File file) {
        // Every file, directory or null argument is accepted.
        return true;
    }
}
