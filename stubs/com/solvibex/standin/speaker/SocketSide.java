/*
 * Part of the stand-in for the Wi-Fi speaker device (see SpeakerStandIn): the "socket" speaker's
 * network side (types SH1/C1S) on its loopback address. UDP 37890 answers "-searchSoundBox{...}"
 * with "-feedback{name,uuid,versionCode}" to the sender's port 37893; TCP 37892 speaks the
 * "-rb<8-digit byte length><payload>\r\n" protocol, one frame per line, with heartbeats, answers to
 * every command the app sends, and pushes of state changes to every connected client (and of the play state
 * once a second while a track plays).
 */
package com.solvibex.standin.speaker;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class SocketSide {

    static final int MAX_CLIENTS = 8;

    private final SpeakerStandIn sp;
    private UdpListener udp;
    private ServerSocket tcp;
    private final List<Thread> threads = new ArrayList<Thread>();
    private final List<Socket> clients = new ArrayList<Socket>();
    private volatile boolean running;

    SocketSide(SpeakerStandIn sp) {
        this.sp = sp;
    }

    void start() throws IOException {
        running = true;
        InetAddress addr = InetAddress.getByName(sp.ip);
        udp = new UdpListener(sp.ip, 37890, "speaker-udp-" + sp.ip, new UdpListener.Handler() {
            @Override
            public void received(DatagramSocket socket, DatagramPacket p) {
                discoveryAnswer(socket, p);
            }
        });
        tcp = new ServerSocket();
        tcp.setReuseAddress(true);
        tcp.bind(new InetSocketAddress(addr, 37892), MAX_CLIENTS);
        tcp.setSoTimeout(500);
        thread("speaker-tcp-" + sp.ip, new Runnable() {
            @Override
            public void run() {
                acceptLoop();
            }
        });
        thread("speaker-progress-" + sp.ip, new Runnable() {
            @Override
            public void run() {
                progressLoop();
            }
        });
    }

    /** While a track plays, pushes the play state (its progress) to every connected client once a second. */
    private void progressLoop() {
        while (running) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                return;
            }
            String state = null;
            synchronized (sp) {
                if (sp.transportState.equals("PLAYING") && sp.currentTrack() != null) {
                    state = playState();
                }
            }
            if (state != null) {
                List<String> one = new ArrayList<String>();
                one.add(state);
                push(one);
            }
        }
    }

    private void thread(String name, Runnable r) {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        synchronized (threads) {
            threads.add(t);
        }
        t.start();
    }

    void stop() {
        running = false;
        if (udp != null) {
            udp.stop();
        }
        try {
            if (tcp != null) {
                tcp.close();
            }
        } catch (IOException e) {
            // ignore
        }
        synchronized (clients) {
            for (Socket c : clients) {
                try {
                    c.close();
                } catch (IOException e) {
                    // ignore
                }
            }
            clients.clear();
        }
        List<Thread> all;
        synchronized (threads) {
            all = new ArrayList<Thread>(threads);
        }
        for (Thread t : all) {
            try {
                t.join(2000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    // ================================ discovery ================================

    private void discoveryAnswer(DatagramSocket udp, DatagramPacket p) {
        String msg = new String(p.getData(), 0, p.getLength(), StandardCharsets.UTF_8);
        if (!msg.startsWith("-searchSoundBox")) {
            return;
        }
        String name;
        synchronized (sp) {
            name = sp.name;
        }
        byte[] r = ("-feedback" + Json.obj("name", name, "uuid", sp.uuid, "versionCode", sp.versionCode))
                .getBytes(StandardCharsets.UTF_8);
        try {
            udp.send(new DatagramPacket(r, r.length, p.getAddress(), 37893));
        } catch (IOException e) {
            // the phone is not listening
        }
    }

    // ================================ TCP ================================

    private void acceptLoop() {
        while (running) {
            final Socket c;
            try {
                c = tcp.accept();
            } catch (SocketTimeoutException e) {
                continue;
            } catch (IOException e) {
                return;
            }
            synchronized (clients) {
                if (!running || clients.size() >= MAX_CLIENTS || !c.getInetAddress().isLoopbackAddress()) {
                    close(c);
                    continue;
                }
                clients.add(c);
            }
            thread("speaker-client-" + sp.ip, new Runnable() {
                @Override
                public void run() {
                    clientLoop(c);
                }
            });
        }
    }

    private void clientLoop(Socket c) {
        try {
            c.setTcpNoDelay(true);
            BufferedReader in = new BufferedReader(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8));
            String line;
            while (running && (line = in.readLine()) != null) {
                line = line.trim();
                if (line.startsWith("HEARTBEATREQUEST")) {
                    write(c, "HEARTBEATRESPONSE\r\n");
                } else if (line.startsWith("-rb") && line.length() >= 11) {
                    String payload = line.substring(11);
                    for (String reply : handle(payload)) {
                        write(c, frame(reply));
                    }
                }
            }
        } catch (IOException e) {
            // client gone
        } finally {
            synchronized (clients) {
                clients.remove(c);
            }
            close(c);
        }
    }

    private static void close(Socket c) {
        try {
            c.close();
        } catch (IOException e) {
            // ignore
        }
    }

    static String frame(String payload) {
        return "-rb" + String.format("%08d", payload.getBytes(StandardCharsets.UTF_8).length) + payload + "\r\n";
    }

    private static void write(Socket c, String s) {
        try {
            synchronized (c) {
                OutputStream o = c.getOutputStream();
                o.write(s.getBytes(StandardCharsets.UTF_8));
                o.flush();
            }
        } catch (IOException e) {
            close(c);
        }
    }

    /** Sends pushes to every connected client. */
    void push(List<String> payloads) {
        List<Socket> all;
        synchronized (clients) {
            all = new ArrayList<Socket>(clients);
        }
        for (Socket c : all) {
            for (String p : payloads) {
                write(c, frame(p));
            }
        }
    }

    /** Called on the speaker's worker thread after a state change. */
    void notifyChange(int what, boolean trackChanged) {
        List<String> out = new ArrayList<String>();
        synchronized (sp) {
            if ((what & SpeakerStandIn.EV_RC) != 0) {
                out.add(volume());
            }
            if ((what & SpeakerStandIn.EV_PQ) != 0) {
                out.add("-play_mode{\"playMode\":" + sp.loopMode + "}");
            }
            if ((what & SpeakerStandIn.EV_AVT) != 0) {
                if (trackChanged && sp.currentTrack() != null) {
                    out.add(currTrack());
                }
                if (sp.tunnel == 4 && sp.radio != null) {
                    out.add(radioInfo());
                }
                if (sp.transportState.equals("PLAYING")) {
                    out.add("-PLAY");
                } else if (!sp.transportState.equals("TRANSITIONING")) {
                    out.add("-PAUSE");
                }
                out.add(playState());
            }
        }
        push(out);
    }

    // ================================ commands ================================

    /** Replies to one command payload (the state changes it makes push through notifyChange). */
    List<String> handle(String cmd) {
        List<String> out = new ArrayList<String>();
        SpeakerStandIn s = sp;
        s.checkShutdown();
        synchronized (s) {
            if (cmd.startsWith("-getVersion")) {
                out.add("-setVersion{\"code\":" + SpeakerStandIn.toInt(s.versionCode, 0) + "}");
            } else if (cmd.startsWith("-getWifiMusicVolume")) {
                out.add(volume());
            } else if (cmd.startsWith("-setChangedVolume#")) {
                s.setVolume(SpeakerStandIn.toInt(cmd.substring(18), s.volume));
            } else if (cmd.startsWith("-getCurrTrack")) {
                if (s.currentTrack() != null) {
                    out.add(currTrack());
                    out.add(playState());
                }
            } else if (cmd.startsWith("-getCurrMute")) {
                out.add(mute());
            } else if (cmd.startsWith("-getCheckUid")) {
                out.add("-setCheckUid" + s.duid + "#" + s.uuid);
            } else if (cmd.startsWith("-getSettings")) {
                out.add(settings());
            } else if (cmd.startsWith("-setSettings")) {
                for (Object v : Json.object(cmd.substring(12)).values()) {
                    s.dps = "true".equalsIgnoreCase(Json.text(v)) || "1".equals(Json.text(v));
                }
                out.add(settings());
            } else if (cmd.startsWith("-PlayOrPause")) {
                if (s.transportState.equals("PLAYING") || s.transportState.equals("TRANSITIONING")) {
                    s.pause();
                } else {
                    s.play();
                }
            } else if (cmd.startsWith("-playNext")) {
                s.step(1);
            } else if (cmd.startsWith("-playPro")) {
                s.step(-1);
            } else if (cmd.startsWith("-setPlayProgress")) {
                s.seek(SpeakerStandIn.toInt(Json.get(Json.object(cmd.substring(16)), "progress"), 0));
            } else if (cmd.startsWith("-play_mode")) {
                Map<String, Object> m = Json.object(cmd.substring(10));
                if ("set".equals(Json.get(m, "method"))) {
                    s.loopMode = SpeakerStandIn.toInt(Json.get(m, "playMode"), s.loopMode);
                }
                out.add("-play_mode{\"playMode\":" + s.loopMode + "}");
            } else if (cmd.startsWith("-playLocal#") || cmd.startsWith("-playPlayList#")) {
                String rest = cmd.substring(cmd.indexOf('#') + 1);
                int h = rest.indexOf('#');
                String id = h < 0 ? rest : rest.substring(0, h);
                Track.Queue q = new Track.Queue(cmd.startsWith("-playLocal") ? "LocalQueue" : "PlayListQueue");
                Object list = h < 0 ? null : Json.object(rest.substring(h + 1)).get("list");
                if (list instanceof List) {
                    for (Object o : (List<?>) list) {
                        if (o instanceof Map && q.tracks.size() < 1000) {
                            @SuppressWarnings("unchecked")
                            Map<String, Object> m = (Map<String, Object>) o;
                            q.tracks.add(Track.fromJson(m));
                        }
                    }
                }
                int at = 0;
                for (int i = 0; i < q.tracks.size(); i++) {
                    if (q.tracks.get(i).id.equals(id)) {
                        at = i;
                    }
                }
                s.queues.put(q.name, q);
                s.tunnel = 2;
                s.playIndex(q, at);
            } else if (cmd.startsWith("-playSingleTrack#")) {
                playKnown(cmd.substring(17));
            } else if (cmd.startsWith("-playHistory") || cmd.startsWith("-playGuessLike")
                    || cmd.startsWith("-playChannel") || cmd.startsWith("-playAlbum")) {
                playKnown(Json.get(Json.object(cmd.substring(cmd.indexOf('{') < 0 ? cmd.length() : cmd.indexOf('{'))),
                        "trackId"));
            } else if (cmd.startsWith("-playUsbTrack")) {
                String url = Json.get(Json.object(cmd.substring(13)), "playUrl");
                Track.Queue q = s.usbQueue();
                if (q != null) {
                    for (int i = 0; i < q.tracks.size(); i++) {
                        if (q.tracks.get(i).url.equals(url)) {
                            setTunnel(1, out);
                            s.playIndex(q, i);
                        }
                    }
                }
            } else if (cmd.startsWith("-getUsbPlayList")) {
                out.add(usbList());
            } else if (cmd.startsWith("-changeTunnel")) {
                setTunnel(SpeakerStandIn.toInt(Json.get(Json.object(cmd.substring(13)), "tunnel"), s.tunnel), out);
            } else if (cmd.startsWith("-getLiStatus")) {
                out.add("-setLiStatus#" + (s.lineIn ? 1 : 0));
            } else if (cmd.startsWith("-getBtStatus")) {
                out.add("-setBtStatus#" + (s.bluetooth ? 1 : 0));
            } else if (cmd.startsWith("-getGuessLike")) {
                out.add("-setGuessLike" + historyJson(-1));
            } else if (cmd.startsWith("-getAllHistory")) {
                out.add("-getAllHistory" + historyJson(-1));
            } else if (cmd.startsWith("-delHistory")) {
                String id = Json.get(Json.object(cmd.substring(11)), "Id");
                for (int i = s.history.size() - 1; i >= 0; i--) {
                    if (s.history.get(i).id.equals(id)) {
                        s.history.remove(i);
                    }
                }
            } else if (cmd.startsWith("-setShutdown")) {
                s.setShutdown(SpeakerStandIn.toInt(Json.get(Json.object(cmd.substring(12)), "second"), -1));
                out.add(shutdown());
            } else if (cmd.startsWith("-getShutdown")) {
                out.add(shutdown());
            } else if (cmd.startsWith("-getPlayList")) {
                out.add(playList());
            } else if (cmd.startsWith("-getCurrRadioInfo")) {
                if (s.radio != null) {
                    out.add(radioInfo());
                }
            } else if (cmd.startsWith("-playFm")) {
                Map<String, Object> m = Json.object(cmd.substring(7));
                Track t = new Track();
                t.source = "radio";
                t.id = Json.get(m, "id");
                t.title = Json.get(m, "name");
                t.url = Json.get(m, "mmsUrl");
                t.picUrl = Json.get(m, "imageurl");
                Track.Queue q = new Track.Queue("RadioQueue");
                q.tracks.add(t);
                s.queues.put(q.name, q);
                s.radio = t;
                setTunnel(4, out);
                s.playIndex(q, 0);
            }
        }
        return out;
    }

    /** Plays a track the speaker already knows (current list or history) by id. */
    private void playKnown(String id) {
        SpeakerStandIn s = sp;
        if (s.current != null) {
            for (int i = 0; i < s.current.tracks.size(); i++) {
                if (s.current.tracks.get(i).id.equals(id)) {
                    s.playIndex(s.current, i);
                    return;
                }
            }
        }
        Track.Queue q = new Track.Queue("HistoryQueue");
        q.tracks.addAll(s.history);
        for (int i = 0; i < q.tracks.size(); i++) {
            if (q.tracks.get(i).id.equals(id)) {
                s.queues.put(q.name, q);
                s.playIndex(q, i);
                return;
            }
        }
        s.transportStatus = "ERROR_OCCURRED";
        s.changed(SpeakerStandIn.EV_AVT, false);
    }

    private void setTunnel(int t, List<String> out) {
        SpeakerStandIn s = sp;
        if (s.tunnel != t) {
            s.tunnel = t;
            s.pause();
            s.mode = t == 0 ? "40" : t == 1 ? "11" : t == 3 ? "41" : "10";
        }
        out.add(mute());
    }

    private String volume() {
        return "-setWifiMusicVolume<musicVolume><totleVolume>" + sp.maxVolume + "</totleVolume><currVolume>"
                + sp.volume + "</currVolume></musicVolume>";
    }

    private String mute() {
        return "-setCurrMute<musicMute><currMute>" + sp.tunnel + "</currMute></musicMute>";
    }

    private String settings() {
        return "-setSettings{\"dps\":" + sp.dps + "}";
    }

    private String shutdown() {
        int left = sp.shutdownSeconds();
        return "-setShutdown{\"second\":" + (left == 0 ? -1 : left) + "}";
    }

    private String radioInfo() {
        return "-setCurrRadioInfo{\"id\":" + SpeakerStandIn.toInt(sp.radio.id, 0) + ",\"name\":" + Json.quote(sp.radio.title)
                + ",\"isPlaying\":" + (sp.currentTrack() == sp.radio && sp.transportState.equals("PLAYING")) + "}";
    }

    private static String x(String s) {
        return Track.Xml.esc(s);
    }

    private static int num(Track t, String key) {
        return t.json == null ? 0 : SpeakerStandIn.toInt(Json.get(t.json, key), 0);
    }

    private String currTrack() {
        Track t = sp.currentTrack();
        boolean playing = sp.transportState.equals("PLAYING") || sp.transportState.equals("TRANSITIONING");
        return "-setCurrTrack<root><trackId>" + SpeakerStandIn.toInt(t.id, 0) + "</trackId><trackName>" + x(t.title)
                + "</trackName><artName>" + x(t.artist) + "</artName><playUrl>" + x(t.url) + "</playUrl><id>"
                + num(t, "channelId") + "</id><playState>" + playing + "</playState><belongTo>" + num(t, "belongTo")
                + "</belongTo><source>" + num(t, "source") + "</source><pic_url>" + x(t.picUrl) + "</pic_url><lyrics_url>"
                + x(t.json == null ? "" : Json.get(t.json, "lyrics_url")) + "</lyrics_url><remark>"
                + x(t.json == null ? "" : Json.get(t.json, "remark")) + "</remark><albid>" + num(t, "albid")
                + "</albid><album>" + x(t.album) + "</album><artid>" + num(t, "artid") + "</artid></root>";
    }

    /** The speaker's play state push: progress in whole seconds, duration in milliseconds (a seek comes in milliseconds). */
    private String playState() {
        Track t = sp.currentTrack();
        long pos = sp.position();
        long dur = t == null ? 0 : t.durationMs();
        boolean playing = sp.transportState.equals("PLAYING");
        return "-pushPlayState<root><channelId>0</channelId><trackId>" + (t == null ? 0 : SpeakerStandIn.toInt(t.id, 0))
                + "</trackId><playState>" + playing + "</playState><percent>" + (dur > 0 ? pos * 100 / dur : 0)
                + "</percent><progress>" + pos / 1000 + "</progress><duration>" + dur + "</duration><buffer>"
                + (sp.transportStatus.equals("OK") ? 100 : 0) + "</buffer><source>" + (t == null ? 0 : num(t, "source"))
                + "</source><pic_url>" + x(t == null ? "" : t.picUrl) + "</pic_url><lyrics_url/><remark/></root>";
    }

    /** One RecentlyPlay JSON item of a track. */
    private static String item(Track t) {
        String type = t.json == null ? "" : Json.get(t.json, "trackType", "TrackType");
        return Json.obj("album", t.album, "artid", num(t, "artid"), "albid", num(t, "albid"), "duration", t.duration,
                "Playurl", t.url, "lyrics_url", t.json == null ? "" : Json.get(t.json, "lyrics_url"), "pic_url", t.picUrl,
                "remark", t.json == null ? "" : Json.get(t.json, "remark"), "source", num(t, "source"), "artName",
                t.artist, "isCache", Boolean.FALSE, "HQ", Boolean.FALSE, "Id", t.id, "belongTo", num(t, "belongTo"),
                "Name", t.title, "TrackType", type);
    }

    private String playList() {
        StringBuilder b = new StringBuilder("-setPlayList{\"name\":" + Json.quote(sp.current == null ? "" : sp.current.name)
                + ",\"list\":[");
        for (int i = 0; sp.current != null && i < sp.current.tracks.size(); i++) {
            b.append(i > 0 ? "," : "").append(item(sp.current.tracks.get(i)));
        }
        return b.append("]}").toString();
    }

    private String historyJson(int limit) {
        StringBuilder b = new StringBuilder("{\"list\":[");
        int n = 0;
        for (Track t : sp.history) {
            if (SpeakerStandIn.toInt(t.id, -1) < 0 || (limit >= 0 && n >= limit)) {
                continue;
            }
            b.append(n++ > 0 ? "," : "").append(item(t));
        }
        return b.append("]}").toString();
    }

    private String usbList() {
        Track.Queue q = sp.usbQueue();
        if (q == null) {
            return "-setUsbPlayList{\"errorCode\":2,\"list\":[]}";
        }
        StringBuilder b = new StringBuilder("-setUsbPlayList{\"errorCode\":0,\"list\":[");
        for (int i = 0; i < q.tracks.size(); i++) {
            Track t = q.tracks.get(i);
            b.append(i > 0 ? "," : "").append(Json.obj("type", "music", "trackName", t.title, "artName", t.artist,
                    "playUrl", t.url));
        }
        return b.append("]}").toString();
    }
}
