/*
 * Checks for a newer React Native content archive in the background, then downloads, verifies and
 * unpacks it and records it in shared preferences. onHandleIntent drives the flow. It takes the
 * archive description from a stored JSON preference or from the assets API and compares its
 * version with the stored one. It then calls downloadBundle and unzipBundle in that order. Those
 * helpers report failure through the failureReason and lastException fields, which onHandleIntent
 * turns into an error message. Progress goes to local listeners through broadcastState, as a
 * BundleState plus extras such as downloadProgress, errorMessage or isFirstBundle.
 */
package com.dradatro.android.content.rna;

import android.annotation.SuppressLint;
import android.app.IntentService;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.facebook.react.modules.storage.ReactDatabaseSupplier;
import com.dradatro.android.content.net.download.DownloadInterface;
import com.dradatro.android.network.assets.data.bundles.BundlesStructure;
import com.dradatro.android.network.assets.data.bundles.ReactNativeArchiveAttributes;
import com.dradatro.android.network.base.data.Resource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import internal.AssetsApi;
import internal.ContentManager;
import internal.ContentPreferences;
import internal.ContentUtils;
import internal.HashUtils;
import app.ui.Logger;
import internal.SemanticVersion;
import internal.ZipUtils;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.Retrofit;

@SuppressLint({"LongLogTag"})
public class RnaUpdateService extends IntentService {
    public static boolean running = false;
    // Re-entry guard for one service instance: set in onHandleIntent and cleared only in
    // onDestroy, so later intents on the same instance skip the update (the network check still
    // runs first).
    private boolean handling = false;
    // Set by downloadBundle or unzipBundle on their failing paths; onHandleIntent prefers it over
    // lastException when building the error text.
    private FailureReason failureReason;
    // Set by fetchLatestArchive on an unsuccessful response or exception, and by downloadBundle
    // when the request fails; read through getErrorMessage.
    private Exception lastException;
    // Bound to the main looper so that the ContentManager update after a successful install runs
    // on the main thread rather than the worker thread.
    private Handler handler;

    public RnaUpdateService() {
        // The string only names the IntentService worker thread.
        super("BundleService");
    }

    // Returns the first included archive only when its platform is android and its major version
    // equals the supported major; otherwise null, with lastException set only for an unsuccessful
    // response or a thrown exception.
    private Resource<ReactNativeArchiveAttributes> fetchLatestArchive() {
        try {
            AssetsApi api = AssetsApi.getInstance();
            Map<String, String> params = new HashMap<>();
            params.put("filter[react_native_archives.scope]", "content");
            params.put("filter[react_native_archives.platform]", "android");
            // For a supported major version of 3 this sends the filter value "~>3.0".
            params.put("filter[react_native_archives.version]", "~>" + ContentUtils.getSupportedMajorVersion() + ".0");
            Response<BundlesStructure> response = api.getBundlesV4(params).execute();
            if (response.isSuccessful()) {
                BundlesStructure data = response.body();
                if (data == null || data.getIncluded() == null || data.getIncluded().isEmpty()) {
                    return null;
                }
                // Only the first included entry is examined; any further entries are ignored.
                Resource<ReactNativeArchiveAttributes> latest = data.getIncluded().get(0);
                // The & operator does not short-circuit, so both checks are evaluated; a mismatch
                // returns null without touching lastException.
                if (latest.getAttributes().platform.equals("android") & (ContentUtils.getMajorVersion(latest.getAttributes().version) == ContentUtils.getSupportedMajorVersion())) {
                    return latest;
                }
                return null;
            }
            this.lastException = new IllegalStateException("response is not successful!");
            String msg = this.lastException.getMessage();
            if (msg != null) {
                Logger.tag("RnaUpdateService").debug(msg);
            }
            return null;
        } catch (Exception e) {
            String msg = e.getMessage();
            if (msg != null) {
                Logger.tag("RnaUpdateService").debug(msg);
            }
            this.lastException = e;
            return null;
        }
    }

    // Prefers the localized message, then the plain message, and falls back to "Unknown Error" for
    // a null exception or empty messages.
    private static String getErrorMessage(Exception e) {
        if (e != null) {
            if (!TextUtils.isEmpty(e.getLocalizedMessage())) {
                return e.getLocalizedMessage();
            }
            if (!TextUtils.isEmpty(e.getMessage())) {
                return e.getMessage();
            }
        }
        return "Unknown Error";
    }

