/*
 * Checks a remote server for a newer build of the app and, when one is found, prompts the user and
 * either installs a cached APK or starts a download service. checkVersion fetches a small config
 * XML whose root text names a second XML, getRemoteXml parses that second XML into a VersionInfo,
 * and checkBackVersion compares its code with the installed versionCode and reports through
 * CheckVersionCallback before showing the dialog. Confirming the dialog goes through update, which
 * reuses the file at UpdateService.filePath only when its archive versionCode matches the remote
 * one. After a network failure, a null or unparsable reply, or an empty key, the chain stops after
 * logging and the callback is not invoked.
 */
package com.solvibex.client.manager;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.orhanobut.logger.Logger;
import com.solvibex.client.activity.BaseActivity;
import com.solvibex.client.entity.oldbean.AppSettings;
import com.solvibex.client.entity.oldbean.BaseSettings;
import com.solvibex.client.entity.oldbean.VersionInfo;
import com.solvibex.client.net.OkhttpUtil;
import com.solvibex.client.service.MonitorService;
import com.solvibex.client.service.UpdateService;
import com.solvibex.client.util.LogUtil;

import java.io.File;
import java.io.StringReader;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

/**
 * 升级检查
 */
@TargetApi(9)
public class UpdateManager {
    /**
     * Base for every remote URL built here; the directory and file constants below are appended to
     * it directly.
     */
    private static final String HOST = "http://dl.vendor.example/";
    private static final String REMOTE_VERSION_DIR = "/UpgradePackage/conf";
    private static final String REMOTE_VERSION_FILE = "/version.xml";
    /**
     * Positional format where %1$s takes the key read from the root of version.xml, e.g. key 3
     * gives /version_3.xml.
     */
    private static final String REMOTE_VERSION_FILE_FORMAT = "/version_%1$s.xml";
    /**
     * %1$s is the main version and %2$s the mobile version from the remote XML; main 2 and version
     * 2.1.0 give /UpgradePackage/pkg/v2/imusic_2.1.0.apk.
     */
    private static final String REMOTE_APK_FILE_FORMAT = "/UpgradePackage/pkg/v%1$s/imusic_%2$s.apk";

    /**
     * Receives the outcome of a completed check: has is true only when an update should be
     * offered, and isForce mirrors the remote force flag.
     */
    public interface CheckVersionCallback {
        void callback(boolean has, boolean isForce);
        void download();
        void cancel();
    }

