package com.dradatro.android.friends;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.dradatro.android.content.react.modules.FriendsModule;
import com.dradatro.android.friends.model.service.SyncUserIntentService;
import com.dradatro.android.login.LoginScreens;
import com.dradatro.android.sixpack.contentprovider.TestDatabase;
import com.dradatro.android.testsupport.Answers;
import com.dradatro.android.testsupport.TestBackend;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The friends module as the content script calls it: a friendship request goes to the social
 * service and starts the friends sync, which stores it; the script's friend list then shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendsModuleTest {
    private final Answers answers = new Answers();

    @After
    public void tearDown() {
        TestBackend.stop();
        TestDatabase.reset();
    }

    @Test
    public void friendshipRequestStartsTheSyncAndTheFriendListShowsIt() throws Exception {
        Context app = TestDatabase.open();
        TestBackend.start();
        String me = String.valueOf(TestBackend.signIn("me@example.com", "Me", "Myself"));
        com.google.gson.JsonObject data = new com.google.gson.JsonObject();
        data.addProperty("firstName", "Bob");
        String bob = TestBackend.store().addUser("bob@example.com", "password", data).get("id").getAsString();
        FriendsModule module = new FriendsModule(new ReactApplicationContext(app), new FriendsConfiguration());

        module.requestFriendship(me, bob, answers);
        LoginScreens.waitFor("request answered", () -> answers.size() == 1);
        String friendshipId = (String) ((WritableMap) answers.get(0)).get("friendshipId");

        Intent sync = shadowOf((android.app.Application) app).getNextStartedService();
        assertEquals(SyncUserIntentService.class.getName(), sync.getComponent().getClassName());
        Robolectric.buildIntentService(SyncUserIntentService.class, sync).create().handleIntent();

        module.getFriends(me, answers);
        LoginScreens.waitFor("friends loaded", () -> answers.size() == 2);
        WritableArray friends = (WritableArray) answers.get(1);
        assertEquals(1, friends.size());
        WritableMap friend = friends.get(0);
        assertEquals(friendshipId, friend.get("friendshipId"));
        assertEquals("Bob", friend.get("friendFirstName"));
        assertEquals(4, friend.get("status"));
        assertEquals(true, friend.get("initiator"));
    }
}