    // Every broadcast carries the state under "state"; extras from data are merged into the same
    // intent, so their keys sit beside it.
    private void broadcastState(BundleState state, Bundle data) {
        Intent intent = new Intent("com.dradatro.android.content.bundle.STATE_CHANGED");
        intent.putExtra("state", state);
        if (data != null) {
            intent.putExtras(data);
        }
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    // Returns true only when the file was fully written and its MD5 equals the expected checksum;
    // every false result sets failureReason, and request failures also set lastException.
    private boolean downloadBundle(Resource<ReactNativeArchiveAttributes> latest) {
        boolean verified = false;
        String fileName = ContentUtils.getArchiveFileName(latest);
        if (fileName == null || !ContentUtils.hasValidDownloadUrl(latest)) {
            this.failureReason = FailureReason.InvalidURL;
        } else {
            File root = new File(ContentPreferences.getBundleDirectory(this));
            // mkdir creates only the last directory level and its result is not checked.
            root.mkdir();
            File bundleFile = new File(root, fileName);
            // Deleting a file left over from an earlier run means the checksum below covers only
            // the bytes written now.
            if (bundleFile.exists()) {
                bundleFile.delete();
            }
            String filePath = bundleFile.toString();
            String msg = "downloading bundle to: " + filePath;
            if (msg != null) {
                Logger.tag("RnaUpdateService").debug(msg);
            }
            Uri uri = Uri.parse(latest.getAttributes().downloadUrl);
            String baseUrlForDownload = uri.getScheme() + "://" + uri.getAuthority();
            String postfixUrlForDownload = uri.getPath().substring(1) + (uri.getQuery() != null ? "?" + uri.getQuery() : "");
            Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
            retrofitBuilder.baseUrl(baseUrlForDownload);
            Response<ResponseBody> response;
            try {
                // A fresh Retrofit instance is built per download because the base URL comes from
                // each archive; a non-2xx status is thrown here so it takes the same
                // DownloadFailed path as a network error.
                response = retrofitBuilder.build().create(DownloadInterface.class).download(postfixUrlForDownload).execute();
                if (!response.isSuccessful()) {
                    throw new IllegalStateException("response is not successful: " + response.code());
                }
            } catch (Exception e) {
                this.lastException = e;
                this.failureReason = FailureReason.DownloadFailed;
                return false;
            }
            // contentLength is -1 when the server gives no length, in which case every progress
            // update below reports 0.
            long contentLength = response.body().contentLength();
            try (InputStream input = response.body().byteStream();
                 OutputStream output = new FileOutputStream(filePath)) {
                byte[] buf = new byte[1024];
                long totalCount = 0;
                int count;
                Bundle state = new Bundle();
                state.putInt("downloadProgress", 0);
                broadcastState(BundleState.DownloadingBundle, state);
                // A progress broadcast is sent for every read of up to 1024 bytes.
                while ((count = input.read(buf)) != -1) {
                    totalCount += (long) count;
                    // The product is computed in long, so it does not overflow on large files;
                    // with contentLength 2048, a first read of 1024 bytes gives (100*1024)/2048 =
                    // 50.
                    int downloadProgress = contentLength > 0 ? (int) ((100 * totalCount) / contentLength) : 0;
                    Bundle progressState = new Bundle();
                    progressState.putInt("downloadProgress", downloadProgress);
                    broadcastState(BundleState.DownloadingBundle, progressState);
                    output.write(buf, 0, count);
                }
                // The streams are closed explicitly so the file is complete before it is hashed;
                // try-with-resources closes them again afterwards, which these stream types allow.
                output.flush();
                output.close();
                input.close();
                Bundle finishedState = new Bundle();
                finishedState.putInt("downloadProgress", 100);
                broadcastState(BundleState.DownloadingBundle, finishedState);
                String md5Checksum = HashUtils.calculateMd5(filePath);
                String localMd5Msg = "local bundle md5: " + md5Checksum;
                if (localMd5Msg != null) {
                    Logger.tag("RnaUpdateService").debug(localMd5Msg);
                }
                String expectedMd5Msg = "expected md5: " + latest.getAttributes().md5Checksum;
                if (expectedMd5Msg != null) {
                    Logger.tag("RnaUpdateService").debug(expectedMd5Msg);
                }
                // The comparison is an exact, case-sensitive string match, so the expected
                // checksum must use the same letter case as HashUtils output.
                if (md5Checksum.equals(latest.getAttributes().md5Checksum)) {
                    verified = true;
                } else {
                    this.failureReason = FailureReason.InvalidMD5;
                }
            } catch (IOException e) {
                // Read or write errors are logged and mapped to DownloadFailed without updating
                // lastException.
                this.failureReason = FailureReason.DownloadFailed;
                Logger.tag("RnaUpdateService").error((Throwable) e, "download");
            }
        }
        return verified;
    }

    // Extracts the archive into content.android.<version>/ under the bundle directory; for version
    // 3.2.0 it then requires content.android.3.2.0/content.bundle to exist.
    private boolean unzipBundle(Resource<ReactNativeArchiveAttributes> latest) {
        Logger.tag("RnaUpdateService").debug("unzipping rna...");
        String root = ContentPreferences.getBundleDirectory(this);
        String archiveName = ContentUtils.getArchiveFileName(latest);
        String unzipDir = "content.android." + latest.getAttributes().version;
        if (!unzipDir.endsWith(File.separator)) {
            unzipDir = unzipDir + File.separator;
        }
        if (root != null) {
            Logger.tag("RnaUpdateService").debug(root);
        }
        if (unzipDir != null) {
            Logger.tag("RnaUpdateService").debug(unzipDir);
        }
        try {
            ZipUtils.unzip(root, archiveName, unzipDir);
        } catch (IOException e) {
            this.failureReason = FailureReason.UnzipFailed;
            Logger.tag("RnaUpdateService").error((Throwable) e, "unzip");
            return false;
        } finally {
            // The finally block removes the downloaded archive whether extraction succeeded or
            // failed.
            new File(root, archiveName).delete();
        }
        // A successful extraction that lacks content.bundle still fails, as InvalidRNA.
        if (!new File(root + File.separator + unzipDir, "content.bundle").exists()) {
            this.failureReason = FailureReason.InvalidRNA;
            return false;
        }
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.tag("RnaUpdateService").debug("onDestroy");
        // Clearing the flag lets a new instance of the service handle intents again.
        this.handling = false;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            Logger.tag("RnaUpdateService").debug("intent is null");
            return;
        }
        // Without a network only an Error state is broadcast; preferences and the handling flag
        // are left unchanged.
        if (!ContentUtils.isNetworkAvailable(this)) {
            Bundle fields = new Bundle();
            fields.putString("errorMessage", "No network available");
            broadcastState(BundleState.Error, fields);
        } else if (!this.handling) {
            this.handling = true;
            this.handler = new Handler(Looper.getMainLooper());
            ContentPreferences current = new ContentPreferences(this);
            // The bundle counts as first when no file name is stored or the stored path no longer
            // exists on disk.
            boolean wasFirstBundle = current.prefs.getString("currentBundleFileName", null) == null || !new File(current.getCurrentBundlePath()).exists();
            // Both keys are wiped so the stored version cannot match the latest version below,
            // which forces a download instead of reporting an up-to-date bundle.
            if (wasFirstBundle) {
                SharedPreferences.Editor fileNameEditor = current.prefs.edit();
                fileNameEditor.putString("currentBundleFileName", null);
                // commit writes synchronously, so the cleared values are in place before the
                // checks that follow.
                fileNameEditor.commit();
                SharedPreferences.Editor versionEditor = current.prefs.edit();
                versionEditor.putString("currentBundleVersion", null);
                versionEditor.commit();
            }
            broadcastState(BundleState.FetchingBundleInfo, null);
            // A stored archive description replaces the server lookup
            boolean usingFixedRna = current.prefs.getString("fixedRnaJson", null) != null;
            Resource<ReactNativeArchiveAttributes> latest;
            if (usingFixedRna) {
                latest = new Resource<>();
                latest.setAttributes(ContentUtils.parseAttributes(current.prefs.getString("fixedRnaJson", null)));
            } else {
                // With no stored description the assets API is queried; a null or attribute-less
                // result ends the run below with an Error state.
                latest = fetchLatestArchive();
            }
            if (latest == null || latest.getAttributes() == null) {
                String errorMessage = getErrorMessage(this.lastException);
                String errorMsg = "Error while retrieving latest rna info: " + errorMessage;
                Bundle errorFields = new Bundle();
                errorFields.putString("errorMessage", errorMsg);
                broadcastState(BundleState.Error, errorFields);
                String msg = "error retrieving latest bundle info: " + errorMessage;
                if (msg != null) {
                    Logger.tag("RnaUpdateService").debug(msg);
                }
                ContentManager.getInstance();
                return;
            }
            String newVersion = latest.getAttributes().version;
            // Versions are compared as plain strings here; an identical string reports Success
            // with isFirstBundle false and downloads nothing.
            if (newVersion.equals(current.prefs.getString("currentBundleVersion", null))) {
                String msg = "no new bundle available, latest version: " + newVersion;
                if (msg != null) {
                    Logger.tag("RnaUpdateService").debug(msg);
                }
                Bundle newFields = new Bundle();
                newFields.putBoolean("isFirstBundle", false);
                broadcastState(BundleState.Success, newFields);
                return;
            }
            String failureMsg = "Unknown Error";
            boolean clearStoredData = false;
            // Only runs when an installed bundle exists. Normal versions are compared first and
            // the pre-release part breaks ties; for example, installed 2.1.0 and new 2.0.5 gives a
            // negative result.
            if (current.prefs.getString("currentBundleFileName", null) != null && new File(current.getCurrentBundlePath()).exists()) {
                SemanticVersion currentVersion = SemanticVersion.parse(current.prefs.getString("currentBundleVersion", null));
                SemanticVersion newUVersion = SemanticVersion.parse(newVersion);
                String msg = "current version: " + currentVersion.toString() + ", new version: " + newUVersion.toString();
                if (msg != null) {
                    Logger.tag("RnaUpdateService").debug(msg);
                }
                int comparison = newUVersion.normalVersion.compareTo(currentVersion.normalVersion);
                if (comparison == 0) {
                    comparison = newUVersion.preReleaseVersion.compareTo(currentVersion.preReleaseVersion);
                }
                // An older bundle than the installed one: drop the stored React Native data once it is installed
                if (comparison < 0) {
                    clearStoredData = true;
                }
            }
            // && ensures unzipping happens only after a verified download.
            if (downloadBundle(latest) && unzipBundle(latest)) {
                if (clearStoredData) {
                    // The stored React Native data is cleared only after the older bundle has been
                    // installed successfully, so a failed downgrade leaves it intact.
                    ReactDatabaseSupplier.getInstance(this).clearAndCloseDatabase();
                }
                // The stored file name is relative to the bundle directory and follows the
                // directory layout that unzipBundle created.
                final String path = "content.android." + latest.getAttributes().version + File.separator + "content.bundle";
                SharedPreferences.Editor fileNameEditor = current.prefs.edit();
                fileNameEditor.putString("currentBundleFileName", path);
                fileNameEditor.commit();
                SharedPreferences.Editor versionEditor = current.prefs.edit();
                // The version key is written last, so both keys reflect the new bundle before
                // Success is broadcast.
                versionEditor.putString("currentBundleVersion", newVersion);
                versionEditor.commit();
                if (this.handler != null) {
                    this.handler.post(new Runnable() {
                        @Override
                        public final void run() {
                            ContentManager.getInstance().setBundleUpdated(true);
                        }
                    });
                }
                ContentManager.getInstance();
                ContentManager.getInstance();
                current.prefs.getString("currentBundleVersion", null);
                Bundle successFields = new Bundle();
                // isFirstBundle is true here when no usable bundle existed before this run.
                successFields.putBoolean("isFirstBundle", wasFirstBundle);
                broadcastState(BundleState.Success, successFields);
                String msg = "success, new bundle file: " + path + ", version: " + newVersion;
                if (msg != null) {
                    Logger.tag("RnaUpdateService").debug(msg);
                    return;
                }
                return;
            }
            // Each FailureReason maps to a fixed message; lastException is consulted only when no
            // reason was recorded.
            if (this.failureReason != null) {
                switch (this.failureReason) {
                    case InvalidURL:
                        failureMsg = "The passed download URL is invalid";
                        break;
                    case DownloadFailed:
                        failureMsg = "The download from the server failed";
                        break;
                    case InvalidMD5:
                        failureMsg = "The MD5 checksum doesn't match the downloaded file";
                        break;
                    case UnzipFailed:
                        failureMsg = "The RNA couldn't be unzipped";
                        break;
                    case InvalidRNA:
                        failureMsg = "The content.bundle file couldn't be found in the downloaded archive directory";
                        break;
                    default:
                        failureMsg = "Unknown Error";
                        break;
                }
            } else if (this.lastException != null) {
                failureMsg = getErrorMessage(this.lastException);
            }
            String downloadErrorMsg = "Error while downloading the bundle: " + failureMsg;
            Bundle downloadErrorFields = new Bundle();
            downloadErrorFields.putString("errorMessage", downloadErrorMsg);
            // The error text is prefixed so listeners can tell download failures from failures to
            // retrieve the archive information.
            broadcastState(BundleState.Error, downloadErrorFields);
            ContentManager.getInstance();
        }
    }

    // Sent in the "state" extra of every broadcast; DownloadingBundle is repeated with progress
    // values from 0 up to 100.
    public enum BundleState {
        FetchingBundleInfo,
        DownloadingBundle,
        Error,
        Success
    }

    // Records which step of downloadBundle or unzipBundle failed, for conversion to a message in
    // onHandleIntent.
    enum FailureReason {
        InvalidURL,
        DownloadFailed,
        InvalidMD5,
        UnzipFailed,
        InvalidRNA
    }
}
