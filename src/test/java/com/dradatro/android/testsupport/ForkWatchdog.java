package com.dradatro.android.testsupport;

import java.util.Map;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Makes the pom's fork timeout hold: surefire marks a test JVM that runs past
 * forkedProcessTimeoutInSeconds, but its kill request does not end a JVM whose test hangs (seen
 * with a test stuck in native SQLite), so the run waited until CI's own limit. This listener
 * (surefire's "listener" property) prints every thread's stack once the same time has passed in
 * the JVM (system property fork.timeout, seconds) and halts it, and the run fails.
 */
public class ForkWatchdog extends RunListener {

    @Override
    public void testRunStarted(Description description) {
        long seconds = Long.getLong("fork.timeout", 600);
        Thread watchdog = new Thread(() -> {
            try {
                Thread.sleep(seconds * 1000);
            } catch (InterruptedException e) {
                return;
            }
            System.err.println("Fork timeout: " + description.getDisplayName() + " still running after " + seconds + " s");
            for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
                System.err.println(thread.getKey());
                for (StackTraceElement frame : thread.getValue()) {
                    System.err.println("    at " + frame);
                }
            }
            Runtime.getRuntime().halt(1);
        }, "fork-watchdog");
        watchdog.setDaemon(true);
        watchdog.start();
    }
}
