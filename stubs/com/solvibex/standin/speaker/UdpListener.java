/*
 * Part of the stand-in for the Wi-Fi speaker device (see SpeakerStandIn): one UDP port of the speaker's loopback
 * address (SSDP 1900, socket discovery 37890, EasyLink 65123), read by a daemon thread that hands each datagram from
 * a loopback sender to its handler until stop().
 */
package com.solvibex.standin.speaker;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;

final class UdpListener {

    /** Reads one datagram; answers go out through the listener's socket. */
    interface Handler {
        void received(DatagramSocket socket, DatagramPacket p);
    }

    private final DatagramSocket socket;
    private final Thread thread;
    private volatile boolean running = true;

    /** Binds ip:port and starts reading. */
    UdpListener(String ip, int port, String threadName, final Handler handler) throws IOException {
        socket = new DatagramSocket(new InetSocketAddress(InetAddress.getByName(ip), port));
        socket.setSoTimeout(500);
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                loop(handler);
            }
        }, threadName);
        thread.setDaemon(true);
        thread.start();
    }

    void stop() {
        running = false;
        socket.close();
        if (thread != Thread.currentThread()) {
            try {
                thread.join(2000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    private void loop(Handler handler) {
        byte[] buf = new byte[2048];
        while (running) {
            DatagramPacket p = new DatagramPacket(buf, buf.length);
            try {
                socket.receive(p);
            } catch (SocketTimeoutException e) {
                continue;
            } catch (IOException e) {
                return;
            }
            if (p.getAddress().isLoopbackAddress()) {
                handler.received(socket, p);
            }
        }
    }
}
