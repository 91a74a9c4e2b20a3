/*
 * Downloads and installs a newer JavaScript bundle archive for the content screens, run as an
 * IntentService that handles one intent at a time on a worker thread. onHandleIntent checks the
 * required extras and connectivity, asks the archive API for the latest archive matching the app's
 * major version, and compares it with the version stored in BundleStorage. A new archive is
 * downloaded with an MD5 check, unzipped into a folder named after its version, and recorded in
 * BundleStorage; ContentBridge is then notified on the main thread. Each stage is announced
 * through local broadcasts carrying a BundleState. Failures are reported through errorType or
 * lastError, which the helpers set and onHandleIntent reads.
 */
package com.dradatro.android.content.react.bundle;

import android.annotation.SuppressLint;
import android.app.IntentService;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;

import com.facebook.react.modules.storage.ReactDatabaseSupplier;
import com.github.zafarkhaja.semver.Version;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;
import com.dradatro.android.content.react.ContentBridge;
import com.dradatro.android.content.util.FileHasher;
import com.dradatro.android.content.util.NetworkUtils;
import com.dradatro.android.content.util.ZipUtils;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.converter.GsonConverter;

@SuppressLint("LongLogTag")
public class ReactBundleUpdateService extends IntentService {

    /**
     * Both formatters are shared statics set to UTC in the static block, so timeZoneFormat always
     * renders "+0000".
     */
    @SuppressLint("SimpleDateFormat") private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    @SuppressLint("SimpleDateFormat") private static SimpleDateFormat timeZoneFormat = new SimpleDateFormat("Z");
    /**
     * Created lazily by getDigest and used only inside the synchronized sha1Hex, because a
     * MessageDigest keeps state between update and digest.
     */
    private static MessageDigest digest = null;

    static {
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        timeZoneFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    private static final String TAG = "ReactBundleUpdateService";

    /**
     * Public switch read by log; while it is false, the log calls print nothing.
     */
    public static boolean debugLogging = false;

    /**
     * Sent as the "state" extra of every broadcast. DownloadingBundle also carries
     * "downloadProgress", Success carries "isFirstBundle", and Error carries "errorMessage".
     */
    public enum BundleState {
        FetchingBundleInfo,
        DownloadingBundle,
        Error,
        Success
    }

    /**
     * Set by downloadArchive and unzipArchive on failure and turned into text by describeError.
     */
    private enum ErrorType {
        InvalidURL,
        DownloadFailed,
        InvalidMD5,
        UnzipFailed,
        InvalidRNA
    }

    private String appKey;
    private String appSecret;
    private String appVersion;
    private String accessToken;
    private String baseUrl;
    /**
     * Set on the first handled intent and cleared only in onDestroy, so later intents delivered to
     * the same instance return early.
     */
    private boolean running = false;

    /**
     * Holds the last network failure, which onHandleIntent reads to build its error messages.
     */
    private RetrofitError lastError;

    private Handler handler;

    public ReactBundleUpdateService() {
        super("BundleService");
    }

    /**
     * Only the first archive in the response is considered. If it targets another platform or
     * major version, the result is null, the same as for an empty list or a network error; a
     * network error is also recorded in lastError.
     */
    private ReactNativeArchive fetchLatestArchive() {
        ReactNativeArchive latestArchive = null;
        try {
            ArchiveResponse response = createBundleApi(baseUrl).fetchArchives(buildQueryFilters());

            if (response.archives != null && response.archives.size() > 0) {
                latestArchive = response.archives.get(0);
                if (!isCompatible(latestArchive)) {
                    latestArchive = null;
                }
            }
        } catch (RetrofitError e) {
            log(e.getMessage());
            lastError = e;
        }

        return latestArchive;
    }

    /**
     * The interceptor runs for every request, so each one gets a fresh X-Date and an auth token
     * computed from that same date string. The underscore naming policy maps JSON keys such as
     * md5_checksum and download_url to the camel-case fields of ReactNativeArchive.
     */
    private ArchiveApi createBundleApi(String baseUrl) {
        RestAdapter.Builder builder = new RestAdapter.Builder();
        builder.setEndpoint(baseUrl);
        builder.setClient(new HttpClient());
        builder.setRequestInterceptor(new RequestInterceptor() {
            @Override
            public void intercept(RequestFacade request) {
                String date = formatTimestamp(System.currentTimeMillis());
                String authToken = computeAuthToken(appKey, appSecret, date);

                request.addHeader("Content-Type", "application/vnd.api+json");
                request.addHeader("X-App-Key", appKey);
                request.addHeader("X-App-Version", appVersion);
                request.addHeader("X-Date", date);
                request.addHeader("X-Auth-Token", authToken);

                // The access token is optional and is appended as a query parameter only when the
                // intent supplied a non-empty one.
                if (!TextUtils.isEmpty(accessToken)) {
                    request.addEncodedQueryParam("access_token", accessToken);
                }
            }
        });

        GsonBuilder gsonBuilder = new GsonBuilder()
                .serializeNulls()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);

        builder.setConverter(new GsonConverter(gsonBuilder.create()));

        RestAdapter adapter = builder.build();
        return adapter.create(ArchiveApi.class);
    }

