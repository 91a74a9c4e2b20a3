package util;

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
 * Downloads one voice language archive. execute takes the URL, the local folder and the file
 * name; the listener hears the progress in percent and, at the end, onSuccess with the path of the
 * saved archive, or onError: -1 for an HTTP error, -2 for a failed transfer, -3 when the file
 * cannot be written. A cancelled download removes the partial file and reports nothing.
 */
public class LanguageDownloadTask extends AsyncTask<String, Integer, String> {
    private final Context context;
    private final DownloadProgressListener listener;
    private int errorCode;
    private Exception error;
    private File target;

    public LanguageDownloadTask(Context context, DownloadProgressListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void cancelDownload() {
        cancel(true);
    }

    @Override
    protected String doInBackground(String... params) {
        String url = params[0];
        File folder = new File(params[1]);
        target = new File(folder, params[2]);
        if (!folder.isDirectory() && !folder.mkdirs()) {
            errorCode = -3;
            error = new IOException("cannot create " + folder);
            return null;
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            int status = connection.getResponseCode();
            if (status < 200 || status >= 300) {
                errorCode = -1;
                error = new IOException("HTTP " + status + " for " + url);
                return null;
            }
            long total = connection.getContentLength();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                int lastPercent = -1;
                int read;
                while ((read = in.read(buffer)) != -1) {
                    if (isCancelled()) {
                        return null;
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
            }
            return target.getPath();
        } catch (IOException e) {
            errorCode = -2;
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
        listener.updateProgress(values[0]);
    }

    @Override
    protected void onPostExecute(String path) {
        if (path != null) {
            listener.onSuccess(0, path);
        } else {
            if (target != null) {
                target.delete();
            }
            listener.onError(errorCode, error, error == null ? null : error.getMessage());
        }
    }

    @Override
    protected void onCancelled(String path) {
        if (target != null) {
            target.delete();
        }
    }
}
