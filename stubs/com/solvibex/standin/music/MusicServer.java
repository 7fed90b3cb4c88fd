/*
 * Stand-in for the app's own music server (api.musicservice.example, api.wifimusic.example and
 * api.service.example, port 8080; see api/WifiMusicUrl, api/WifiMusicDao, manager/ApiManager). It serves the
 * service= endpoints on /v2/index.htm, the keyword search on /indexkeyword/search.htm, generated pictures on
 * /pic/, uploaded song-list covers on /file/custom/ and a small generated audio file for get_playurl and the
 * radio stations (/audio/), from the data file stubs/music-data.json. Likes, song lists, favourites, users,
 * devices, play log, dislikes and feedback are kept in memory only. Loopback only: 127.0.1.1:8080.
 * Settings: music.key (system property), else MUSIC_KEY (environment), else "": the key the request hash is
 * checked with (the native stand-in of libmusic-jni returns the same); stubs.dir (default "stubs"): the folder of
 * the data file.
 * Start: MusicServer.start() in-process, or java com.solvibex.standin.music.MusicServer.
 */
package com.solvibex.standin.music;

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
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import javax.imageio.ImageIO;

public class MusicServer implements HttpHandler {

    public static final String HOST = "127.0.1.1";
    public static final int PORT = 8080;
    /** Base of the URLs this server hands out (pictures, covers, radio streams). */
    static final String BASE = "http://api.service.example:8080/";

    /** Services whose reply carries data.list; their error replies carry an empty list so list parsers still work. */
    private static final Set<String> LIST_SERVICES = new HashSet<String>(Arrays.asList(
            "get_playlist", "get_channelsortlist", "get_channellist", "get_customchannellist",
            "get_favchannellist", "get_favalbumlist", "get_channel_officiallist", "get_artsortlist", "get_artlist",
            "get_artlist_sortpy", "get_trklist_artist", "get_radiolist", "get_radiolist_search",
            "get_hotop_contentlist", "get_alblist", "get_trklist_album", "get_alblist_artist",
            "get_trklist_guesslike"));

    private HttpServer server;
    private ExecutorService executor;

    private final JsonObject data;
    private final Map<Integer, JsonObject> tracks = new LinkedHashMap<Integer, JsonObject>();
    private final Map<Integer, JsonObject> albums = new LinkedHashMap<Integer, JsonObject>();
    private final Map<Integer, JsonObject> artists = new LinkedHashMap<Integer, JsonObject>();
    private final Map<Integer, JsonObject> channels = new LinkedHashMap<Integer, JsonObject>();
    private final Map<Integer, JsonObject> channelSorts = new LinkedHashMap<Integer, JsonObject>();
    private final Map<Integer, JsonObject> artSorts = new LinkedHashMap<Integer, JsonObject>();

    private final Map<Integer, User> users = new LinkedHashMap<Integer, User>();
    private final Map<Integer, Device> devices = new LinkedHashMap<Integer, Device>();
    private final Map<String, byte[]> covers = new HashMap<String, byte[]>();
    private int nextUid;
    private int nextDuid;
    private int nextCustomId = 5001;
    private int nextCover = 1;

    static class Entry {
        int trkid;
        int ctype;
        String trkname;

        Entry(int trkid, int ctype, String trkname) {
            this.trkid = trkid;
            this.ctype = ctype;
            this.trkname = trkname;
        }
    }

    static class SongList {
        int id;
        String name;
        String comment = "";
        String picurl = BASE;
        final List<Entry> entries = new ArrayList<Entry>();
    }

    static class User {
        int uid;
        String uname;
        String password = "";
        String nickname = "";
        String portraiturl = "";
        String mobile = "";
        int hasuserreg = 1;
        final List<Entry> likes = new ArrayList<Entry>();
        final List<SongList> songLists = new ArrayList<SongList>();
        final List<Integer> favChannels = new ArrayList<Integer>();
        final List<Integer> favAlbums = new ArrayList<Integer>();
    }

    static class Device {
        int duid;
        String ducode;
        final List<Integer> playLog = new ArrayList<Integer>();
        final Set<Integer> disliked = new HashSet<Integer>();
        final List<String> feedback = new ArrayList<String>();
    }

    /** An error reply with its message. */
    static class Fail extends Exception {
        Fail(String msg) {
            super(msg);
        }
    }

