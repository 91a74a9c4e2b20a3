/*
 * Stand-in for the app maker's web service (part of the backend stand-in, see BackendServer): the
 * data it keeps. Everything lives in one JSON document that is written to store.json in the data
 * folder after each change, so a stand-in started again on the same folder finds it again. Tests
 * read it through the read methods at the bottom.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class Store {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().serializeNulls().create();
    private static final SecureRandom RANDOM = new SecureRandom();

    private final File dataDir;
    private final File file;
    private final JsonObject root;

    Store(File dataDir) throws IOException {
        this.dataDir = dataDir;
        if (!dataDir.isDirectory() && !dataDir.mkdirs()) {
            throw new IOException("cannot create " + dataDir);
        }
        this.file = new File(dataDir, "store.json");
        if (file.isFile()) {
            root = new JsonParser().parse(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        } else {
            root = new JsonObject();
        }
        for (String list : new String[] { "users", "sessions", "photos", "appEvents", "socialPosts", "friendships",
                "passwordResets", "purchases", "promoCodes", "marketingConsents", "privacySettings", "requests" }) {
            if (!root.has(list)) {
                root.add(list, new JsonArray());
            }
        }
        if (!root.has("tokens")) {
            root.add("tokens", new JsonObject());
        }
        if (!root.has("nextId")) {
            root.addProperty("nextId", 1);
        }
    }

    public File getDataDir() {
        return dataDir;
    }

    synchronized void save() {
        try {
            Files.write(file.toPath(), GSON.toJson(root).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("cannot write " + file, e);
        }
    }

    synchronized long nextId() {
        long id = root.get("nextId").getAsLong();
        root.addProperty("nextId", id + 1);
        return id;
    }

    JsonArray list(String name) {
        return root.getAsJsonArray(name);
    }

    // ---- accounts -------------------------------------------------------------------------

    static String hash(String salt, String password) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] bytes = digest.digest((salt + ":" + password).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : bytes) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static String randomToken() {
        byte[] bytes = new byte[20];
        RANDOM.nextBytes(bytes);
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    /** Adds a user; the caller has checked that the email is free. Tests may use it to set up accounts. */
    public synchronized JsonObject addUser(String email, String password, JsonObject userData) {
        long id = nextId();
        JsonObject user = new JsonObject();
        user.addProperty("id", id);
        user.addProperty("email", email);
        String salt = randomToken();
        user.addProperty("salt", salt);
        user.addProperty("passwordHash", hash(salt, password));
        JsonObject data = userData == null ? new JsonObject() : userData.deepCopy();
        data.addProperty("id", id);
        data.addProperty("email", email);
        data.addProperty("registered", true);
        data.addProperty("isEmailConfirmed", false);
        data.addProperty("createdAt", System.currentTimeMillis());
        data.addProperty("uidt", randomToken());
        data.addProperty("guid", randomToken());
        user.add("userData", data);
        user.addProperty("updatedAt", System.currentTimeMillis());
        list("users").add(user);
        save();
        return user;
    }

    synchronized JsonObject findUserByEmail(String email) {
        if (email == null) {
            return null;
        }
        for (JsonElement e : list("users")) {
            JsonObject user = e.getAsJsonObject();
            if (user.get("email").getAsString().equalsIgnoreCase(email.trim())) {
                return user;
            }
        }
        return null;
    }

    synchronized JsonObject findUserById(long id) {
        for (JsonElement e : list("users")) {
            JsonObject user = e.getAsJsonObject();
            if (user.get("id").getAsLong() == id) {
                return user;
            }
        }
        return null;
    }

    static boolean passwordMatches(JsonObject user, String password) {
        return password != null && hash(user.get("salt").getAsString(), password).equals(user.get("passwordHash").getAsString());
    }

    /** A new session token for the user (what login hands out). */
    public synchronized String issueToken(JsonObject user) {
        String token = randomToken();
        root.getAsJsonObject("tokens").addProperty(token, user.get("id").getAsLong());
        save();
        return token;
    }

    synchronized JsonObject userForToken(String token) {
        if (token == null || !root.getAsJsonObject("tokens").has(token)) {
            return null;
        }
        return findUserById(root.getAsJsonObject("tokens").get(token).getAsLong());
    }

    synchronized void revokeToken(String token) {
        if (token != null) {
            root.getAsJsonObject("tokens").remove(token);
            save();
        }
    }

    /** Removes the user, its tokens and what is stored for it. */
    synchronized void deleteUser(JsonObject user) {
        long id = user.get("id").getAsLong();
        list("users").remove(user);
        JsonObject tokens = root.getAsJsonObject("tokens");
        for (Map.Entry<String, JsonElement> entry : new ArrayList<>(tokens.entrySet())) {
            if (entry.getValue().getAsLong() == id) {
                tokens.remove(entry.getKey());
            }
        }
        removeOwned("sessions", id);
        removeOwned("photos", id);
        removeOwned("marketingConsents", id);
        removeOwned("privacySettings", id);
        save();
    }

    private void removeOwned(String name, long userId) {
        JsonArray items = list(name);
        for (int i = items.size() - 1; i >= 0; i--) {
            JsonObject item = items.get(i).getAsJsonObject();
            if (item.has("userId") && item.get("userId").getAsLong() == userId) {
                items.remove(i);
            }
        }
    }

    synchronized void record(String name, JsonObject item) {
        list(name).add(item);
        save();
    }

    synchronized List<JsonObject> privacySettings(long userId) {
        return copies("privacySettings", userId);
    }

    synchronized JsonObject setPrivacySetting(long userId, String key, String value) {
        for (JsonElement e : list("privacySettings")) {
            JsonObject setting = e.getAsJsonObject();
            if (setting.get("userId").getAsLong() == userId && key.equals(setting.get("key").getAsString())) {
                setting.addProperty("value", value);
                save();
                return setting.deepCopy();
            }
        }
        JsonObject setting = new JsonObject();
        setting.addProperty("userId", userId);
        setting.addProperty("key", key);
        setting.addProperty("value", value);
        record("privacySettings", setting);
        return setting.deepCopy();
    }

    // ---- read methods for tests --------------------------------------------------------------

    /** The stored user (id, email, passwordHash, userData ...) or null. */
    public synchronized JsonObject user(String email) {
        JsonObject user = findUserByEmail(email);
        return user == null ? null : user.deepCopy();
    }

    public synchronized List<JsonObject> users() {
        return copies("users", -1);
    }

    /** The workout sessions stored for a user, as the app uploaded them plus id and updatedAt. */
    public synchronized List<JsonObject> sessions(long userId) {
        return copies("sessions", userId);
    }

    public synchronized List<JsonObject> photos() {
        return copies("photos", -1);
    }

    public synchronized List<JsonObject> appEvents() {
        return copies("appEvents", -1);
    }

    public synchronized List<JsonObject> socialPosts() {
        return copies("socialPosts", -1);
    }

    public synchronized List<JsonObject> friendships() {
        return copies("friendships", -1);
    }

    public synchronized List<JsonObject> passwordResets() {
        return copies("passwordResets", -1);
    }

    public synchronized List<JsonObject> purchases() {
        return copies("purchases", -1);
    }

    public synchronized List<JsonObject> promoCodes() {
        return copies("promoCodes", -1);
    }

    public synchronized List<JsonObject> marketingConsents() {
        return copies("marketingConsents", -1);
    }

    /** Every request answered: method, path, status. */
    public synchronized List<JsonObject> requests() {
        return copies("requests", -1);
    }

    private List<JsonObject> copies(String name, long userId) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonElement e : list(name)) {
            JsonObject item = e.getAsJsonObject();
            if (userId < 0 || (item.has("userId") && item.get("userId").getAsLong() == userId)) {
                result.add(item.deepCopy());
            }
        }
        return result;
    }
}
