/*
 * Extends the download record with a list of Uris for the entries of a Zip archive, and adds a
 * static helper that extracts an archive into its own folder. unzip walks every entry and rejects
 * any whose resolved path leaves the folder. It copies each file through a 4 KB buffer and deletes
 * the archive only after all entries were written. The Parcel constructor and writeToParcel put
 * the entry list after the base fields.
 */
package com.dradatro.android.amazon.files;

import android.net.Uri;
import android.os.Parcel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

public class ZipDownloadFile extends DownloadFile {

    /**
     * The list reference is final, but its contents can still be added to and cleared.
     */
    public final ArrayList<Uri> entryUris = new ArrayList<>();

    protected ZipDownloadFile() {
        super();
    }

    protected ZipDownloadFile(DownloadFile downloadFile) {
        super(downloadFile);
    }

    /**
     * Reads what writeToParcel writes: the base fields, the entry count and the entry Uris.
     */
    protected ZipDownloadFile(Parcel in) {
        super(in);
        // writeToParcel writes the count before the Uris, so exactly that many Uris are read back
        // here.
        int count = in.readInt();
        for (int i = 0; i < count; i++) {
            entryUris.add((Uri) in.readValue(null));
        }
    }

    /**
     * Unzips all files from the Zip file and deletes the Zip file
     *
     * @param zipFileName For example: example.zip
     * @return The list of Uris of the extracted files
     */
    public static List<Uri> unzip(String folder, String zipFileName)
            throws ZipException, IOException {
        List<Uri> paths = new ArrayList<>();

        // Both the archive and every extracted entry are resolved against the same folder.
        final File zipFile = new File(folder, zipFileName);
        final ZipFile archive = new ZipFile(zipFile);
        final Enumeration<? extends ZipEntry> entries = archive.entries();
        final File baseFolder = new File(folder, "");

        try {
            while (entries.hasMoreElements()) {
                final ZipEntry source = entries.nextElement();
                // Directory entries are skipped; the folders they describe are created as needed
                // by mkdirs on each file's parent.
                if (!source.isDirectory()) {
                    final File target = new File(folder, source.getName());
                    // An entry name such as "../x" resolves to a path outside the folder and
                    // aborts the whole extraction with ZipException. Files already extracted stay
                    // in place, and the Zip is kept because delete runs only after the loop.
                    if (!isInsideFolder(baseFolder, target)) {
                        archive.close();
                        throw new ZipException("Entry is outside of the target folder: " + source.getName());
                    }
                    target.getParentFile().mkdirs();
                    final InputStream stream = archive.getInputStream(source);
                    try {
                        final FileOutputStream output = new FileOutputStream(target);
                        try {
                            // The Uri is added before copying; if the copy throws, the exception
                            // leaves unzip and the list is never returned.
                            paths.add(Uri.fromFile(target));

                            byte[] buffer = new byte[4096];
                            int length;
                            while (-1 != (length = stream.read(buffer))) {
                                output.write(buffer, 0, length);
                            }
                        } finally {
                            output.close();
                        }
                    } finally {
                        stream.close();
                    }
                }
            }
        } finally {
            archive.close();
        }
        // This is reached only when every entry was extracted without an exception; the result of
        // delete is not checked.
        zipFile.delete();

        return paths;
    }

    /**
     * Canonical paths resolve ".." segments and symbolic links before comparing. The separator is
     * appended so that a sibling with a shared prefix fails: base "/data/app" becomes
     * "/data/app/", so "/data/app/sub/f" passes and "/data/appx/f" does not.
     */
    private static boolean isInsideFolder(File baseFolder, File target) throws IOException {
        String basePath = baseFolder.getCanonicalPath();
        if (!basePath.endsWith(File.separator)) {
            basePath = basePath + File.separator;
        }
        return target.getCanonicalPath().startsWith(basePath);
    }

    @Override
    public boolean equals(Object o) {
        if (!super.equals(o)) {
            return false;
        }
        // super.equals has already rejected null and other classes, so this cast cannot fail.
        ZipDownloadFile other = (ZipDownloadFile) o;
        // The entry lists must match element by element, in the same order.
        return Arrays.deepEquals(entryUris.toArray(), other.entryUris.toArray());
    }

    @Override
    public String toString() {
        return "zipFile (" + (localUri == null ? entryUris.size() : "-1") + "): " + super.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The count goes first so the Parcel constructor knows how many Uris to read.
        dest.writeInt(entryUris.size());
        for (Uri uri : entryUris)
            dest.writeValue(uri);
    }
}
