package com.dradatro.android.content.react;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.dradatro.android.testsupport.Answers;
import com.facebook.react.bridge.ReactApplicationContext;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The content script keeps its preferences through the native module: it writes a value, reads it
 * back, and removes it by writing nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class SharedPreferencesModuleTest {

    private final Answers answers = new Answers();

    @After
    public void resetApp() {
        com.dradatro.android.login.LoginScreens.resetApp();
    }

    @Test
    public void scriptWritesReadsAndRemovesAPreference() {
        SharedPreferencesModule module = new SharedPreferencesModule(new ReactApplicationContext(RuntimeEnvironment.getApplication()));

        module.putString("lastTab", "friends", answers);
        module.getString("lastTab", "home", answers);
        module.putBoolean("introSeen", true, answers);
        module.getBoolean("introSeen", false, answers);
        module.putString("lastTab", null, answers);
        module.getString("lastTab", "home", answers);

        assertEquals("friends", answers.get(1));
        assertEquals(Boolean.TRUE, answers.get(3));
        assertEquals("home", answers.get(5));
        android.content.SharedPreferences prefs = RuntimeEnvironment.getApplication()
                .getSharedPreferences("content", Context.MODE_PRIVATE);
        assertFalse(prefs.contains("lastTab"));
        assertTrue(prefs.getBoolean("introSeen", false));
    }
}
