package com.solvibex.client.net;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.solvibex.client.net.bean.AysResponse;
import com.solvibex.client.net.upload.UploadUtil;

import java.io.File;

/**
 * 文件上传（歌单封面）。
 */
public class HttpRequest {

    private final Context context;

    public HttpRequest(Context context) {
        this.context = context;
    }

    /**
     * 后台把 imgPath 的图片（为 null 时不带图片）上传到 url，完成后在界面上提示结果。
     */
    public static void uploadImg(final Activity activity, final String url, final String imgPath) {
        new Thread() {
            @Override
            public void run() {
                final AysResponse response = uploadFile(imgPath == null ? null : new File(imgPath), url);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(activity, response.getException() == null ? "保存成功" : "保存失败",
                                Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }.start();
    }

    public static AysResponse uploadFile(File picFile, String url) {
        return UploadUtil.upload(picFile, url);
    }
}
