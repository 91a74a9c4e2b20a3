/*
 * Stand-in for the app maker's web service (part of the backend stand-in, see BackendServer):
 * friendships, JSON:API with snake_case names (network.social.SocialEndpoint). A friendship is
 * requested by one user (the initiator) for another ("friend" relationship), accepted by the other
 * one, listed for either side, and deleted by either side.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import backend.BackendServer.Request;
import backend.BackendServer.Response;

final class Friends {

    private Friends() {
    }

    private static JsonObject owner(BackendServer server, Request r, String userId) {
        JsonObject user = server.user(r);
        return user != null && String.valueOf(user.get("id").getAsLong()).equals(userId) ? user : null;
    }

    private static JsonObject find(Store store, String friendshipId) {
        for (JsonElement e : store.list("friendships")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(friendshipId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The friendship as the given user sees it. */
    private static JsonObject resource(JsonObject friendship, long viewer) {
        long initiator = friendship.get("userId").getAsLong();
        long other = initiator == viewer ? friendship.get("friendId").getAsLong() : initiator;
        JsonObject attributes = new JsonObject();
        attributes.addProperty("status", friendship.get("status").getAsString());
        attributes.addProperty("initiator", initiator == viewer);
        attributes.addProperty("created_at", friendship.get("createdAt").getAsLong());
        attributes.addProperty("updated_at", friendship.get("updatedAt").getAsLong());
        if (friendship.has("deletedAt")) {
            attributes.addProperty("deleted_at", friendship.get("deletedAt").getAsLong());
        }
        JsonObject relationships = new JsonObject();
        relationships.add("user", link(viewer));
        relationships.add("friend", link(other));
        JsonObject resource = new JsonObject();
        resource.addProperty("id", friendship.get("id").getAsString());
        resource.addProperty("type", "friendship");
        resource.add("attributes", attributes);
        resource.add("relationships", relationships);
        return resource;
    }

    private static JsonObject link(long userId) {
        JsonObject data = new JsonObject();
        data.addProperty("id", String.valueOf(userId));
        data.addProperty("type", "user");
        JsonObject relationship = new JsonObject();
        relationship.add("data", data);
        return relationship;
    }

    private static Response document(BackendServer server, List<JsonObject> friendships, long viewer, int status, Boolean more) {
        JsonArray data = new JsonArray();
        JsonArray included = new JsonArray();
        Set<Long> users = new LinkedHashSet<>();
        long lastUpdated = 0;
        for (JsonObject friendship : friendships) {
            data.add(resource(friendship, viewer));
            users.add(friendship.get("userId").getAsLong());
            users.add(friendship.get("friendId").getAsLong());
            lastUpdated = Math.max(lastUpdated, friendship.get("updatedAt").getAsLong());
        }
        for (long id : users) {
            JsonObject user = server.store().findUserById(id);
            if (user != null) {
                included.add(Accounts.userResource(user));
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        answer.add("included", included);
        if (more != null) {
            JsonObject meta = new JsonObject();
            meta.addProperty("more_data_available", more);
            if (lastUpdated > 0) {
                meta.addProperty("last_updated_at", lastUpdated);
            }
            answer.add("meta", meta);
        }
        return Response.json(status, answer);
    }

    static Response request(BackendServer server, Request r, String userId) {
        JsonObject user = owner(server, r, userId);
        if (user == null) {
            return BackendServer.unauthorized();
        }
        JsonObject resource = Accounts.firstResource(r.json());
        String friendId = null;
        try {
            friendId = resource.getAsJsonObject("relationships").getAsJsonObject("friend").getAsJsonObject("data").get("id").getAsString();
        } catch (RuntimeException e) {
            JsonElement data = resource == null ? null : resource.getAsJsonObject("relationships").getAsJsonObject("friend").get("data");
            if (data != null && data.isJsonArray() && data.getAsJsonArray().size() > 0) {
                friendId = data.getAsJsonArray().get(0).getAsJsonObject().get("id").getAsString();
            }
        }
        if (friendId == null || server.store().findUserById(Long.parseLong(friendId)) == null) {
            return Response.error(404, "no such user");
        }
        long me = user.get("id").getAsLong();
        long other = Long.parseLong(friendId);
        if (me == other) {
            return Response.error(422, "cannot befriend oneself");
        }
        Store store = server.store();
        synchronized (store) {
            for (JsonElement e : store.list("friendships")) {
                JsonObject f = e.getAsJsonObject();
                boolean pair = (f.get("userId").getAsLong() == me && f.get("friendId").getAsLong() == other)
                        || (f.get("userId").getAsLong() == other && f.get("friendId").getAsLong() == me);
                if (pair && !"deleted".equals(f.get("status").getAsString())) {
                    return Response.error(409, "friendship exists");
                }
            }
            JsonObject friendship = new JsonObject();
            friendship.addProperty("id", String.valueOf(store.nextId()));
            friendship.addProperty("userId", me);
            friendship.addProperty("friendId", other);
            friendship.addProperty("status", "pending");
            long now = System.currentTimeMillis();
            friendship.addProperty("createdAt", now);
            friendship.addProperty("updatedAt", now);
            store.record("friendships", friendship);
            List<JsonObject> one = new ArrayList<>();
            one.add(friendship);
            return document(server, one, me, 201, null);
        }
    }

    static Response accept(BackendServer server, Request r, String userId, String friendshipId) {
        return change(server, r, userId, friendshipId, true);
    }

    static Response delete(BackendServer server, Request r, String userId, String friendshipId) {
        return change(server, r, userId, friendshipId, false);
    }

    /** Accepts a pending request (its invited user only) or deletes a friendship (either side). */
    private static Response change(BackendServer server, Request r, String userId, String friendshipId, boolean accept) {
        JsonObject user = owner(server, r, userId);
        if (user == null) {
            return BackendServer.unauthorized();
        }
        long me = user.get("id").getAsLong();
        Store store = server.store();
        synchronized (store) {
            JsonObject friendship = find(store, friendshipId);
            if (friendship == null || (friendship.get("friendId").getAsLong() != me
                    && (accept || friendship.get("userId").getAsLong() != me))) {
                return Response.error(404, accept ? "no such friendship request" : "no such friendship");
            }
            long now = System.currentTimeMillis();
            if (accept) {
                if (!"pending".equals(friendship.get("status").getAsString())) {
                    return Response.error(409, "friendship is " + friendship.get("status").getAsString());
                }
                friendship.addProperty("status", "accepted");
            } else {
                friendship.addProperty("status", "deleted");
                friendship.addProperty("deletedAt", now);
            }
            friendship.addProperty("updatedAt", now);
            store.save();
            List<JsonObject> one = new ArrayList<>();
            one.add(friendship);
            return document(server, one, me, 200, null);
        }
    }

    /** filter[updated_since], filter[status], filter[initiator], page[number], page[size]. */
    static Response list(BackendServer server, Request r, String userId) {
        JsonObject user = owner(server, r, userId);
        if (user == null) {
            return BackendServer.unauthorized();
        }
        long me = user.get("id").getAsLong();
        String since = r.query.get("filter[updated_since]");
        String status = r.query.get("filter[status]");
        String initiator = r.query.get("filter[initiator]");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject f : server.store().friendships()) {
            boolean mine = f.get("userId").getAsLong() == me;
            if (!mine && f.get("friendId").getAsLong() != me) {
                continue;
            }
            if (since != null && !since.isEmpty() && f.get("updatedAt").getAsLong() <= Long.parseLong(since)) {
                continue;
            }
            if (status != null && !status.isEmpty() && !status.equals(f.get("status").getAsString())) {
                continue;
            }
            if (initiator != null && !initiator.isEmpty() && Boolean.parseBoolean(initiator) != mine) {
                continue;
            }
            found.add(f);
        }
        found.sort((a, b) -> Long.compare(a.get("updatedAt").getAsLong(), b.get("updatedAt").getAsLong()));
        int number = parse(r.query.get("page[number]"), 1);
        int size = parse(r.query.get("page[size]"), 50);
        int from = Math.min(found.size(), Math.max(0, number - 1) * size);
        int to = Math.min(found.size(), from + size);
        return document(server, found.subList(from, to), me, 200, to < found.size());
    }

    private static int parse(String s, int fallback) {
        try {
            return s == null || s.isEmpty() ? fallback : Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
