package internal;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unpacks a downloaded archive.
 */
public final class ZipUtils {

    private ZipUtils() {
    }

    /**
     * Unpacks root/archiveName into root/targetDir.
     */
    public static void unzip(String root, String archiveName, String targetDir) throws IOException {
        File target = new File(root, targetDir);
        target.mkdirs();
        String targetPath = target.getCanonicalPath() + File.separator;
        InputStream input = new FileInputStream(new File(root, archiveName));
        ZipInputStream zip = new ZipInputStream(input);
        try {
            ZipEntry entry;
            byte[] buffer = new byte[8192];
            while ((entry = zip.getNextEntry()) != null) {
                File out = new File(target, entry.getName());
                String outPath = out.getCanonicalPath();
                if (!outPath.startsWith(targetPath) && !(outPath + File.separator).equals(targetPath)) {
                    throw new IOException("Entry is outside the target directory: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                out.getParentFile().mkdirs();
                OutputStream output = new FileOutputStream(out);
                try {
                    int read;
                    while ((read = zip.read(buffer)) != -1) {
                        output.write(buffer, 0, read);
                    }
                } finally {
                    output.close();
                }
            }
        } finally {
            zip.close();
        }
    }
}
