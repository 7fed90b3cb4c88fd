// Stand-in for the Cling UPnP library (org.teleal.cling), which no registry serves: a minimal HTTP/1.1 client over a
// plain socket, used for description GETs, SOAP POSTs and GENA SUBSCRIBE/UNSUBSCRIBE (methods HttpURLConnection
// refuses). One request per connection ("Connection: close").
package org.teleal.cling.controlpoint;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

final class Http {

    static final int TIMEOUT_MS = 5000;

    static final class Response {
        int status;
        String message;
        final Map<String, String> headers = new LinkedHashMap<String, String>();
        String body = "";

        String header(String name) {
            return headers.get(name.toLowerCase(Locale.ROOT));
        }
    }

    private Http() {
    }

    static Response request(String method, URL url, Map<String, String> headers, String body) throws IOException {
        int port = url.getPort() != -1 ? url.getPort() : 80;
        String path = url.getFile().length() > 0 ? url.getFile() : "/";
        byte[] content = body != null ? body.getBytes("UTF-8") : new byte[0];
        StringBuilder sb = new StringBuilder();
        sb.append(method).append(' ').append(path).append(" HTTP/1.1\r\n");
        sb.append("HOST: ").append(url.getHost()).append(':').append(port).append("\r\n");
        if (headers != null)
            for (Map.Entry<String, String> h : headers.entrySet())
                sb.append(h.getKey()).append(": ").append(h.getValue()).append("\r\n");
        sb.append("Content-Length: ").append(content.length).append("\r\n");
        sb.append("Connection: close\r\n\r\n");
        Socket socket = new Socket();
        try {
            socket.connect(new InetSocketAddress(url.getHost(), port), TIMEOUT_MS);
            socket.setSoTimeout(TIMEOUT_MS);
            OutputStream out = socket.getOutputStream();
            out.write(sb.toString().getBytes("ISO-8859-1"));
            out.write(content);
            out.flush();
            return read(socket.getInputStream(), true);
        } finally {
            socket.close();
        }
    }

    /**
     * Reads a status line (response) or request line (request, then message holds "METHOD PATH"), the headers and
     * the body (Content-Length, chunked, or up to EOF for responses).
     */
    static Response read(InputStream in, boolean isResponse) throws IOException {
        Response r = new Response();
        String first = line(in);
        if (first == null)
            throw new IOException("Connection closed without a message");
        String[] parts = first.split(" ", 3);
        if (isResponse) {
            if (parts.length < 2)
                throw new IOException("Bad status line: " + first);
            r.status = Integer.parseInt(parts[1].trim());
            r.message = parts.length > 2 ? parts[2] : "";
        } else {
            r.message = parts[0] + " " + (parts.length > 1 ? parts[1] : "/");
        }
        String l;
        while ((l = line(in)) != null && l.length() > 0) {
            int c = l.indexOf(':');
            if (c > 0)
                r.headers.put(l.substring(0, c).trim().toLowerCase(Locale.ROOT), l.substring(c + 1).trim());
        }
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        String te = r.header("transfer-encoding");
        String cl = r.header("content-length");
        if (te != null && te.toLowerCase(Locale.ROOT).contains("chunked")) {
            while (true) {
                String size = line(in);
                if (size == null)
                    break;
                int semi = size.indexOf(';');
                int n = Integer.parseInt((semi >= 0 ? size.substring(0, semi) : size).trim(), 16);
                if (n == 0)
                    break;
                copy(in, buf, n);
                line(in);
            }
        } else if (cl != null) {
            copy(in, buf, Integer.parseInt(cl.trim()));
        } else if (isResponse) {
            byte[] b = new byte[4096];
            int n;
            while ((n = in.read(b)) != -1)
                buf.write(b, 0, n);
        }
        r.body = new String(buf.toByteArray(), "UTF-8");
        return r;
    }

    private static void copy(InputStream in, ByteArrayOutputStream out, int n) throws IOException {
        byte[] b = new byte[4096];
        while (n > 0) {
            int k = in.read(b, 0, Math.min(b.length, n));
            if (k == -1)
                throw new IOException("Body shorter than announced");
            out.write(b, 0, k);
            n -= k;
        }
    }

    private static String line(InputStream in) throws IOException {
        StringBuilder sb = new StringBuilder();
        int c;
        while ((c = in.read()) != -1) {
            if (c == '\n')
                return sb.toString();
            if (c != '\r')
                sb.append((char) c);
        }
        return sb.length() > 0 ? sb.toString() : null;
    }
}
