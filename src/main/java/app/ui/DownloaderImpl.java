package app.ui;

import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.S3ClientOptions;
import com.amazonaws.services.s3.model.S3Object;
import com.dradatro.android.amazon.exceptions.NotEnoughDiskSpaceException;
import com.dradatro.android.amazon.files.DownloadFile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.CancellationException;

/**
 * Downloader on the S3 client: reads the object named by the file's downloadUri from the bucket
 * and reports the progress in percent.
 */
public final class DownloaderImpl extends Downloader {

    private AmazonS3Client client;
    private String bucket;

    @Override
    public void setCredentials(String accessKey, String secret, String bucket) {
        this.bucket = bucket;
        this.client = new AmazonS3Client(new BasicAWSCredentials(accessKey, secret));
        // The storage host can't be had: the bucket is reached (path style) in the file area of the
        // web services host that the app's settings name.
        this.client.setEndpoint(ServerUrls.getWebServicesUrl() + "/files");
        this.client.setS3ClientOptions(S3ClientOptions.builder().setPathStyleAccess(true).build());
    }

    @Override
    public void download(File target, DownloadFile file) throws Exception {
        if (callback != null) {
            callback.onDownloadStarted(file);
        }
        S3Object object = client.getObject(bucket, file.downloadUri.toString());
        long total = object.getObjectMetadata().getContentLength();
        File dir = target.getParentFile();
        if (dir != null) {
            dir.mkdirs();
            if (total > 0 && dir.getUsableSpace() < total) {
                object.close();
                throw new NotEnoughDiskSpaceException();
            }
        }
        InputStream in = object.getObjectContent();
        OutputStream out = new FileOutputStream(target);
        try {
            byte[] buffer = new byte[8192];
            long done = 0;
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
    }
}
