package com.bravevan.library.smartlinkver2;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.util.Locale;

/**
 * Looks for a speaker that has joined the network: a unicast SSDP M-SEARCH (UDP 1900) to each loopback host of the
 * system property "upnp.search.hosts"; the first answer gives the speaker's IP (LOCATION host) and uuid (USN).
 */
public class SampleEasylinkSearchImpl {

    static final int WAIT_MS = 1000;

    /**
     * Returns {ip, uuid} of the first speaker that answers within a second, or null.
     */
    public String[] search() throws IOException {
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
            socket.setSoTimeout(WAIT_MS);
            byte[] buf = new byte[8192];
            DatagramPacket p = new DatagramPacket(buf, buf.length);
            try {
                socket.receive(p);
            } catch (SocketTimeoutException e) {
                return null;
            }
            String location = null;
            String usn = null;
            for (String line : new String(p.getData(), 0, p.getLength(), "UTF-8").split("\r?\n")) {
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
        } finally {
            socket.close();
        }
    }
}
