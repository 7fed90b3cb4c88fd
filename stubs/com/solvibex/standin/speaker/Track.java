/*
 * Part of the stand-in for the Wi-Fi speaker device (see SpeakerStandIn): one entry of a play
 * queue, as the app hands it over (a <TrackN> of a PlayList XML, or a WifiTrack JSON of the socket
 * protocol), and the queues kept by name.
 */
package com.solvibex.standin.speaker;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

final class Track {
    /** Queue entry source: "wifi", "radio" or "USBDiskQueue" for a USB file. */
    String source = "wifi";
    String url = "";
    /** DIDL-Lite metadata as the app sent it (or as the stand-in wrote it for USB files). */
    String metadata = "";
    String title = "";
    String artist = "";
    String album = "";
    String id = "";
    String picUrl = "";
    String duration = "";
    /** The app's WifiTrack JSON of the socket protocol (null for UPnP entries). */
    Map<String, Object> json;

    /** Duration in ms from the metadata or JSON ("mm:ss", "hh:mm:ss", seconds or ms); 0 when unknown. */
    long durationMs() {
        String d = duration == null ? "" : duration.trim();
        try {
            if (d.contains(":")) {
                long t = 0;
                for (String part : d.split(":")) {
                    t = t * 60 + Long.parseLong(part.trim().split("\\.")[0]);
                }
                return t * 1000;
            }
            if (d.length() > 0) {
                long v = (long) Double.parseDouble(d);
                return v > 36000 ? v : v * 1000;
            }
        } catch (NumberFormatException e) {
            // unknown duration
        }
        return 0;
    }

    /** Reads title, artist, album, trackId, imgUrl and duration out of the DIDL metadata. */
    void readMetadata() {
        Document doc = Xml.parse(metadata);
        if (doc == null) {
            return;
        }
        title = Xml.local(doc.getDocumentElement(), "title", title);
        artist = Xml.local(doc.getDocumentElement(), "artist", artist);
        album = Xml.local(doc.getDocumentElement(), "album", album);
        id = Xml.local(doc.getDocumentElement(), "trackId", id);
        picUrl = Xml.local(doc.getDocumentElement(), "imgUrl", picUrl);
        duration = Xml.local(doc.getDocumentElement(), "duration", duration);
        if (url.length() == 0) {
            url = Xml.local(doc.getDocumentElement(), "url", Xml.local(doc.getDocumentElement(), "res", ""));
        }
    }

    /** A track of the socket protocol, from the app's WifiTrack JSON. */
    static Track fromJson(Map<String, Object> m) {
        Track t = new Track();
        t.json = m;
        t.id = Json.get(m, "trackid", "trackId", "Id", "id");
        t.title = Json.get(m, "track", "trackName", "Name", "title");
        t.artist = Json.get(m, "artname", "artName", "artist");
        t.album = Json.get(m, "album");
        t.url = Json.get(m, "playurl", "playUrl", "url");
        t.picUrl = Json.get(m, "pic_url", "picUrl");
        t.duration = Json.get(m, "duration");
        return t;
    }

    /** A file of the USB folder, with the DIDL the app's USB parser reads (item/title, artist, album, res). */
    static Track usbFile(String path, String name) {
        Track t = new Track();
        t.source = "USBDiskQueue";
        t.url = path;
        int dot = name.lastIndexOf('.');
        t.title = dot > 0 ? name.substring(0, dot) : name;
        t.artist = "USB";
        t.album = "USB";
        t.id = String.valueOf(Math.abs(path.hashCode()));
        t.metadata = "<DIDL-Lite xmlns=\"urn:schemas-upnp-org:metadata-1-0/DIDL-Lite/\""
                + " xmlns:dc=\"http://purl.org/dc/elements/1.1/\" xmlns:upnp=\"urn:schemas-upnp-org:metadata-1-0/upnp/\">"
                + "<item><dc:title>" + Xml.esc(t.title) + "</dc:title><upnp:artist>USB</upnp:artist>"
                + "<upnp:album>USB</upnp:album><res>" + Xml.esc(path) + "</res></item></DIDL-Lite>";
        return t;
    }

    /** A named play queue with the list info the app sends and reads back. */
    static final class Queue {
        String name;
        String sourceName = "";
        String searchUrl = "";
        final List<Track> tracks = new ArrayList<Track>();

        Queue(String name) {
            this.name = name;
        }

