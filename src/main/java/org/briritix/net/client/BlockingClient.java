package org.briritix.net.client;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Arrays;

/**
 * A blocking TCP client: connect, then read whatever bytes arrive and send bytes, on one socket.
 */
public class BlockingClient {

    private static final int CONNECT_TIMEOUT_MS = 5000;

    private Socket socket;
    private InputStream in;
    private OutputStream out;

    public void connect(String host, int port) throws IOException {
        socket = new Socket();
        socket.connect(new InetSocketAddress(host, port), CONNECT_TIMEOUT_MS);
        in = socket.getInputStream();
        out = socket.getOutputStream();
    }

    /**
     * Blocks until bytes arrive and returns them; throws when the peer has closed the connection.
     */
    public byte[] readBytes() throws IOException {
        byte[] buf = new byte[4096];
        int n = in.read(buf);
        if (n == -1)
            throw new IOException("Connection closed by peer");
        return Arrays.copyOf(buf, n);
    }

    public void sendBytes(byte[] data) throws IOException {
        out.write(data);
        out.flush();
    }

    public boolean isConnected() {
        return socket != null && socket.isConnected() && !socket.isClosed();
    }

    public void close() throws IOException {
        if (socket != null)
            socket.close();
    }
}
