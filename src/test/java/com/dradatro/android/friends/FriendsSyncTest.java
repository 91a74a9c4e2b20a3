package com.dradatro.android.friends;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import com.dradatro.android.friends.model.events.FriendsLoadedEvent;
import com.dradatro.android.friends.model.facade.UsersFacade;
import com.dradatro.android.friends.model.service.SyncUserIntentService;
import com.dradatro.android.sixpack.contentprovider.TestDatabase;
import com.dradatro.android.testsupport.TestBackend;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FriendsSyncTest {
    private final List<FriendsLoadedEvent> loaded = new ArrayList<>();
    private String baseUrl;

    @After
    public void tearDown() {
        TestBackend.stop();
        TestDatabase.reset();
    }

    @Subscribe
    public void onEvent(FriendsLoadedEvent event) {
        loaded.add(event);
    }

    /** A friendship call to the stand-in as another user would make it; returns the friendship id. */
    private String friendship(String method, JsonObject user, String path, long friendId) throws Exception {
        long userId = user.get("id").getAsLong();
        String body = "{\"data\":{\"type\":\"friendship\",\"relationships\":{\"friend\":{\"data\":{\"type\":\"user\",\"id\":\"" + friendId + "\"}}}}}";
        Request request = new Request.Builder().url(baseUrl + "/social/v1/users/" + userId + "/friendships" + path)
                .header("Authorization", "Bearer " + TestBackend.store().issueToken(user))
                .method(method, "DELETE".equals(method) ? null : RequestBody.create(MediaType.parse("application/json"), body)).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return new JsonParser().parse(response.body().string()).getAsJsonObject().getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsString();
        }
    }

    private JsonObject user(String email, String firstName) {
        JsonObject data = new JsonObject();
        data.addProperty("firstName", firstName);
        return TestBackend.store().addUser(email, "password", data);
    }

    @Test
    public void syncStoresTheFriendshipsTheServerHoldsForTheUser() throws Exception {
        Context app = TestDatabase.open();
        baseUrl = TestBackend.start();
        long me = TestBackend.signIn("me@example.com", "Me", "Myself");
        JsonObject cid = user("cid@example.com", "Cid");
        friendship("DELETE", cid, "/" + friendship("POST", cid, "", me), 0);
        friendship("POST", user("ann@example.com", "Ann"), "", me);
        JsonObject bob = user("bob@example.com", "Bob");
        String toBob = friendship("POST", TestBackend.store().user("me@example.com"), "", bob.get("id").getAsLong());
        Thread.sleep(5);
        friendship("PATCH", bob, "/" + toBob, me);
        EventBus.getDefault().register(this);

        // as the friends module starts the sync, with pages of two friendships
        FriendsConfiguration config = new FriendsConfiguration();
        config.syncPageSize = 2;
        Intent intent = new Intent(app, SyncUserIntentService.class).putExtra("friendsConfig", config);
        Robolectric.buildIntentService(SyncUserIntentService.class, intent).create().handleIntent();

        List<String> rows = new ArrayList<>();
        try (Cursor cursor = app.getContentResolver().query(UsersFacade.CONTENT_URI_FRIENDS,
                new String[]{"firstName", "status", "initiator", "userId"}, null, null, "firstName")) {
            while (cursor.moveToNext()) {
                rows.add(cursor.getString(0) + " " + cursor.getInt(1) + " " + cursor.getInt(2) + " " + cursor.getLong(3));
            }
        }
        // Ann's request waits for an answer, Bob accepted the user's request, Cid's was withdrawn
        assertEquals(java.util.Arrays.asList("Ann 4 0 " + me, "Bob 2 1 " + me), rows);
        int pages = 0;
        for (JsonObject call : TestBackend.server().getRequestLog()) {
            if (call.get("method").getAsString().equals("GET") && call.get("status").getAsInt() == 200) {
                pages++;
            }
        }
        assertEquals(2, pages);
        assertEquals(1, loaded.size());
        assertEquals(true, loaded.get(0).success);
        assertEquals(1, loaded.get(0).friendsCount);
        assertEquals(1, loaded.get(0).openRequestsCount);
    }
}
