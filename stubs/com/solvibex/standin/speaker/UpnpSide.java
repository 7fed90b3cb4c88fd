/*
 * Part of the stand-in for the Wi-Fi speaker device (see SpeakerStandIn): the UPnP speaker's
 * network side on its loopback address. HTTP port 80 serves httpapi.asp, the device description
 * (standard UPnP 1.0 plus the vendor elements <uuid> and <ssidName>), the SCPDs, SOAP control of
 * AVTransport, RenderingControl and the vendor PlayQueue service (outputs in declared order), GENA
 * SUBSCRIBE/renew/UNSUBSCRIBE with LastChange NOTIFY to loopback callbacks, and the firmware upload.
 * UDP 1900 answers unicast SSDP M-SEARCH with the description URL (no multicast, no announcements).
 */
package com.solvibex.standin.speaker;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

final class UpnpSide {

    static final String AVT = "urn:schemas-upnp-org:service:AVTransport:1";
    static final String RC = "urn:schemas-upnp-org:service:RenderingControl:1";
    static final String PQ = "urn:schemas-wiimu-com:service:PlayQueue:1";
    static final String DEVICE_TYPE = "urn:schemas-upnp-org:device:MediaRenderer:1";

    /** Actions per service: name, input arguments, output arguments (in the order the app reads them). */
    static final String[][] AVT_ACTIONS = {
            {"SetAVTransportURI", "InstanceID,CurrentURI,CurrentURIMetaData", ""},
            {"Play", "InstanceID,Speed", ""},
            {"Pause", "InstanceID", ""},
            {"Stop", "InstanceID", ""},
            {"Next", "InstanceID", ""},
            {"Previous", "InstanceID", ""},
            {"Seek", "InstanceID,Unit,Target", ""},
            {"GetMediaInfo", "InstanceID", "NrTracks,MediaDuration,CurrentURI,CurrentURIMetaData,NextURI,"
                    + "NextURIMetaData,PlayMedium,RecordMedium,WriteStatus"},
            {"GetPositionInfo", "InstanceID", "Track,TrackDuration,TrackMetaData,TrackURI,RelTime,AbsTime,RelCount,AbsCount"},
            {"GetTransportInfo", "InstanceID", "CurrentTransportState,CurrentTransportStatus,CurrentSpeed"},
            {"GetTransportSettings", "InstanceID", "PlayMode,RecQualityMode"},
            {"GetInfoEx", "InstanceID", "CurrentTransportState,CurrentTransportStatus,CurrentSpeed,Track,TrackDuration,"
                    + "TrackMetaData,TrackURI,RelTime,AbsTime,RelCount,AbsCount,LoopMode,PlayType,CurrentVolume,"
                    + "CurrentChannel,SlaveFlag,TrackSource,MasterUUID"},
    };
    static final String[][] RC_ACTIONS = {
            {"GetVolume", "InstanceID,Channel", "CurrentVolume"},
            {"SetVolume", "InstanceID,Channel,DesiredVolume", ""},
            {"GetMute", "InstanceID,Channel", "CurrentMute"},
            {"SetMute", "InstanceID,Channel,DesiredMute", ""},
            {"GetChannel", "InstanceID", "CurrentChannel"},
            {"SetChannel", "InstanceID,DesiredChannel", ""},
            {"GetControlDeviceInfo", "InstanceID", "MultiType,Router,Ssid,SlaveMask,CurrentVolume,CurrentMute,"
                    + "CurrentChannel,SlaveList,Status"},
            {"SetAlarmQueue", "AlarmContext", ""},
            {"GetAlarmQueue", "AlarmName", "AlarmContext"},
            {"DeleteAlarmQueue", "AlarmName", ""},
    };
    static final String[][] PQ_ACTIONS = {
            {"CreateQueue", "QueueContext", ""},
            {"AppendTracksInQueue", "QueueContext", ""},
            {"ReplaceQueue", "QueueContext", ""},
            {"BackUpQueue", "QueueContext", ""},
            {"DeleteQueue", "QueueName", ""},
            {"BrowseQueue", "QueueName", "QueueContext"},
            {"PlayQueueWithIndex", "QueueName,Index", ""},
            {"GetQueueIndex", "QueueName", "CurrentIndex"},
            {"SetQueueLoopMode", "LoopMode", ""},
            {"GetQueueLoopMode", "", "LoopMode"},
            {"GetKeyMapping", "", "QueueContext"},
            {"SetKeyMapping", "QueueContext", ""},
            {"SearchQueueOnline", "QueueName,SearchKey,QueueLimit", "QueueContext"},
            {"GetQueueOnline", "QueueName,QueueID,QueueType,QueueLimit,QueueAutoInsert", "QueueContext"},
            {"SetQueueRecord", "QueueName,QueueID,Action", "Result"},
            {"SetSongsRecord", "QueueName,SongID,Action", "Result"},
            {"UserRegister", "QueueName,UserName,PassWord", "Result"},
    };

    /** Argument -> related state variable and UPnP datatype (others: A_ARG_TYPE_<name>, string). */
    static final Map<String, String[]> VARS = new LinkedHashMap<String, String[]>();

