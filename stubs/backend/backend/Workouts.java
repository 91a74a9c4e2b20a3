/*
 * Stand-in for the app maker's web service (part of the backend stand-in, see BackendServer):
 * workout sessions (upload and sync, as sportsession.v2.RunSessionUploadRequest /
 * SyncSessionRequest / RunSessionDetails), geotagged photos (multipart, stored as files), app
 * events and social-media posts (recorded, answered as CombinedSocialMediaPostResponse).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import backend.BackendServer.Request;
import backend.BackendServer.Response;

final class Workouts {

    private Workouts() {
    }

    /** The traces of a session and the include flag of the sync request that asks for each. */
    private static final String[][] TRACES = {
            { "gpsData", "includeGpsTrace", "gpsTraceAvailable" },
            { "heartRateData", "includeHeartRateTrace", "heartRateAvailable" },
            { "stepRateData", "includeStepTrace", "stepTraceAvailable" },
            { "cadenceData", "includeCadenceTrace", "cadenceTraceAvailable" },
            { "speedData", "includeSpeedTrace", "speedTraceAvailable" },
            { "elevationData", "includeElevationTrace", "altitudeTraceAvailable" } };

    /**
     * Stores one uploaded session for the user: a session with the same clientId (or the
     * oldSessionId named) is replaced, else a new one gets the next id.
     */
    private static JsonObject store(BackendServer server, JsonObject user, JsonObject upload) {
        long userId = user.get("id").getAsLong();
        Store store = server.store();
        synchronized (store) {
            JsonArray sessions = store.list("sessions");
            JsonObject existing = null;
            String clientId = BackendServer.string(upload, "clientId");
            Long oldId = BackendServer.number(upload, "oldSessionId");
            for (JsonElement e : sessions) {
                JsonObject s = e.getAsJsonObject();
                if (s.get("userId").getAsLong() != userId) {
                    continue;
                }
                if ((clientId != null && clientId.equals(BackendServer.string(s, "clientId")))
                        || (oldId != null && oldId == s.get("id").getAsLong())) {
                    existing = s;
                    break;
                }
            }
            JsonObject session = new JsonObject();
            for (Map.Entry<String, JsonElement> entry : upload.entrySet()) {
                if (entry.getValue().isJsonNull() || "oldSessionId".equals(entry.getKey())) {
                    continue;
                }
                session.add("extendedData".equals(entry.getKey()) ? "extData" : entry.getKey(), entry.getValue());
            }
            session.addProperty("userId", userId);
            if (existing != null) {
                session.addProperty("id", existing.get("id").getAsLong());
                session.addProperty("edited", true);
                if (existing.has("photos")) {
                    session.add("photos", existing.get("photos"));
                }
                sessions.remove(existing);
            } else {
                session.addProperty("id", store.nextId());
            }
            session.addProperty("updatedAt", Math.max(System.currentTimeMillis(), lastUpdate(sessions) + 1));
            sessions.add(session);
            store.save();
            return session;
        }
    }

    private static long lastUpdate(JsonArray sessions) {
        long last = 0;
        for (JsonElement e : sessions) {
            last = Math.max(last, e.getAsJsonObject().get("updatedAt").getAsLong());
        }
        return last;
    }

    static Response upload(BackendServer server, Request r) {
        JsonObject user = server.user(r);
        if (user == null) {
            return BackendServer.unauthorized();
        }
        JsonObject body = r.json();
        if (BackendServer.number(body, "startTime") == null) {
            return Response.error(400, "startTime needed");
        }
        JsonObject session = store(server, user, body);
        JsonObject answer = new JsonObject();
        answer.addProperty("runSessionId", session.get("id").getAsLong());
        answer.addProperty("updatedAt", session.get("updatedAt").getAsLong());
        JsonObject cheering = new JsonObject();
        cheering.addProperty("noOfFriends", 0);
        cheering.addProperty("noOfCheerings", 0);
        answer.add("cheeringSummary", cheering);
        return Response.json(200, answer);
    }

    /**
     * Stores the sessions the app sends along, then returns the user's sessions changed after
     * lastUpdatedAt, oldest change first, one page of perPage (page counts from 1).
     */
    static Response sync(BackendServer server, Request r) {
        JsonObject user = server.user(r);
        if (user == null) {
            return BackendServer.unauthorized();
        }
        JsonObject body = r.json();
        if (body.has("uploadSessions") && body.get("uploadSessions").isJsonArray()) {
            for (JsonElement upload : body.getAsJsonArray("uploadSessions")) {
                if (upload.isJsonObject()) {
                    store(server, user, upload.getAsJsonObject());
                }
            }
        }
        Long since = BackendServer.number(body, "lastUpdatedAt");
        List<JsonObject> changed = new ArrayList<>();
        for (JsonObject session : server.store().sessions(user.get("id").getAsLong())) {
            if (since == null || session.get("updatedAt").getAsLong() > since) {
                changed.add(session);
            }
        }
        changed.sort((a, b) -> Long.compare(a.get("updatedAt").getAsLong(), b.get("updatedAt").getAsLong()));
        Long page = BackendServer.number(body, "page");
        Long perPage = BackendServer.number(body, "perPage");
        int from = 0;
        int to = changed.size();
        if (perPage != null && perPage > 0) {
            from = (int) Math.min(changed.size(), Math.max(0, (page == null ? 1 : page) - 1) * perPage);
            to = (int) Math.min(changed.size(), from + perPage);
        }
        JsonArray sessions = new JsonArray();
        for (JsonObject session : changed.subList(from, to)) {
            session.remove("userId");
            for (String[] trace : TRACES) {
                session.addProperty(trace[2], session.has(trace[0]));
                JsonElement include = body.get(trace[1]);
                boolean wanted = include != null && include.isJsonObject() && include.getAsJsonObject().has("include")
                        && include.getAsJsonObject().get("include").getAsBoolean();
                if (!wanted) {
                    session.remove(trace[0]);
                }
            }
            sessions.add(session);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("now", System.currentTimeMillis());
        answer.add("sessions", sessions);
        return Response.json(200, answer);
    }

    /** Geotagged photo: the file goes to uploads/photos, its data to the session and the store. */
    static Response uploadPhoto(BackendServer server, Request r) throws IOException {
        JsonObject user = server.user(r);
        if (user == null) {
            return BackendServer.unauthorized();
        }
        Multipart form = Multipart.parse(String.valueOf(r.header("Content-Type")), r.body);
        byte[] image = form.files.get("asset");
        if (image == null || image.length == 0) {
            return Response.error(400, "no asset");
        }
        long id = server.store().nextId();
        File dir = new File(server.store().getDataDir(), "uploads/photos");
        dir.mkdirs();
        File file = new File(dir, id + ".jpg");
        Files.write(file.toPath(), image);
        JsonObject photo = new JsonObject();
        photo.addProperty("id", id);
        photo.addProperty("userId", user.get("id").getAsLong());
        for (Map.Entry<String, String> field : form.fields.entrySet()) {
            photo.addProperty(field.getKey(), field.getValue());
        }
        photo.addProperty("file", file.getAbsolutePath());
        photo.addProperty("size", image.length);
        photo.addProperty("url", r.baseUrl() + "/uploads/photos/" + id + ".jpg");
        server.store().record("photos", photo);
        String sessionId = form.fields.get("runSessionId");
        synchronized (server.store()) {
            for (JsonElement e : server.store().list("sessions")) {
                JsonObject session = e.getAsJsonObject();
                if (String.valueOf(session.get("id").getAsLong()).equals(sessionId)
                        && session.get("userId").getAsLong() == user.get("id").getAsLong()) {
                    JsonObject entry = new JsonObject();
                    entry.addProperty("id", id);
                    entry.addProperty("url", photo.get("url").getAsString());
                    entry.addProperty("description", form.fields.get("description"));
                    entry.addProperty("latitude", parseDouble(form.fields.get("latitude")));
                    entry.addProperty("longitude", parseDouble(form.fields.get("longitude")));
                    entry.addProperty("timestamp", parseLong(form.fields.get("recordingTimestamp")));
                    JsonArray photos = session.has("photos") ? session.getAsJsonArray("photos") : new JsonArray();
                    photos.add(entry);
                    session.add("photos", photos);
                    session.addProperty("updatedAt", System.currentTimeMillis());
                }
            }
            server.store().save();
        }
        return Response.json(200, null);
    }

    private static Double parseDouble(String s) {
        try {
            return s == null ? null : Double.valueOf(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static Long parseLong(String s) {
        try {
            return s == null ? null : Long.valueOf(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** ReportAppEventRequest: recorded as sent (signed in or not). */
    static Response appEvent(BackendServer server, Request r) {
        JsonObject body = r.json();
        if (BackendServer.string(body, "eventName") == null) {
            return Response.error(400, "eventName needed");
        }
        JsonObject user = server.user(r);
        JsonObject event = body.deepCopy();
        if (user != null) {
            event.addProperty("userId", user.get("id").getAsLong());
        }
        event.addProperty("receivedAt", System.currentTimeMillis());
        server.store().record("appEvents", event);
        return Response.json(200, null);
    }

    /**
     * CombinedSocialMediaRequest for a stored session: the post text is made from the session's
     * numbers, one answer per network asked for. The post is recorded; nothing goes out.
     */
    static Response socialPost(BackendServer server, Request r, String what) {
        JsonObject user = server.user(r);
        if (user == null) {
            return BackendServer.unauthorized();
        }
        JsonObject body = r.json();
        Long sessionId = BackendServer.number(body, "sessionId");
        JsonObject session = null;
        if (sessionId != null) {
            for (JsonObject s : server.store().sessions(user.get("id").getAsLong())) {
                if (s.get("id").getAsLong() == sessionId) {
                    session = s;
                }
            }
            if (session == null) {
                return Response.error(404, "no such session");
            }
        }
        String message = message(session);
        String url = r.baseUrl() + "/shared/" + what + (sessionId != null ? "/" + sessionId : "");
        JsonObject answer = new JsonObject();
        for (String network : new String[] { "facebook", "twitter", "gplus" }) {
            JsonElement wanted = body.get(network);
            if (wanted != null && !wanted.isJsonNull() && wanted.getAsBoolean()) {
                JsonObject post = new JsonObject();
                post.addProperty("message", message);
                post.addProperty("url", url);
                answer.add(network, post);
            }
        }
        answer.addProperty("generalShareMessage", message + " " + url);
        JsonObject record = new JsonObject();
        record.addProperty("userId", user.get("id").getAsLong());
        record.addProperty("path", "/socialMedia/" + what);
        record.add("request", body);
        record.add("answer", answer.deepCopy());
        record.addProperty("createdAt", System.currentTimeMillis());
        server.store().record("socialPosts", record);
        return Response.json(200, answer);
    }

    private static String message(JsonObject session) {
        if (session == null) {
            return "I'm training.";
        }
        StringBuilder text = new StringBuilder("I just finished a workout");
        Long duration = BackendServer.number(session, "duration");
        if (duration != null && duration > 0) {
            text.append(String.format(Locale.US, " of %d:%02d min", duration / 60000, (duration / 1000) % 60));
        }
        Long calories = BackendServer.number(session, "calories");
        if (calories != null && calories > 0) {
            text.append(" and burned ").append(calories).append(" kcal");
        }
        return text.append('.').toString();
    }
}
