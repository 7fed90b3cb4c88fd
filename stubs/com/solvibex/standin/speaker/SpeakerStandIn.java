/*
 * Stand-in for the Wi-Fi speaker device the app controls (a device, not code of the app): one
 * program, one instance per speaker, on a loopback address only. It keeps the speaker's state
 * (volume, mute, mode, channel, queues, index, play state, loop mode, DPS, shutdown timer, group)
 * and answers from it.
 *  - kind "upnp" (type PT1): HTTP on port 80 with httpapi.asp commands and UPnP (description, SCPDs,
 *    SOAP control, GENA eventing; see UpnpSide), plus a unicast SSDP responder on UDP 1900.
 *  - kind "socket" (types SH1/C1S): UDP 37890 discovery and the "-rb" TCP protocol on 37892 (see
 *    SocketSide).
 * A track is fetched once when it starts playing if its URL is http on a loopback host (the phone's
 * NanoHTTPD, the music server); a failed fetch shows as a failure state.
 * A speaker started with joined=false has not joined the network yet: it answers nothing and serves
 * nothing, and only waits for EasyLink pairing data on UDP 65123 (see EasyLinkSide). Data with its
 * network's ssid and psk make it join join.delay ms later (as a device takes a moment to associate),
 * after which it runs its kind's side as above; other data leave it waiting.
 *
 * Start: java com.solvibex.standin.speaker.SpeakerStandIn <spec> [<spec> ...]
 *   where each spec is a properties file or inline "key=value;key=value" (keys: see the constructor).
 * In-process: SpeakerStandIn s = SpeakerStandIn.start(props); ... s.stop();
 */
