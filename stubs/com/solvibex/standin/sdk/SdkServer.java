// Stand-in for the music-service SDK's server (host "api.sdkmusic.example", mapped to 127.0.1.3 by stubs/hosts).
// It answers the SDK's calls GET /sdk?method=... and the OAuth2 token endpoint POST /api/oauth2/token on
// loopback, from the data file stubs/sdk-data.json, filtering, paging and searching from the request's parameters.
// The request signature is checked with the app key and secret of the settings sdk.appkey and sdk.secret (the
// same settings the app reads). Replies: {"state":0,"message":"ok","data":{...}}; state 1 is an error.
// Start: java com.solvibex.standin.sdk.SdkServer [dataFile [bindHost [port]]] (defaults stubs/sdk-data.json,
// 127.0.1.3, 80), or in-process with SdkServer.start(...).
package com.solvibex.standin.sdk;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public class SdkServer {
    private final JsonObject db;
    private final HttpServer server;
    private final ExecutorService pool = Executors.newFixedThreadPool(4);
    private final Set<String> refreshTokens = Collections.synchronizedSet(new HashSet<String>());
    private final Set<String> accessTokens = Collections.synchronizedSet(new HashSet<String>());
    private final byte[] png;

    public static void main(String[] args) throws IOException {
        File data = new File(args.length > 0 ? args[0] : "stubs/sdk-data.json");
        String host = args.length > 1 ? args[1] : "127.0.1.3";
        int port = args.length > 2 ? Integer.parseInt(args[2]) : 80;
        start(data, host, port);
        System.out.println("SDK server on " + host + ":" + port);
    }

    public static SdkServer start(File data, String host, int port) throws IOException {
        return new SdkServer(data, host, port);
    }

    private SdkServer(File data, String host, int port) throws IOException {
        try (Reader r = new InputStreamReader(Files.newInputStream(data.toPath()), StandardCharsets.UTF_8)) {
            db = new JsonParser().parse(r).getAsJsonObject();
        }
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                img.setRGB(x, y, new Color(40 + x * 2, 90, 160 - y).getRGB());
            }
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ImageIO.write(img, "png", bos);
        png = bos.toByteArray();
        server = HttpServer.create(new InetSocketAddress(host, port), 0);
        server.createContext("/sdk", new HttpHandler() {
            public void handle(HttpExchange ex) throws IOException {
                handleSdk(ex);
            }
        });
        server.createContext("/api/oauth2/token", new HttpHandler() {
            public void handle(HttpExchange ex) throws IOException {
                handleToken(ex);
            }
        });
        server.createContext("/img/", new HttpHandler() {
            public void handle(HttpExchange ex) throws IOException {
                send(ex, 200, "image/png", png);
            }
        });
        server.setExecutor(pool);
        server.start();
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    /** Issues a refresh token this server accepts once, as its sign-in would. */
    public String issueRefreshToken() {
        String token = UUID.randomUUID().toString();
        refreshTokens.add(token);
        return token;
    }

    // ---- /api/oauth2/token ----

    private void handleToken(HttpExchange ex) throws IOException {
        Map<String, String> p = parse(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8));
        p.putAll(parse(ex.getRequestURI().getRawQuery()));
        JsonObject out = new JsonObject();
        if (!appKey().equals(p.get("client_id"))) {
            out.addProperty("error", "invalid_client");
            sendJson(ex, 401, out);
        } else if (!"refresh_token".equals(p.get("grant_type")) || !refreshTokens.remove(p.get("refresh_token"))) {
            out.addProperty("error", "invalid_grant");
            sendJson(ex, 400, out);
        } else {
            String access = UUID.randomUUID().toString();
            accessTokens.add(access);
            out.addProperty("access_token", access);
            out.addProperty("token_type", "Bearer");
            out.addProperty("expires_in", 3600);
            out.addProperty("refresh_token", issueRefreshToken());
            sendJson(ex, 200, out);
        }
    }

    // ---- /sdk ----

    private void handleSdk(HttpExchange ex) throws IOException {
        Map<String, String> p = parse(ex.getRequestURI().getRawQuery());
        JsonObject out = new JsonObject();
        String error = check(p);
        JsonElement data = null;
        if (error == null) {
            try {
                data = call(p.get("method"), p, ex.getRequestHeaders().getFirst("Host"));
                if (data == null) {
                    error = "not found";
                }
            } catch (RuntimeException e) {
                error = "bad request: " + e;
            }
        }
        out.addProperty("state", error == null ? 0 : 1);
        out.addProperty("message", error == null ? "ok" : error);
        if (data != null) {
            out.add("data", data);
        }
        sendJson(ex, 200, out);
    }

    /** Null when key, signature and token are right, else the error. */
    private String check(Map<String, String> p) {
        if (!appKey().equals(p.get("api_key"))) {
            return "invalid api_key";
        }
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<String, String>(p).entrySet()) {
            if (!e.getKey().equals("api_sig") && !e.getKey().equals("access_token")) {
                sb.append(e.getKey()).append(e.getValue());
            }
        }
        if (!md5(sb + System.getProperty("sdk.secret", "")).equals(p.get("api_sig"))) {
            return "invalid api_sig";
        }
        String token = p.get("access_token");
        if (token != null && !accessTokens.contains(token)) {
            return "token_not_exist";
        }
        return null;
    }

    private JsonElement call(String method, Map<String, String> p, String host) {
        String key = p.get("key");
        if ("mobile.init".equals(method)) {
            JsonObject o = new JsonObject();
            o.addProperty("urls", host);
            return o;
        } else if ("Artists.countInfo".equals(method)) {
            long id = num(p, "id");
            if (find("artists", "id", id) == null) {
                return null;
            }
            JsonObject o = new JsonObject();
            o.addProperty("albums_count", where("albums", "artist_id", id).size());
            o.addProperty("songs_count", where("songs", "artist_id", id).size());
            return o;
        } else if ("song.list".equals(method)) {
            JsonArray songs = new JsonArray();
            for (String id : p.get("song_ids").split(",")) {
                if (id.length() > 0 && find("songs", "song_id", Long.parseLong(id)) != null) {
                    songs.add(find("songs", "song_id", Long.parseLong(id)));
                }
            }
            return wrap("songs", songs);
        } else if ("song.detail".equals(method)) {
            return find("songs", "song_id", num(p, "song_id"));
        } else if ("recommend.songs".equals(method)) {
            return page(where("songs", "recommend", true), p, "songs");
        } else if ("album.weekHot".equals(method)) {
            JsonArray hot = where("albums", "week_hot", true);
            if (p.get("language") != null) {
                JsonArray lang = where("albums", "language", p.get("language"));
                hot = new JsonArray();
                for (JsonElement e : lang) {
                    if (e.getAsJsonObject().get("week_hot").getAsBoolean()) {
                        hot.add(e);
                    }
                }
            }
            return page(albums(hot), p, "albums");
        } else if ("album.detail".equals(method)) {
            JsonObject album = find("albums", "album_id", num(p, "album_id"));
            return album == null ? null : withSongs(album(album), where("songs", "album_id", album.get("album_id").getAsLong()));
        } else if ("collect.detail".equals(method)) {
            JsonObject c = find("collects", "list_id", num(p, "list_id"));
            return c == null ? null : withSongs(collect(c), songs(c));
        } else if ("collect.recommend".equals(method)) {
            return page(collects(where("collects", "recommend", true)), p, "collects");
        } else if ("collect.new".equals(method)) {
            JsonArray sorted = collects(db.getAsJsonArray("collects"));
            List<JsonElement> list = new ArrayList<JsonElement>();
            for (JsonElement e : sorted) {
                list.add(e);
            }
            Collections.sort(list, new Comparator<JsonElement>() {
                public int compare(JsonElement a, JsonElement b) {
                    return str(b, "created").compareTo(str(a, "created"));
                }
            });
            JsonArray newest = new JsonArray();
            for (JsonElement e : list) {
                newest.add(e);
            }
            return page(newest, p, "collects");
        } else if ("search.songs".equals(method)) {
            return page(search("songs", key, "song_name", "artist_name", "album_name"), p, "songs");
        } else if ("search.artists".equals(method)) {
            return page(search("artists", key, "name", "english_name"), p, "artists");
        } else if ("search.albums".equals(method)) {
            return page(albums(search("albums", key, "album_name", "artist_name")), p, "albums");
        } else if ("search.collects".equals(method)) {
            return page(collects(search("collects", key, "collect_name", "user_name")), p, "collects");
        } else if ("search.hotWords".equals(method)) {
            JsonArray words = new JsonArray();
            for (JsonElement w : db.getAsJsonArray("hot_words")) {
                JsonObject o = new JsonObject();
                o.add("word", w);
                words.add(o);
            }
            return wrap("hot_words", words);
        } else if ("artist.hot".equals(method)) {
            return page(artists(where("artists", "hot", true)), p, "artists");
        } else if ("artist.book".equals(method)) {
            return page(artists(where("artists", "region", p.get("region"))), p, "artists");
        } else if ("artist.detail".equals(method)) {
            JsonObject a = find("artists", "id", num(p, "artist_id"));
            return a == null ? null : artists(one(a)).get(0);
        } else if ("artist.albums".equals(method)) {
            return page(albums(where("albums", "artist_id", num(p, "artist_id"))), p, "albums");
        } else if ("artist.songs".equals(method)) {
            return page(where("songs", "artist_id", num(p, "artist_id")), p, "songs");
        } else if ("rank.lists".equals(method)) {
            JsonArray lists = new JsonArray();
            for (JsonElement cat : db.getAsJsonArray("ranks")) {
                JsonObject c = new JsonObject();
                c.add("category", cat.getAsJsonObject().get("category"));
                JsonArray items = new JsonArray();
                for (JsonElement item : cat.getAsJsonObject().getAsJsonArray("items")) {
                    JsonArray top = new JsonArray();
                    for (JsonElement s : songs(item.getAsJsonObject())) {
                        if (top.size() < 4) {
                            top.add(s);
                        }
                    }
                    items.add(withSongs(item.getAsJsonObject().deepCopy(), top));
                }
                c.add("items", items);
                lists.add(c);
            }
            return wrap("lists", lists);
        } else if ("rank.songs".equals(method)) {
            for (JsonElement cat : db.getAsJsonArray("ranks")) {
                for (JsonElement item : cat.getAsJsonObject().getAsJsonArray("items")) {
                    if (str(item, "type").equals(p.get("type"))) {
                        return wrap("songs", songs(item.getAsJsonObject()));
                    }
                }
            }
            return null;
        } else if ("radio.categories".equals(method)) {
            return wrap("categories", db.getAsJsonArray("radio_categories"));
        } else if ("radio.list".equals(method)) {
            return page(where("radios", "category_id", num(p, "category_id")), p, "radios");
        } else if ("radio.detail".equals(method)) {
            JsonObject r = find("radios", "radio_id", num(p, "radio_id"));
            return r == null ? null : page(songs(r), p, "songs");
        }
        return null;
    }

    // ---- data helpers ----

    private JsonObject find(String table, String field, long id) {
        JsonArray found = where(table, field, id);
        return found.size() == 0 ? null : found.get(0).getAsJsonObject();
    }

    /** Rows whose field equals the value (number, boolean or string). */
    private JsonArray where(String table, String field, Object value) {
        JsonArray out = new JsonArray();
        for (JsonElement e : db.getAsJsonArray(table)) {
            JsonElement v = e.getAsJsonObject().get(field);
            if (v == null || value == null) {
                continue;
            }
            boolean match = value instanceof Long ? v.getAsLong() == (Long) value
                    : value instanceof Boolean ? v.getAsBoolean() == (Boolean) value
                    : v.getAsString().equals(value);
            if (match) {
                out.add(e.getAsJsonObject().deepCopy());
            }
        }
        return out;
    }

    /** Rows where one of the fields contains the key words, case-insensitive. */
    private JsonArray search(String table, String key, String... fields) {
        String k = key == null ? "" : key.trim().toLowerCase();
        JsonArray out = new JsonArray();
        for (JsonElement e : db.getAsJsonArray(table)) {
            for (String f : fields) {
                JsonElement v = e.getAsJsonObject().get(f);
                if (k.length() > 0 && v != null && v.getAsString().toLowerCase().contains(k)) {
                    out.add(e.getAsJsonObject().deepCopy());
                    break;
                }
            }
        }
        return out;
    }

    private JsonArray songs(JsonObject owner) {
        JsonArray out = new JsonArray();
        for (JsonElement id : owner.getAsJsonArray("song_ids")) {
            JsonObject s = find("songs", "song_id", id.getAsLong());
            if (s != null) {
                out.add(s);
            }
        }
        return out;
    }

    private JsonObject album(JsonObject a) {
        a.addProperty("song_count", where("songs", "album_id", a.get("album_id").getAsLong()).size());
        return a;
    }

    private JsonArray albums(JsonArray list) {
        for (JsonElement e : list) {
            album(e.getAsJsonObject());
        }
        return list;
    }

    private JsonObject collect(JsonObject c) {
        c.addProperty("song_count", c.getAsJsonArray("song_ids").size());
        return c;
    }

    private JsonArray collects(JsonArray list) {
        for (JsonElement e : list) {
            collect(e.getAsJsonObject());
        }
        return list;
    }

    private JsonArray artists(JsonArray list) {
        for (JsonElement e : list) {
            JsonObject a = e.getAsJsonObject();
            a.addProperty("albums_count", where("albums", "artist_id", a.get("id").getAsLong()).size());
            a.addProperty("songs_count", where("songs", "artist_id", a.get("id").getAsLong()).size());
        }
        return list;
    }

    private static JsonArray one(JsonObject o) {
        JsonArray a = new JsonArray();
        a.add(o.deepCopy());
        return a;
    }

    private static JsonObject withSongs(JsonObject o, JsonArray songs) {
        o.add("songs", songs);
        return o;
    }

    private static JsonObject wrap(String key, JsonArray list) {
        JsonObject o = new JsonObject();
        o.add(key, list);
        return o;
    }

    /** One page of the list: limit (default: all) and page (1-based, default 1) from the request. */
    private static JsonObject page(JsonArray all, Map<String, String> p, String key) {
        int limit = p.containsKey("limit") ? Integer.parseInt(p.get("limit")) : Math.max(all.size(), 1);
        int page = p.containsKey("page") ? Integer.parseInt(p.get("page")) : 1;
        int from = Math.max(page - 1, 0) * limit;
        JsonArray items = new JsonArray();
        for (int i = from; i < all.size() && i < from + limit; i++) {
            items.add(all.get(i));
        }
        JsonObject o = wrap(key, items);
        o.addProperty("total", all.size());
        o.addProperty("more", from + limit < all.size());
        return o;
    }

    private static long num(Map<String, String> p, String key) {
        return Long.parseLong(p.get(key));
    }

    private static String str(JsonElement e, String field) {
        JsonElement v = e.getAsJsonObject().get(field);
        return v == null ? "" : v.getAsString();
    }

    // ---- HTTP helpers ----

    private static String appKey() {
        return System.getProperty("sdk.appkey", "");
    }

    private static Map<String, String> parse(String query) throws IOException {
        Map<String, String> map = new LinkedHashMap<String, String>();
        if (query == null || query.length() == 0) {
            return map;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
        return map;
    }

    private static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            bos.write(buf, 0, n);
        }
        return bos.toByteArray();
    }

    private static void sendJson(HttpExchange ex, int code, JsonObject body) throws IOException {
        send(ex, code, "application/json; charset=UTF-8", new Gson().toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        OutputStream os = ex.getResponseBody();
        os.write(body);
        os.close();
    }
}
