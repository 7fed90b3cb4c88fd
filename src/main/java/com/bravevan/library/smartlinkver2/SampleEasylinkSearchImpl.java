package com.bravevan.library.smartlinkver2;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import com.bravevan.library.app.WiimuUpnpApplication;

import org.teleal.cling.android.AndroidUpnpService;

/**
 * Looks for a speaker that has joined the network: a unicast SSDP M-SEARCH (UDP 1900) to each loopback host of the
 * system property "upnp.search.hosts"; an answer gives the speaker's IP (LOCATION host) and uuid (USN). A run first
 * notes the speakers that already answer (begin); its searches then complete only with a speaker that is not among
 * them. When one is found, the app's UPnP control point (if bound) is asked to search too, as a joining device's
 * announcement would make it.
 */
public class SampleEasylinkSearchImpl {

    static final int WAIT_MS = 1000;

    private Set<String> known = new HashSet<String>();

    /**
     * Notes the speakers that answer within a second, before a run sends its pairing data.
     */
    public void begin() throws IOException {
        known = new HashSet<String>();
        search(true);
    }

    /**
     * Returns {ip, uuid} of a speaker that answers within a second and was not answering when the run began, or null.
     */
    public String[] search() throws IOException {
        return search(false);
    }

    private String[] search(boolean runBegins) throws IOException {
        DatagramSocket socket = new DatagramSocket(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0));
        try {
            boolean sent = false;
            for (String h : System.getProperty("upnp.search.hosts", "").split(",")) {
                if (h.trim().length() == 0)
                    continue;
                InetAddress host = InetAddress.getByName(h.trim());
                if (!host.isLoopbackAddress())
                    continue;
                byte[] data = ("M-SEARCH * HTTP/1.1\r\nHOST: " + host.getHostAddress() + ":1900\r\n"
                        + "MAN: \"ssdp:discover\"\r\nMX: 1\r\nST: upnp:rootdevice\r\n\r\n").getBytes("UTF-8");
                socket.send(new DatagramPacket(data, data.length, host, 1900));
                sent = true;
            }
            if (!sent)
                return null;
            byte[] buf = new byte[8192];
            long deadline = System.currentTimeMillis() + WAIT_MS;
            for (long left = WAIT_MS; left > 0; left = deadline - System.currentTimeMillis()) {
                socket.setSoTimeout((int) left);
                DatagramPacket p = new DatagramPacket(buf, buf.length);
                try {
                    socket.receive(p);
                } catch (SocketTimeoutException e) {
                    return null;
                }
                String[] found = parse(new String(p.getData(), 0, p.getLength(), "UTF-8"));
                if (found == null)
                    continue;
                if (runBegins) {
                    known.add(found[1]);
                } else if (!known.contains(found[1])) {
                    known.add(found[1]);
                    searchInApp();
                    return found;
                }
            }
            return null;
        } finally {
            socket.close();
        }
    }

    /** {ip, uuid} of an SSDP answer, or null. */
    private static String[] parse(String answer) throws IOException {
        String location = null;
        String usn = null;
        for (String line : answer.split("\r?\n")) {
            int c = line.indexOf(':');
            if (c <= 0)
                continue;
            String name = line.substring(0, c).trim().toUpperCase(Locale.ROOT);
            if (name.equals("LOCATION"))
                location = line.substring(c + 1).trim();
            else if (name.equals("USN"))
                usn = line.substring(c + 1).trim();
        }
        if (location == null || usn == null)
            return null;
        String uuid = usn.contains("::") ? usn.substring(0, usn.indexOf("::")) : usn;
        if (uuid.startsWith("uuid:"))
            uuid = uuid.substring(5);
        return new String[]{new java.net.URL(location).getHost(), uuid};
    }

    private static void searchInApp() {
        AndroidUpnpService upnp = WiimuUpnpApplication.upnpservice;
        if (upnp != null && upnp.getControlPoint() != null)
            upnp.getControlPoint().search();
    }
}