    /**
     * 检查版本号
     */
    public static void checkVersion(final Context context, boolean isBackground, final CheckVersionCallback checkVersionCallback) {
        // This guard matches @TargetApi(9); on lower API levels the method returns without sending
        // any request or calling the callback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            LogUtil.i("Start checkVersion");
            final String confUrl = HOST + REMOTE_VERSION_DIR + REMOTE_VERSION_FILE;
            LogUtil.i("confUrl>>>" + confUrl);
            new OkhttpUtil() {
                @Override
                public void onSuccess(String result) {
                    if (result != null) {
                        Document doc = null;
                        try {
                            doc = parseXml(result);
                        } catch (DocumentException e) {
                            e.printStackTrace();
                        }
                        // A null document after a parse error ends the check without notifying the
                        // callback.
                        if (doc == null) {
                            return;
                        }
                        // The root element's text is the key that names the per-version XML; an
                        // empty key ends the check here.
                        String code = doc.getRootElement().getText();

                        if (!TextUtils.isEmpty(code)) {
                            String remoteUrl = HOST + REMOTE_VERSION_DIR + String.format(REMOTE_VERSION_FILE_FORMAT, code);
                            getRemoteXml(context, remoteUrl, checkVersionCallback);
                        }
                    } else {
                        LogUtil.i("checkVersion-onSucees-but result is null");
                    }
                }

                @Override
                public void onFailure() {
                    Logger.i("checkVersion-failure");
                }
            }.get(confUrl);
        }
    }

    private static void getRemoteXml(final Context context, String remoteUrl, final CheckVersionCallback checkVersionCallback) {
        LogUtil.i("remoteUrl>>>" + remoteUrl);
        new OkhttpUtil() {
            @Override
            public void onSuccess(String result) {
                Document doc = null;
                try {
                    doc = parseXml(result);
                } catch (DocumentException e) {
                    e.printStackTrace();
                }
                if (doc == null) {
                    return;
                }

                // Expects version and force under the root, plus a mobile element holding code,
                // version and description; Integer.valueOf throws on a missing or non-numeric
                // force or code, and nothing in this method catches it.
                VersionInfo versionInfo = new VersionInfo();
                Element root = doc.getRootElement();
                versionInfo.setMainVersion(root.elementText("version"));
                versionInfo.setForce(Integer.valueOf(root.elementText("force")));
                Element mobile = root.element("mobile");
                versionInfo.setCode(Integer.valueOf(mobile.elementText("code")));
                versionInfo.setVersion(mobile.elementText("version"));
                versionInfo.setDescription(mobile.elementText("description"));

                checkBackVersion(context, versionInfo, checkVersionCallback);
            }

            @Override
            public void onFailure() {
                LogUtil.i("getRemoteXml-onFailure");
            }
        }.get(remoteUrl);
    }

    // 解析XML，外部实体一律解析为空内容
    private static Document parseXml(String text) throws DocumentException {
        SAXReader reader = new SAXReader();
        reader.setEntityResolver(new EntityResolver() {
            @Override
            public InputSource resolveEntity(String publicId, String systemId) {
                return new InputSource(new StringReader(""));
            }
        });
        // A DocumentException from malformed text propagates to the caller, which logs it and
        // abandons the check.
        return reader.read(new StringReader(text));
    }

    private static void checkBackVersion(Context context, VersionInfo versionInfo, CheckVersionCallback checkBackVersion) {
        PackageInfo pi = getPackageInfo(context);
        // Without both package info and version info, nothing is reported to the callback.
        if (versionInfo != null && pi != null) {
            LogUtil.i("local|remote version code : " + pi.versionCode + "|" + versionInfo.getCode());
            // An update is offered only when the remote code is higher and the update is either
            // forced or allowed by the check-update setting; e.g. local 10, remote 12, force off
            // and setting off gives false, while force on gives true whatever the setting.
            boolean needUpdate = (pi.versionCode < versionInfo.getCode()) && (versionInfo.isForce() || getAppSettings(context).doCheckUpdate());
            // The callback runs before any dialog, whether or not an update is needed.
            checkBackVersion.callback(needUpdate, versionInfo.isForce());
            if (needUpdate) {
                LogUtil.i("MainVersion>>>" + versionInfo.getMainVersion());
                LogUtil.i("Version>>>" + versionInfo.getVersion());
                String apkUrl = HOST + String.format(REMOTE_APK_FILE_FORMAT, versionInfo.getMainVersion(), versionInfo.getVersion());
                showUpdateDialog(context, versionInfo, apkUrl, checkBackVersion);
            }
        }
    }

    private static void showUpdateDialog(Context context, VersionInfo versionInfo, String apkUrl, CheckVersionCallback checkVersionCallback) {
        LogUtil.i("apkUrl>>>" + apkUrl);
        // A forced update first stops MonitorService and the chat service; both branches then show
        // the same prompt.
        if (versionInfo.isForce()) {
            context.stopService(new Intent(context, MonitorService.class));
            ChatServiceManager.stop(); // 停止聊天
            showUpdateTip(context, versionInfo, apkUrl);
        } else {
            showUpdateTip(context, versionInfo, apkUrl);
        }

        if (context != null && (context instanceof Activity) && !((Activity)context).isFinishing()) {
        }
    }

    /**
     * The context is cast to BaseActivity to show the warning, so it must be one; confirming calls
     * update with the remote code, and cancelling only dismisses the dialog.
     */
    static void showUpdateTip(final Context context, final VersionInfo versionInfo, 	final String apkUrl) {
        ((BaseActivity)context).showWarningMessage("检测到新版本", true, new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                // 更新
                update(context, versionInfo.getCode(), apkUrl);
                sweetAlertDialog.dismiss();
            }
        }, new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
            }
        });
    }

    /**
     * Returns null when the package lookup fails, which makes checkBackVersion skip the whole
     * comparison.
     */
    public static PackageInfo getPackageInfo(Context context) {
        PackageManager pm = context.getPackageManager();
        PackageInfo pi = null;
        try {
            pi = pm.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return pi;
    }

    /**
     * Builds a fresh AppSettings from storage on every call; nothing is cached.
     */
    public static AppSettings getAppSettings(Context context) {
        AppSettings mAppSettings = new AppSettings();
        loadSettings(context, mAppSettings);
        return mAppSettings;}

    /**
     * Reads the string stored under the settings object's own key in the private settings
     * preferences file and hands it to loadSettings, passing null when that key was never saved.
     */
    public static BaseSettings loadSettings(Context context, BaseSettings baseSettings) {
        SharedPreferences sp = context.getSharedPreferences(SETTINGS_FILENAME, Context.MODE_PRIVATE);
        baseSettings.loadSettings(sp.getString(baseSettings.getKey(),null));
        return baseSettings;
    }


    private static final String SETTINGS_FILENAME = "settings";

    private static void update(Context context, int versionCode, String url) {
        // Reuses a downloaded APK only if it exists, is a regular non-empty file, and its archive
        // versionCode equals the remote code; e.g. a cached file with code 11 against remote 12 is
        // deleted and downloaded again.
        String filePath = UpdateService.filePath;
        File file = new File(filePath);
        if(file.exists()&&file.isFile()&&file.length()>0){
            PackageInfo info = null;
            try{
                // Any exception while reading the archive leaves info null, which sends the flow
                // to delete and re-download.
                info = context.getPackageManager().getPackageArchiveInfo(filePath, PackageManager.GET_ACTIVITIES);
            }catch(Exception e){
                e.printStackTrace();
            }
            if(info != null && info.versionCode == versionCode){
                installationApk(context, file);
            }else{
                file.delete();
                downloadNewVersion(context,url);
            }
        }else
            downloadNewVersion(context,url);
    }

    /**
     * Hands the APK URL to UpdateService under the extra key url; the download itself happens in
     * that service.
     */
    private static void downloadNewVersion(Context context, String url) {
        Intent updateIntent = new Intent(context, UpdateService.class);
        updateIntent.putExtra("url", url);
        updateIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startService(updateIntent);
    }

    /**
     * Opens the system package installer on a file Uri; FLAG_ACTIVITY_NEW_TASK lets this start
     * from a non-Activity context.
     */
    public static void installationApk(Context context, File file) {
        Intent intent0 = new Intent();
        intent0.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent0.setAction(android.content.Intent.ACTION_VIEW);
        intent0.setDataAndType(Uri.fromFile(file),
                "application/vnd.android.package-archive");
        context.startActivity(intent0);
    }

    /**
     * Unlike the File overload, the string is parsed as a URI as it stands, so it must already
     * carry its scheme.
     */
    public static void installationApk(Context context, String filePath) {
        Intent intent0 = new Intent();
        intent0.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent0.setAction(android.content.Intent.ACTION_VIEW);
        intent0.setDataAndType(Uri.parse(filePath), "application/vnd.android.package-archive");
        context.startActivity(intent0);
    }
}
