package com.solvibex.client.net;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.solvibex.client.event.SongMenuEvent;
import com.solvibex.client.manager.ApiManager;
import com.solvibex.client.manager.EventManager;
import com.solvibex.client.net.bean.AysResponse;
import com.solvibex.client.net.upload.UploadUtil;
import com.solvibex.client.util.GsonUtil;

import java.io.File;

import bean.BaseBean;

/**
 * 文件上传（歌单封面）。
 */
public class HttpRequest {

    private final Context context;

    public HttpRequest(Context context) {
        this.context = context;
    }

    /**
     * 后台把 imgPath 的图片（为 null 时不带图片）上传到 url，完成后在界面上提示结果（成功或服务器的拒绝原因），
     * 并发出 SongMenuEvent：关掉保存对话框，成功时关闭歌单信息页。
     */
    public static void uploadImg(final Activity activity, final String url, final String imgPath) {
        new Thread() {
            @Override
            public void run() {
                final AysResponse response = uploadFile(imgPath == null ? null : new File(imgPath), url);
                final BaseBean result = GsonUtil.getBean(response.getString(), BaseBean.class);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        boolean saved = ApiManager.isSuccess(result);
                        Toast.makeText(activity, saved ? "保存成功" : result != null && result.getMsg() != null
                                ? result.getMsg() : "保存失败", Toast.LENGTH_SHORT).show();
                        EventManager.post(new SongMenuEvent(activity, saved));
                    }
                });
            }
        }.start();
    }

    public static AysResponse uploadFile(File picFile, String url) {
        return UploadUtil.upload(picFile, url);
    }
}
