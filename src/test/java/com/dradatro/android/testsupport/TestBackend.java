package com.dradatro.android.testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.dradatro.android.webservice.Webservice;

import java.io.File;
import java.io.IOException;
import java.net.BindException;
import java.nio.file.Files;
import java.util.Collections;

import app.ui.AppState;
import app.ui.DradatroCookieStore;
import app.ui.ProfileState;
import app.ui.ServerUrls;
import app.ui.UserSettings2;
import backend.BackendServer;
import backend.Store;
import com.google.gson.JsonObject;
import okhttp3.Cookie;
import okhttp3.HttpUrl;
import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

/**
 * Starts the backend stand-in (stubs/backend) for tests and the start command, and points the
 * app's URL settings at it.
 *
 * <p>The app reads its base URLs from its settings (ProfileState webserviceUrl, hubsUrl,
 * webPortalUrl through ServerUrls and HubsConfig). Robolectric creates the Application (which
 * hands ServerUrls.getWebServicesUrl() to Webservice.init) before a test runs, so start() sets
 * the settings and then repeats the Application's Webservice.init with the URL the settings now
 * give. The hubs URL setting is honoured by HubsConfig only when the expert-mode app is
 * installed, so start() installs that package (signed like the app) in Robolectric's package
 * manager. Call start() inside a Robolectric test (after the Application exists).
 *
 * <p>Within one JVM the stand-in keeps its port from one start() to the next, so clients the app
 * cached keep reaching it; each start() gets a fresh data folder.
 */
public final class TestBackend {

    private static final String EXPERT_MODE_PACKAGE = "com.dradatro.android.expertMode";

    private static BackendServer server;
    private static int lastPort;

    private TestBackend() {
    }

    /** Starts a fresh stand-in, points the app at it and returns its base URL. */
    public static synchronized String start() {
        stop();
        try {
            File dataDir = Files.createTempDirectory("backend-data").toFile();
            dataDir.deleteOnExit();
            try {
                server = BackendServer.start(lastPort, dataDir, null);
            } catch (BindException e) {
                server = BackendServer.start(0, dataDir, null);
            }
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in did not start", e);
        }
        lastPort = server.getPort();
        String baseUrl = server.getBaseUrl();
        pointAppAt(baseUrl);
        return baseUrl;
    }

    /**
     * A rule for test classes whose every test talks to the stand-in: start() before each test (before its
     * {@code @Before}), stop() and a reset of the app's singletons after it.
     */
    public static ExternalResource running() {
        return new ExternalResource() {
            @Override
            protected void before() {
                start();
            }

            @Override
            protected void after() {
                stop();
                com.dradatro.android.login.LoginScreens.resetApp();
            }
        };
    }

    /** Stops the stand-in (its data folder stays until the JVM ends). */
    public static synchronized void stop() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    /** The running stand-in: getStore() reads what it stored, getRequestLog() what it answered. */
    public static synchronized BackendServer server() {
        if (server == null) {
            throw new IllegalStateException("TestBackend.start() first");
        }
        return server;
    }

    /** Shortcut for server().getStore(). */
    public static Store store() {
        return server().getStore();
    }

    /**
     * Test-side sign-in: creates an account in the stand-in (password "password") and leaves the
     * app signed in as it, as a finished email login does: UserSettings2 userId, loginType 1,
     * email, names, uidt and accessToken, Webservice.setAccessToken and the session cookie.
     * Returns the user id.
     */
    public static long signIn(String email, String firstName, String lastName) {
        JsonObject data = new JsonObject();
        data.addProperty("firstName", firstName);
        data.addProperty("lastName", lastName);
        Store store = store();
        JsonObject user = store.addUser(email, "password", data);
        String token = store.issueToken(user);
        long id = user.get("id").getAsLong();
        UserSettings2 settings = UserSettings2.getInstance();
        settings.userId.set(id);
        settings.loginType.set(1);
        settings.email.set(email);
        settings.firstName.set(firstName);
        settings.lastName.set(lastName);
        settings.uidt.set(user.getAsJsonObject("userData").get("uidt").getAsString());
        settings.accessToken.set(token);
        Webservice.setAccessToken(token);
        HttpUrl url = HttpUrl.parse(server().getBaseUrl());
        DradatroCookieStore.getInstance().saveFromResponse(url,
                Collections.singletonList(Cookie.parse(url, "session=" + token + "; Path=/")));
        return id;
    }

    private static void pointAppAt(String baseUrl) {
        Application application = RuntimeEnvironment.getApplication();
        if (AppState.preferences == null) {
            AppState.preferences = new ProfileState();
        }
        AppState.preferences.webserviceUrl.set(baseUrl);
        AppState.preferences.hubsUrl.set(baseUrl);
        AppState.preferences.webPortalUrl.set(baseUrl);
        installExpertMode(application);
        // the same call the Application makes at its start, now with the URL from the settings
        Webservice.init(application, ServerUrls.getWebServicesUrl(), application.getString(app.ui.R.string.flavor_secret));
        // a session cookie of an earlier stand-in means nothing to this one
        DradatroCookieStore.getInstance().saveFromResponse(HttpUrl.parse(baseUrl), Collections.emptyList());
    }

    private static void installExpertMode(Application application) {
        ShadowPackageManager packages = shadowOf(application.getPackageManager());
        Signature signature = new Signature(new byte[] { 1, 2, 3, 4 });
        PackageInfo own = packages.getInternalMutablePackageInfo(application.getPackageName());
        if (own != null && own.signatures == null) {
            own.signatures = new Signature[] { signature };
        }
        try {
            application.getPackageManager().getPackageInfo(EXPERT_MODE_PACKAGE, 0);
        } catch (PackageManager.NameNotFoundException e) {
            PackageInfo expert = new PackageInfo();
            expert.packageName = EXPERT_MODE_PACKAGE;
            expert.signatures = own != null && own.signatures != null ? own.signatures : new Signature[] { signature };
            packages.installPackage(expert);
        }
    }
}