        /** Parses a PlayList XML (CreateQueue/AppendTracksInQueue/ReplaceQueue); null if it is not one. */
        static Queue parse(String xml) {
            Document doc = Xml.parse(xml);
            if (doc == null || !"PlayList".equals(doc.getDocumentElement().getNodeName())) {
                return null;
            }
            Element root = doc.getDocumentElement();
            Queue q = new Queue(Xml.child(root, "ListName", "WifiQueue"));
            Element info = Xml.element(root, "ListInfo");
            if (info != null) {
                q.sourceName = Xml.child(info, "SourceName", "");
                q.searchUrl = Xml.child(info, "SearchUrl", "");
            }
            Element tracks = Xml.element(root, "Tracks");
            if (tracks != null) {
                NodeList nl = tracks.getChildNodes();
                for (int i = 0; i < nl.getLength() && q.tracks.size() < 1000; i++) {
                    Node n = nl.item(i);
                    if (n instanceof Element) {
                        Track t = new Track();
                        t.source = Xml.child((Element) n, "Source", "wifi");
                        t.url = Xml.child((Element) n, "URL", "");
                        t.metadata = Xml.child((Element) n, "Metadata", "");
                        t.readMetadata();
                        q.tracks.add(t);
                    }
                }
            }
            return q;
        }

        /** The PlayList XML of this queue, in the shape the app builds and parses. */
        String toXml(int lastPlayIndex) {
            StringBuilder b = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><PlayList><ListName>")
                    .append(Xml.esc(name)).append("</ListName><ListInfo><SourceName>").append(Xml.esc(sourceName))
                    .append("</SourceName><TrackNumber>").append(tracks.size()).append("</TrackNumber><SearchUrl>")
                    .append(Xml.esc(searchUrl)).append("</SearchUrl><LastPlayIndex>").append(lastPlayIndex)
                    .append("</LastPlayIndex></ListInfo><Tracks>");
            for (int i = 0; i < tracks.size(); i++) {
                Track t = tracks.get(i);
                b.append("<Track").append(i + 1).append("><Source>").append(Xml.esc(t.source)).append("</Source><URL>")
                        .append(Xml.esc(t.url)).append("</URL><Metadata>").append(Xml.esc(t.metadata))
                        .append("</Metadata></Track").append(i + 1).append('>');
            }
            return b.append("</Tracks></PlayList>").toString();
        }
    }

    /** XML helpers (JDK DOM, not namespace aware, elements matched by local name). */
    static final class Xml {
        static Document parse(String xml) {
            if (xml == null || xml.trim().length() == 0) {
                return null;
            }
            try {
                DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
                f.setExpandEntityReferences(false);
                try {
                    f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
                } catch (Exception e) {
                    // parser without this feature
                }
                return f.newDocumentBuilder().parse(new ByteArrayInputStream(xml.trim().getBytes(StandardCharsets.UTF_8)));
            } catch (Exception e) {
                return null;
            }
        }

        static String localName(Node n) {
            String name = n.getNodeName();
            int c = name.indexOf(':');
            return c >= 0 ? name.substring(c + 1) : name;
        }

        /** First direct child element with this local name. */
        static Element element(Element parent, String name) {
            NodeList nl = parent.getChildNodes();
            for (int i = 0; i < nl.getLength(); i++) {
                if (nl.item(i) instanceof Element && localName(nl.item(i)).equals(name)) {
                    return (Element) nl.item(i);
                }
            }
            return null;
        }

        static String child(Element parent, String name, String def) {
            Element e = element(parent, name);
            return e == null ? def : e.getTextContent();
        }

        /** Text of the first descendant element with this local name. */
        static String local(Element root, String name, String def) {
            NodeList nl = root.getElementsByTagName("*");
            for (int i = 0; i < nl.getLength(); i++) {
                if (localName(nl.item(i)).equals(name)) {
                    return nl.item(i).getTextContent().trim();
                }
            }
            return def;
        }

        /** Direct child elements of the first element, local name to text, in document order. */
        static Map<String, String> children(Element e) {
            Map<String, String> m = new LinkedHashMap<String, String>();
            NodeList nl = e.getChildNodes();
            for (int i = 0; i < nl.getLength(); i++) {
                if (nl.item(i) instanceof Element) {
                    m.put(localName(nl.item(i)), nl.item(i).getTextContent());
                }
            }
            return m;
        }

        static String esc(String s) {
            if (s == null) {
                return "";
            }
            StringBuilder b = new StringBuilder();
            for (int i = 0; i < s.length(); i++) {
                char c = s.charAt(i);
                switch (c) {
                    case '&': b.append("&amp;"); break;
                    case '<': b.append("&lt;"); break;
                    case '>': b.append("&gt;"); break;
                    case '"': b.append("&quot;"); break;
                    case '\'': b.append("&apos;"); break;
                    default: b.append(c);
                }
            }
            return b.toString();
        }
    }
}
