package com.dradatro.android.content.react;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The content script keeps its preferences through the native module: it writes a value, reads it
 * back, and removes it by writing nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class SharedPreferencesModuleTest {

    private final List<Object> answers = new ArrayList<>();
    private final Promise promise = new Promise() {
        @Override
        public void resolve(Object value) {
            answers.add(value);
        }

        @Override
        public void reject(String code, String message) {
            answers.add("rejected " + code);
        }
    };

    @After
    public void resetApp() {
        com.dradatro.android.login.LoginScreens.resetApp();
    }

    @Test
    public void scriptWritesReadsAndRemovesAPreference() {
        SharedPreferencesModule module = new SharedPreferencesModule(new ReactApplicationContext(RuntimeEnvironment.getApplication()));

        module.putString("lastTab", "friends", promise);
        module.getString("lastTab", "home", promise);
        module.putBoolean("introSeen", true, promise);
        module.getBoolean("introSeen", false, promise);
        module.putString("lastTab", null, promise);
        module.getString("lastTab", "home", promise);

        assertEquals("friends", answers.get(1));
        assertEquals(Boolean.TRUE, answers.get(3));
        assertEquals("home", answers.get(5));
        android.content.SharedPreferences prefs = RuntimeEnvironment.getApplication()
                .getSharedPreferences("content", Context.MODE_PRIVATE);
        assertFalse(prefs.contains("lastTab"));
        assertTrue(prefs.getBoolean("introSeen", false));
    }
}
