/*
 * Creates directories for output files and extracts zip archives in place: unzip writes each
 * non-directory entry under the archive's own folder, returns their file Uris in the order the
 * entries are listed, and deletes the archive only after every entry is copied without an
 * exception.
 */
package app.ui;

import android.net.Uri;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

public class FileUtils {

    /** Makes sure the directory exists and returns the file of that name inside it. */
    public static File ensureDirectory(String directory, String fileName) {
        File dir = new File(directory);
        // The mkdirs result is not checked, so a directory that cannot be made surfaces only when
        // the returned file is used.
        dir.mkdirs();
        return new File(dir, fileName);
    }

    public static List<Uri> unzip(String path, String zipname) throws ZipException, IOException {
        List<Uri> output = new ArrayList<>();
        File fileZip = new File(path, zipname);
        ZipFile zipFile = new ZipFile(fileZip);
        try {
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry ze = entries.nextElement();
                if (!ze.isDirectory()) {
                    // Example: with path /data/a, an entry named ../ab/f resolves to /data/ab/f,
                    // which fails the check below because the trailing separator stops /data/ab
                    // from matching /data/a.
                    File newFile = new File(path, ze.getName());
                    // reject entries that would be written outside the target directory
                    if (!newFile.getCanonicalPath().startsWith(new File(path).getCanonicalPath() + File.separator)) {
                        zipFile.close();
                        throw new ZipException("Entry outside target directory: " + ze.getName());
                    }
                    Log.d(FileUtils.class.getSimpleName(), "Unzipping: " + newFile.getAbsoluteFile());
                    newFile.getParentFile().mkdirs();
                    InputStream in = zipFile.getInputStream(ze);
                    try {
                        FileOutputStream out = new FileOutputStream(newFile);
                        try {
                            // The Uri is listed before the copy; if copying throws, the exception
                            // propagates and no list is returned.
                            output.add(Uri.fromFile(newFile));
                            byte[] buffer = new byte[4096];
                            int len;
                            // read returns -1 at the end of the entry, and each pass writes only
                            // len bytes, so a short final read adds no padding.
                            while (-1 != (len = in.read(buffer))) {
                                out.write(buffer, 0, len);
                            }
                        } finally {
                            out.close();
                        }
                    } finally {
                        in.close();
                    }
                    Log.d(FileUtils.class.getSimpleName(), "DONE");
                }
            }
        } finally {
            zipFile.close();
        }
        //Delete zip file
        fileZip.delete();
        return output;
    }
}
