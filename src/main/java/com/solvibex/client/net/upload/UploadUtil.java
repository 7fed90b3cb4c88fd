package com.solvibex.client.net.upload;

import com.solvibex.client.net.bean.AysResponse;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.UUID;

/**
 * multipart/form-data 上传一个文件（表单字段 "file"）。
 */
public class UploadUtil {

    public static final int TIMEOUT = 15000;
    public static final String FILE_KEY = "file";

    /**
     * 上传 filePath 指向的文件到 url；文件不存在时只发空表单。返回回包文本，出错为 null。
     */
    public static String uploadFile(String filePath, String url) {
        AysResponse response = upload(filePath == null ? null : new File(filePath), url);
        return response.getException() == null ? response.getString() : null;
    }

    /**
     * 上传 file 到 url（file 为 null 或不存在时只发空表单）；结果（或异常）放在 AysResponse 里。
     */
    public static AysResponse upload(File file, String url) {
        AysResponse response = new AysResponse();
        String boundary = UUID.randomUUID().toString();
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Charset", "UTF-8");
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            DataOutputStream out = new DataOutputStream(conn.getOutputStream());
            try {
                if (file != null && file.isFile()) {
                    out.write(("--" + boundary + "\r\n"
                            + "Content-Disposition: form-data; name=\"" + FILE_KEY + "\"; filename=\"" + file.getName() + "\"\r\n"
                            + "Content-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
                    InputStream in = new FileInputStream(file);
                    try {
                        byte[] buf = new byte[4096];
                        int n;
                        while ((n = in.read(buf)) != -1) {
                            out.write(buf, 0, n);
                        }
                    } finally {
                        in.close();
                    }
                    out.write("\r\n".getBytes("UTF-8"));
                }
                out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
                out.flush();
            } finally {
                out.close();
            }
            int code = conn.getResponseCode();
            response.setHeaders(conn.getHeaderFields());
            if (code < 200 || code >= 300) {
                throw new IOException("HTTP " + code);
            }
            InputStream in = conn.getInputStream();
            try {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                int n;
                while ((n = in.read(buf)) != -1) {
                    body.write(buf, 0, n);
                }
                response.setString(body.toString("UTF-8"));
            } finally {
                in.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            response.setException(e);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return response;
    }
}
