/*
 * Stand-in for the update, firmware and configuration file hosts (dl.vendor.example, updates.speaker.example,
 * dl.firmware.example, downloads.example; see manager/UpdateManager, net/HttpURL, net/MainRest_,
 * fragment/UpdataRomFragment, fragment/ClubLookFragment): serves the files under stubs/files/ by path
 * (version.xml, version_<code>.xml, the app update file, coresystem.xml, the firmware image, cydiaConf.xml).
 * Repeated slashes (//UpgradePackage/...) are read as one. Loopback only: 127.0.1.2:80.
 * Settings: stubs.dir (default "stubs"): the folder that holds files/.
 * Start: FileServer.start() in-process, or java com.solvibex.standin.files.FileServer.
 */
package com.solvibex.standin.files;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class FileServer implements HttpHandler {

    public static final String HOST = "127.0.1.2";
    public static final int PORT = 80;

    private final File root;
    private HttpServer server;
    private ExecutorService executor;

    public FileServer(File root) {
        this.root = root;
    }

    /** Serves stubs/files/ (folder from the setting stubs.dir) on 127.0.1.2:80. */
    public static FileServer start() throws IOException {
        FileServer s = new FileServer(new File(System.getProperty("stubs.dir", "stubs"), "files"));
        s.server = HttpServer.create(new InetSocketAddress(HOST, PORT), 0);
        s.server.createContext("/", s);
        s.executor = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "file-standin");
                t.setDaemon(true);
                return t;
            }
        });
        s.server.setExecutor(s.executor);
        s.server.start();
        return s;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("file server stand-in on http://" + HOST + ":" + PORT + "/");
        Thread.currentThread().join();
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try {
            // "//UpgradePackage/..." would parse as an authority, so the path is taken from the raw request target.
            String path = ex.getRequestURI().toString().split("\\?")[0].replaceAll("/+", "/");
            File file = new File(root, path);
            if (path.contains("..") || !file.isFile() || !"GET".equals(ex.getRequestMethod())) {
                byte[] msg = "not found".getBytes(StandardCharsets.UTF_8);
                ex.getResponseHeaders().set("Content-Type", "text/plain");
                ex.sendResponseHeaders(404, msg.length);
                ex.getResponseBody().write(msg);
                return;
            }
            byte[] bytes = Files.readAllBytes(file.toPath());
            String type = path.endsWith(".xml") ? "text/xml; charset=UTF-8"
                    : path.endsWith(".apk") ? "application/vnd.android.package-archive" : "application/octet-stream";
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(200, bytes.length);
            OutputStream out = ex.getResponseBody();
            out.write(bytes);
            out.close();
        } finally {
            ex.close();
        }
    }
}
