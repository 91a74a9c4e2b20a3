/*
 * Stand-in for the app maker's web service (part of the backend stand-in, see BackendServer): the
 * file area. It serves the folder of placeholder files the stand-in ships (stubs/backend/files:
 * app settings, voice-pack zips, exercise-video zips, content bundles) and the files users
 * uploaded, and lists videos and bundles as the app's JSON:API classes expect
 * (network.assets.data.videos.VideoAttributes, bundles.ReactNativeArchiveAttributes).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer.Request;
import backend.BackendServer.Response;

final class FileArea {

    private FileArea() {
    }

    private static File inside(File dir, String relative) throws IOException {
        File file = new File(dir, relative).getCanonicalFile();
        if (!file.getPath().startsWith(dir.getCanonicalPath() + File.separator)) {
            return null;
        }
        return file;
    }

    private static Response serve(File file) throws IOException {
        if (file == null || !file.isFile()) {
            return Response.error(404, "no such file");
        }
        String name = file.getName().toLowerCase();
        String type = name.endsWith(".zip") ? "application/zip"
                : name.endsWith(".json") ? "application/json; charset=utf-8"
                : name.endsWith(".jpg") || name.endsWith(".jpeg") ? "image/jpeg"
                : name.endsWith(".png") ? "image/png"
                : name.endsWith(".mp4") ? "video/mp4"
                : "application/octet-stream";
        return new Response(200, Files.readAllBytes(file.toPath()), type);
    }

    static Response shipped(BackendServer server, String relative) throws IOException {
        return serve(inside(server.filesDir(), relative));
    }

    static Response uploaded(BackendServer server, String relative) throws IOException {
        return serve(inside(new File(server.store().getDataDir(), "uploads"), relative));
    }

    private static JsonElement readJson(File file) throws IOException {
        return new JsonParser().parse(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }

    /** AppSettings from settings/apps.json. */
    static Response appSettings(BackendServer server) throws IOException {
        File file = new File(server.filesDir(), "settings/apps.json");
        if (!file.isFile()) {
            return Response.error(404, "no app settings shipped");
        }
        return Response.json(200, readJson(file));
    }

    /**
     * Content bundles listed in bundles/bundles.json ([{scope, platform, version, file}]), filtered
     * by filter[react_native_archives.scope|platform|version] (version "~>X.Y" = at least X.Y with
     * the same major, else exactly that version), newest first, as included react_native_archive
     * resources with the download URL and md5 of the shipped zip.
     */
    static Response bundles(BackendServer server, Request r) throws IOException {
        File index = new File(server.filesDir(), "bundles/bundles.json");
        List<JsonObject> found = new ArrayList<>();
        if (index.isFile()) {
            String scope = filter(r, "scope");
            String platform = filter(r, "platform");
            String version = filter(r, "version");
            for (JsonElement e : readJson(index).getAsJsonArray()) {
                JsonObject entry = e.getAsJsonObject();
                if (scope != null && !scope.isEmpty() && !scope.equals(BackendServer.string(entry, "scope"))) {
                    continue;
                }
                if (platform != null && !platform.isEmpty() && !platform.equals(BackendServer.string(entry, "platform"))) {
                    continue;
                }
                if (version != null && !version.isEmpty() && !versionMatches(BackendServer.string(entry, "version"), version)) {
                    continue;
                }
                File zip = inside(server.filesDir(), "bundles/" + BackendServer.string(entry, "file"));
                if (zip != null && zip.isFile()) {
                    found.add(entry);
                }
            }
        }
        found.sort((a, b) -> compareVersions(BackendServer.string(b, "version"), BackendServer.string(a, "version")));
        JsonArray included = new JsonArray();
        for (JsonObject entry : found) {
            File zip = inside(server.filesDir(), "bundles/" + BackendServer.string(entry, "file"));
            JsonObject attributes = new JsonObject();
            attributes.addProperty("version", BackendServer.string(entry, "version"));
            attributes.addProperty("platform", BackendServer.string(entry, "platform"));
            attributes.addProperty("download_url", r.baseUrl() + "/files/bundles/" + BackendServer.string(entry, "file"));
            attributes.addProperty("md5_checksum", BackendServer.md5(Files.readAllBytes(zip.toPath())));
            JsonObject resource = new JsonObject();
            resource.addProperty("id", BackendServer.string(entry, "scope") + "-" + BackendServer.string(entry, "platform") + "-" + BackendServer.string(entry, "version"));
            resource.addProperty("type", "react_native_archive");
            resource.add("attributes", attributes);
            included.add(resource);
        }
        JsonObject answer = new JsonObject();
        answer.add("data", new JsonArray());
        answer.add("included", included);
        return Response.json(200, answer);
    }

    private static String filter(Request r, String key) {
        String value = r.query.get("filter[react_native_archives." + key + "]");
        return value != null ? value : r.query.get("filter[rna_" + key + "]");
    }

    static boolean versionMatches(String version, String constraint) {
        if (constraint.startsWith("~>")) {
            String minimum = constraint.substring(2).trim();
            return compareVersions(version, minimum) >= 0
                    && parseInt(String.valueOf(version).split("\\.")[0]) == parseInt(minimum.split("\\.")[0]);
        }
        return compareVersions(version, constraint) == 0;
    }

    static int compareVersions(String a, String b) {
        String[] x = String.valueOf(a).split("\\.");
        String[] y = String.valueOf(b).split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parseInt(x[i]) : 0;
            int q = i < y.length ? parseInt(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    private static int parseInt(String s) {
        try {
            return Integer.parseInt(s.replaceAll("[^0-9]", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Exercise videos listed in videos/videos.json ([{numeric_exercise_id, topic, language,
     * resolution, short_video_file, full_video_file}]), filtered by the query's language and
     * resolution when given, with URLs and sizes of the shipped files.
     */
    static Response exerciseVideos(BackendServer server, Request r) throws IOException {
        File index = new File(server.filesDir(), "videos/videos.json");
        JsonArray data = new JsonArray();
        if (index.isFile()) {
            for (JsonElement e : readJson(index).getAsJsonArray()) {
                JsonObject entry = e.getAsJsonObject();
                if (!matches(r, entry, "language") || !matches(r, entry, "resolution")) {
                    continue;
                }
                JsonObject attributes = new JsonObject();
                attributes.add("numeric_exercise_id", entry.get("numeric_exercise_id"));
                attributes.addProperty("topic", BackendServer.string(entry, "topic"));
                attributes.addProperty("language", BackendServer.string(entry, "language"));
                attributes.addProperty("resolution", BackendServer.string(entry, "resolution"));
                long validUntil = System.currentTimeMillis() + 24L * 3600 * 1000;
                for (String kind : new String[] { "short", "full" }) {
                    String name = BackendServer.string(entry, kind + "_video_file");
                    File file = name == null ? null : inside(server.filesDir(), "videos/" + name);
                    if (file != null && file.isFile()) {
                        attributes.addProperty(kind + "_video_url", r.baseUrl() + "/files/videos/" + name);
                        attributes.addProperty(kind + "_video_size", file.length());
                        attributes.addProperty(kind + "_video_url_valid_until", validUntil);
                    }
                }
                JsonObject resource = new JsonObject();
                resource.addProperty("id", String.valueOf(entry.get("numeric_exercise_id")) + "-" + BackendServer.string(entry, "language") + "-" + BackendServer.string(entry, "resolution"));
                resource.addProperty("type", "video");
                resource.add("attributes", attributes);
                data.add(resource);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        return Response.json(200, answer);
    }

    private static boolean matches(Request r, JsonObject entry, String key) {
        String wanted = r.query.get(key);
        if (wanted == null) {
            wanted = r.query.get("filter[" + key + "]");
        }
        return wanted == null || wanted.isEmpty() || wanted.equals(BackendServer.string(entry, key));
    }
}