package com.solvibex.standin.speaker;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class SpeakerStandIn {

    /** Running instances of this JVM by address (multiroom partners are looked up here first). */
    static final Map<String, SpeakerStandIn> RUNNING = new ConcurrentHashMap<String, SpeakerStandIn>();

    static final int EV_AVT = 1, EV_RC = 2, EV_PQ = 4;

    final String ip;
    final String kind;
    final String uuid;
    final String mac;
    final String project;
    final String versionCode;
    final String duid;
    String usbDir;
    final List<String> peers = new ArrayList<String>();
    final List<String> wlanAps = new ArrayList<String>();
    final int port;

    // ---- state (guarded by this) ----
    String name;
    String ssid;
    String firmware;
    String psk;
    String wifiChannel;
    int volume = 30;
    final int maxVolume = 100;
    boolean mute;
    /** httpapi mode: "10" wifi, "11" udisk, "40" line-in, "41" bluetooth. */
    String mode = "10";
    /** socket tunnel: 0 line-in, 1 USB, 2 cloud music, 3 Bluetooth, 4 FM. */
    int tunnel = 2;
    int channel;
    int loopMode;
    int eq;
    boolean dps;
    boolean airplay = true;
    boolean dlna = true;
    boolean lineIn;
    boolean bluetooth;
    long shutdownAt = -1;
    final Map<String, Track.Queue> queues = new LinkedHashMap<String, Track.Queue>();
    Track.Queue current;
    int index = -1;
    String transportState = "NO_MEDIA_PRESENT";
    String transportStatus = "OK";
    long posMs;
    long playingSince;
    String avUri = "";
    String avUriMeta = "";
    final List<String> slaves = new ArrayList<String>();
    String masterIp;
    final Map<String, String> alarms = new LinkedHashMap<String, String>();
    String alarmContext = "";
    String keyMapping = "<KeyList><ListName>KeyMapping</ListName></KeyList>";
    String timeSync = "";
    String wlanState = "";
    String wlanSsid = "";
    long burnStartedAt = -1;
    String burnVersion = "";
    boolean killedForUpdate;
    final List<Track> history = new ArrayList<Track>();
    final List<String> records = new ArrayList<String>();
    String user = "";
    Track radio;
    int fetchCount;

    volatile UpnpSide upnp;
    volatile SocketSide socket;
    private EasyLinkSide easyLink;
    private volatile boolean joined;
    private final long joinDelayMs;
    private final Object joinLock = new Object();
    ScheduledExecutorService worker;
    private final Random random = new Random(1);

    /**
     * Keys: ip (loopback address, required), kind (upnp|socket), name, uuid, mac, ssid, firmware,
     * project, versionCode (socket discovery, 5 digits), duid (socket check-in), usb.dir (folder read
     * as the USB disk), peers (comma list of other stand-in addresses for multiroom over HTTP),
     * wlan.aps (comma list of SSIDs seen by wlanGetApList), psk, channel (Wi-Fi channel), volume,
     * port (HTTP port, default 80), joined (false: waits for EasyLink pairing data with ssid and psk
     * before it answers anything; default true), join.delay (ms from the pairing data to the join,
     * default 2000).
     */
    SpeakerStandIn(Properties p) {
        ip = p.getProperty("ip", "127.0.0.2").trim();
        kind = p.getProperty("kind", "upnp").trim();
        String tail = ip.replace('.', '-');
        name = p.getProperty("name", "Speaker " + ip.substring(ip.lastIndexOf('.') + 1));
        uuid = p.getProperty("uuid", "FF31F09E-0000-0000-0000-" + String.format("%012d", Math.abs(ip.hashCode())));
        mac = p.getProperty("mac", String.format("00:22:6C:%02X:%02X:%02X", ip.hashCode() & 0xff, (ip.hashCode() >> 8) & 0xff,
                (ip.hashCode() >> 16) & 0xff));
        ssid = p.getProperty("ssid", "SPEAKER_" + tail);
        firmware = p.getProperty("firmware", "1.0.1000");
        project = p.getProperty("project", kind.equals("socket") ? "SH1" : "PT1");
        versionCode = p.getProperty("versionCode", "20230");
        duid = p.getProperty("duid", "1");
        usbDir = p.getProperty("usb.dir", "");
        psk = p.getProperty("psk", "");
        wifiChannel = p.getProperty("channel", "6");
        volume = Integer.parseInt(p.getProperty("volume", "30"));
        port = Integer.parseInt(p.getProperty("port", "80"));
        joined = !p.getProperty("joined", "true").trim().equalsIgnoreCase("false");
        joinDelayMs = Long.parseLong(p.getProperty("join.delay", "2000").trim());
        for (String s : p.getProperty("peers", "").split(",")) {
            if (s.trim().length() > 0) {
                peers.add(s.trim());
            }
        }
        for (String s : p.getProperty("wlan.aps", "HomeNetwork").split(",")) {
            if (s.trim().length() > 0) {
                wlanAps.add(s.trim());
            }
        }
    }

    /** Starts one instance; throws if the address is not loopback or a port is taken. */
    public static SpeakerStandIn start(Properties p) throws IOException {
        SpeakerStandIn s = new SpeakerStandIn(p);
        if (!InetAddress.getByName(s.ip).isLoopbackAddress()) {
            throw new IOException("stand-in speaker only runs on loopback addresses: " + s.ip);
        }
        s.worker = Executors.newSingleThreadScheduledExecutor();
        try {
            if (s.joined) {
                s.startSide();
            } else {
                s.easyLink = new EasyLinkSide(s);
                s.easyLink.start();
            }
        } catch (IOException e) {
            s.stop();
            throw e;
        }
        RUNNING.put(s.ip, s);
        return s;
    }

    private void startSide() throws IOException {
        if (kind.equals("socket")) {
            socket = new SocketSide(this);
            socket.start();
        } else {
            upnp = new UpnpSide(this);
            upnp.start();
        }
    }

    private void stopSides() {
        if (easyLink != null) {
            easyLink.stop();
            easyLink = null;
        }
        if (upnp != null) {
            upnp.stop();
            upnp = null;
        }
        if (socket != null) {
            socket.stop();
            socket = null;
        }
    }

    /** Whether the pairing data name this speaker's network (ssid) and its password (psk). */
    synchronized boolean matchesNetwork(String ssid, String password) {
        return this.ssid.equals(ssid) && psk.equals(password);
    }

    /** The right pairing data arrived: joins the network join.delay ms later. */
    void paired() {
        try {
            worker.schedule(new Runnable() {
                @Override
                public void run() {
                    join();
                }
            }, joinDelayMs, TimeUnit.MILLISECONDS);
        } catch (RejectedExecutionException e) {
            // stopping
        }
    }

    private void join() {
        synchronized (joinLock) {
            if (joined || worker.isShutdown()) {
                return;
            }
            stopSides();
            try {
                startSide();
            } catch (IOException e) {
                stopSides();
                return;
            }
            joined = true;
        }
        synchronized (this) {
            wlanSsid = ssid;
            wlanState = "OK";
        }
    }

    /** Whether the speaker is on the network (answers and serves); false until EasyLink paired it. */
    public boolean isJoined() {
        return joined;
    }

    /** Leaves the network: answers nothing any more and waits for EasyLink pairing data again. */
    public void leave() throws IOException {
        synchronized (joinLock) {
            if (!joined) {
                return;
            }
            joined = false;
            stopSides();
            easyLink = new EasyLinkSide(this);
            easyLink.start();
        }
        synchronized (this) {
            wlanSsid = "";
            wlanState = "";
        }
    }

    /** Stops servers, threads and subscriptions of this instance. */
    public void stop() {
        RUNNING.remove(ip, this);
        synchronized (joinLock) {
            stopSides();
        }
        if (worker != null) {
            worker.shutdownNow();
            try {
                worker.awaitTermination(2, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    public String getIp() {
        return ip;
    }

    /** The running instance at this address, or null; the getters below read its state in process. */
    public static SpeakerStandIn at(String ip) {
        return RUNNING.get(ip);
    }

    /** httpapi mode code of a UPnP speaker ("10", "11", "40", "41"), tunnel number of a socket speaker. */
    public synchronized String getMode() {
        return kind.equals("socket") ? String.valueOf(tunnel) : mode;
    }

    public synchronized int getVolume() {
        return volume;
    }

    public synchronized int getLoopMode() {
        return loopMode;
    }

    public synchronized boolean isDps() {
        return dps;
    }

    public int getShutdownSeconds() {
        return shutdownSeconds();
    }

    public synchronized String getTransportState() {
        return transportState;
    }

    /** Title of the current track, or null. */
    public synchronized String getTrackTitle() {
        Track t = currentTrack();
        return t == null ? null : t.title;
    }

    public long getPositionMs() {
        return position();
    }

    /** URL of the current track, or null. */
    public synchronized String getTrackUrl() {
        Track t = currentTrack();
        return t == null ? null : t.url;
    }

    /** Puts a USB stick with the files of this folder in (an empty text takes it out). */
    public synchronized void setUsbDir(String dir) {
        usbDir = dir;
        queues.remove("USBDiskQueue");
    }

    /** Plugs a line-in cable or a Bluetooth phone in or out; a socket speaker reports it to its clients. */
    public void plug(boolean bluetooth, boolean in) {
        synchronized (this) {
            if (bluetooth) {
                this.bluetooth = in;
            } else {
                lineIn = in;
            }
        }
        SocketSide so = socket;
        if (so != null) {
            so.push(Arrays.asList((bluetooth ? "-setBtStatus#" : "-setLiStatus#") + (in ? 1 : 0)));
        }
    }

    public static void main(String[] args) throws Exception {
        if (args.length == 0) {
            args = new String[]{"ip=127.0.0.2;kind=upnp"};
        }
        final List<SpeakerStandIn> all = new ArrayList<SpeakerStandIn>();
        for (String a : args) {
            Properties p = new Properties();
            if (new File(a).isFile()) {
                Reader r = new InputStreamReader(new FileInputStream(a), StandardCharsets.UTF_8);
                try {
                    p.load(r);
                } finally {
                    r.close();
                }
            } else {
                for (String kv : a.split(";")) {
                    int eqi = kv.indexOf('=');
                    if (eqi > 0) {
                        p.setProperty(kv.substring(0, eqi).trim(), kv.substring(eqi + 1).trim());
                    }
                }
            }
            SpeakerStandIn s = start(p);
            all.add(s);
            System.out.println("speaker stand-in " + s.kind + " '" + s.name + "' on " + s.ip + " (uuid " + s.uuid + ")"
                    + (s.joined ? "" : ", not joined: waits for EasyLink pairing data on UDP " + EasyLinkSide.PORT));
        }
        Runtime.getRuntime().addShutdownHook(new Thread() {
            @Override
            public void run() {
                for (SpeakerStandIn s : all) {
                    s.stop();
                }
            }
        });
        // Runs until stdin closes (or the process is stopped).
        while (System.in.read() != -1) {
            Thread.sleep(10);
        }
        for (SpeakerStandIn s : all) {
            s.stop();
        }
    }

    // ================================ playback ================================

    /** Posts state-change events of the given services (UPnP LastChange or socket pushes). */
    void changed(final int what, final boolean trackChanged) {
        if (worker == null || worker.isShutdown()) {
            return;
        }
        try {
            worker.execute(new Runnable() {
                @Override
                public void run() {
                    UpnpSide u = upnp;
                    SocketSide so = socket;
                    if (u != null) {
                        u.notifyChange(what, trackChanged);
                    }
                    if (so != null) {
                        so.notifyChange(what, trackChanged);
                    }
                }
            });
        } catch (RejectedExecutionException e) {
            // stopping
        }
    }

    /** When the playing track has a known duration, moves on at its end (loop mode 1 repeats it). */
    private void scheduleEnd() {
        Track t = currentTrack();
        long d = t == null ? 0 : t.durationMs();
        if (d <= 0 || !transportState.equals("PLAYING") || worker.isShutdown()) {
            return;
        }
        final int token = fetchCount;
        try {
            worker.schedule(new Runnable() {
                @Override
                public void run() {
                    trackEnded(token);
                }
            }, Math.max(0, d - position()), TimeUnit.MILLISECONDS);
        } catch (RejectedExecutionException e) {
            // stopping
        }
    }

    synchronized void trackEnded(int token) {
        Track t = currentTrack();
        if (token != fetchCount || !transportState.equals("PLAYING") || t == null) {
            return;
        }
        if (position() < t.durationMs()) {
            scheduleEnd();
        } else if (loopMode == 1) {
            playIndex(current, index);
        } else {
            step(1);
        }
    }

    synchronized Track currentTrack() {
        if (current == null || index < 0 || index >= current.tracks.size()) {
            return null;
        }
        return current.tracks.get(index);
    }

    synchronized long position() {
        checkShutdown();
        long p = posMs;
        if (transportState.equals("PLAYING")) {
            p += System.currentTimeMillis() - playingSince;
        }
        Track t = currentTrack();
        long d = t == null ? 0 : t.durationMs();
        return d > 0 && p > d ? d : p;
    }

    /** Starts the track at index (0-based) of the queue; the track is fetched once in the background. */
    synchronized boolean playIndex(Track.Queue q, int i) {
        if (q == null || i < 0 || i >= q.tracks.size()) {
            return false;
        }
        current = q;
        index = i;
        posMs = 0;
        transportState = "TRANSITIONING";
        transportStatus = "OK";
        final Track t = q.tracks.get(i);
        avUri = t.url;
        avUriMeta = t.metadata;
        remember(t);
        final int token = ++fetchCount;
        changed(EV_AVT, true);
        Thread f = new Thread(new Runnable() {
            @Override
            public void run() {
                boolean ok = fetch(t.url);
                synchronized (SpeakerStandIn.this) {
                    if (token != fetchCount) {
                        return;
                    }
                    if (ok) {
                        transportState = "PLAYING";
                        transportStatus = "OK";
                        playingSince = System.currentTimeMillis();
                        scheduleEnd();
                    } else {
                        transportState = "STOPPED";
                        transportStatus = "ERROR_OCCURRED";
                    }
                }
                changed(EV_AVT, false);
            }
        }, "speaker-fetch-" + ip);
        f.setDaemon(true);
        f.start();
        return true;
    }

    synchronized void play() {
        if (transportState.equals("PAUSED_PLAYBACK")) {
            transportState = "PLAYING";
            playingSince = System.currentTimeMillis();
            scheduleEnd();
            changed(EV_AVT, false);
        } else if (!transportState.equals("PLAYING") && !transportState.equals("TRANSITIONING")) {
            if (current != null && index >= 0) {
                playIndex(current, index);
            }
        }
    }

    synchronized void pause() {
        if (transportState.equals("PLAYING")) {
            posMs = position();
            transportState = "PAUSED_PLAYBACK";
            changed(EV_AVT, false);
        }
    }

    synchronized void stopPlayback() {
        if (!transportState.equals("NO_MEDIA_PRESENT")) {
            posMs = 0;
            fetchCount++;
            transportState = "STOPPED";
            changed(EV_AVT, false);
        }
    }

    /** Next (step 1) or previous (step -1) track, by the loop mode (2 = shuffle). */
    synchronized boolean step(int step) {
        if (current == null || current.tracks.isEmpty()) {
            return false;
        }
        int n = current.tracks.size();
        int next = loopMode == 2 ? random.nextInt(n) : ((index + step) % n + n) % n;
        return playIndex(current, next);
    }

    synchronized void seek(long ms) {
        posMs = Math.max(0, ms);
        if (transportState.equals("PLAYING")) {
            playingSince = System.currentTimeMillis();
            scheduleEnd();
        }
        changed(EV_AVT, false);
    }

    synchronized void setVolume(int v) {
        volume = Math.max(0, Math.min(maxVolume, v));
        changed(EV_RC, false);
    }

    synchronized void setLoopMode(int m) {
        loopMode = m;
        changed(EV_PQ, false);
    }

    /** Keeps the newest 100 distinct tracks played (the socket protocol's history). */
    private void remember(Track t) {
        for (int i = history.size() - 1; i >= 0; i--) {
            if (history.get(i).id.equals(t.id) && history.get(i).url.equals(t.url)) {
                history.remove(i);
            }
        }
        history.add(0, t);
        while (history.size() > 100) {
            history.remove(history.size() - 1);
        }
    }

    /** Applies a due shutdown timer: the speaker stops playing. */
    synchronized void checkShutdown() {
        if (shutdownAt > 0 && System.currentTimeMillis() >= shutdownAt) {
            shutdownAt = -1;
            if (transportState.equals("PLAYING") || transportState.equals("TRANSITIONING")) {
                posMs = 0;
                fetchCount++;
                transportState = "STOPPED";
                changed(EV_AVT, false);
            }
        }
    }

    synchronized int shutdownSeconds() {
        checkShutdown();
        return shutdownAt < 0 ? 0 : (int) ((shutdownAt - System.currentTimeMillis() + 999) / 1000);
    }

    synchronized void setShutdown(int seconds) {
        if (seconds < 0) {
            shutdownAt = -1;
        } else {
            shutdownAt = System.currentTimeMillis() + seconds * 1000L;
            checkShutdown();
        }
    }

    /** The USB disk queue, read from the folder the setting names (null when there is no disk). */
    synchronized Track.Queue usbQueue() {
        File dir = new File(usbDir);
        if (usbDir.length() == 0 || !dir.isDirectory()) {
            queues.remove("USBDiskQueue");
            return null;
        }
        Track.Queue q = queues.get("USBDiskQueue");
        if (q == null) {
            q = new Track.Queue("USBDiskQueue");
            q.sourceName = "USBDisk";
            String[] names = dir.list();
            names = names == null ? new String[0] : names;
            Arrays.sort(names);
            for (String n : names) {
                File f = new File(dir, n);
                if (f.isFile() && q.tracks.size() < 500) {
                    q.tracks.add(Track.usbFile(f.getAbsolutePath(), n));
                }
            }
            queues.put(q.name, q);
        }
        return q;
    }

    /** Fetches a track URL once (loopback http only; other URLs are not contacted). */
    boolean fetch(String url) {
        try {
            if (url == null || url.length() == 0) {
                return false;
            }
            if (url.startsWith("/")) {
                return new File(url).canRead();
            }
            if (!url.startsWith("http://")) {
                return true;
            }
            URL u = new URL(url);
            if (!InetAddress.getByName(u.getHost()).isLoopbackAddress()) {
                return true;
            }
            HttpURLConnection c = (HttpURLConnection) u.openConnection();
            c.setConnectTimeout(3000);
            c.setReadTimeout(5000);
            c.setInstanceFollowRedirects(false);
            try {
                int code = c.getResponseCode();
                if (code < 200 || code >= 300) {
                    return false;
                }
                InputStream in = c.getInputStream();
                byte[] buf = new byte[8192];
                long total = 0;
                int n;
                while (total < 64L * 1024 * 1024 && (n = in.read(buf)) > 0) {
                    total += n;
                }
                in.close();
                return true;
            } finally {
                c.disconnect();
            }
        } catch (IOException e) {
            return false;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** GET of another stand-in's httpapi command (loopback only); null on failure. */
    static String httpGet(String host, String command) {
        try {
            if (!InetAddress.getByName(host).isLoopbackAddress()) {
                return null;
            }
            SpeakerStandIn local = RUNNING.get(host);
            int port = local != null ? local.port : 80;
            HttpURLConnection c = (HttpURLConnection) new URL("http://" + host + ":" + port + "/httpapi.asp?command="
                    + command).openConnection();
            c.setConnectTimeout(2000);
            c.setReadTimeout(3000);
            try {
                if (c.getResponseCode() != 200) {
                    return null;
                }
                return readAll(c.getInputStream(), 1 << 20);
            } finally {
                c.disconnect();
            }
        } catch (IOException e) {
            return null;
        }
    }

    static String readAll(InputStream in, int max) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while (out.size() < max && (n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        in.close();
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    // ================================ httpapi.asp ================================

    /** Answers one httpapi.asp command (already percent-decoded); null = unknown command. */
    String command(String cmd) {
        checkShutdown();
        synchronized (this) {
            String r = stateCommand(cmd);
            if (r != null) {
                return r;
            }
        }
        // Commands that talk to other stand-ins run without holding this instance's lock.
        if (cmd.startsWith("ConnectMasterAp:")) {
            return connectMaster(param(cmd, "ssid"));
        }
        if (cmd.equals("multiroom:getSlaveList")) {
            return slaveListJson();
        }
        if (cmd.startsWith("multiroom:SlaveChannel:") || cmd.startsWith("multiroom:SlaveVolume:")
                || cmd.startsWith("multiroom:SlaveMute:")) {
            String[] p = cmd.split(":");
            if (p.length < 4 || !isSlave(p[2])) {
                return "Failed";
            }
            String sub = p[1].equals("SlaveChannel") ? "setPlayerCmd:slave_channel:"
                    : p[1].equals("SlaveVolume") ? "setPlayerCmd:vol:" : "setPlayerCmd:mute:";
            String r = httpGet(p[2], sub + p[3]);
            return r == null ? "Failed" : r;
        }
        if (cmd.startsWith("multiroom:SlaveKickout:")) {
            String slave = cmd.substring("multiroom:SlaveKickout:".length());
            synchronized (this) {
                if (!slaves.remove(slave)) {
                    return "Failed";
                }
            }
            httpGet(slave, "multiroom:Ungroup");
            return "OK";
        }
        return null;
    }

    private synchronized boolean isSlave(String ip) {
        return slaves.contains(ip);
    }

    private String stateCommand(String cmd) {
        if (cmd.equals("getPlayerStatus")) {
            return playerStatusJson();
        }
        if (cmd.equals("getStatusEx") || cmd.equals("getStatus")) {
            return statusJson();
        }
        if (cmd.equals("getDPS")) {
            return dps ? "1" : "0";
        }
        if (cmd.startsWith("setDPS:")) {
            dps = cmd.endsWith("1");
            return "OK";
        }
        if (cmd.equals("getShutdown")) {
            return String.valueOf(shutdownSeconds());
        }
        if (cmd.startsWith("setShutdown:")) {
            setShutdown(toInt(cmd.substring(12), -1));
            return "OK";
        }
        if (cmd.startsWith("setDeviceName:")) {
            name = cmd.substring(14);
            return "OK";
        }
        if (cmd.startsWith("setSSID:")) {
            ssid = hexOrText(cmd.substring(8));
            return "OK";
        }
        if (cmd.startsWith("setNetwork:")) {
            String v = cmd.substring(11);
            psk = v.startsWith("1:") ? v.substring(2) : v.startsWith("0") ? "" : v;
            return "OK";
        }
        if (cmd.startsWith("setPlayerCmd:")) {
            return playerCmd(cmd.substring(13));
        }
        if (cmd.equals("multiroom:Ungroup")) {
            masterIp = null;
            slaves.clear();
            return "OK";
        }
        if (cmd.startsWith("multiroom:JoinGroup:")) {
            String slave = cmd.substring(20);
            if (!slave.equals(ip) && !slaves.contains(slave)) {
                slaves.add(slave);
            }
            return "OK";
        }
        if (cmd.startsWith("multiroom:SlaveMask") || cmd.startsWith("multiroom:SlaveUnMask")) {
            return "OK";
        }
        if (cmd.equals("wlanGetApList")) {
            StringBuilder b = new StringBuilder("{\"res\":\"" + wlanAps.size() + "\",\"aplist\":[");
            for (int i = 0; i < wlanAps.size(); i++) {
                b.append(i > 0 ? "," : "").append(Json.obj("ssid", wlanAps.get(i), "bssid",
                        String.format("a0:b1:c2:d3:e4:%02x", i), "rssi", String.valueOf(80 - i * 7), "channel",
                        String.valueOf(1 + (i * 5) % 11), "auth", "WPA2PSK", "encry", "AES", "extch", "0"));
            }
            return b.append("]}").toString();
        }
        if (cmd.startsWith("wlanConnectApEx:")) {
            String s = hexOrText(param(cmd, "ssid"));
            wlanSsid = s;
            wlanState = wlanAps.contains(s) ? "OK" : "FAIL";
            return "OK";
        }
        if (cmd.equals("wlanGetConnectState")) {
            return wlanState.length() == 0 ? "PROCESS" : wlanState;
        }
        if (cmd.equals("getMvRomBurnPrecent")) {
            int p = burnStartedAt < 0 ? 0 : (int) Math.min(100, (System.currentTimeMillis() - burnStartedAt) / 40);
            if (p >= 100 && burnVersion.length() > 0) {
                firmware = burnVersion;
            }
            return Json.obj("status", burnStartedAt < 0 ? "idle" : p >= 100 ? "done" : "burning", "progress",
                    String.valueOf(p));
        }
        if (cmd.equals("getMvRemoteUpdateStatus") || cmd.equals("getMvRemoteUpdateStartCheck")) {
            return burnStartedAt < 0 ? "0" : "1";
        }
        if (cmd.equals("getMvRemoteUpdateStart")) {
            return "OK";
        }
        if (cmd.equals("AirplayDisable") || cmd.equals("AirplayEnable")) {
            airplay = cmd.equals("AirplayEnable");
            return "OK";
        }
        if (cmd.equals("AirplayGet")) {
            return airplay ? "1" : "0";
        }
        if (cmd.equals("getGeneralDLNA")) {
            return dlna ? "1" : "0";
        }
        if (cmd.startsWith("setGeneralDLNA:")) {
            dlna = cmd.endsWith("1");
            return "OK";
        }
        if (cmd.equals("getEqualizer")) {
            return String.valueOf(eq);
        }
        if (cmd.startsWith("setAlarmClock:")) {
            String[] p = cmd.substring(14).split(":", 2);
            if (p.length < 2 || p[1].equals("0")) {
                alarms.remove(p[0]);
            } else {
                alarms.put(p[0], p[1]);
            }
            return "OK";
        }
        if (cmd.startsWith("getAlarmClock:")) {
            String n = cmd.substring(14);
            String a = alarms.get(n);
            if (a == null) {
                return Json.obj("enable", "0", "n", n);
            }
            String[] p = a.split(":", 5);
            return Json.obj("enable", "1", "n", n, "trigger", p[0], "operation", p.length > 1 ? p[1] : "",
                    "time", p.length > 2 ? p[2] : "", "day", p.length > 3 ? p[3] : "", "url", p.length > 4 ? p[4] : "");
        }
        if (cmd.equals("alarmStop")) {
            stopPlayback();
            return "OK";
        }
        if (cmd.startsWith("timeSync:")) {
            timeSync = cmd.substring(9);
            return "OK";
        }
        if (cmd.equals("getLocalPlayList")) {
            Track.Queue q = usbQueue();
            StringBuilder b = new StringBuilder("{\"num\":\"" + (q == null ? 0 : q.tracks.size()) + "\",\"locallist\":[");
            for (int i = 0; q != null && i < q.tracks.size(); i++) {
                Track t = q.tracks.get(i);
                b.append(i > 0 ? "," : "").append(Json.obj("file", t.url, "Title", t.title, "Artist", t.artist));
            }
            return b.append("]}").toString();
        }
        if (cmd.equals("setPowerWifiDown") || cmd.equals("reboot")) {
            stopPlayback();
            return "OK";
        }
        if (cmd.equals("restoreToDefault")) {
            volume = 30;
            mute = false;
            loopMode = 0;
            eq = 0;
            dps = false;
            shutdownAt = -1;
            alarms.clear();
            queues.clear();
            current = null;
            index = -1;
            fetchCount++;
            transportState = "NO_MEDIA_PRESENT";
            changed(EV_AVT | EV_RC | EV_PQ, true);
            return "OK";
        }
        return null;
    }

    private String playerCmd(String c) {
        if (c.equals("play")) {
            play();
        } else if (c.equals("pause")) {
            pause();
        } else if (c.equals("stop")) {
            stopPlayback();
        } else if (c.equals("next")) {
            step(1);
        } else if (c.equals("prev")) {
            step(-1);
        } else if (c.startsWith("vol:")) {
            setVolume(toInt(c.substring(4), volume));
        } else if (c.startsWith("slave_vol:")) {
            setVolume(toInt(c.substring(10), volume));
        } else if (c.startsWith("mute:") || c.startsWith("slave_mute:")) {
            mute = c.endsWith("1");
            changed(EV_RC, false);
        } else if (c.startsWith("slave_channel:")) {
            channel = toInt(c.substring(14), channel);
        } else if (c.startsWith("loopmode:")) {
            setLoopMode(toInt(c.substring(9), loopMode));
        } else if (c.startsWith("equalizer:")) {
            eq = toInt(c.substring(10), eq);
        } else if (c.startsWith("seek:")) {
            seek(toInt(c.substring(5), 0) * 1000L);
        } else if (c.startsWith("playlist:")) {
            String[] p = c.substring(9).split(":");
            Track.Queue q = queues.get(p[0]);
            if (q == null || !playIndex(q, (p.length > 1 ? toInt(p[1], 1) : 1) - 1)) {
                return "Failed";
            }
        } else if (c.startsWith("switchmode:")) {
            switchMode(c.substring(11));
        } else {
            return null;
        }
        return "OK";
    }

    /** httpapi mode switch by name ("wifi", "udisk", "line-in", "bluetooth") or code. */
    void switchMode(String m) {
        String code = m.equals("wifi") ? "10" : m.equals("udisk") ? "11" : m.equals("line-in") ? "40"
                : m.equals("bluetooth") ? "41" : m;
        if (code.equals(mode)) {
            return;
        }
        mode = code;
        if (code.equals("11")) {
            Track.Queue q = usbQueue();
            if (q != null && !q.tracks.isEmpty()) {
                playIndex(q, 0);
                return;
            }
        }
        pause();
        changed(EV_AVT, false);
    }

    String playerStatusJson() {
        Track t = currentTrack();
        String st = transportState.equals("PLAYING") ? "play" : transportState.equals("PAUSED_PLAYBACK") ? "pause"
                : transportState.equals("TRANSITIONING") ? "load" : "stop";
        return Json.obj("type", "0", "ch", String.valueOf(channel), "mode", mode, "loop", String.valueOf(loopMode),
                "eq", String.valueOf(eq), "status", st, "curpos", String.valueOf(position()), "offset_pts", "0",
                "totlen", String.valueOf(t == null ? 0 : t.durationMs()), "Title", t == null ? "" : t.title,
                "Artist", t == null ? "" : t.artist, "Album", t == null ? "" : t.album, "alarmflag",
                alarms.isEmpty() ? "0" : "1", "plicount", String.valueOf(current == null ? 0 : current.tracks.size()),
                "plicurr", String.valueOf(index + 1), "vol", String.valueOf(volume), "mute", mute ? "1" : "0",
                "udiskflag", usbDir.length() > 0 && new File(usbDir).isDirectory() ? "2" : "0");
    }

    String statusJson() {
        return Json.obj("language", "zh_cn", "ssid", ssid, "firmware", firmware, "Release", "20160101", "build",
                "release", "project", project, "hardware", "MT7688", "DeviceName", name, "deviceName", name,
                "uuid", uuid, "MAC", mac, "STA_MAC", mac, "securemode", psk.length() > 0 ? "1" : "0", "psk", psk,
                "WifiChannel", wifiChannel, "RSSI", "0", "internet", "0", "netstat", wlanState.equals("OK") ? "2" : "0",
                "essid", hex(wlanSsid), "apcli0", wlanState.equals("OK") ? ip : "", "ra0", ip, "group",
                masterIp != null ? "1" : "0", "master_uuid", masterIp != null ? masterIp : "", "slave_mask", "0",
                "NewVer", "0", "VersionUpdate", "0", "expired", "0", "streams", "0", "external", "0",
                "plm_support", "0", "preset_key", "6", "capability", "0", "uart_pass_port", "8899",
                "temp_uuid", uuid, "time", timeSync, "usb_storagesize", "0", "usb_freesize", "0");
    }

    // ================================ multiroom ================================

    /** Joins the master whose SSID has the given hex (as the app's toHexString writes it). */
    String connectMaster(String ssidHex) {
        List<String> candidates = new ArrayList<String>(RUNNING.keySet());
        for (String p : peers) {
            if (!candidates.contains(p)) {
                candidates.add(p);
            }
        }
        for (String c : candidates) {
            if (c.equals(ip)) {
                continue;
            }
            SpeakerStandIn local = RUNNING.get(c);
            if (local != null && !"upnp".equals(local.kind)) {
                continue;
            }
            String status = httpGet(c, "getStatusEx");
            if (status == null) {
                continue;
            }
            String s = Json.get(Json.object(status), "ssid");
            if (hex(s).equalsIgnoreCase(ssidHex) || s.equals(ssidHex)) {
                if ("OK".equals(httpGet(c, "multiroom:JoinGroup:" + ip))) {
                    synchronized (this) {
                        masterIp = c;
                        slaves.clear();
                    }
                    return "OK";
                }
            }
        }
        return "Failed";
    }

    /** The slave list JSON (entity SlaveList) built from what each slave reports now. */
    String slaveListJson() {
        List<String> list;
        synchronized (this) {
            list = new ArrayList<String>(slaves);
        }
        StringBuilder b = new StringBuilder();
        int n = 0;
        for (String s : list) {
            Map<String, Object> st = Json.object(httpGet(s, "getStatusEx"));
            Map<String, Object> ps = Json.object(httpGet(s, "getPlayerStatus"));
            if (st.isEmpty()) {
                continue;
            }
            b.append(n++ > 0 ? "," : "").append(Json.obj("name", Json.get(st, "DeviceName"), "ssid",
                    Json.get(st, "ssid"), "ip", s, "mac", Json.get(st, "MAC"), "uuid", Json.get(st, "uuid"),
                    "version", Json.get(st, "firmware"), "channel", Json.get(ps, "ch"), "vol", Json.get(ps, "vol"),
                    "mute", Json.get(ps, "mute")));
        }
        return "{\"slaves\":\"" + n + "\",\"slave_list\":[" + b + "]}";
    }

    // ================================ helpers ================================

    /** Value of "key=value" within a colon-separated command. */
    static String param(String cmd, String key) {
        for (String part : cmd.split(":")) {
            if (part.startsWith(key + "=")) {
                return part.substring(key.length() + 1);
            }
        }
        return "";
    }

    /** The app's hex of a string: each UTF-8 byte as two lowercase hex digits. */
    static String hex(String s) {
        StringBuilder b = new StringBuilder();
        for (byte c : (s == null ? "" : s).getBytes(StandardCharsets.UTF_8)) {
            b.append(String.format("%02x", c & 0xff));
        }
        return b.toString();
    }

    /** Decodes two-digit hex of UTF-8 text when it looks like hex, else returns the text. */
    static String hexOrText(String s) {
        if (s.length() % 2 != 0 || !s.matches("[0-9a-fA-F]*")) {
            return s;
        }
        byte[] b = new byte[s.length() / 2];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        }
        return new String(b, StandardCharsets.UTF_8);
    }

    static int toInt(String s, int def) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s.replace("+", "%2B"), "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }
}
