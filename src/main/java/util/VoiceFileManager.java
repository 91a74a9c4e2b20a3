package util;

import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Unpacks a downloaded voice language archive into its language folder beside the archive, then
 * deletes the archive; cleanUp removes an archive left by a cancelled download. The archive is
 * unpacked into a side folder that replaces the language folder only when every entry is out, so
 * a failed unpack leaves the language as it was.
 */
public final class VoiceFileManager {
    private static File lastArchive;

    private VoiceFileManager() {
    }

    public static synchronized void cleanUp() {
        if (lastArchive != null) {
            lastArchive.delete();
            lastArchive = null;
        }
    }

    public static void unzip(final String archivePath, final String languageFolder, final DownloadProgressListener listener) {
        final File archive = new File(archivePath);
        synchronized (VoiceFileManager.class) {
            lastArchive = archive;
        }
        new AsyncTask<Void, Integer, Exception>() {
            @Override
            protected Exception doInBackground(Void... params) {
                File language = new File(archive.getParentFile(), languageFolder);
                File target = new File(archive.getParentFile(), languageFolder + ".part");
                deleteTree(target);
                try (ZipFile zip = new ZipFile(archive)) {
                    int total = zip.size();
                    int done = 0;
                    String root = target.getCanonicalPath() + File.separator;
                    Enumeration<? extends ZipEntry> entries = zip.entries();
                    while (entries.hasMoreElements()) {
                        ZipEntry entry = entries.nextElement();
                        File out = new File(target, entry.getName());
                        if (!out.getCanonicalPath().startsWith(root)) {
                            throw new IOException("entry outside the target folder: " + entry.getName());
                        }
                        if (entry.isDirectory()) {
                            out.mkdirs();
                        } else {
                            out.getParentFile().mkdirs();
                            try (InputStream in = zip.getInputStream(entry); OutputStream os = new FileOutputStream(out)) {
                                byte[] buffer = new byte[8192];
                                int read;
                                while ((read = in.read(buffer)) != -1) {
                                    os.write(buffer, 0, read);
                                }
                            }
                        }
                        done++;
                        publishProgress(total > 0 ? done * 100 / total : 100);
                    }
                    deleteTree(language);
                    if (!target.renameTo(language)) {
                        throw new IOException("cannot move the unpacked language to " + language);
                    }
                    return null;
                } catch (IOException e) {
                    deleteTree(target);
                    return e;
                } finally {
                    synchronized (VoiceFileManager.class) {
                        archive.delete();
                        if (lastArchive == archive) {
                            lastArchive = null;
                        }
                    }
                }
            }

            @Override
            protected void onProgressUpdate(Integer... values) {
                listener.updateProgress(values[0]);
            }

            @Override
            protected void onPostExecute(Exception error) {
                if (error == null) {
                    listener.onSuccess(0, null);
                } else {
                    listener.onError(3, error, error.getMessage());
                }
            }
        }.execute();
    }

    private static void deleteTree(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteTree(child);
            }
        }
        file.delete();
    }
}
