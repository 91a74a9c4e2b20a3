package app.ui;

import android.content.Context;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one file in the background: execute(url, directory, fileName). The callback gets the
 * progress in percent, then onSuccess with the local path of the file, or onError. cancel() stops
 * the download and deletes the partial file.
 */
public final class FileDownloader extends AsyncTask<String, Integer, String> {
    public static final int STATUS_FINISHED = 0;
    public static final int STATUS_HTTP_ERROR = -1;
    public static final int STATUS_IO_ERROR = -2;
    public static final int STATUS_CANCELLED = -3;

    private final Context context;
    private final DataMoveCallback callback;
    private volatile boolean cancelled;
    private int errorStatus;
    private Exception error;
    private File target;

    public FileDownloader(Context context, DataMoveCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void cancel() {
        cancelled = true;
        cancel(true);
    }

    @Override
    protected String doInBackground(String... params) {
        String url = params[0];
        File directory = new File(params[1]);
        target = new File(directory, params[2]);
        HttpURLConnection connection = null;
        try {
            if (!directory.isDirectory() && !directory.mkdirs()) {
                throw new IOException("Could not create " + directory);
            }
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.connect();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                errorStatus = STATUS_HTTP_ERROR;
                error = new IOException("HTTP " + connection.getResponseCode() + " for " + url);
                return null;
            }
            long total = connection.getContentLength();
            long done = 0;
            int lastPercent = -1;
            byte[] buffer = new byte[8192];
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(target);
            try {
                int read;
                while ((read = in.read(buffer)) != -1) {
                    if (cancelled) {
                        break;
                    }
                    out.write(buffer, 0, read);
                    done += read;
                    if (total > 0) {
                        int percent = (int) (done * 100 / total);
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            publishProgress(percent);
                        }
                    }
                }
            } finally {
                out.close();
                in.close();
            }
            if (cancelled) {
                target.delete();
                errorStatus = STATUS_CANCELLED;
                error = new IOException("Download cancelled: " + url);
                return null;
            }
            return target.getAbsolutePath();
        } catch (IOException e) {
            if (target != null) {
                target.delete();
            }
            errorStatus = STATUS_IO_ERROR;
            error = e;
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        callback.updateProgress(values[0]);
    }

    @Override
    protected void onPostExecute(String path) {
        if (path != null) {
            callback.onSuccess(STATUS_FINISHED, path);
        } else {
            callback.onError(errorStatus, error, error == null ? "download failed" : error.getMessage());
        }
    }

    @Override
    protected void onCancelled(String path) {
        if (target != null) {
            target.delete();
        }
    }
}
