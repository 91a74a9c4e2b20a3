package app.ui;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Where the app keeps its data on shared (external) storage: the database when the
 * "DataLocation" setting is 2, old voice folders, and photos prepared for upload.
 */
public final class DatabaseLocator {
    private static final String DATABASE_NAME = "rasp_db";
    private static volatile String customLocation;

    public DatabaseLocator() {
    }

    /** Shared storage is mounted and writable. */
    public static boolean isAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** Files can be written to shared storage now (e.g. for a download). */
    public static boolean isReady() {
        return isAvailable();
    }

    /** Paths on the sdcard may be read. */
    public static boolean allowSdcard() {
        String state = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(state) || Environment.MEDIA_MOUNTED_READ_ONLY.equals(state);
    }

    public static String getBasePath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "dradatro";
    }

    /** The database directory on shared storage. */
    public static String getDirectory(Context context) {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            return getBasePath() + File.separator + "databases";
        }
        return new File(dir, "databases").getAbsolutePath();
    }

    public static boolean createDirectory(String path) {
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }

    /** The user chose shared storage for the database (DataLocation 2). */
    public static boolean hasCustomLocation() {
        if (customLocation != null) {
            return true;
        }
        if (AppPreferences.sessionPrefs == null) {
            AppPreferences.sessionPrefs = new SessionPrefs();
        }
        Integer location = AppPreferences.sessionPrefs.dataLocation.get();
        return location != null && location.intValue() == 2;
    }

    /** Full path of the database file on shared storage, or null when it is not mounted. */
    public static String getCustomLocation(Context context) {
        if (!isAvailable()) {
            return null;
        }
        String dir = getDirectory(context);
        createDirectory(dir);
        return dir + File.separator + DATABASE_NAME;
    }

    public static void setCustomLocation(String path) {
        customLocation = path;
    }

    /**
     * Writes the photo at uri, scaled to at most maxSize pixels per side and upright, as a JPEG
     * to path, and returns its width and height.
     */
    public static int[] resizePhoto(Uri uri, String path, int maxSize, Context context) throws IOException {
        ScaledPhoto photo = PhotoFileUtil.saveScaledBitmap(uri, path, maxSize, context);
        if (photo == null) {
            throw new IOException("Could not decode " + uri);
        }
        return new int[] {photo.width, photo.height};
    }

    /** Prepares the photo like resizePhoto and returns the size it has for upload. */
    public static int[] readImageSize(Uri uri, String path, int maxSize, Context context) throws IOException {
        return resizePhoto(uri, path, maxSize, context);
    }

    /** Deletes the files of dir whose names match regex, and the matching sub-directories with their content. */
    public static void deleteFiles(File dir, String regex) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (!file.getName().matches(regex)) {
                continue;
            }
            if (file.isDirectory()) {
                deleteFiles(file, ".*");
            }
            file.delete();
        }
    }

    /**
     * Moves the database file to another directory in the background: execute(sourceFile,
     * targetDirectory, deleteSource). The callback gets the progress in percent, then onSuccess
     * with the new path or onError.
     */
    public final class DatabaseMoveTask extends AsyncTask<String, Integer, String> {
        private final DataMoveCallback callback;
        private Exception error;

        public DatabaseMoveTask(DataMoveCallback callback) {
            this.callback = callback;
        }

        @Override
        protected String doInBackground(String... params) {
            File source = new File(params[0]);
            File targetDir = new File(params[1]);
            boolean deleteSource = params.length > 2 && Boolean.parseBoolean(params[2]);
            File target = new File(targetDir, source.getName());
            try {
                if (!source.isFile()) {
                    throw new IOException("No database at " + source);
                }
                if (target.getAbsoluteFile().equals(source.getAbsoluteFile())) {
                    return target.getAbsolutePath();
                }
                if (!createDirectory(targetDir.getAbsolutePath())) {
                    throw new IOException("Could not create " + targetDir);
                }
                long total = source.length();
                long done = 0;
                byte[] buffer = new byte[8192];
                InputStream in = new FileInputStream(source);
                try {
                    OutputStream out = new FileOutputStream(target);
                    try {
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                            done += read;
                            if (total > 0) {
                                publishProgress((int) (done * 100 / total));
                            }
                        }
                    } finally {
                        out.close();
                    }
                } finally {
                    in.close();
                }
                if (deleteSource && !source.delete()) {
                    throw new IOException("Could not delete " + source);
                }
                return target.getAbsolutePath();
            } catch (IOException e) {
                target.delete();
                error = e;
                return null;
            }
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            callback.updateProgress(values[0]);
        }

        @Override
        protected void onPostExecute(String path) {
            if (path != null) {
                callback.onSuccess(0, path);
            } else {
                callback.onError(-1, error, error == null ? "database move failed" : error.getMessage());
            }
        }
    }
}
