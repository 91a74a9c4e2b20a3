/*
 * Turns transfer progress events into callbacks about the helper's current file, reading progress
 * from the helper's download field.
 */
package com.dradatro.android.amazon;

import com.amazonaws.services.s3.model.ProgressEvent;
import com.amazonaws.services.s3.model.ProgressListener;
import com.amazonaws.services.s3.transfer.Transfer;

final class TransferProgressListener implements ProgressListener {
    final AmazonDownloadHelper helper;

    TransferProgressListener(AmazonDownloadHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void progressChanged(ProgressEvent event) {
        if (helper.currentFile != null) {
            switch (event.getEventCode()) {
                // Event code 4 prints the download's exception and reports the file as skipped;
                // any error raised here is swallowed.
                case 4:
                    try {
                        helper.download.waitForException().printStackTrace();
                        helper.callbacks.onFileFailedAndSkipped(helper.currentFile);
                    } catch (final Exception e) {
                    }
                    break;

                default:
                    final Transfer download = helper.download;
                    if (download == null) {
                        break;
                    }
                    final int progress = (int) Math.floor(download.getProgress().getPercentTransfered());

                    // The percentage is floored and sent only when it rises above the stored value
                    // and above zero, so 41.7 after a stored 41 is dropped.
                    if (progress > helper.currentFile.getDownloadProgress() && progress > 0) {
                        helper.currentFile.setDownloadProgress(progress);
                        helper.callbacks.onProgressChanged(helper.currentFile);
                    }
                    break;
            }
        }
    }
}
