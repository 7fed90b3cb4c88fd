package com.solvibex.client.service;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 手机上的文件服务器：音箱从这里取本地歌曲。URL 的路径即 root 下的文件路径
 * （root 为 new File("") 时就是文件的绝对路径），支持 GET/HEAD 与单段 Range。
 * 构造时即开始监听，stop() 关闭。
 */
public class NanoHTTPD {

    public static final String HTTP_OK = "200 OK";
    public static final String HTTP_PARTIALCONTENT = "206 Partial Content";
    public static final String HTTP_RANGE_NOT_SATISFIABLE = "416 Requested Range Not Satisfiable";
    public static final String HTTP_BADREQUEST = "400 Bad Request";
    public static final String HTTP_NOTFOUND = "404 Not Found";
    public static final String HTTP_METHOD_NOT_ALLOWED = "405 Method Not Allowed";

    private static final Map<String, String> MIME_TYPES = new HashMap<String, String>();

    static {
        MIME_TYPES.put("mp3", "audio/mpeg");
        MIME_TYPES.put("m4a", "audio/mp4");
        MIME_TYPES.put("aac", "audio/aac");
        MIME_TYPES.put("wav", "audio/wav");
        MIME_TYPES.put("flac", "audio/flac");
        MIME_TYPES.put("ogg", "audio/ogg");
        MIME_TYPES.put("wma", "audio/x-ms-wma");
        MIME_TYPES.put("ape", "audio/ape");
        MIME_TYPES.put("jpg", "image/jpeg");
        MIME_TYPES.put("png", "image/png");
        MIME_TYPES.put("txt", "text/plain");
    }

    private final File myRootDir;
    private final ServerSocket myServerSocket;
    private final Thread myThread;

    public NanoHTTPD(int port, File wwwroot) throws IOException {
        myRootDir = wwwroot;
        myServerSocket = new ServerSocket(port);
        myThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (!myServerSocket.isClosed()) {
                    try {
                        final Socket socket = myServerSocket.accept();
                        Thread t = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                serve(socket);
                            }
                        }, "NanoHTTPD-session");
                        t.setDaemon(true);
                        t.start();
                    } catch (IOException e) {
                        // 关闭后 accept 抛出，循环结束
                    }
                }
            }
        }, "NanoHTTPD");
        myThread.setDaemon(true);
        myThread.start();
    }

    public void stop() {
        try {
            myServerSocket.close();
            myThread.join(1000);
        } catch (IOException | InterruptedException e) {
            e.printStackTrace();
        }
    }

    private void serve(Socket socket) {
        try {
            socket.setSoTimeout(30000);
            InputStream in = socket.getInputStream();
            OutputStream out = socket.getOutputStream();
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
            String requestLine = reader.readLine();
            if (requestLine == null) {
                return;
            }
            String[] parts = requestLine.split(" ");
            if (parts.length < 2) {
                sendError(out, HTTP_BADREQUEST);
                return;
            }
            String method = parts[0];
            String uri = parts[1];
            Map<String, String> headers = new HashMap<String, String>();
            String line;
            while ((line = reader.readLine()) != null && line.length() > 0) {
                int colon = line.indexOf(':');
                if (colon > 0) {
                    headers.put(line.substring(0, colon).trim().toLowerCase(Locale.US), line.substring(colon + 1).trim());
                }
            }
            if (!"GET".equals(method) && !"HEAD".equals(method)) {
                sendError(out, HTTP_METHOD_NOT_ALLOWED);
                return;
            }
            File file = findFile(uri);
            if (file == null) {
                sendError(out, HTTP_NOTFOUND);
                return;
            }
            serveFile(out, file, headers.get("range"), "HEAD".equals(method));
        } catch (IOException e) {
            // 对方断开
        } finally {
            try {
                socket.close();
            } catch (IOException e) {
                // ignore
            }
        }
    }

    /**
     * URL 路径对应的文件：先按原样找，找不到再按 URL 解码后找；不存在或是目录时为 null。
     */
    private File findFile(String uri) {
        int q = uri.indexOf('?');
        if (q >= 0) {
            uri = uri.substring(0, q);
        }
        if (uri.contains("..")) {
            return null;
        }
        File file = new File(myRootDir, uri);
        if (!file.isFile()) {
            try {
                String decoded = URLDecoder.decode(uri, "UTF-8");
                if (decoded.contains("..")) {
                    return null;
                }
                file = new File(myRootDir, decoded);
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                return null;
            }
        }
        return file.isFile() ? file : null;
    }

    private void serveFile(OutputStream out, File file, String range, boolean headOnly) throws IOException {
        long length = file.length();
        long start = 0;
        long end = length - 1;
        String status = HTTP_OK;
        if (range != null && range.startsWith("bytes=")) {
            String spec = range.substring("bytes=".length());
            int dash = spec.indexOf('-');
            try {
                if (dash == 0) {
                    // 最后 N 个字节
                    start = Math.max(0, length - Long.parseLong(spec.substring(1).trim()));
                } else if (dash > 0) {
                    start = Long.parseLong(spec.substring(0, dash).trim());
                    String e = spec.substring(dash + 1).trim();
                    if (e.length() > 0) {
                        end = Math.min(Long.parseLong(e), length - 1);
                    }
                }
            } catch (NumberFormatException e) {
                sendError(out, HTTP_BADREQUEST);
                return;
            }
            if (start >= length || start > end) {
                out.write(("HTTP/1.1 " + HTTP_RANGE_NOT_SATISFIABLE + "\r\nContent-Range: bytes */" + length
                        + "\r\nContent-Length: 0\r\nConnection: close\r\n\r\n").getBytes("UTF-8"));
                out.flush();
                return;
            }
            status = HTTP_PARTIALCONTENT;
        }
        long count = end - start + 1;
        StringBuilder head = new StringBuilder();
        head.append("HTTP/1.1 ").append(status).append("\r\n");
        head.append("Content-Type: ").append(mimeType(file.getName())).append("\r\n");
        head.append("Content-Length: ").append(count).append("\r\n");
        head.append("Accept-Ranges: bytes\r\n");
        if (status.equals(HTTP_PARTIALCONTENT)) {
            head.append("Content-Range: bytes ").append(start).append('-').append(end).append('/').append(length).append("\r\n");
        }
        head.append("Connection: close\r\n\r\n");
        out.write(head.toString().getBytes("UTF-8"));
        if (!headOnly) {
            RandomAccessFile raf = new RandomAccessFile(file, "r");
            try {
                raf.seek(start);
                byte[] buf = new byte[16 * 1024];
                while (count > 0) {
                    int n = raf.read(buf, 0, (int) Math.min(buf.length, count));
                    if (n < 0) {
                        break;
                    }
                    out.write(buf, 0, n);
                    count -= n;
                }
            } finally {
                raf.close();
            }
        }
        out.flush();
    }

    private void sendError(OutputStream out, String status) throws IOException {
        byte[] body = status.getBytes("UTF-8");
        out.write(("HTTP/1.1 " + status + "\r\nContent-Type: text/plain\r\nContent-Length: " + body.length
                + "\r\nConnection: close\r\n\r\n").getBytes("UTF-8"));
        out.write(body);
        out.flush();
    }

    private static String mimeType(String name) {
        int dot = name.lastIndexOf('.');
        String type = dot >= 0 ? MIME_TYPES.get(name.substring(dot + 1).toLowerCase(Locale.US)) : null;
        return type == null ? "application/octet-stream" : type;
    }
}