    static {
        String[] t = {"InstanceID=A_ARG_TYPE_InstanceID:ui4", "CurrentURI=AVTransportURI:string",
                "CurrentURIMetaData=AVTransportURIMetaData:string", "Speed=TransportPlaySpeed:string",
                "Unit=A_ARG_TYPE_SeekMode:string", "Target=A_ARG_TYPE_SeekTarget:string",
                "NrTracks=NumberOfTracks:ui4", "MediaDuration=CurrentMediaDuration:string",
                "NextURI=NextAVTransportURI:string", "NextURIMetaData=NextAVTransportURIMetaData:string",
                "PlayMedium=PlaybackStorageMedium:string", "RecordMedium=RecordStorageMedium:string",
                "WriteStatus=RecordMediumWriteStatus:string", "Track=CurrentTrack:ui4",
                "TrackDuration=CurrentTrackDuration:string", "TrackMetaData=CurrentTrackMetaData:string",
                "TrackURI=CurrentTrackURI:string", "RelTime=RelativeTimePosition:string",
                "AbsTime=AbsoluteTimePosition:string", "RelCount=RelativeCounterPosition:i4",
                "AbsCount=AbsoluteCounterPosition:i4", "CurrentTransportState=TransportState:string",
                "CurrentTransportStatus=TransportStatus:string", "CurrentSpeed=TransportPlaySpeed:string",
                "PlayMode=CurrentPlayMode:string", "RecQualityMode=CurrentRecordQualityMode:string",
                "Channel=A_ARG_TYPE_Channel:string", "CurrentVolume=Volume:ui2", "DesiredVolume=Volume:ui2",
                "CurrentMute=Mute:boolean", "DesiredMute=Mute:boolean", "Index=A_ARG_TYPE_Index:ui4"};
        for (String s : t) {
            int e = s.indexOf('=');
            VARS.put(s.substring(0, e), s.substring(e + 1).split(":"));
        }
    }

    private final SpeakerStandIn sp;
    private HttpServer http;
    private ExecutorService httpPool;
    private UdpListener ssdp;
    private final List<Sub> subs = new ArrayList<Sub>();

    /** One GENA subscription. */
    static final class Sub {
        String sid;
        String service;
        String callback;
        long seq;
        long expires;
    }

    UpnpSide(SpeakerStandIn sp) {
        this.sp = sp;
    }

