/*
 * Fetches one S3 object per download call into a local file and blocks until the transfer ends.
 * setAuthValues and setCallbacks must be called first. download builds a new TransferManager from
 * the stored key pair, reports the start, checks free external storage against the object's size,
 * then starts the transfer with TransferProgressListener attached. The Download and the object
 * stream it leaves in fields are what the abort methods and the progress listener act on.
 */
package com.dradatro.android.amazon;

import android.os.Environment;
import android.os.StatFs;

import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.services.s3.model.GetObjectMetadataRequest;
import com.amazonaws.services.s3.model.GetObjectRequest;
import com.amazonaws.services.s3.model.ProgressListener;
import com.amazonaws.services.s3.model.S3ObjectInputStream;
import com.amazonaws.services.s3.transfer.Download;
import com.amazonaws.services.s3.transfer.TransferManager;
import com.dradatro.android.amazon.download.AmazonDownload;
import com.dradatro.android.interfaces.AmazonDownloadHelperInterface;
import com.dradatro.android.interfaces.DownloadFile;
import com.dradatro.android.interfaces.NotEnoughDiskSpaceException;

import java.io.File;

/**
 * Amazon Download Helper implementation.
 * <p/>
 * This is a very simple wrapper around Amazon's S3 Download API.
 */
public final class AmazonDownloadHelper extends AmazonDownloadHelperInterface {
    /**
     * Amazon S3 Auth ID
     */
    private String accessKey;

    /**
     * Amazon S3 Authorization Secret
     */
    private String secret;

    /**
     * Amazon S3 Bucket
     */
    private String bucket;

    /**
     * Amazon S3 Resources Download Callbacks
     */
    Callbacks callbacks;

    /**
     * Amazon S3 Transfer Manager
     */
    private TransferManager transferManager;

    /**
     * Progress Listener Instance
     */
    private final ProgressListener progressListener = new TransferProgressListener(this);

    /**
     * Input stream object to download
     */
    private S3ObjectInputStream objectStream;

    /**
     * Current Download instance
     */
    Download download;

    /**
     * AmazonDownloadHelper Constructor
     */
    public AmazonDownloadHelper() {
        super();
    }

    /**
     * Sets the download callbacks.
     *
     * @param callbacks callbacks object.
     */
    @Override
    public final void setCallbacks(AmazonDownloadHelperInterface.Callbacks callbacks) {
        this.callbacks = callbacks;
    }

    /**
     * Tries to force abort any pending connection.
     */
    @Override
    public final void inputStreamAbort() {
        // Null until the first download has opened the object's stream.
        if (objectStream != null) {
            objectStream.abort();
        }
    }

    /**
     * Tries to force abort any current download.
     */
    @Override
    public final void downloadAbort() {
        // Expects a download to have been started; the field is cleared after aborting.
        download.abort();
        download = null;
    }

    /**
     * Downloads temporary file from the given URI to the given target file.
     *
     * @param localTempFile  target file.
     * @param remoteDownload download object.
     * @throws NotEnoughDiskSpaceException
     * @throws InterruptedException
     */
    @Override
    public final void download(File localTempFile, DownloadFile remoteDownload)
            throws NotEnoughDiskSpaceException, InterruptedException {
        if (transferManager != null) {
            transferManager.shutdownNow();
        }
        transferManager = new TransferManager(new BasicAWSCredentials(this.accessKey, this.secret));

        // send download started notification
        callbacks.onDownloadStarted(remoteDownload);

        // check for sufficient disk space: (3.1 times the necessary space + 10MiB)
        final GetObjectMetadataRequest metadataRequest = new GetObjectMetadataRequest(bucket, remoteDownload.getDownloadUri().toString());
        // The object key is the string form of the file's download URI, and its size comes from
        // the metadata's content length without fetching the body.
        final long sizeToDownloadInBytes = transferManager.getAmazonS3Client().getObjectMetadata(metadataRequest)
                .getContentLength();
        final StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        final long availableBlocks = stat.getAvailableBlocks();
        // Example: 25,600 free blocks of 4,096 bytes give 104,857,600 bytes. A 20,971,520-byte
        // object reserves 65,011,712 of them, leaving 39,845,888, which is above the
        // 10,485,760-byte minimum, so the download goes ahead.
        final long freeSpace = (long) (stat.getBlockSize() * availableBlocks - sizeToDownloadInBytes * 3.1);
        if (freeSpace < AmazonDownload.MIN_FREE_SPACE) {
            // The exception carries the computed remainder, which is negative when the reserve
            // exceeds the free space.
            throw new NotEnoughDiskSpaceException(freeSpace);
        }

        // start real S3 download
        final GetObjectRequest objectRequest = new GetObjectRequest(bucket, remoteDownload.getDownloadUri().toString());
        // Kept in a field so inputStreamAbort can abort this connection from another thread.
        objectStream = transferManager.getAmazonS3Client().getObject(objectRequest)
                .getObjectContent();
        try {
            objectRequest.setProgressListener(progressListener);
            // Stored so downloadAbort and TransferProgressListener can reach the running transfer; the
            // wait below blocks the calling thread until the transfer ends.
            download = transferManager.download(objectRequest, localTempFile);
            // wait for download to complete
            download.waitForCompletion();
        } finally {
            objectStream.abort();
        }
    }

    @Override
    public final void setAuthValues(String newAccessKey, String newSecret, String newBucket) {
        this.accessKey = newAccessKey;
        this.secret = newSecret;
        this.bucket = newBucket;
    }
}