    private static String describeError(ErrorType errorType) {
        String errorDescription;
        switch (errorType) {
        case InvalidURL:
            errorDescription = "The passed download URL is invalid";
            break;
        case DownloadFailed:
            errorDescription = "The download from the server failed";
            break;
        case InvalidMD5:
            errorDescription = "The MD5 checksum doesn't match the downloaded file";
            break;
        case UnzipFailed:
            errorDescription = "The RNA couldn't be unzipped";
            break;
        case InvalidRNA:
            errorDescription = "The content.bundle file couldn't be found in the downloaded archive directory";
            break;
        default:
            errorDescription = "Unknown Error";
            break;
        }

        return errorDescription;
    }

    /**
     * Prefers the localized message, then the plain message, and falls back to "Unknown Error"
     * when both are empty or the error is null.
     */
    private String getErrorMessage(RetrofitError error) {
        String message = null;

        if (error != null) {
            if (!TextUtils.isEmpty(error.getLocalizedMessage())) {
                message = error.getLocalizedMessage();
            } else if (!TextUtils.isEmpty(error.getMessage())) {
                message = error.getMessage();
            }
        }

        if (message == null) {
            message = "Unknown Error";
        }

        return message;
    }

    /**
     * Writes two lower-case hex digits per byte, high half first; e.g. 0x3C gives "3c". A null
     * array gives null.
     */
    private static String toHex(final byte[] bytes) {
        if (bytes == null) {
            return null;
        }

        StringBuffer b = new StringBuffer();
        for (int i = 0; i < bytes.length; ++i) {
            // The mask removes the sign bits that Java adds when widening a negative byte, so 0xFF
            // yields 15 and not a negative value.
            int halfByte = (bytes[i] >>> 4) & 0x0F;
            int twoHalf = 0;
            // The body runs exactly twice: first for the high half, then for the low half after
            // halfByte is reloaded.
            do {
                if ((0 <= halfByte) && (halfByte <= 9)) {
                    b.append((char) ('0' + halfByte));
                } else {
                    b.append((char) ('a' + (halfByte - 10)));
                }
                halfByte = bytes[i] & 0x0F;
            } while (twoHalf++ < 1);
        }

        return b.toString();
    }

    private void sendProgress(int progress) {
        Bundle extras = new Bundle();
        extras.putInt("downloadProgress", progress);
        broadcastState(BundleState.DownloadingBundle, extras);
    }

