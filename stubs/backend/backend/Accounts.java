/*
 * Stand-in for the app maker's web service (part of the backend stand-in, see BackendServer):
 * accounts. Register stores the user, login checks the password and hands out a token (in the
 * answer and as the session cookie), /users/me returns what is stored, uploads change it. Answers
 * follow the app's request/response classes (at.dradatro.server.comm.resources.data.auth.*,
 * user.*) and the status codes its callers handle: 460 email already registered, 402 login
 * refused, 401 no valid session.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Map;

import backend.BackendServer.Request;
import backend.BackendServer.Response;

final class Accounts {

    private Accounts() {
    }

    /** Other sign-in providers (and unknown emails) are answered the same way: login refused. */
    static Response unknownAccount() {
        return Response.error(402, "unknown account");
    }

    private static Response withSession(Response response, String token) {
        return response.header("Set-Cookie", BackendServer.SESSION_COOKIE + "=" + token + "; Path=/; HttpOnly");
    }

    static Response register(BackendServer server, Request r) {
        JsonObject body = r.json();
        String email = BackendServer.string(body, "email");
        String password = BackendServer.string(body, "password");
        if (email == null || email.trim().isEmpty() || password == null || password.isEmpty()) {
            // a token of another provider instead of a password: not rebuilt here
            return BackendServer.string(body, "accessToken") != null ? unknownAccount() : Response.error(400, "email and password needed");
        }
        Store store = server.store();
        synchronized (store) {
            if (store.findUserByEmail(email) != null) {
                return Response.error(460, "user already exists");
            }
            JsonObject userData = body.has("userData") && body.get("userData").isJsonObject() ? body.getAsJsonObject("userData") : null;
            JsonObject user = store.addUser(email.trim(), password, userData);
            String token = store.issueToken(user);
            JsonObject answer = new JsonObject();
            answer.addProperty("userId", user.get("id").getAsLong());
            answer.addProperty("uidt", user.getAsJsonObject("userData").get("uidt").getAsString());
            answer.addProperty("accessToken", token);
            return withSession(Response.json(200, answer), token);
        }
    }

    static Response login(BackendServer server, Request r) {
        JsonObject body = r.json();
        JsonObject user = server.store().findUserByEmail(BackendServer.string(body, "email"));
        if (user == null || !Store.passwordMatches(user, BackendServer.string(body, "password"))) {
            return Response.error(402, "email or password wrong");
        }
        String token = server.store().issueToken(user);
        JsonObject answer = new JsonObject();
        answer.addProperty("userId", user.get("id").getAsLong());
        answer.addProperty("userActivated", true);
        answer.addProperty("accessToken", token);
        answer.addProperty("uidt", user.getAsJsonObject("userData").get("uidt").getAsString());
        return withSession(Response.json(200, answer), token);
    }

    /** v2 login: the app's own provider checks username/password; the others are not rebuilt. */
    static Response loginV2(BackendServer server, Request r, String provider) {
        if (!"dradatro".equals(provider)) {
            return unknownAccount();
        }
        JsonObject body = r.json();
        JsonObject user = server.store().findUserByEmail(BackendServer.string(body, "username"));
        if (user == null || !Store.passwordMatches(user, BackendServer.string(body, "password"))) {
            return Response.error(402, "username or password wrong");
        }
        JsonObject me = body.has("me") && body.get("me").isJsonObject() ? body.getAsJsonObject("me") : null;
        if (me != null) {
            JsonObject data = user.getAsJsonObject("userData");
            for (String key : new String[] { "countryCode", "locale", "timeZone", "agbAccepted", "acquisitionSource" }) {
                if (me.has(key) && !me.get(key).isJsonNull() && !data.has(key)) {
                    data.add(key, me.get(key));
                }
            }
            server.store().save();
        }
        String token = server.store().issueToken(user);
        JsonObject answer = new JsonObject();
        answer.add("me", user.getAsJsonObject("userData").deepCopy());
        answer.addProperty("accessToken", token);
        return withSession(Response.json(200, answer), token);
    }

    /** Removing a provider link: only the app's own provider is ever linked here. */
    static Response disconnectV2(BackendServer server, Request r, String provider) {
        JsonObject user = server.user(r);
        if (user == null) {
            return BackendServer.unauthorized();
        }
        if (!"dradatro".equals(provider)) {
            return Response.error(404, "not connected");
        }
        return Response.error(403, "cannot remove the account's own login");
    }

    /** Links the diary partner's access token, sent by the app after the partner's sign-in, to the user. */
    static Response connectPartner(BackendServer server, Request r) {
        JsonObject user = server.user(r);
        if (user == null) {
            return BackendServer.unauthorized();
        }
        String token = BackendServer.string(r.json(), "accessToken");
        if (token == null || token.isEmpty()) {
            return Response.error(400, "accessToken needed");
        }
        synchronized (server.store()) {
            user.addProperty("mfpAccessToken", token);
            server.store().save();
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("connected", true);
        return Response.json(200, answer);
    }

    static Response disconnectPartner(BackendServer server, Request r) {
        JsonObject user = server.user(r);
        if (user == null) {
            return BackendServer.unauthorized();
        }
        synchronized (server.store()) {
            if (user.remove("mfpAccessToken") == null) {
                return Response.error(404, "not connected");
            }
            server.store().save();
        }
        return Response.json(200, null);
    }

    static Response checkUserExists(BackendServer server, Request r) {
        JsonObject body = r.json();
        JsonObject answer = new JsonObject();
        // Facebook ids are never linked to an account here
        answer.addProperty("exists", server.store().findUserByEmail(BackendServer.string(body, "email")) != null);
        return Response.json(200, answer);
    }

    static Response resetPassword(BackendServer server, Request r) {
        String email = BackendServer.string(r.json(), "email");
        JsonObject user = server.store().findUserByEmail(email);
        if (user == null) {
            return Response.error(404, "no such user");
        }
        JsonObject reset = new JsonObject();
        reset.addProperty("userId", user.get("id").getAsLong());
        reset.addProperty("email", user.get("email").getAsString());
        reset.addProperty("resetToken", Store.randomToken());
        reset.addProperty("requestedAt", System.currentTimeMillis());
        server.store().record("passwordResets", reset);
        return Response.json(200, null);
    }

    static Response logout(BackendServer server, Request r) {
        if (server.user(r) == null) {
            return BackendServer.unauthorized();
        }
        server.store().revokeToken(r.token());
        return Response.json(200, null).header("Set-Cookie", BackendServer.SESSION_COOKIE + "=; Path=/; Max-Age=0");
    }

    static Response deleteAccount(BackendServer server, Request r) {
        JsonObject user = server.user(r);
        if (user == null) {
            return BackendServer.unauthorized();
        }
        server.store().deleteUser(user);
        return Response.json(200, null).header("Set-Cookie", BackendServer.SESSION_COOKIE + "=; Path=/; Max-Age=0");
    }

    /** MeResponse: userInfo with the stored UserData; no promotion, products or abilities. */
    static Response me(BackendServer server, Request r) {
        JsonObject user = server.user(r);
        if (user == null) {
            return BackendServer.unauthorized();
        }
        JsonObject body = r.json();
        Long since = BackendServer.number(body, "routesUpdatedAt");
        JsonObject userInfo = new JsonObject();
        userInfo.add("userData", user.getAsJsonObject("userData").deepCopy());
        userInfo.addProperty("dataChanged", since == null || user.get("updatedAt").getAsLong() > since);
        JsonObject settings = new JsonObject();
        settings.addProperty("jalriNoConnected", false);
        settings.addProperty("jawboneConnected", false);
        settings.addProperty("garminConnected", false);
        userInfo.add("userSettings", settings);
        JsonObject answer = new JsonObject();
        answer.add("userInfo", userInfo);
        answer.add("notifications", new JsonArray());
        answer.add("abilities", new JsonObject());
        return Response.json(200, answer);
    }

    /** Fields the app may not change on its account through a user-data upload. */
    private static final String[] KEPT = { "id", "email", "registered", "createdAt", "uidt", "guid", "roles",
            "membershipStatus", "subscriptions", "isEmailConfirmed", "avatarUrl", "avatarUrlMedium", "avatarUrlSmall",
            "docomoUserId", "docomoContractStatus" };

    static Response updateUser(BackendServer server, Request r, long id) {
        JsonObject user = server.user(r);
        if (user == null) {
            return BackendServer.unauthorized();
        }
        if (user.get("id").getAsLong() != id) {
            return Response.error(403, "not your account");
        }
        JsonObject body = r.json();
        JsonObject data = user.getAsJsonObject("userData");
        synchronized (server.store()) {
            outer:
            for (Map.Entry<String, JsonElement> entry : body.entrySet()) {
                for (String kept : KEPT) {
                    if (kept.equals(entry.getKey())) {
                        continue outer;
                    }
                }
                if (!entry.getValue().isJsonNull()) {
                    data.add(entry.getKey(), entry.getValue());
                }
            }
            user.addProperty("updatedAt", System.currentTimeMillis());
            server.store().save();
        }
        return Response.json(200, null);
    }

    static Response uploadAvatar(BackendServer server, Request r, long id) throws IOException {
        JsonObject user = server.user(r);
        if (user == null) {
            return BackendServer.unauthorized();
        }
        if (user.get("id").getAsLong() != id) {
            return Response.error(403, "not your account");
        }
        Multipart form = Multipart.parse(String.valueOf(r.header("Content-Type")), r.body);
        byte[] image = form.files.get("avatar");
        if (image == null || image.length == 0) {
            return Response.error(400, "no avatar");
        }
        File dir = new File(server.store().getDataDir(), "uploads/avatars");
        dir.mkdirs();
        Files.write(new File(dir, id + ".jpg").toPath(), image);
        String url = r.baseUrl() + "/uploads/avatars/" + id + ".jpg";
        JsonObject data = user.getAsJsonObject("userData");
        synchronized (server.store()) {
            data.addProperty("avatarUrl", url);
            data.addProperty("avatarUrlMedium", url);
            data.addProperty("avatarUrlSmall", url);
            user.addProperty("updatedAt", System.currentTimeMillis());
            server.store().save();
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("avatarUrl", url);
        return Response.json(200, answer);
    }

    // ---- JSON:API user calls (snake_case) ------------------------------------------------------

    private static JsonObject checkOwner(BackendServer server, Request r, long id) {
        JsonObject user = server.user(r);
        return user != null && user.get("id").getAsLong() == id ? user : null;
    }

    static Response privacySettings(BackendServer server, Request r, long id) {
        if (server.user(r) == null) {
            return BackendServer.unauthorized();
        }
        JsonArray data = new JsonArray();
        for (JsonObject setting : server.store().privacySettings(id)) {
            data.add(privacyResource(setting));
        }
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        return Response.json(200, answer);
    }

    private static JsonObject privacyResource(JsonObject setting) {
        JsonObject attributes = new JsonObject();
        attributes.addProperty("key", BackendServer.string(setting, "key"));
        attributes.addProperty("value", BackendServer.string(setting, "value"));
        JsonObject resource = new JsonObject();
        resource.addProperty("id", BackendServer.string(setting, "key"));
        resource.addProperty("type", "privacy_setting");
        resource.add("attributes", attributes);
        return resource;
    }

    static Response setPrivacySetting(BackendServer server, Request r, long id, String key) {
        if (checkOwner(server, r, id) == null) {
            return BackendServer.unauthorized();
        }
        JsonObject resource = firstResource(r.json());
        JsonObject attributes = resource != null && resource.has("attributes") && resource.get("attributes").isJsonObject()
                ? resource.getAsJsonObject("attributes") : new JsonObject();
        String value = BackendServer.string(attributes, "value");
        JsonObject setting = server.store().setPrivacySetting(id, key, value);
        JsonObject answer = new JsonObject();
        answer.add("data", privacyResource(setting));
        return Response.json(200, answer);
    }

    static Response searchUsers(BackendServer server, Request r) {
        if (server.user(r) == null) {
            return BackendServer.unauthorized();
        }
        JsonObject resource = firstResource(r.json());
        JsonObject attributes = resource != null && resource.has("attributes") && resource.get("attributes").isJsonObject()
                ? resource.getAsJsonObject("attributes") : new JsonObject();
        JsonArray query = attributes.has("query") && attributes.get("query").isJsonArray() ? attributes.getAsJsonArray("query") : new JsonArray();
        JsonArray found = new JsonArray();
        for (JsonObject user : server.store().users()) {
            JsonObject data = user.getAsJsonObject("userData");
            for (JsonElement q : query) {
                String term = q.getAsString().toLowerCase();
                String name = (String.valueOf(BackendServer.string(data, "firstName")) + " " + BackendServer.string(data, "lastName")).toLowerCase();
                if (user.get("email").getAsString().equalsIgnoreCase(term) || (!term.isEmpty() && name.contains(term))) {
                    found.add(userResource(user));
                    break;
                }
            }
        }
        JsonObject meta = new JsonObject();
        meta.addProperty("total_count", found.size());
        JsonObject answer = new JsonObject();
        answer.add("data", found);
        answer.add("meta", meta);
        return Response.json(200, answer);
    }

    static JsonObject userResource(JsonObject user) {
        JsonObject data = user.getAsJsonObject("userData");
        JsonObject attributes = new JsonObject();
        attributes.addProperty("first_name", BackendServer.string(data, "firstName"));
        attributes.addProperty("last_name", BackendServer.string(data, "lastName"));
        attributes.addProperty("avatar_url", BackendServer.string(data, "avatarUrl"));
        attributes.addProperty("guid", BackendServer.string(data, "guid"));
        JsonObject resource = new JsonObject();
        resource.addProperty("id", String.valueOf(user.get("id").getAsLong()));
        resource.addProperty("type", "user");
        resource.add("attributes", attributes);
        return resource;
    }

    static Response marketingConsent(BackendServer server, Request r, long id) {
        if (checkOwner(server, r, id) == null) {
            return BackendServer.unauthorized();
        }
        JsonObject resource = firstResource(r.json());
        JsonObject consent = new JsonObject();
        consent.addProperty("userId", id);
        consent.add("attributes", resource != null && resource.has("attributes") ? resource.get("attributes") : new JsonObject());
        consent.addProperty("createdAt", System.currentTimeMillis());
        server.store().record("marketingConsents", consent);
        return Response.json(201, null);
    }

    /** Connections to partner accounts are not rebuilt here: none exists. */
    static Response externalConnection(BackendServer server, Request r, long id, String provider) {
        if (checkOwner(server, r, id) == null) {
            return BackendServer.unauthorized();
        }
        return Response.error(404, "no connection to " + provider);
    }

    static JsonObject firstResource(JsonObject document) {
        JsonElement data = document.get("data");
        if (data == null) {
            return null;
        }
        if (data.isJsonArray()) {
            return data.getAsJsonArray().size() > 0 && data.getAsJsonArray().get(0).isJsonObject() ? data.getAsJsonArray().get(0).getAsJsonObject() : null;
        }
        return data.isJsonObject() ? data.getAsJsonObject() : null;
    }
}
