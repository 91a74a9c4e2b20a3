package app.ui;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.ApplicationInfo;
import android.os.Looper;

import com.dradatro.android.common.util.DradatroBaseApplication;
import com.dradatro.android.login.LoginScreens;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A debug build with the storage permission logs to files/logs/<date>.log from its start on; an
 * uncaught exception lands there through the app's crash handler, which then hands it on.
 */
@RunWith(RobolectricTestRunner.class)
public class CrashLogTest {

    private final Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();

    @After
    public void restore() {
        Thread.setDefaultUncaughtExceptionHandler(before);
        LoginScreens.resetApp();
    }

    @Test
    public void uncaughtExceptionOfDebugBuildIsWrittenToTheDatedLogFile() throws Exception {
        DradatroBaseApplication app = (DradatroBaseApplication) RuntimeEnvironment.getApplication();
        app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        final Throwable[] handedOn = new Throwable[1];
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> handedOn[0] = e);
        LoginScreens.resetApp();
        app.getDependencies().inject(app); // the app's start-up, now as a debug build
        shadowOf(Looper.getMainLooper()).idle();

        IllegalStateException crash = new IllegalStateException("boom");
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(new Thread("Worker-7"), crash);

        assertSame(crash, handedOn[0]);
        File[] logs = new File(app.getFilesDir(), "logs").listFiles();
        assertTrue(logs != null && logs.length == 1
                && logs[0].getName().matches("\\d{4}_\\d\\d_\\d\\d__\\d\\d_\\d\\d_\\d\\d\\.log"));
        String log = new String(Files.readAllBytes(logs[0].toPath()), StandardCharsets.UTF_8);
        assertTrue(log, log.contains("#CrashHandler#") && log.contains("Uncaught exception in thread Worker-7")
                && log.contains("IllegalStateException: boom"));
    }
}
