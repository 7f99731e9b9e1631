// Stand-in for the app's servers, which cannot be had: api.example (content versions),
// trivia.example (trivia list), the local video server at 192.168.20.10 and video-cloud.example
// (video list and files), and the hosts of the image URLs that the content names. It is an HTTP
// proxy on a free port of this machine: the app reaches it through http.proxyHost/http.proxyPort,
// it answers for the hosts it is told to play, and for any other host it answers 502, as a proxy
// does when the host cannot be reached. Every answer is computed from the content it holds: the
// items of one app type and language, each with the version in which it changed or was deleted,
// the videos of the video list, and files by path.
//
// Content document (JSON; "hosts" is read by load only, later documents add to the content):
// {"app_type": "korean", "language": "en", "hosts": ["api.example", ...],
//  "versions": {"4.35": {"parent": [item, ...], "child": [...], "trivia": [...], "media_room": [...],
//                        "about_abmc": [...], "deleted": ["nid", ...]}, ...},
//  "videos": {"Hotspotlist": [{"id": "1", "unique_id": "...", "path": "/videos/x_0.mp4"}], ...},
//  "files": {"/images/x.png": "file on this machine, relative to the working directory"}}
// Items carry the fields the app reads; a parent's Children are made from the children that name
// it as parent_id.
package com.tornedex.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class ContentServer {
    private static final String[] PARTS = {"parent", "child", "trivia", "media_room", "about_abmc"};
    private static final String[] VIDEO_LISTS = {"Hotspotlist", "HotspotChild", "MediaRoom", "IntroductionVideo"};

    private final HttpServer server;
    private final String appType;
    private final String language;
    private final Set<String> hosts = new HashSet<String>();
    /** The latest change of each item by nid; a deleted item keeps its version and no fields. */
    private final Map<String, Change> changes = new LinkedHashMap<String, Change>();
    private final Map<String, JSONArray> videos = new HashMap<String, JSONArray>();
    private final Map<String, byte[]> files = new HashMap<String, byte[]>();

    private static class Change {
        final String version;
        final String part;
        final JSONObject item;

        Change(String version, String part, JSONObject item) {
            this.version = version;
            this.part = part;
            this.item = item;
        }
    }

    public ContentServer(String appType, String language) throws IOException {
        this.appType = appType;
        this.language = language;
        for (String list : VIDEO_LISTS) {
            videos.put(list, new JSONArray());
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                answer(exchange);
            }
        });
        server.start();
    }

    /** Starts a server with the app type, language, hosts and content of a content document. */
    public static ContentServer load(File content) throws IOException {
        JSONObject document = read(content);
        ContentServer server = new ContentServer(document.optString("app_type"), document.optString("language"));
        JSONArray hosts = array(document, "hosts");
        String[] names = new String[hosts.length()];
        for (int i = 0; i < names.length; i++) {
            names[i] = hosts.optString(i);
        }
        server.play(names);
        server.add(content);
        return server;
    }

    /** Adds the versions, videos and files of a content document, in the order it gives them. */
    public synchronized void add(File content) throws IOException {
        JSONObject document = read(content);
        try {
            JSONObject versions = object(document, "versions");
            for (Iterator<String> v = versions.keys(); v.hasNext(); ) {
                String version = v.next();
                JSONObject changed = versions.getJSONObject(version);
                for (String part : PARTS) {
                    JSONArray items = array(changed, part);
                    for (int i = 0; i < items.length(); i++) {
                        changes.put(items.getJSONObject(i).getString("nid"), new Change(version, part, items.getJSONObject(i)));
                    }
                }
                JSONArray deleted = array(changed, "deleted");
                for (int i = 0; i < deleted.length(); i++) {
                    changes.put(deleted.getString(i), new Change(version, null, null));
                }
            }
            for (String list : VIDEO_LISTS) {
                JSONArray entries = array(object(document, "videos"), list);
                for (int i = 0; i < entries.length(); i++) {
                    videos.get(list).put(entries.getJSONObject(i));
                }
            }
            JSONObject paths = object(document, "files");
            for (Iterator<String> f = paths.keys(); f.hasNext(); ) {
                String path = f.next();
                files.put(path, Files.readAllBytes(new File(paths.getString(path)).toPath()));
            }
        } catch (JSONException e) {
            throw new IOException(content + ": " + e.getMessage());
        }
    }

    /** The hosts answered from now on; any other host is unreachable. */
    public synchronized void play(String... hosts) {
        this.hosts.clear();
        this.hosts.addAll(Arrays.asList(hosts));
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private static JSONObject read(File content) throws IOException {
        try {
            return new JSONObject(new String(Files.readAllBytes(content.toPath()), "UTF-8"));
        } catch (JSONException e) {
            throw new IOException(content + ": " + e.getMessage());
        }
    }

    private static JSONObject object(JSONObject json, String key) {
        JSONObject value = json.optJSONObject(key);
        return value != null ? value : new JSONObject();
    }

    private static JSONArray array(JSONObject json, String key) {
        JSONArray value = json.optJSONArray(key);
        return value != null ? value : new JSONArray();
    }

    private synchronized void answer(HttpExchange exchange) throws IOException {
        // The port is cut from the Host header, so a played host is answered on every port, where
        // a real proxy would reach each host and port apart.
        String host = String.valueOf(exchange.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "");
        // The app writes a double slash before some paths.
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "/");
        Map<String, String> query = new HashMap<String, String>();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        for (String parameter : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            int at = parameter.indexOf('=');
            if (at > 0) {
                // Names and values stay percent-encoded, where a usual web server decodes them, so
                // a value that the app escapes will not match the app type or language.
                query.put(parameter.substring(0, at), parameter.substring(at + 1));
            }
        }
        boolean ours = appType.equals(query.get("app_type"));
        int status = 200;
        byte[] body = new byte[0];
        try {
            if (!hosts.contains(host)) {
                status = 502;
            } else if (path.equals("/ws_version/get_versions") && ours && language.equals(query.get("language"))) {
                body = versions(String.valueOf(query.get("version_from"))).toString().getBytes("UTF-8");
            } else if (path.equals("/ws_trivia_content/trivia_questions.json") && ours) {
                body = current("trivia").toString().getBytes("UTF-8");
            } else if (path.equals("/api/video_list") && ours) {
                body = videoList(host).toString().getBytes("UTF-8");
            } else if (files.containsKey(path)) {
                body = files.get(path);
            } else if (!path.equals("/")) {
                status = 404;
            }
        } catch (JSONException e) {
            status = 500;
        }
        exchange.sendResponseHeaders(status, body.length > 0 ? body.length : -1);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    /** What changed after versionFrom, in the shape of the version answer. */
    private JSONObject versions(String versionFrom) throws JSONException {
        Map<String, JSONArray> parts = new HashMap<String, JSONArray>();
        for (String part : PARTS) {
            parts.put(part, new JSONArray());
        }
        JSONArray deleted = new JSONArray();
        String currentVersion = null;
        for (Map.Entry<String, Change> entry : changes.entrySet()) {
            Change change = entry.getValue();
            if (currentVersion == null || newer(change.version, currentVersion)) {
                currentVersion = change.version;
            }
            if (!newer(change.version, versionFrom)) {
                continue;
            }
            if (change.item == null) {
                deleted.put(entry.getKey());
            } else if (change.part.equals("parent")) {
                parts.get("parent").put(withChildren(change.item));
            } else {
                parts.get(change.part).put(change.item);
            }
        }
        return new JSONObject().put("current_version", currentVersion)
                .put("hotspot", new JSONObject().put("parent", parts.get("parent")).put("child", parts.get("child")))
                .put("trivia", parts.get("trivia")).put("media_room", parts.get("media_room"))
                .put("about_abmc", parts.get("about_abmc")).put("deleted", deleted);
    }

    /** A version that is no number, such as the "null" of a missing one, is older than any. */
    private static boolean newer(String version, String than) {
        try {
            return new BigDecimal(version).compareTo(new BigDecimal(than)) > 0;
        } catch (NumberFormatException e) {
            return true;
        }
    }

    /** The items of a part that are held now. */
    private JSONArray current(String part) {
        JSONArray items = new JSONArray();
        for (Change change : changes.values()) {
            if (change.item != null && change.part.equals(part)) {
                items.put(change.item);
            }
        }
        return items;
    }

    private JSONObject withChildren(JSONObject parent) throws JSONException {
        JSONArray children = new JSONArray();
        JSONArray held = current("child");
        for (int i = 0; i < held.length(); i++) {
            JSONObject child = held.getJSONObject(i);
            if (child.getString("parent_id").equals(parent.getString("nid"))) {
                children.put(new JSONObject().put("children_id", child.getString("nid"))
                        .put("children_title", child.getString("node_title")));
            }
        }
        return new JSONObject(parent.toString()).put("Children", children);
    }

    /** The video list, each video_url pointing at the host that was asked. */
    private JSONObject videoList(String host) throws JSONException {
        JSONObject answer = new JSONObject();
        for (String list : VIDEO_LISTS) {
            JSONArray entries = new JSONArray();
            for (int i = 0; i < videos.get(list).length(); i++) {
                JSONObject video = videos.get(list).getJSONObject(i);
                entries.put(new JSONObject().put("id", video.getString("id")).put("unique_id", video.getString("unique_id"))
                        .put("video_url", "http://" + host + video.getString("path")));
            }
            answer.put(list, entries);
        }
        return answer;
    }
}
