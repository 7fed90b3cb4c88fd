/*
 * Part of the stand-in for the Wi-Fi speaker device (see SpeakerStandIn): a speaker that has not joined the network
 * yet, waiting for EasyLink pairing data on UDP 65123 of its loopback address. The datagram is the one the phone's
 * EasyLink sender writes: byte 0 the SSID's length, byte 1 the password's length, then the SSID and the password
 * (UTF-8). When both equal the speaker's network settings (ssid, psk) the speaker joins (SpeakerStandIn.paired);
 * other data leave it waiting.
 */
package com.solvibex.standin.speaker;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.nio.charset.StandardCharsets;

final class EasyLinkSide {

    static final int PORT = 65123;

    private final SpeakerStandIn sp;
    private UdpListener udp;
    private volatile boolean paired;

    EasyLinkSide(SpeakerStandIn sp) {
        this.sp = sp;
    }

    void start() throws IOException {
        udp = new UdpListener(sp.ip, PORT, "speaker-easylink-" + sp.ip, new UdpListener.Handler() {
            @Override
            public void received(DatagramSocket socket, DatagramPacket p) {
                String[] data = parse(p.getData(), p.getLength());
                if (!paired && data != null && sp.matchesNetwork(data[0], data[1])) {
                    paired = true;
                    sp.paired();
                }
            }
        });
    }

    void stop() {
        if (udp != null) {
            udp.stop();
        }
    }

    /** {ssid, password} of a pairing datagram, or null when its lengths do not fit. */
    static String[] parse(byte[] d, int length) {
        if (length < 2) {
            return null;
        }
        int s = d[0] & 0xff;
        int p = d[1] & 0xff;
        if (2 + s + p != length) {
            return null;
        }
        return new String[]{new String(d, 2, s, StandardCharsets.UTF_8), new String(d, 2 + s, p, StandardCharsets.UTF_8)};
    }
}