    public MusicServer(JsonObject data) {
        this.data = data;
        for (JsonElement e : data.getAsJsonArray("tracks")) {
            tracks.put(e.getAsJsonObject().get("trkid").getAsInt(), e.getAsJsonObject());
        }
        for (JsonElement e : data.getAsJsonArray("albums")) {
            albums.put(e.getAsJsonObject().get("albid").getAsInt(), e.getAsJsonObject());
        }
        for (JsonElement e : data.getAsJsonArray("artists")) {
            artists.put(e.getAsJsonObject().get("artid").getAsInt(), e.getAsJsonObject());
        }
        for (JsonElement e : data.getAsJsonArray("channels")) {
            channels.put(e.getAsJsonObject().get("id").getAsInt(), e.getAsJsonObject());
        }
        for (JsonElement e : data.getAsJsonArray("channelsorts")) {
            channelSorts.put(e.getAsJsonObject().get("id").getAsInt(), e.getAsJsonObject());
        }
        for (JsonElement e : data.getAsJsonArray("artsorts")) {
            artSorts.put(e.getAsJsonObject().get("sortid").getAsInt(), e.getAsJsonObject());
        }
        nextDuid = data.get("firstDuid").getAsInt();
        nextUid = 1;
        for (JsonElement e : data.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            User u = new User();
            u.uid = o.get("uid").getAsInt();
            u.uname = o.get("uname").getAsString();
            u.password = o.get("password").getAsString();
            u.nickname = o.get("nickname").getAsString();
            u.mobile = o.get("mobile").getAsString();
            for (JsonElement id : o.getAsJsonArray("favchannels")) {
                u.favChannels.add(id.getAsInt());
            }
            for (JsonElement id : o.getAsJsonArray("favalbums")) {
                u.favAlbums.add(id.getAsInt());
            }
            for (JsonElement id : o.getAsJsonArray("likes")) {
                u.likes.add(new Entry(id.getAsInt(), 0, tracks.get(id.getAsInt()).get("trkname").getAsString()));
            }
            for (JsonElement c : o.getAsJsonArray("customchannels")) {
                SongList l = new SongList();
                l.id = nextCustomId++;
                l.name = c.getAsJsonObject().get("name").getAsString();
                l.comment = c.getAsJsonObject().get("comment").getAsString();
                for (JsonElement id : c.getAsJsonObject().getAsJsonArray("tracks")) {
                    l.entries.add(new Entry(id.getAsInt(), 0, tracks.get(id.getAsInt()).get("trkname").getAsString()));
                }
                u.songLists.add(l);
            }
            users.put(u.uid, u);
            nextUid = Math.max(nextUid, u.uid + 1);
        }
    }

