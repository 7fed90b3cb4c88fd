package com.solvibex.client.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.solvibex.client.net.OkhttpUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.net.URLEncoder;

/** The speaker fetches the phone's local songs by their path, whole or by ranges. */
public class NanoHTTPDTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private NanoHTTPD server;
    private int port;
    private File song;

    @Before
    public void start() throws Exception {
        ServerSocket probe = new ServerSocket(0);
        port = probe.getLocalPort();
        probe.close();
        server = new NanoHTTPD(port, new File(""));
        song = tmp.newFile("my song.mp3");
        FileOutputStream out = new FileOutputStream(song);
        out.write("0123456789".getBytes("UTF-8"));
        out.close();
    }

    @After
    public void stop() {
        server.stop();
    }

    private String url(String path) {
        return "http://127.0.0.1:" + port + path;
    }

    @Test
    public void servesWholeFileAndRanges() throws Exception {
        String path = song.getParent() + "/" + URLEncoder.encode(song.getName(), "UTF-8");
        HttpURLConnection conn = (HttpURLConnection) new URL(url(path)).openConnection();
        assertEquals(200, conn.getResponseCode());
        assertEquals("audio/mpeg", conn.getContentType());
        assertEquals("0123456789", read(conn.getInputStream()));

        conn = (HttpURLConnection) new URL(url(path)).openConnection();
        conn.setRequestProperty("Range", "bytes=2-5");
        assertEquals(206, conn.getResponseCode());
        assertEquals("bytes 2-5/10", conn.getHeaderField("Content-Range"));
        assertEquals("2345", read(conn.getInputStream()));

        conn = (HttpURLConnection) new URL(url(path)).openConnection();
        conn.setRequestProperty("Range", "bytes=7-");
        assertEquals("789", read(conn.getInputStream()));
    }

    @Test
    public void okhttpUtilGetsBodyOrFailure() {
        final StringBuilder result = new StringBuilder();
        OkhttpUtil util = new OkhttpUtil() {
            @Override
            public void onSuccess(String body) {
                result.append("ok:").append(body);
            }

            @Override
            public void onFailure() {
                result.append("fail;");
            }
        };
        util.get(url(song.getParent() + "/missing.mp3"));
        util.get(url(song.getParent() + "/my%20song.mp3"));
        assertEquals("fail;ok:0123456789", result.toString());
        assertTrue(server != null);
    }

    private static String read(InputStream in) throws Exception {
        StringBuilder sb = new StringBuilder();
        int c;
        while ((c = in.read()) != -1) {
            sb.append((char) c);
        }
        in.close();
        return sb.toString();
    }
}
