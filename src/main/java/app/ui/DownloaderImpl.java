package app.ui;

import com.dradatro.android.amazon.exceptions.NotEnoughDiskSpaceException;
import com.dradatro.android.amazon.files.DownloadFile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.CancellationException;

/**
 * Downloader of the bucket's objects: reads the object named by the file's downloadUri and reports
 * the progress in percent. The storage host can't be had: the bucket is read (path style, a plain
 * GET) from the file area of the web services host that the app's settings name; the key pair is
 * not needed there.
 */
public final class DownloaderImpl extends Downloader {

    private String bucket;

    @Override
    public void setCredentials(String accessKey, String secret, String bucket) {
        this.bucket = bucket;
    }

    @Override
    public void download(File target, DownloadFile file) throws Exception {
        if (callback != null) {
            callback.onDownloadStarted(file);
        }
        URL url = new URL(ServerUrls.getWebServicesUrl() + "/files/" + bucket + "/" + file.downloadUri);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
            }
            long total = connection.getContentLengthLong();
            File dir = target.getParentFile();
            if (dir != null) {
                dir.mkdirs();
                if (total > 0 && dir.getUsableSpace() < total) {
                    throw new NotEnoughDiskSpaceException();
                }
            }
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(target);
            long done = 0;
            try {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    if (currentFile != file) {
                        throw new CancellationException();
                    }
                    out.write(buffer, 0, read);
                    done += read;
                    if (total > 0) {
                        int percent = (int) (done * 100 / total);
                        if (percent != file.downloadProgress) {
                            file.downloadProgress = percent;
                            if (callback != null) {
                                callback.onDownloadProgress(file);
                            }
                        }
                    }
                }
            } finally {
                out.close();
                in.close();
            }
            if (total > 0 && done != total) {
                throw new IOException("incomplete download of " + url + ": " + done + " of " + total + " bytes");
            }
        } finally {
            connection.disconnect();
        }
    }
}