    /**
     * Sent through LocalBroadcastManager, so only receivers inside this app that are registered
     * for this action see the state.
     */
    private void broadcastState(BundleState state, Bundle params) {
        Intent broadcastIntent = new Intent("com.dradatro.android.content.bundle.STATE_CHANGED");
        broadcastIntent.putExtra("state", state);
        if (params != null) {
            broadcastIntent.putExtras(params);
        }
        LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);
    }

    private void sendSuccess(boolean isFirstBundle) {
        Bundle extras = new Bundle();
        extras.putBoolean("isFirstBundle", isFirstBundle);
        broadcastState(BundleState.Success, extras);
    }

    /**
     * Compares only the text before the first dot, e.g. version "2.5.1" gives "2", and also
     * requires the platform "android".
     */
    private boolean isCompatible(ReactNativeArchive rna) {
        String majorVersion = rna.attributes.version.split("\\.")[0];

        boolean version = majorVersion.equals(getMajorVersion());
        boolean platform = rna.attributes.platform.equals("android");

        return version & platform;
    }

    /**
     * Unlike createBundleApi, this adapter adds no headers and no JSON converter; downloadArchive
     * reads the response body as raw bytes.
     */
    private DownloadApi createDownloadApi(String baseUrl) {
        RestAdapter.Builder builder = new RestAdapter.Builder();
        builder.setEndpoint(baseUrl);
        RestAdapter adapter = builder.build();
        return adapter.create(DownloadApi.class);
    }

    /**
     * Produces "yyyy-MM-dd HH:mm:ss" in UTC, followed by a space and "+0000". The same string goes
     * into X-Date and into the auth token.
     */
    private static String formatTimestamp(long timestamp) {
        Date date = new Date(timestamp);
        return dateFormat.format(date) + " " + timeZoneFormat.format(date);
    }

    /**
     * The token is the SHA-1 hex of the key, secret and timestamp joined and wrapped by "--". For
     * example, key k, secret s and time t hash the text "--k--s--t--".
     */
    private static String computeAuthToken(String appKey, String appSecret, String timestamp) {
        return sha1Hex("--" + appKey + "--" + appSecret + "--" + timestamp + "--");
    }

    /**
     * The version filter asks for "~>" plus the major version and ".0", giving "~>2.0" here;
     * isCompatible checks the result again on the client.
     */
    private Map<String, String> buildQueryFilters() {
        Map<String, String> queryFilters = new HashMap<>();
        queryFilters.put("filter[react_native_archives.scope]", "content");
        queryFilters.put("filter[react_native_archives.platform]", "android");
        queryFilters.put("filter[react_native_archives.version]", "~>" + getMajorVersion() + ".0");

        return queryFilters;
    }

    /**
     * Returns false with errorType or lastError set on any failure. On success the verified
     * archive is left in the bundle directory for unzipArchive.
     */
    private boolean downloadArchive(ReactNativeArchive attributes) {
        if (attributes.getFileName() == null || !attributes.hasValidURL()) {
            errorType = ErrorType.InvalidURL;
            return false;
        }

        File targetDir = new File(BundleStorage.getBundleDir(this));
        // mkdir creates only the last folder level and does nothing if the folder already exists.
        targetDir.mkdir();

        File outlet = new File(targetDir, attributes.getFileName());
        // Removes a leftover file of the same name so the stream starts from an empty file.
        if (outlet.exists()) {
            outlet.delete();
        }

        String downloadFile = outlet.toString();
        log("downloading bundle to: " + downloadFile);

        // split the download URL into a base URL and a relative download path
        Uri uri = Uri.parse(attributes.attributes.downloadUrl);
        String baseUrl = uri.getScheme() + "://" + uri.getHost() + (uri.getPort() != -1 ? ":" + uri.getPort() : "");
        // The leading slash is dropped so Retrofit appends the path to the base endpoint.
        String relativeDownloadUrl = uri.getPath().substring(1) + (uri.getQuery() != null ? "?" + uri.getQuery() : "");

        DownloadApi api = createDownloadApi(baseUrl);

        Response response;
        try {
            response = api.download(relativeDownloadUrl);
        } catch (RetrofitError e) {
            this.lastError = e;
            errorType = ErrorType.DownloadFailed;
            return false;
        }

        long fileSize = response.getBody().length();

        InputStream is = null;
        OutputStream os = null;
        try {
            is = response.getBody().in();
            os = new FileOutputStream(downloadFile);
            byte[] buf = new byte[1024];
            int len;
            long fileSizeDownloaded = 0;

            sendProgress(0);

            while ((len = is.read(buf)) != -1) {
                fileSizeDownloaded += len;
                // Percent comes from the bytes read so far, e.g. 512 of 2048 bytes gives 25. With
                // an unknown or zero length, only the 0 and 100 updates are sent.
                if (fileSize > 0) {
                    int percent = (int) (100 * fileSizeDownloaded / fileSize);
                    sendProgress(percent);
                }

                os.write(buf, 0, len);
            }

            os.flush();
            os.close();
            is.close();

            sendProgress(100);

            // The checksum is computed only after the output is flushed and closed, so the whole
            // file is hashed; a mismatch reports InvalidMD5.
            String localMD5 = FileHasher.hash(downloadFile);
            log("local bundle md5: " + localMD5);
            log("expected md5: " + attributes.attributes.md5Checksum);
            if (!localMD5.equals(attributes.attributes.md5Checksum)) {
                errorType = ErrorType.InvalidMD5;
                return false;
            }
        } catch (IOException e) {
            errorType = ErrorType.DownloadFailed;
            e.printStackTrace();
            return false;
        } finally {
            // These calls cover early exits from the try block; after a normal run the streams are
            // already closed.
            closeQuietly(os);
            closeQuietly(is);
        }

        return true;
    }

    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Returns "2", taken from the literal version string here and not from the appVersion sent in
     * the intent.
     */
    private String getMajorVersion() {
        String appVersion = "2.0.2";
        return appVersion.split("\\.")[0];
    }

    private void broadcastError(String errorMessage) {
        Bundle extras = new Bundle();
        extras.putString("errorMessage", errorMessage);
        broadcastState(BundleState.Error, extras);
    }

    /**
     * The zip file is deleted in the finally block whether extraction succeeds or not. Success
     * also requires content.bundle inside the extracted folder; a missing file is reported as
     * InvalidRNA.
     */
    private boolean unzipArchive(ReactNativeArchive archive) {
        log("unzipping rna...");
        String downloadDir = BundleStorage.getBundleDir(this);
        String archiveFileName = archive.getFileName();
        String unzipDir = getArchiveDir(archive);
        if (!unzipDir.endsWith(File.separator)) {
            unzipDir = unzipDir + File.separator;
        }

        log(downloadDir);
        log(unzipDir);

        try {
            ZipUtils.unzip(downloadDir, archiveFileName, unzipDir);
        } catch (IOException e) {
            errorType = ErrorType.UnzipFailed;
            e.printStackTrace();
            return false;
        } finally {
            File archiveFile = new File(downloadDir, archiveFileName);
            archiveFile.delete();
        }

        File bundleFile = new File(downloadDir + File.separator + unzipDir, "content.bundle");
        if (!bundleFile.exists()) {
            errorType = ErrorType.InvalidRNA;
            return false;
        }

        return true;
    }

    /**
     * Gives one folder per version, e.g. "content.android.2.5.1". onHandleIntent stores the bundle
     * path as this folder plus "content.bundle".
     */
    private String getArchiveDir(ReactNativeArchive attributes) {
        return "content.android." + attributes.attributes.version;
    }

    /**
     * Synchronized because every caller shares the one static digest. Returns an empty string if
     * UTF-8 encoding is not available.
     */
    private static synchronized String sha1Hex(String text) {
        try {
            byte[] textBytes = text.getBytes("UTF8");

            getDigest().reset();
            getDigest().update(textBytes);
            return toHex(getDigest().digest());
        } catch (UnsupportedEncodingException e) {
            Log.e(TAG, "hash, UnsupportedEncodingException", e);
        }

        return "";
    }

    private static MessageDigest getDigest() {
        if (digest == null) {
            try {
                digest = MessageDigest.getInstance("SHA1");
            } catch (NoSuchAlgorithmException e) {
                Log.e(TAG, "getDigest, NoSuchAlgorithmException", e);
            }
        }

        return digest;
    }

    /**
     * Posts to the main-thread handler created in onHandleIntent, so ContentBridge is called on
     * the main thread and not on the worker thread.
     */
    private void notifyReady() {
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    ContentBridge.getInstance().notifyBundleReady(true);
                }
            });
        }
    }

    private ErrorType errorType;

    private void log(String message) {
        if (debugLogging) {
            Log.d(TAG, message);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        log("onDestroy");

        running = false;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // All four of these extras are required, while accessToken is optional and is read without
        // a check.
        if (intent == null || !intent.hasExtra("baseUrl") || !intent.hasExtra("appKey") || !intent.hasExtra("appVersion") || !intent.hasExtra("appSecret")) {
            log("one or more intent extras are missing!");
            return;
        }

        if (!NetworkUtils.isOnline(this)) {
            broadcastError("No network available");
            return;
        }

        if (running) {
            return;
        } else {
            running = true;
        }

        handler = new Handler(Looper.getMainLooper());
        BundleStorage prefs = new BundleStorage(this);

        baseUrl = intent.getStringExtra("baseUrl");

        appKey = intent.getStringExtra("appKey");
        appVersion = intent.getStringExtra("appVersion");
        appSecret = intent.getStringExtra("appSecret");
        accessToken = intent.getStringExtra("accessToken");

        // initial setup?
        boolean firstRun = !prefs.hasBundle();
        // Without a stored bundle, the saved path and version are cleared so that a leftover
        // version cannot match the server's and skip the download.
        if (firstRun) {
            prefs.setBundlePath(null);
            prefs.setVersion(null);
        }

        broadcastState(BundleState.FetchingBundleInfo, null);
        ReactNativeArchive rna = fetchLatestArchive();

        // abort if fetching archive failed
        if (rna == null || rna.attributes == null) {
            String errorMessage = getErrorMessage(lastError);
            broadcastError("Error while retrieving latest rna info: " + errorMessage);
            log("error retrieving latest bundle info: " + errorMessage);

            ContentBridge.getInstance().trackBundleEvent("content_bundle_request_failed", errorMessage);

            return;
        }

        // no update?
        if (rna.attributes.version.equals(prefs.getVersion())) {
            log("no new bundle available, latest version: " + rna.attributes.version);
            sendSuccess(false);
            return;
        }

        // check whether we need to clear js cached data once the new bundle is in place
        boolean clearStoredData = false;
        // Stored JavaScript data is cleared only when a previous bundle exists and the new version
        // is strictly greater under semantic versioning; a first install or a downgrade keeps the
        // data.
        if (prefs.hasBundle()) {
            Version currentVersion = Version.valueOf(prefs.getVersion());
            Version newVersion = Version.valueOf(rna.attributes.version);
            log("current version: " + currentVersion.toString() + ", new version: " + newVersion.toString());
            if (newVersion.greaterThan(currentVersion)) {
                clearStoredData = true;
            }
        }

        // try downloading and unzipping the bundle
        boolean success = downloadArchive(rna) && unzipArchive(rna);
        if (success) {
            if (clearStoredData) {
                // The database is cleared only once the new bundle is fully on disk, so a failed
                // update leaves the old data in place.
                ReactDatabaseSupplier.getInstance(this).clearAndCloseDatabase();
            }
            String newBundlePath = getArchiveDir(rna) + File.separator + "content.bundle";
            prefs.setBundlePath(newBundlePath);
            prefs.setVersion(rna.attributes.version);
            notifyReady();

            ContentBridge.getInstance().trackBundleEvent("content_bundle_download_succeeded", prefs.getVersion());
            sendSuccess(firstRun);
            log("success, new bundle file: " + newBundlePath + ", version: " + rna.attributes.version);
        } else {
            // An errorType set by downloadArchive or unzipArchive takes precedence over the
            // network error in lastError.
            String errorMessage = "Unknown Error";
            if (errorType != null) {
                errorMessage = describeError(errorType);
            } else if (lastError != null) {
                errorMessage = getErrorMessage(lastError);
            }
            broadcastError("Error while downloading the bundle: " + errorMessage);
            ContentBridge.getInstance().trackBundleEvent("content_bundle_download_failed", errorMessage);
            return;
        }
    }
}
