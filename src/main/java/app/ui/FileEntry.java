/*
 * Immutable holder that pairs a file with a string resolver and a loader.
 */
package app.ui;

import java.io.File;

final class FileEntry {
    public final File file;
    public final StringResolver first;
    public final Loader second;

    FileEntry(File file, StringResolver first, Loader second) {
        this.file = file;
        this.first = first;
        this.second = second;
    }
}