    /** Reads stubs/music-data.json (folder from the setting stubs.dir) and starts the server on 127.0.1.1:8080. */
    public static MusicServer start() throws IOException {
        File file = new File(System.getProperty("stubs.dir", "stubs"), "music-data.json");
        Reader in = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8);
        JsonObject data;
        try {
            data = JsonParser.parseReader(in).getAsJsonObject();
        } finally {
            in.close();
        }
        MusicServer s = new MusicServer(data);
        s.server = HttpServer.create(new InetSocketAddress(HOST, PORT), 0);
        s.server.createContext("/", s);
        s.executor = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "music-standin");
                t.setDaemon(true);
                return t;
            }
        });
        s.server.setExecutor(s.executor);
        s.server.start();
        return s;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("music server stand-in on http://" + HOST + ":" + PORT + "/");
        Thread.currentThread().join();
    }

    /** The signing key: system property music.key, else environment MUSIC_KEY, else "". */
    static String key() {
        String key = System.getProperty("music.key");
        if (key == null) {
            key = System.getenv("MUSIC_KEY");
        }
        return key == null ? "" : key;
    }

    // ---------------------------------------------------------------- HTTP

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            byte[] body = readAll(ex.getRequestBody());
            if (path.equals("/v2/index.htm") || path.equals("/indexkeyword/search.htm")) {
                List<String[]> pairs = parseQuery(ex.getRequestURI().getRawQuery());
                Map<String, String> p = new HashMap<String, String>();
                for (String[] pair : pairs) {
                    p.put(pair[0], pair[1]);
                }
                if (path.equals("/v2/index.htm") && "get_playurl".equals(p.get("service"))) {
                    synchronized (this) {
                        playUrl(ex, pairs, p);
                    }
                    return;
                }
                JsonObject reply;
                synchronized (this) {
                    reply = path.equals("/v2/index.htm") ? service(pairs, p, ex, body) : search(pairs, p);
                }
                send(ex, 200, "application/json; charset=UTF-8", reply.toString().getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/pic/")) {
                send(ex, 200, "image/png", picture(path));
            } else if (path.startsWith("/audio/")) {
                send(ex, 200, "audio/wav", audio(path.hashCode()));
            } else if (path.startsWith("/file/custom/")) {
                byte[] cover;
                synchronized (this) {
                    cover = covers.get(path);
                }
                if (cover == null) {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, "image/jpeg", cover);
                }
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            OutputStream out = ex.getResponseBody();
            out.write(bytes);
            out.close();
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** Name/value pairs in URL order, decoded as UTF-8. */
    static List<String[]> parseQuery(String raw) {
        List<String[]> pairs = new ArrayList<String[]>();
        if (raw == null || raw.isEmpty()) {
            return pairs;
        }
        for (String part : raw.split("&")) {
            if (part.isEmpty()) {
                continue;
            }
            int eq = part.indexOf('=');
            String name = eq < 0 ? part : part.substring(0, eq);
            String value = eq < 0 ? "" : part.substring(eq + 1);
            try {
                pairs.add(new String[]{URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8")});
            } catch (Exception e) {
                pairs.add(new String[]{name, value});
            }
        }
        return pairs;
    }

    /**
     * The check of api/GenApiUrl.GetEncodeUrl: the values, ordered by parameter name with the Locale.CHINA
     * collator, joined raw, followed by the key, MD5 in hex; compared with the hash parameter.
     */
    static boolean signed(List<String[]> pairs) {
        String hash = null;
        List<String[]> rest = new ArrayList<String[]>();
        for (String[] pair : pairs) {
            if ("hash".equals(pair[0])) {
                hash = pair[1];
            } else {
                rest.add(pair);
            }
        }
        if (hash == null) {
            return false;
        }
        final Collator collator = Collator.getInstance(Locale.CHINA);
        Collections.sort(rest, new Comparator<String[]>() {
            @Override
            public int compare(String[] a, String[] b) {
                return collator.compare(a[0], b[0]);
            }
        });
        StringBuilder values = new StringBuilder();
        for (String[] pair : rest) {
            values.append(pair[1]);
        }
        values.append(key());
        return md5(values.toString().getBytes(StandardCharsets.UTF_8)).equalsIgnoreCase(hash);
    }

    static String md5(byte[] bytes) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- replies

    static JsonObject ok(JsonObject data) {
        JsonObject r = new JsonObject();
        r.addProperty("result", 1);
        r.addProperty("msg", "ok");
        if (data != null) {
            r.add("data", data);
        }
        return r;
    }

    static JsonObject error(String msg, boolean list) {
        JsonObject r = new JsonObject();
        r.addProperty("result", 0);
        r.addProperty("msg", msg);
        if (list) {
            JsonObject page = new JsonObject();
            page.addProperty("start", 0);
            page.addProperty("records", 0);
            page.addProperty("count", 0);
            page.add("item", new JsonArray());
            JsonObject d = new JsonObject();
            d.add("list", page);
            r.add("data", d);
        }
        return r;
    }

    static JsonObject listData(JsonObject page) {
        JsonObject d = new JsonObject();
        d.add("list", page);
        return d;
    }

    /** One page of items from start (1-based; 0 counts as 1) and records (negative: all the rest). */
    static JsonObject page(List<JsonObject> all, Map<String, String> p) throws Fail {
        int start = intParam(p, "start");
        int records = intParam(p, "records");
        if (start < 0) {
            throw new Fail("bad start");
        }
        int from = Math.min(Math.max(start, 1) - 1, all.size());
        int to = records < 0 ? all.size() : Math.min(all.size(), from + records);
        JsonArray item = new JsonArray();
        for (int i = from; i < to; i++) {
            item.add(all.get(i));
        }
        JsonObject page = new JsonObject();
        page.addProperty("start", start);
        page.addProperty("records", item.size());
        page.addProperty("count", all.size());
        page.add("item", item);
        return page;
    }

    static String param(Map<String, String> p, String name) throws Fail {
        String v = p.get(name);
        if (v == null) {
            throw new Fail("missing parameter " + name);
        }
        return v;
    }

    static int intParam(Map<String, String> p, String name) throws Fail {
        try {
            return Integer.parseInt(param(p, name).trim());
        } catch (NumberFormatException e) {
            throw new Fail("bad parameter " + name);
        }
    }

    /** "id1,id2,..." (an entry may be "id:ctype"). */
    static List<int[]> idList(Map<String, String> p, String name) throws Fail {
        List<int[]> ids = new ArrayList<int[]>();
        for (String part : param(p, name).split(",")) {
            if (part.trim().isEmpty()) {
                continue;
            }
            String[] f = part.trim().split(":");
            try {
                ids.add(new int[]{Integer.parseInt(f[0]), f.length > 1 ? Integer.parseInt(f[1]) : -1});
            } catch (NumberFormatException e) {
                throw new Fail("bad parameter " + name);
            }
        }
        if (ids.isEmpty()) {
            throw new Fail("bad parameter " + name);
        }
        return ids;
    }

    // ---------------------------------------------------------------- items

    static String pic(String kind, int id) {
        return BASE + "pic/" + kind + id + ".png";
    }

    JsonObject trackItem(int trkid) {
        JsonObject t = tracks.get(trkid);
        JsonObject album = albums.get(t.get("albid").getAsInt());
        JsonObject artist = artists.get(album.get("artid").getAsInt());
        JsonObject o = new JsonObject();
        o.addProperty("trkid", trkid);
        o.addProperty("trkname", t.get("trkname").getAsString());
        o.addProperty("artid", artist.get("artid").getAsInt());
        o.addProperty("artname", artist.get("artname").getAsString());
        o.addProperty("albid", album.get("albid").getAsInt());
        o.addProperty("albname", album.get("albname").getAsString());
        o.addProperty("picurl", pic("album", album.get("albid").getAsInt()));
        o.addProperty("imgpath", pic("album", album.get("albid").getAsInt()));
        o.addProperty("lyric", t.has("lyric") ? t.get("lyric").getAsString() : "");
        o.addProperty("hashq", t.get("hashq").getAsInt());
        o.addProperty("hasdra", t.get("hasdra").getAsInt());
        o.addProperty("bitrate", t.get("bitrate").getAsInt());
        o.addProperty("ctype", 0);
        return o;
    }

    /** A track of a like list or song list; tracks of other sources (ctype 1000/1001) carry only id, name and ctype. */
    JsonObject entryItem(Entry e) {
        JsonObject o;
        if (e.ctype < 1000 && tracks.containsKey(e.trkid)) {
            o = trackItem(e.trkid);
        } else {
            o = new JsonObject();
            o.addProperty("trkid", e.trkid);
            o.addProperty("trkname", e.trkname);
        }
        o.addProperty("ctype", e.ctype);
        return o;
    }

    List<JsonObject> trackItems(List<Integer> ids) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (Integer id : ids) {
            list.add(trackItem(id));
        }
        return list;
    }

    JsonObject albumItem(int albid) {
        JsonObject a = albums.get(albid);
        JsonObject o = new JsonObject();
        o.addProperty("albid", albid);
        o.addProperty("albname", a.get("albname").getAsString());
        o.addProperty("artid", a.get("artid").getAsInt());
        o.addProperty("artname", artists.get(a.get("artid").getAsInt()).get("artname").getAsString());
        o.addProperty("picurl", pic("album", albid));
        o.addProperty("publishcorp", a.get("publishcorp").getAsString());
        o.addProperty("publishdate", a.get("publishdate").getAsString());
        o.addProperty("language", a.get("language").getAsString());
        return o;
    }

    JsonObject artistItem(int artid) {
        JsonObject a = artists.get(artid);
        JsonObject o = new JsonObject();
        o.addProperty("artid", artid);
        o.addProperty("artname", a.get("artname").getAsString());
        o.addProperty("ename", a.get("ename").getAsString());
        o.addProperty("area", a.get("area").getAsString());
        o.addProperty("intro", a.get("intro").getAsString());
        o.addProperty("picurl", pic("artist", artid));
        return o;
    }

    JsonObject channelItem(int id) {
        JsonObject c = channels.get(id);
        int sortid = c.get("sortid").getAsInt();
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("name", c.get("name").getAsString());
        o.addProperty("intro", c.get("intro").getAsString());
        o.addProperty("picurl", pic("channel", id));
        o.addProperty("sortid", sortid);
        o.addProperty("sortname", channelSorts.get(sortid).get("name").getAsString());
        o.addProperty("sharer", c.get("sharer").getAsString());
        o.addProperty("cothername", c.get("sharer").getAsString());
        o.addProperty("isinplay", 1);
        o.addProperty("hasnew", c.get("hasnew").getAsInt());
        o.addProperty("isfree", c.get("isfree").getAsInt());
        o.addProperty("hashq", 1);
        o.addProperty("hasdrafile", 0);
        o.addProperty("bitrate", 320);
        return o;
    }

    JsonObject hotopItem(JsonObject ref) {
        int ctype = ref.get("ctype").getAsInt();
        int id = ref.get("id").getAsInt();
        JsonObject o = new JsonObject();
        o.addProperty("cid", id);
        o.addProperty("ctype", ctype);
        o.addProperty("hrefurl", "");
        if (ctype == 1) {
            o.addProperty("name", channels.get(id).get("name").getAsString());
            o.addProperty("picurl", pic("channel", id));
        } else if (ctype == 2) {
            JsonObject a = artistItem(id);
            o.addProperty("name", a.get("artname").getAsString());
            o.addProperty("picurl", a.get("picurl").getAsString());
            o.addProperty("artid", id);
            o.addProperty("artname", a.get("artname").getAsString());
        } else {
            JsonObject a = albumItem(id);
            o.addProperty("name", a.get("albname").getAsString());
            o.addProperty("picurl", a.get("picurl").getAsString());
            o.addProperty("albid", id);
            o.addProperty("albname", a.get("albname").getAsString());
            o.addProperty("artid", a.get("artid").getAsInt());
            o.addProperty("artname", a.get("artname").getAsString());
        }
        return o;
    }

    JsonObject userData(User u, int duid) {
        JsonObject o = new JsonObject();
        o.addProperty("uid", u.uid);
        o.addProperty("uname", u.uname);
        o.addProperty("nickname", u.nickname);
        o.addProperty("portraiturl", u.portraiturl);
        o.addProperty("mobile", u.mobile);
        o.addProperty("hasuserreg", u.hasuserreg);
        o.addProperty("duid", duid);
        return o;
    }

    // ---------------------------------------------------------------- state

    /** The user of the uid parameter; uid 0 (nobody signed in) gets its own state too. */
    User user(Map<String, String> p) throws Fail {
        int uid = intParam(p, "uid");
        User u = users.get(uid);
        if (u == null && uid == 0) {
            u = new User();
            u.uid = 0;
            u.uname = "";
            users.put(0, u);
        }
        if (u == null) {
            throw new Fail("no such user");
        }
        return u;
    }

    Device device(Map<String, String> p) throws Fail {
        int duid = intParam(p, "duid");
        Device d = devices.get(duid);
        if (d == null) {
            d = new Device();
            d.duid = duid;
            devices.put(duid, d);
        }
        return d;
    }

    User userByName(String uname) {
        for (User u : users.values()) {
            if (u.uname.equals(uname) || (!u.mobile.isEmpty() && u.mobile.equals(uname))) {
                return u;
            }
        }
        return null;
    }

    /** The like list (channel 0) or one of the user's song lists. */
    static List<Entry> entriesOf(User u, int channelid) throws Fail {
        if (channelid == 0) {
            return u.likes;
        }
        return songList(u, channelid).entries;
    }

    static SongList songList(User u, int id) throws Fail {
        for (SongList l : u.songLists) {
            if (l.id == id) {
                return l;
            }
        }
        throw new Fail("no such song list");
    }

    int trackId(Map<String, String> p) throws Fail {
        int trkid = intParam(p, "trkid");
        if (!tracks.containsKey(trkid)) {
            throw new Fail("no such track");
        }
        return trkid;
    }

    // ---------------------------------------------------------------- services

    JsonObject service(List<String[]> pairs, Map<String, String> p, HttpExchange ex, byte[] body) {
        String service = p.get("service");
        boolean list = LIST_SERVICES.contains(service);
        if (service == null) {
            return error("missing parameter service", false);
        }
        if (!signed(pairs)) {
            return error("hash error", list);
        }
        try {
            return dispatch(service, p, ex, body);
        } catch (Fail f) {
            return error(f.getMessage(), list);
        }
    }

    JsonObject dispatch(String service, Map<String, String> p, HttpExchange ex, byte[] body) throws Fail {
        if ("checkin".equals(service)) {
            String ducode = param(p, "ducode").trim();
            if (ducode.isEmpty()) {
                throw new Fail("bad parameter ducode");
            }
            Device found = null;
            for (Device d : devices.values()) {
                if (ducode.equals(d.ducode)) {
                    found = d;
                }
            }
            if (found == null) {
                found = new Device();
                found.duid = nextDuid++;
                found.ducode = ducode;
                devices.put(found.duid, found);
            }
            JsonObject d = new JsonObject();
            d.addProperty("duid", found.duid);
            d.addProperty("ducode", ducode);
            return ok(d);
        }
        if ("get_channelsortlist".equals(service)) {
            List<JsonObject> all = new ArrayList<JsonObject>();
            for (JsonObject s : channelSorts.values()) {
                JsonObject o = new JsonObject();
                int id = s.get("id").getAsInt();
                o.addProperty("id", id);
                o.addProperty("name", s.get("name").getAsString());
                o.addProperty("intro", s.get("intro").getAsString());
                o.addProperty("picurl", pic("sort", id));
                all.add(o);
            }
            return ok(listData(page(all, p)));
        }
        if ("get_channellist".equals(service)) {
            int sortid = intParam(p, "sortid");
            if (!channelSorts.containsKey(sortid)) {
                throw new Fail("no such channel sort");
            }
            List<JsonObject> all = new ArrayList<JsonObject>();
            for (JsonObject c : channels.values()) {
                if (c.get("sortid").getAsInt() == sortid && !("true".equals(p.get("top3")) && all.size() == 3)) {
                    all.add(channelItem(c.get("id").getAsInt()));
                }
            }
            return ok(listData(page(all, p)));
        }
        if ("get_channel_officiallist".equals(service)) {
            List<JsonObject> all = new ArrayList<JsonObject>();
            for (Integer id : channels.keySet()) {
                JsonObject o = channelItem(id);
                o.addProperty("idx", all.size() + 1);
                all.add(o);
            }
            return ok(listData(page(all, p)));
        }
        if ("get_channelinfo".equals(service)) {
            int id = intParam(p, "channelid");
            if (!channels.containsKey(id)) {
                throw new Fail("no such channel");
            }
            return ok(channelItem(id));
        }
        if ("get_playlist".equals(service)) {
            int channelid = intParam(p, "channelid");
            List<JsonObject> all = new ArrayList<JsonObject>();
            JsonObject d = new JsonObject();
            d.addProperty("channelid", channelid);
            if (channels.containsKey(channelid)) {
                for (JsonElement id : channels.get(channelid).getAsJsonArray("tracks")) {
                    all.add(trackItem(id.getAsInt()));
                }
                d.addProperty("channelname", channels.get(channelid).get("name").getAsString());
                d.addProperty("picurl", pic("channel", channelid));
            } else {
                User u = user(p);
                for (Entry e : entriesOf(u, channelid)) {
                    all.add(entryItem(e));
                }
                d.addProperty("channelname", channelid == 0 ? "喜欢" : songList(u, channelid).name);
                d.addProperty("picurl", channelid == 0 ? BASE : songList(u, channelid).picurl);
            }
            d.addProperty("isinplay", 1);
            d.add("list", page(all, p));
            return ok(d);
        }
        if ("get_trackinfo".equals(service)) {
            return ok(trackItem(trackId(p)));
        }
        if ("get_trklist_guesslike".equals(service)) {
            Device d = device(p);
            List<JsonObject> all = new ArrayList<JsonObject>();
            for (JsonElement id : data.getAsJsonArray("guesslike")) {
                if (!d.disliked.contains(id.getAsInt())) {
                    all.add(trackItem(id.getAsInt()));
                }
            }
            return ok(listData(page(all, p)));
        }
        if ("get_customchannellist".equals(service)) {
            User u = user(p);
            List<JsonObject> all = new ArrayList<JsonObject>();
            for (SongList l : u.songLists) {
                JsonObject o = new JsonObject();
                o.addProperty("id", l.id);
                o.addProperty("name", l.name);
                o.addProperty("comment", l.comment);
                o.addProperty("picurl", l.picurl);
                o.addProperty("isinplay", 1);
                o.addProperty("trackcount", l.entries.size());
                all.add(o);
            }
            return ok(listData(page(all, p)));
        }
        if ("set_customchannel_add".equals(service)) {
            User u = user(p);
            String name = param(p, "name").trim();
            if (name.isEmpty()) {
                throw new Fail("bad parameter name");
            }
            SongList l = new SongList();
            l.id = nextCustomId++;
            l.name = name;
            u.songLists.add(l);
            JsonObject d = new JsonObject();
            d.addProperty("id", l.id);
            return ok(d);
        }
        if ("set_customchannel_edit".equals(service)) {
            User u = user(p);
            SongList l = songList(u, intParam(p, "id"));
            String name = param(p, "name").trim();
            if (name.isEmpty()) {
                throw new Fail("bad parameter name");
            }
            l.name = name;
            if (p.containsKey("comment")) {
                l.comment = p.get("comment");
            }
            if (p.containsKey("picurl")) {
                l.picurl = p.get("picurl");
            }
            byte[] upload = upload(ex.getRequestHeaders().getFirst("Content-Type"), body);
            if (upload != null) {
                String path = "/file/custom/" + l.id + "_" + (nextCover++) + ".jpg";
                covers.put(path, upload);
                l.picurl = BASE + path.substring(1);
            }
            JsonObject d = new JsonObject();
            d.addProperty("id", l.id);
            d.addProperty("name", l.name);
            d.addProperty("comment", l.comment);
            d.addProperty("picurl", l.picurl);
            return ok(d);
        }
        if ("set_customchannel_del".equals(service)) {
            User u = user(p);
            u.songLists.remove(songList(u, intParam(p, "id")));
            return ok(null);
        }
        if ("set_like_add".equals(service)) {
            User u = user(p);
            int trkid = intParam(p, "trkid");
            int ctype = intParam(p, "ctype");
            List<Entry> entries = entriesOf(u, intParam(p, "channelid"));
            if (ctype < 1000 && !tracks.containsKey(trkid)) {
                throw new Fail("no such track");
            }
            for (Entry e : entries) {
                if (e.trkid == trkid && e.ctype == ctype) {
                    return ok(null);
                }
            }
            entries.add(0, new Entry(trkid, ctype, param(p, "trkname")));
            return ok(null);
        }
        if ("set_like_batchadd".equals(service)) {
            User u = user(p);
            List<Entry> entries = entriesOf(u, intParam(p, "channelid"));
            List<int[]> ids = idList(p, "trkids");
            for (int[] id : ids) {
                if (!tracks.containsKey(id[0])) {
                    throw new Fail("no such track");
                }
            }
            for (int[] id : ids) {
                entries.add(0, new Entry(id[0], 0, tracks.get(id[0]).get("trkname").getAsString()));
            }
            return ok(null);
        }
        if ("set_like_batchdel".equals(service)) {
            User u = user(p);
            List<Entry> entries = entriesOf(u, intParam(p, "channelid"));
            if (!p.containsKey("trkids")) {
                entries.clear();
                return ok(null);
            }
            for (int[] id : idList(p, "trkids")) {
                for (int i = entries.size() - 1; i >= 0; i--) {
                    if (entries.get(i).trkid == id[0] && (id[1] < 0 || entries.get(i).ctype == id[1])) {
                        entries.remove(i);
                    }
                }
            }
            return ok(null);
        }
        if ("set_unlike_add".equals(service)) {
            User u = user(p);
            int trkid = trackId(p);
            for (int i = u.likes.size() - 1; i >= 0; i--) {
                if (u.likes.get(i).trkid == trkid) {
                    u.likes.remove(i);
                }
            }
            device(p).disliked.add(trkid);
            return ok(null);
        }
        if ("get_favtrack_isexists".equals(service)) {
            int trkid = intParam(p, "trkid");
            int ctype = intParam(p, "ctype");
            int found = 0;
            for (Entry e : entriesOf(user(p), intParam(p, "channelid"))) {
                if (e.trkid == trkid && e.ctype == ctype) {
                    found = 1;
                }
            }
            JsonObject r = ok(null);
            r.addProperty("data", found);
            return r;
        }
        if ("set_playlog_add".equals(service)) {
            device(p).playLog.add(0, trackId(p));
            return ok(null);
        }
        if ("set_comment_add".equals(service)) {
            String content = param(p, "content").trim();
            if (content.isEmpty()) {
                throw new Fail("bad parameter content");
            }
            device(p).feedback.add(content + " / " + param(p, "contact"));
            return ok(null);
        }
        if ("get_favchannellist".equals(service)) {
            User u = user(p);
            List<JsonObject> all = new ArrayList<JsonObject>();
            for (Integer id : u.favChannels) {
                all.add(channelItem(id));
            }
            return ok(listData(page(all, p)));
        }
        if ("set_favchannel_add".equals(service) || "set_favchannel_del".equals(service)) {
            User u = user(p);
            List<int[]> ids = idList(p, "channelids");
            for (int[] id : ids) {
                if (!channels.containsKey(id[0])) {
                    throw new Fail("no such channel");
                }
            }
            for (int[] id : ids) {
                u.favChannels.remove(Integer.valueOf(id[0]));
                if (service.endsWith("_add")) {
                    u.favChannels.add(0, id[0]);
                }
            }
            return ok(null);
        }
        if ("get_favalbumlist".equals(service)) {
            User u = user(p);
            List<JsonObject> all = new ArrayList<JsonObject>();
            for (Integer id : u.favAlbums) {
                all.add(albumItem(id));
            }
            return ok(listData(page(all, p)));
        }
        if ("set_favalbum_add".equals(service) || "set_favalbum_del".equals(service)) {
            User u = user(p);
            List<int[]> ids = idList(p, "albids");
            for (int[] id : ids) {
                if (!albums.containsKey(id[0])) {
                    throw new Fail("no such album");
                }
            }
            for (int[] id : ids) {
                u.favAlbums.remove(Integer.valueOf(id[0]));
                if (service.endsWith("_add")) {
                    u.favAlbums.add(0, id[0]);
                }
            }
            return ok(null);
        }
        if ("get_artsortlist".equals(service)) {
            List<JsonObject> all = new ArrayList<JsonObject>(artSorts.values());
            JsonObject page = new JsonObject();
            page.addProperty("start", 1);
            page.addProperty("records", all.size());
            page.addProperty("count", all.size());
            JsonArray item = new JsonArray();
            for (JsonObject o : all) {
                item.add(o);
            }
            page.add("item", item);
            return ok(listData(page));
        }
        if ("get_artlist".equals(service) || "get_artlist_sortpy".equals(service)) {
            int sortid = intParam(p, "sortid");
            if (!artSorts.containsKey(sortid)) {
                throw new Fail("no such artist sort");
            }
            String py = "get_artlist_sortpy".equals(service) ? param(p, "py") : null;
            List<JsonObject> all = new ArrayList<JsonObject>();
            for (JsonObject a : artists.values()) {
                if (a.get("sortid").getAsInt() == sortid && (py == null || a.get("py").getAsString().equalsIgnoreCase(py))) {
                    all.add(artistItem(a.get("artid").getAsInt()));
                }
            }
            return ok(listData(page(all, p)));
        }
        if ("get_artistinfo".equals(service)) {
            int artid = intParam(p, "artid");
            if (!artists.containsKey(artid)) {
                throw new Fail("no such artist");
            }
            return ok(artistItem(artid));
        }
        if ("get_trklist_artist".equals(service) || "get_alblist_artist".equals(service)) {
            int artid = intParam(p, "artid");
            if (!artists.containsKey(artid)) {
                throw new Fail("no such artist");
            }
            List<JsonObject> all = new ArrayList<JsonObject>();
            for (JsonObject a : albums.values()) {
                if (a.get("artid").getAsInt() != artid) {
                    continue;
                }
                if ("get_alblist_artist".equals(service)) {
                    all.add(albumItem(a.get("albid").getAsInt()));
                } else {
                    for (JsonObject t : tracks.values()) {
                        if (t.get("albid").getAsInt() == a.get("albid").getAsInt()) {
                            all.add(trackItem(t.get("trkid").getAsInt()));
                        }
                    }
                }
            }
            return ok(listData(page(all, p)));
        }
        if ("get_alblist".equals(service)) {
            List<JsonObject> all = new ArrayList<JsonObject>();
            for (Integer id : albums.keySet()) {
                all.add(albumItem(id));
            }
            return ok(listData(page(all, p)));
        }
        if ("get_albuminfo".equals(service) || "get_trklist_album".equals(service)) {
            int albid = intParam(p, "albid");
            if (!albums.containsKey(albid)) {
                throw new Fail("no such album");
            }
            if ("get_albuminfo".equals(service)) {
                return ok(albumItem(albid));
            }
            List<JsonObject> all = new ArrayList<JsonObject>();
            for (JsonObject t : tracks.values()) {
                if (t.get("albid").getAsInt() == albid) {
                    all.add(trackItem(t.get("trkid").getAsInt()));
                }
            }
            return ok(listData(page(all, p)));
        }
        if ("get_hotop_contentlist".equals(service)) {
            int hpid = intParam(p, "hpid");
            JsonArray refs = data.getAsJsonObject("hotop").getAsJsonArray(String.valueOf(hpid));
            if (refs == null) {
                throw new Fail("no such hot list");
            }
            List<JsonObject> all = new ArrayList<JsonObject>();
            for (JsonElement ref : refs) {
                all.add(hotopItem(ref.getAsJsonObject()));
            }
            return ok(listData(page(all, p)));
        }
        if ("get_radiolist".equals(service) || "get_radiolist_search".equals(service)) {
            String key = "get_radiolist_search".equals(service) ? param(p, "key").trim().toLowerCase(Locale.ROOT) : "";
            List<JsonObject> all = new ArrayList<JsonObject>();
            for (JsonElement e : data.getAsJsonArray("radios")) {
                JsonObject r = e.getAsJsonObject();
                String name = r.get("name").getAsString();
                String area = r.get("area").getAsString();
                if (!name.toLowerCase(Locale.ROOT).contains(key) && !area.toLowerCase(Locale.ROOT).contains(key)) {
                    continue;
                }
                int id = r.get("id").getAsInt();
                JsonObject o = new JsonObject();
                o.addProperty("id", id);
                o.addProperty("name", name);
                o.addProperty("area", area);
                o.addProperty("addressurl", BASE + "audio/radio" + id + ".wav");
                o.addProperty("imageurl", pic("radio", id));
                all.add(o);
            }
            return ok(listData(page(all, p)));
        }
        if ("send_message".equals(service)) {
            mobile(p);
            return ok(null);
        }
        if ("mobile_reg".equals(service)) {
            String mobile = mobile(p);
            String password = param(p, "password");
            if (!data.get("smscode").getAsString().equals(param(p, "vercode"))) {
                throw new Fail("wrong verification code");
            }
            if (password.isEmpty()) {
                throw new Fail("bad parameter password");
            }
            if (userByName(mobile) != null) {
                throw new Fail("mobile already registered");
            }
            User u = newUser(mobile, password, mobile);
            u.mobile = mobile;
            return ok(userData(u, intParam(p, "duid")));
        }
        if ("author_reg".equals(service)) {
            String uname = param(p, "uname").trim();
            String password = param(p, "password");
            if (uname.isEmpty() || password.isEmpty()) {
                throw new Fail("bad parameter uname or password");
            }
            if (userByName(uname) != null) {
                throw new Fail("user already registered");
            }
            User u = newUser(uname, password, uname);
            u.mobile = param(p, "tel");
            return ok(userData(u, intParam(p, "duid")));
        }
        if ("bindMobile".equals(service)) {
            User u = user(p);
            String mobile = mobile(p);
            if (!data.get("smscode").getAsString().equals(param(p, "code"))) {
                throw new Fail("wrong verification code");
            }
            u.mobile = mobile;
            return ok(userData(u, intParam(p, "duid")));
        }
        if ("author_logon".equals(service)) {
            User u = userByName(param(p, "uname").trim());
            if (u == null || !u.password.equals(param(p, "password"))) {
                throw new Fail("wrong user name or password");
            }
            return ok(userData(u, intParam(p, "duid")));
        }
        if ("author_partner".equals(service)) {
            String uname = param(p, "uname").trim();
            if (uname.isEmpty()) {
                throw new Fail("bad parameter uname");
            }
            User u = userByName(uname);
            if (u == null) {
                u = newUser(uname, "", param(p, "nickname"));
                u.hasuserreg = 0;
            } else {
                u.hasuserreg = 1;
            }
            u.nickname = param(p, "nickname");
            u.portraiturl = param(p, "portraiturl");
            return ok(userData(u, intParam(p, "duid")));
        }
        if ("set_user_versionupsyncdata".equals(service) || "set_user_devicedatasync".equals(service)) {
            user(p);
            return ok(null);
        }
        throw new Fail("unknown service " + service);
    }

    User newUser(String uname, String password, String nickname) {
        User u = new User();
        u.uid = nextUid++;
        u.uname = uname;
        u.password = password;
        u.nickname = nickname;
        users.put(u.uid, u);
        return u;
    }

    static String mobile(Map<String, String> p) throws Fail {
        String mobile = param(p, "mobile").trim();
        if (!mobile.matches("1\\d{10}")) {
            throw new Fail("bad parameter mobile");
        }
        return mobile;
    }

    /** The file part of a multipart/form-data body, or the whole body of another non-empty upload. */
    static byte[] upload(String contentType, byte[] body) {
        if (body.length == 0) {
            return null;
        }
        if (contentType == null || !contentType.startsWith("multipart/")) {
            return body;
        }
        int b = contentType.indexOf("boundary=");
        if (b < 0) {
            return null;
        }
        String boundary = contentType.substring(b + 9).replace("\"", "").split(";")[0].trim();
        byte[] delimiter = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headerEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int from = indexOf(body, ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1), 0);
        while (from >= 0) {
            int h = indexOf(body, headerEnd, from);
            if (h < 0) {
                return null;
            }
            String headers = new String(body, from, h - from, StandardCharsets.ISO_8859_1);
            int end = indexOf(body, delimiter, h + 4);
            if (end < 0) {
                return null;
            }
            if (headers.contains("filename=")) {
                return Arrays.copyOfRange(body, h + 4, end);
            }
            from = end + 2;
        }
        return null;
    }

    static int indexOf(byte[] hay, byte[] needle, int from) {
        for (int i = Math.max(from, 0); i + needle.length <= hay.length; i++) {
            int j = 0;
            while (j < needle.length && hay[i + j] == needle[j]) {
                j++;
            }
            if (j == needle.length) {
                return i;
            }
        }
        return -1;
    }

    // ---------------------------------------------------------------- search

    JsonObject search(List<String[]> pairs, Map<String, String> p) {
        JsonObject r = new JsonObject();
        List<JsonObject> all = new ArrayList<JsonObject>();
        try {
            if (!signed(pairs)) {
                throw new Fail("hash error");
            }
            int type = intParam(p, "type");
            String keyword = param(p, "keyword").trim().toLowerCase(Locale.ROOT);
            if (keyword.isEmpty()) {
                throw new Fail("bad parameter keyword");
            }
            if (type == 1) {
                for (Integer id : tracks.keySet()) {
                    JsonObject t = trackItem(id);
                    if (matches(keyword, t, "trkname", "artname", "albname")) {
                        all.add(t);
                    }
                }
            } else if (type == 2) {
                for (Integer id : albums.keySet()) {
                    JsonObject a = albumItem(id);
                    if (matches(keyword, a, "albname", "artname")) {
                        all.add(a);
                    }
                }
            } else if (type == 3) {
                for (Integer id : artists.keySet()) {
                    JsonObject a = artistItem(id);
                    if (matches(keyword, a, "artname", "ename")) {
                        all.add(a);
                    }
                }
            } else {
                throw new Fail("bad parameter type");
            }
            JsonObject page = page(all, p);
            r.addProperty("code", 1);
            r.addProperty("msg", "ok");
            r.add("list", page.get("item"));
            r.addProperty("list_count", all.size());
        } catch (Fail f) {
            r.addProperty("code", 0);
            r.addProperty("msg", f.getMessage());
            r.add("list", new JsonArray());
            r.addProperty("list_count", 0);
        }
        return r;
    }

    static boolean matches(String keyword, JsonObject o, String... fields) {
        for (String f : fields) {
            if (o.get(f).getAsString().toLowerCase(Locale.ROOT).contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    // ---------------------------------------------------------------- media

    /** get_playurl: the audio of a known track, or an error reply. */
    void playUrl(HttpExchange ex, List<String[]> pairs, Map<String, String> p) throws IOException {
        JsonObject reply;
        if (!signed(pairs)) {
            reply = error("hash error", false);
        } else {
            try {
                int trkid = trackId(p);
                send(ex, 200, "audio/wav", audio(trkid));
                return;
            } catch (Fail f) {
                reply = error(f.getMessage(), false);
            }
        }
        send(ex, 200, "application/json; charset=UTF-8", reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** One second of a tone (8 kHz, 8-bit mono WAV); the pitch depends on the seed. */
    static byte[] audio(int seed) {
        int rate = 8000;
        int n = rate;
        double freq = 220 + 55 * Math.abs(seed % 8);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        writeAscii(out, "RIFF");
        writeInt(out, 36 + n, 4);
        writeAscii(out, "WAVEfmt ");
        writeInt(out, 16, 4);
        writeInt(out, 1, 2);
        writeInt(out, 1, 2);
        writeInt(out, rate, 4);
        writeInt(out, rate, 4);
        writeInt(out, 1, 2);
        writeInt(out, 8, 2);
        writeAscii(out, "data");
        writeInt(out, n, 4);
        for (int i = 0; i < n; i++) {
            out.write((int) (128 + 60 * Math.sin(2 * Math.PI * freq * i / rate)));
        }
        return out.toByteArray();
    }

    static void writeAscii(ByteArrayOutputStream out, String s) {
        byte[] b = s.getBytes(StandardCharsets.US_ASCII);
        out.write(b, 0, b.length);
    }

    static void writeInt(ByteArrayOutputStream out, int v, int bytes) {
        for (int i = 0; i < bytes; i++) {
            out.write((v >> (8 * i)) & 0xff);
        }
    }

    /** A plain 64x64 PNG whose colour depends on the path. */
    static byte[] picture(String path) throws IOException {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = new Color(path.hashCode() | 0x404040).getRGB();
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) {
                img.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