    void start() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName(sp.ip), sp.port), 16);
        httpPool = Executors.newFixedThreadPool(4);
        http.setExecutor(httpPool);
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                try {
                    serve(ex);
                } catch (RuntimeException e) {
                    send(ex, 500, "text/plain", "error: " + e);
                } finally {
                    ex.close();
                }
            }
        });
        http.start();
        ssdp = new UdpListener(sp.ip, 1900, "speaker-ssdp-" + sp.ip, new UdpListener.Handler() {
            @Override
            public void received(DatagramSocket socket, DatagramPacket p) {
                ssdpAnswer(socket, p);
            }
        });
    }

    void stop() {
        if (ssdp != null) {
            ssdp.stop();
        }
        if (http != null) {
            http.stop(0);
        }
        if (httpPool != null) {
            httpPool.shutdownNow();
            try {
                httpPool.awaitTermination(2, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        synchronized (subs) {
            subs.clear();
        }
    }

    String base() {
        return "http://" + sp.ip + ":" + sp.port;
    }

    // ================================ SSDP ================================

    private void ssdpAnswer(DatagramSocket ssdp, DatagramPacket p) {
        String msg = new String(p.getData(), 0, p.getLength(), StandardCharsets.UTF_8);
        if (!msg.startsWith("M-SEARCH")) {
            return;
        }
        String st = header(msg, "ST");
        List<String[]> answers = new ArrayList<String[]>();
        String udn = "uuid:" + sp.uuid;
        if (st.equals("ssdp:all")) {
            answers.add(new String[]{"upnp:rootdevice", udn + "::upnp:rootdevice"});
            answers.add(new String[]{udn, udn});
            answers.add(new String[]{DEVICE_TYPE, udn + "::" + DEVICE_TYPE});
            for (String s : new String[]{AVT, RC, PQ}) {
                answers.add(new String[]{s, udn + "::" + s});
            }
        } else if (st.equals("upnp:rootdevice")) {
            answers.add(new String[]{st, udn + "::upnp:rootdevice"});
        } else if (st.equals(udn)) {
            answers.add(new String[]{st, udn});
        } else if (st.equals(DEVICE_TYPE) || st.equals(AVT) || st.equals(RC) || st.equals(PQ)) {
            answers.add(new String[]{st, udn + "::" + st});
        }
        for (String[] a : answers) {
            String r = "HTTP/1.1 200 OK\r\nCACHE-CONTROL: max-age=1800\r\nEXT:\r\nLOCATION: " + base()
                    + "/description.xml\r\nSERVER: Linux/2.6 UPnP/1.0 SpeakerStandIn/1.0\r\nST: " + a[0]
                    + "\r\nUSN: " + a[1] + "\r\n\r\n";
            byte[] b = r.getBytes(StandardCharsets.UTF_8);
            try {
                ssdp.send(new DatagramPacket(b, b.length, p.getAddress(), p.getPort()));
            } catch (IOException e) {
                break;
            }
        }
    }

    static String header(String msg, String name) {
        for (String line : msg.split("\r\n")) {
            int c = line.indexOf(':');
            if (c > 0 && line.substring(0, c).trim().equalsIgnoreCase(name)) {
                return line.substring(c + 1).trim();
            }
        }
        return "";
    }

    // ================================ HTTP ================================

    private void serve(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getRawPath();
        if (path.equals("/httpapi.asp")) {
            String q = ex.getRequestURI().getRawQuery();
            String cmd = q == null ? "" : q.startsWith("command=") ? q.substring(8) : q;
            String r = sp.command(SpeakerStandIn.decode(cmd));
            send(ex, 200, "text/html", r == null ? "unknown command" : r);
        } else if (path.equals("/description.xml")) {
            send(ex, 200, "text/xml; charset=\"utf-8\"", description());
        } else if (path.equals("/upnp/AVTransport.xml")) {
            send(ex, 200, "text/xml; charset=\"utf-8\"", scpd(AVT_ACTIONS));
        } else if (path.equals("/upnp/RenderingControl.xml")) {
            send(ex, 200, "text/xml; charset=\"utf-8\"", scpd(RC_ACTIONS));
        } else if (path.equals("/upnp/PlayQueue.xml")) {
            send(ex, 200, "text/xml; charset=\"utf-8\"", scpd(PQ_ACTIONS));
        } else if (path.startsWith("/upnp/control/") && method.equals("POST")) {
            control(ex, serviceOf(path));
        } else if (path.startsWith("/upnp/event/") && (method.equals("SUBSCRIBE") || method.equals("UNSUBSCRIBE"))) {
            gena(ex, serviceOf(path));
        } else if (path.equals("/goform/getMvKillProcess")) {
            synchronized (sp) {
                sp.killedForUpdate = true;
                sp.stopPlayback();
            }
            send(ex, 200, "text/html", "OK");
        } else if (path.equals("/cgi-bin/upload.cgi") && method.equals("POST")) {
            upload(ex);
        } else {
            send(ex, 404, "text/plain", "not found");
        }
    }

    static String serviceOf(String path) {
        return path.contains("AVTransport") ? AVT : path.contains("RenderingControl") ? RC
                : path.contains("PlayQueue") ? PQ : "";
    }

    static void send(HttpExchange ex, int code, String type, String body) throws IOException {
        byte[] b = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Server", "Linux/2.6 UPnP/1.0 SpeakerStandIn/1.0");
        ex.sendResponseHeaders(code, b.length == 0 ? -1 : b.length);
        if (b.length > 0) {
            OutputStream o = ex.getResponseBody();
            o.write(b);
            o.close();
        }
    }

    /** Firmware upload (multipart, written by hand by the app): the file name becomes the new version. */
    private void upload(HttpExchange ex) throws IOException {
        InputStream in = ex.getRequestBody();
        byte[] buf = new byte[8192];
        StringBuilder head = new StringBuilder();
        long total = 0;
        int n;
        try {
            while ((n = in.read(buf)) > 0 && total < 512L * 1024 * 1024) {
                if (head.length() < 2048) {
                    head.append(new String(buf, 0, Math.min(n, 2048), StandardCharsets.ISO_8859_1));
                }
                total += n;
            }
        } catch (IOException e) {
            // the app closes its socket right after the last part
        }
        String h = head.toString();
        int f = h.indexOf("filename=\"");
        String file = f < 0 ? "" : h.substring(f + 10, h.indexOf('"', f + 10));
        synchronized (sp) {
            sp.burnVersion = file;
            sp.burnStartedAt = System.currentTimeMillis();
        }
        try {
            send(ex, 200, "text/html", "OK");
        } catch (IOException e) {
            // client already gone
        }
    }

    // ================================ description / SCPD ================================

    String description() {
        String name;
        String ssid;
        synchronized (sp) {
            name = sp.name;
            ssid = sp.ssid;
        }
        StringBuilder b = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n"
                + "<root xmlns=\"urn:schemas-upnp-org:device-1-0\">"
                + "<specVersion><major>1</major><minor>0</minor></specVersion>"
                + "<URLBase>" + base() + "</URLBase><device>"
                + "<deviceType>" + DEVICE_TYPE + "</deviceType>"
                + "<friendlyName>" + esc(name) + "</friendlyName>"
                + "<manufacturer>Speaker stand-in</manufacturer><manufacturerURL>http://" + sp.ip + "/</manufacturerURL>"
                + "<modelDescription>Wi-Fi speaker</modelDescription><modelName>" + esc(sp.project) + "</modelName>"
                + "<modelNumber>" + esc(sp.firmware) + "</modelNumber><serialNumber>" + esc(sp.mac) + "</serialNumber>"
                + "<UDN>uuid:" + esc(sp.uuid) + "</UDN>"
                + "<uuid>" + esc(sp.uuid) + "</uuid><ssidName>" + esc(ssid) + "</ssidName>"
                + "<serviceList>");
        service(b, AVT, "urn:upnp-org:serviceId:AVTransport", "AVTransport");
        service(b, RC, "urn:upnp-org:serviceId:RenderingControl", "RenderingControl");
        service(b, PQ, "urn:wiimu-com:serviceId:PlayQueue", "PlayQueue");
        return b.append("</serviceList></device></root>").toString();
    }

    private static void service(StringBuilder b, String type, String id, String n) {
        b.append("<service><serviceType>").append(type).append("</serviceType><serviceId>").append(id)
                .append("</serviceId><SCPDURL>/upnp/").append(n).append(".xml</SCPDURL><controlURL>/upnp/control/")
                .append(n).append("1</controlURL><eventSubURL>/upnp/event/").append(n).append("1</eventSubURL></service>");
    }

    static String[] var(String arg) {
        String[] v = VARS.get(arg);
        return v != null ? v : new String[]{"A_ARG_TYPE_" + arg, "string"};
    }

    static String scpd(String[][] actions) {
        StringBuilder b = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n"
                + "<scpd xmlns=\"urn:schemas-upnp-org:service-1-0\"><specVersion><major>1</major><minor>0</minor>"
                + "</specVersion><actionList>");
        Map<String, String> vars = new LinkedHashMap<String, String>();
        vars.put("LastChange", "string");
        for (String[] a : actions) {
            b.append("<action><name>").append(a[0]).append("</name>");
            if (a[1].length() + a[2].length() > 0) {
                b.append("<argumentList>");
            }
            for (int d = 1; d <= 2; d++) {
                for (String arg : list(a[d])) {
                    String[] v = var(arg);
                    vars.put(v[0], v[1]);
                    b.append("<argument><name>").append(arg).append("</name><direction>").append(d == 1 ? "in" : "out")
                            .append("</direction><relatedStateVariable>").append(v[0])
                            .append("</relatedStateVariable></argument>");
                }
            }
            b.append(a[1].length() + a[2].length() > 0 ? "</argumentList></action>" : "</action>");
        }
        b.append("</actionList><serviceStateTable>");
        for (Map.Entry<String, String> v : vars.entrySet()) {
            b.append("<stateVariable sendEvents=\"").append(v.getKey().equals("LastChange") ? "yes" : "no")
                    .append("\"><name>").append(v.getKey()).append("</name><dataType>").append(v.getValue())
                    .append("</dataType></stateVariable>");
        }
        return b.append("</serviceStateTable></scpd>").toString();
    }

    static List<String> list(String csv) {
        List<String> l = new ArrayList<String>();
        for (String s : csv.split(",")) {
            if (s.length() > 0) {
                l.add(s);
            }
        }
        return l;
    }

    static String esc(String s) {
        return Track.Xml.esc(s);
    }

    // ================================ SOAP ================================

    private void control(HttpExchange ex, String service) throws IOException {
        String body = SpeakerStandIn.readAll(ex.getRequestBody(), 8 << 20);
        Document doc = Track.Xml.parse(body);
        Element action = null;
        if (doc != null) {
            NodeList nl = doc.getElementsByTagName("*");
            for (int i = 0; i < nl.getLength(); i++) {
                if (Track.Xml.localName(nl.item(i)).equals("Body")) {
                    NodeList kids = nl.item(i).getChildNodes();
                    for (int k = 0; k < kids.getLength(); k++) {
                        if (kids.item(k) instanceof Element) {
                            action = (Element) kids.item(k);
                            break;
                        }
                    }
                    break;
                }
            }
        }
        String[][] actions = service.equals(AVT) ? AVT_ACTIONS : service.equals(RC) ? RC_ACTIONS
                : service.equals(PQ) ? PQ_ACTIONS : new String[0][];
        String[] spec = null;
        String name = action == null ? "" : Track.Xml.localName(action);
        for (String[] a : actions) {
            if (a[0].equals(name)) {
                spec = a;
            }
        }
        if (spec == null) {
            fault(ex, 401, "Invalid Action");
            return;
        }
        Map<String, String> in = Track.Xml.children(action);
        List<String> outs = list(spec[2]);
        String[] values;
        try {
            values = invoke(service, name, in);
        } catch (IllegalArgumentException e) {
            fault(ex, 402, "Invalid Args");
            return;
        } catch (IllegalStateException e) {
            fault(ex, 701, e.getMessage() == null ? "Transition not available" : e.getMessage());
            return;
        }
        StringBuilder b = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n"
                + "<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\" "
                + "s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\"><s:Body><u:").append(name)
                .append("Response xmlns:u=\"").append(service).append("\">");
        for (int i = 0; i < outs.size(); i++) {
            b.append('<').append(outs.get(i)).append('>').append(esc(i < values.length ? values[i] : ""))
                    .append("</").append(outs.get(i)).append('>');
        }
        b.append("</u:").append(name).append("Response></s:Body></s:Envelope>");
        send(ex, 200, "text/xml; charset=\"utf-8\"", b.toString());
    }

    private static void fault(HttpExchange ex, int code, String desc) throws IOException {
        send(ex, 500, "text/xml; charset=\"utf-8\"", "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n"
                + "<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\" "
                + "s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\"><s:Body><s:Fault>"
                + "<faultcode>s:Client</faultcode><faultstring>UPnPError</faultstring><detail>"
                + "<UPnPError xmlns=\"urn:schemas-upnp-org:control-1-0\"><errorCode>" + code + "</errorCode>"
                + "<errorDescription>" + esc(desc) + "</errorDescription></UPnPError></detail></s:Fault></s:Body>"
                + "</s:Envelope>");
    }

    /** Input value by name, else the only non-InstanceID input (names of vendor arguments may differ). */
    static String arg(Map<String, String> in, String name) {
        if (in.containsKey(name)) {
            return in.get(name);
        }
        String only = null;
        int n = 0;
        for (Map.Entry<String, String> e : in.entrySet()) {
            if (!e.getKey().equals("InstanceID") && !e.getKey().equals("Channel")) {
                only = e.getValue();
                n++;
            }
        }
        if (n == 1) {
            return only;
        }
        throw new IllegalArgumentException(name);
    }

    static int intArg(Map<String, String> in, String name) {
        try {
            return Integer.parseInt(arg(in, name).trim());
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException(name);
        }
    }

    static String time(long ms) {
        long s = ms / 1000;
        return String.format("%d:%02d:%02d", s / 3600, (s / 60) % 60, s % 60);
    }

    static long parseTime(String t) {
        long v = 0;
        for (String p : t.trim().split(":")) {
            v = v * 60 + Long.parseLong(p.split("\\.")[0].trim());
        }
        return v * 1000;
    }

    private String[] invoke(String service, String name, Map<String, String> in) {
        if (service.equals(AVT)) {
            return avTransport(name, in);
        }
        if (service.equals(RC)) {
            return rendering(name, in);
        }
        return playQueue(name, in);
    }

    private String[] avTransport(String name, Map<String, String> in) {
        SpeakerStandIn s = sp;
        synchronized (s) {
            if (name.equals("Play")) {
                if (s.current == null || s.index < 0) {
                    throw new IllegalStateException("No media");
                }
                s.play();
            } else if (name.equals("Pause")) {
                s.pause();
            } else if (name.equals("Stop")) {
                s.stopPlayback();
            } else if (name.equals("Next") || name.equals("Previous")) {
                if (!s.step(name.equals("Next") ? 1 : -1)) {
                    throw new IllegalStateException("No media");
                }
            } else if (name.equals("Seek")) {
                try {
                    s.seek(parseTime(arg(in, "Target")));
                } catch (NumberFormatException e) {
                    throw new IllegalArgumentException("Target");
                }
            } else if (name.equals("SetAVTransportURI")) {
                Track t = new Track();
                t.url = arg(in, "CurrentURI");
                t.metadata = in.containsKey("CurrentURIMetaData") ? in.get("CurrentURIMetaData") : "";
                t.readMetadata();
                Track.Queue q = new Track.Queue("TransportURI");
                q.tracks.add(t);
                s.queues.put(q.name, q);
                s.current = q;
                s.index = 0;
                s.avUri = t.url;
                s.avUriMeta = t.metadata;
                s.fetchCount++;
                s.posMs = 0;
                s.transportState = "STOPPED";
                s.changed(SpeakerStandIn.EV_AVT, true);
            } else if (name.equals("GetMediaInfo")) {
                return new String[]{String.valueOf(s.current == null ? 0 : s.current.tracks.size()),
                        time(duration()), s.avUri, s.avUriMeta, nextUri(), "", medium(), "NOT_IMPLEMENTED",
                        "NOT_IMPLEMENTED"};
            } else if (name.equals("GetPositionInfo")) {
                Track t = s.currentTrack();
                long pos = s.position();
                return new String[]{String.valueOf(t == null ? 0 : s.index + 1), time(duration()),
                        t == null ? "" : t.metadata, t == null ? "" : t.url, time(pos), time(pos),
                        String.valueOf(pos / 1000), String.valueOf(pos / 1000)};
            } else if (name.equals("GetTransportInfo")) {
                return new String[]{s.transportState, s.transportStatus, "1"};
            } else if (name.equals("GetTransportSettings")) {
                return new String[]{s.loopMode == 1 ? "REPEAT_ONE" : s.loopMode == 2 ? "SHUFFLE" : "REPEAT_ALL",
                        "NOT_IMPLEMENTED"};
            } else if (name.equals("GetInfoEx")) {
                Track t = s.currentTrack();
                long pos = s.position();
                return new String[]{s.transportState, s.transportStatus, "1",
                        String.valueOf(t == null ? 0 : s.index + 1), time(duration()), t == null ? "" : t.metadata,
                        t == null ? "" : t.url, time(pos), time(pos), String.valueOf(pos / 1000),
                        String.valueOf(pos / 1000), String.valueOf(s.loopMode), s.mode,
                        String.valueOf(s.volume), String.valueOf(s.channel), s.masterIp != null ? "1" : "0",
                        trackSource(), s.masterIp != null ? s.masterIp : ""};
            }
            return new String[0];
        }
    }

    private long duration() {
        Track t = sp.currentTrack();
        return t == null ? 0 : t.durationMs();
    }

    private String nextUri() {
        SpeakerStandIn s = sp;
        if (s.current == null || s.current.tracks.size() < 2) {
            return "";
        }
        return s.current.tracks.get((s.index + 1) % s.current.tracks.size()).url;
    }

    private String medium() {
        String m = sp.mode;
        return m.equals("11") ? "USB" : m.equals("40") ? "LINE-IN" : m.equals("41") ? "BLUETOOTH" : "NETWORK";
    }

    /** Source of the current track: "USBDiskQueue" for the USB queue, else the entry's Source ("wifi", "radio"). */
    private String trackSource() {
        Track t = sp.currentTrack();
        if (t == null) {
            return "";
        }
        return "USBDiskQueue".equals(sp.current.name) ? "USBDiskQueue" : t.source;
    }

    private String[] rendering(String name, Map<String, String> in) {
        SpeakerStandIn s = sp;
        if (name.equals("GetControlDeviceInfo")) {
            String slaves = s.slaveListJson();
            synchronized (s) {
                return new String[]{s.masterIp != null ? "1" : "0", s.wlanSsid, s.ssid, "0", String.valueOf(s.volume),
                        s.mute ? "1" : "0", String.valueOf(s.channel), slaves, s.transportState};
            }
        }
        synchronized (s) {
            if (name.equals("GetVolume")) {
                return new String[]{String.valueOf(s.volume)};
            } else if (name.equals("SetVolume")) {
                s.setVolume(intArg(in, "DesiredVolume"));
            } else if (name.equals("GetMute")) {
                return new String[]{s.mute ? "1" : "0"};
            } else if (name.equals("SetMute")) {
                String v = arg(in, "DesiredMute").trim();
                s.mute = v.equals("1") || v.equalsIgnoreCase("true") || v.equalsIgnoreCase("yes");
                s.changed(SpeakerStandIn.EV_RC, false);
            } else if (name.equals("GetChannel")) {
                return new String[]{String.valueOf(s.channel)};
            } else if (name.equals("SetChannel")) {
                s.channel = intArg(in, "DesiredChannel");
            } else if (name.equals("SetAlarmQueue")) {
                s.alarmContext = arg(in, "AlarmContext");
            } else if (name.equals("GetAlarmQueue")) {
                return new String[]{s.alarmContext};
            } else if (name.equals("DeleteAlarmQueue")) {
                s.alarmContext = "";
            }
            return new String[0];
        }
    }

    private String[] playQueue(String name, Map<String, String> in) {
        SpeakerStandIn s = sp;
        synchronized (s) {
            if (name.equals("CreateQueue") || name.equals("ReplaceQueue") || name.equals("BackUpQueue")) {
                Track.Queue q = Track.Queue.parse(arg(in, "QueueContext"));
                if (q == null) {
                    throw new IllegalArgumentException("QueueContext");
                }
                if (name.equals("BackUpQueue")) {
                    q.name = q.name + "_BackUp";
                }
                s.queues.put(q.name, q);
                if (!q.tracks.isEmpty() && "radio".equals(q.tracks.get(0).source)) {
                    s.queues.put("RadioQueue", q);
                }
                if (s.current != null && s.current.name.equals(q.name) && name.equals("ReplaceQueue")) {
                    s.current = q;
                    s.index = Math.min(s.index, q.tracks.size() - 1);
                }
            } else if (name.equals("AppendTracksInQueue")) {
                Track.Queue add = Track.Queue.parse(arg(in, "QueueContext"));
                if (add == null) {
                    throw new IllegalArgumentException("QueueContext");
                }
                Track.Queue q = s.queues.get(add.name);
                if (q == null) {
                    s.queues.put(add.name, add);
                } else {
                    q.tracks.addAll(add.tracks);
                }
            } else if (name.equals("DeleteQueue")) {
                Track.Queue q = s.queues.remove(arg(in, "QueueName"));
                if (q != null && q == s.current) {
                    s.stopPlayback();
                    s.current = null;
                    s.index = -1;
                    s.transportState = "NO_MEDIA_PRESENT";
                }
            } else if (name.equals("BrowseQueue")) {
                Track.Queue q = queue(arg(in, "QueueName"));
                if (q == null) {
                    throw new IllegalStateException("No such queue");
                }
                return new String[]{q.toXml(q == s.current ? s.index + 1 : 0)};
            } else if (name.equals("PlayQueueWithIndex")) {
                Track.Queue q = queue(arg(in, "QueueName"));
                int idx = intArg(in, "Index");
                if (q == null || !s.playIndex(q, idx - 1)) {
                    throw new IllegalStateException("No such queue or index");
                }
                s.mode = "USBDiskQueue".equals(q.name) ? "11" : "10";
            } else if (name.equals("GetQueueIndex")) {
                Track.Queue q = queue(arg(in, "QueueName"));
                return new String[]{String.valueOf(q != null && q == s.current ? s.index + 1 : 0)};
            } else if (name.equals("SetQueueLoopMode")) {
                s.setLoopMode(intArg(in, "LoopMode"));
            } else if (name.equals("GetQueueLoopMode")) {
                return new String[]{String.valueOf(s.loopMode)};
            } else if (name.equals("GetKeyMapping")) {
                return new String[]{s.keyMapping};
            } else if (name.equals("SetKeyMapping")) {
                s.keyMapping = arg(in, "QueueContext");
            } else if (name.equals("SearchQueueOnline")) {
                return new String[]{search(in.containsKey("SearchKey") ? in.get("SearchKey") : "",
                        in.containsKey("QueueName") ? in.get("QueueName") : "SearchQueue")};
            } else if (name.equals("GetQueueOnline")) {
                Track.Queue q = queue(in.containsKey("QueueName") ? in.get("QueueName") : "");
                return new String[]{q == null ? new Track.Queue(in.get("QueueName")).toXml(0) : q.toXml(0)};
            } else if (name.equals("SetQueueRecord") || name.equals("SetSongsRecord")) {
                String key = in.get("QueueName") + "/" + (name.equals("SetQueueRecord") ? in.get("QueueID") : in.get("SongID"));
                String act = in.containsKey("Action") ? in.get("Action") : "";
                if (act.equalsIgnoreCase("delete") || act.equalsIgnoreCase("del") || act.equals("0")) {
                    s.records.remove(key);
                } else if (!s.records.contains(key)) {
                    s.records.add(key);
                }
                return new String[]{"OK"};
            } else if (name.equals("UserRegister")) {
                s.user = in.containsKey("UserName") ? in.get("UserName") : "";
                return new String[]{"OK"};
            }
            return new String[0];
        }
    }

    private Track.Queue queue(String name) {
        if ("USBDiskQueue".equals(name)) {
            return sp.usbQueue();
        }
        return sp.queues.get(name);
    }

    /** Tracks of the stored queues whose title, artist or album contains the key. */
    private String search(String key, String queueName) {
        Track.Queue r = new Track.Queue(queueName);
        String k = key.toLowerCase();
        for (Track.Queue q : sp.queues.values()) {
            for (Track t : q.tracks) {
                if (k.length() > 0 && (t.title + " " + t.artist + " " + t.album).toLowerCase().contains(k)
                        && !r.tracks.contains(t)) {
                    r.tracks.add(t);
                }
            }
        }
        return r.toXml(0);
    }

    // ================================ GENA ================================

    private void gena(HttpExchange ex, String service) throws IOException {
        String sid = ex.getRequestHeaders().getFirst("SID");
        String timeout = ex.getRequestHeaders().getFirst("TIMEOUT");
        long secs = 1800;
        if (timeout != null && timeout.startsWith("Second-")) {
            try {
                secs = Math.max(60, Math.min(86400, Long.parseLong(timeout.substring(7).trim())));
            } catch (NumberFormatException e) {
                secs = 1800;
            }
        }
        if (ex.getRequestMethod().equals("UNSUBSCRIBE")) {
            synchronized (subs) {
                for (Iterator<Sub> it = subs.iterator(); it.hasNext(); ) {
                    if (it.next().sid.equals(sid)) {
                        it.remove();
                        send(ex, 200, "text/plain", "");
                        return;
                    }
                }
            }
            send(ex, 412, "text/plain", "");
            return;
        }
        if (sid != null) {
            synchronized (subs) {
                for (Sub s : subs) {
                    if (s.sid.equals(sid)) {
                        s.expires = System.currentTimeMillis() + secs * 1000;
                        ex.getResponseHeaders().set("SID", sid);
                        ex.getResponseHeaders().set("TIMEOUT", "Second-" + secs);
                        send(ex, 200, "text/plain", "");
                        return;
                    }
                }
            }
            send(ex, 412, "text/plain", "");
            return;
        }
        String cb = ex.getRequestHeaders().getFirst("CALLBACK");
        String nt = ex.getRequestHeaders().getFirst("NT");
        String url = cb == null ? "" : cb.replaceAll("^\\s*<([^>]*)>.*$", "$1");
        if (!"upnp:event".equals(nt) || !loopbackUrl(url)) {
            send(ex, 412, "text/plain", "");
            return;
        }
        final Sub s = new Sub();
        s.sid = "uuid:" + UUID.randomUUID();
        s.service = service;
        s.callback = url;
        s.expires = System.currentTimeMillis() + secs * 1000;
        synchronized (subs) {
            subs.add(s);
        }
        ex.getResponseHeaders().set("SID", s.sid);
        ex.getResponseHeaders().set("TIMEOUT", "Second-" + secs);
        send(ex, 200, "text/plain", "");
        // The initial event with the whole state follows the SUBSCRIBE response.
        final String body = lastChange(service, true);
        if (!sp.worker.isShutdown()) {
            try {
                sp.worker.execute(new Runnable() {
                    @Override
                    public void run() {
                        deliver(s, body);
                    }
                });
            } catch (java.util.concurrent.RejectedExecutionException e) {
                // stopping
            }
        }
    }

    static boolean loopbackUrl(String url) {
        try {
            URL u = new URL(url);
            return u.getProtocol().equals("http") && InetAddress.getByName(u.getHost()).isLoopbackAddress();
        } catch (IOException e) {
            return false;
        }
    }

    /** Called on the speaker's worker thread: sends LastChange of the changed services. */
    void notifyChange(int what, boolean trackChanged) {
        String[] services = {AVT, RC, PQ};
        int[] flags = {SpeakerStandIn.EV_AVT, SpeakerStandIn.EV_RC, SpeakerStandIn.EV_PQ};
        for (int i = 0; i < 3; i++) {
            if ((what & flags[i]) == 0) {
                continue;
            }
            List<Sub> targets = new ArrayList<Sub>();
            synchronized (subs) {
                long now = System.currentTimeMillis();
                for (Iterator<Sub> it = subs.iterator(); it.hasNext(); ) {
                    Sub s = it.next();
                    if (s.expires < now) {
                        it.remove();
                    } else if (s.service.equals(services[i])) {
                        targets.add(s);
                    }
                }
            }
            if (targets.isEmpty()) {
                continue;
            }
            String body = lastChange(services[i], trackChanged);
            for (Sub s : targets) {
                deliver(s, body);
            }
        }
    }

    /** The LastChange value (an Event document) of a service, from the current state. */
    String lastChange(String service, boolean full) {
        SpeakerStandIn s = sp;
        StringBuilder b = new StringBuilder();
        synchronized (s) {
            if (service.equals(RC)) {
                b.append("<Event xmlns=\"urn:schemas-upnp-org:metadata-1-0/RCS/\"><InstanceID val=\"0\">")
                        .append("<Volume channel=\"Master\" val=\"").append(s.volume).append("\"/>")
                        .append("<Mute channel=\"Master\" val=\"").append(s.mute ? 1 : 0).append("\"/>")
                        .append("<Channel val=\"").append(s.channel).append("\"/></InstanceID></Event>");
            } else if (service.equals(PQ)) {
                b.append("<Event xmlns=\"urn:schemas-wiimu-com:metadata-1-0/PlayQueue/\"><QueueID val=\"0\">")
                        .append("<LoopMpde val=\"").append(s.loopMode).append("\"/></QueueID></Event>");
            } else {
                Track t = s.currentTrack();
                b.append("<Event xmlns=\"urn:schemas-upnp-org:metadata-1-0/AVT/\"><InstanceID val=\"0\">")
                        .append(val("TransportState", s.transportState))
                        .append(val("TransportStatus", s.transportStatus))
                        .append(val("PlaybackStorageMedium", medium()))
                        .append(val("CurrentTrackURI", t == null ? "" : t.url))
                        .append(val("CurrentTrackMetaData", t == null ? "" : t.metadata))
                        .append(val("CurrentTrack", String.valueOf(t == null ? 0 : s.index + 1)))
                        .append(val("CurrentTrackDuration", time(duration())))
                        .append(val("TrackSource", trackSource()));
                if (full) {
                    b.append(val("NumberOfTracks", String.valueOf(s.current == null ? 0 : s.current.tracks.size())))
                            .append(val("AVTransportURI", s.avUri))
                            .append(val("NextAVTransportURI", nextUri()));
                }
                b.append("</InstanceID></Event>");
            }
        }
        return b.toString();
    }

    private static String val(String name, String v) {
        return "<" + name + " val=\"" + esc(v) + "\"/>";
    }

    /** NOTIFY to one subscriber (HTTP over a plain socket: HttpURLConnection has no NOTIFY method). */
    private void deliver(Sub s, String lastChange) {
        String body = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<e:propertyset xmlns:e=\"urn:schemas-upnp-org:event-1-0\">"
                + "<e:property><LastChange>" + esc(lastChange) + "</LastChange></e:property></e:propertyset>";
        long seq;
        synchronized (subs) {
            if (!subs.contains(s)) {
                return;
            }
            seq = s.seq++;
        }
        Socket so = null;
        try {
            URL u = new URL(s.callback);
            if (!InetAddress.getByName(u.getHost()).isLoopbackAddress()) {
                return;
            }
            byte[] b = body.getBytes(StandardCharsets.UTF_8);
            String path = u.getFile().length() == 0 ? "/" : u.getFile();
            String head = "NOTIFY " + path + " HTTP/1.1\r\nHOST: " + u.getHost() + ":" + u.getPort()
                    + "\r\nCONTENT-TYPE: text/xml; charset=\"utf-8\"\r\nNT: upnp:event\r\nNTS: upnp:propchange\r\nSID: "
                    + s.sid + "\r\nSEQ: " + seq + "\r\nCONTENT-LENGTH: " + b.length + "\r\nCONNECTION: close\r\n\r\n";
            so = new Socket();
            so.connect(new InetSocketAddress(u.getHost(), u.getPort() < 0 ? 80 : u.getPort()), 2000);
            so.setSoTimeout(3000);
            OutputStream o = so.getOutputStream();
            o.write(head.getBytes(StandardCharsets.UTF_8));
            o.write(b);
            o.flush();
            InputStream in = so.getInputStream();
            byte[] r = new byte[256];
            int n = in.read(r);
            String status = n > 0 ? new String(r, 0, n, StandardCharsets.ISO_8859_1) : "";
            if (status.startsWith("HTTP/1.1 412") || status.startsWith("HTTP/1.0 412")) {
                synchronized (subs) {
                    subs.remove(s);
                }
            }
        } catch (IOException e) {
            // subscriber not reachable now; the subscription stays until it expires
        } finally {
            if (so != null) {
                try {
                    so.close();
                } catch (IOException e) {
                    // ignore
                }
            }
        }
    }
}
