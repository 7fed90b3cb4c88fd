package com.solvibex.client.fragment;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.fragmentmaster.annotation.Configuration;
import com.orhanobut.logger.Logger;
import com.solvibex.client.R;
import com.solvibex.client.activity.LoginActivity_;
import com.solvibex.client.activity.MultiRoomActivity_;
import com.solvibex.client.manager.UpdateManager;
import com.solvibex.client.util.UserUtil;
import com.solvibex.client.view.diog.InputDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * 设置页面（SettingActivity的根页面）：音箱设置（闹钟、名称、Wi-Fi密码、恢复出厂、重启、同步时间）、
 * 多房间、固件升级、软件更新、意见反馈、关于、登录/退出。
 */
@Configuration(theme = R.style.Theme_AppCompat_Light)
@EFragment(R.layout.fragment_setting)
public class SettingFragment extends BaseFragment {

    @ViewById(R.id.header_center_text)
    TextView mHeaderCenterTitle;
    @ViewById(R.id.setting_login)
    TextView mLogin;

    @AfterViews
    void initViews() {
        mHeaderCenterTitle.setText("设置");
        refreshLogin();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mLogin != null) {
            refreshLogin();
        }
    }

    private void refreshLogin() {
        mLogin.setText(UserUtil.getUser() == null ? "登录" : "退出登录");
    }

    @Click(R.id.header_left_image)
    void clickBack() {
        getActivity().finish();
    }

    /**
     * 闹钟：输入时间（如07:30）设置每天的闹钟，输入为空则取消闹钟
     */
    @Click(R.id.setting_alarm)
    void clickAlarm() {
        InputDialog dialog = new InputDialog(getActivity());
        dialog.setTitleText("闹钟").setInputboxHintText("07:30").setTipsText("每天按时响铃，清空则取消闹钟");
        dialog.setInputCallback(new InputDialog.InputCallback() {
            @Override
            public void onInput(@NonNull InputDialog dialog, CharSequence input) {
                String time = input.toString().trim();
                if (TextUtils.isEmpty(time)) {
                    setAlarmClock("0", "0");
                } else if (time.matches("\\d{1,2}:\\d{2}")) {
                    String[] hm = time.split(":");
                    setAlarmClock("2", String.format(Locale.US, "%02d%s00", Integer.parseInt(hm[0]), hm[1]));
                } else {
                    Toast.makeText(getActivity(), "时间格式不正确", Toast.LENGTH_SHORT).show();
                }
            }
        });
        dialog.show();
    }

    @Background
    void setAlarmClock(String trig, String time) {
        try {
            mMainRest.setAlarmClock(0, trig, "1", time, "0", "");
            showResult("0".equals(trig) ? "闹钟已取消" : "闹钟设置成功");
        } catch (Exception e) {
            e.printStackTrace();
            showResult("闹钟设置失败");
        }
    }

    @Click(R.id.setting_speaker_name)
    void clickSpeakerName() {
        InputDialog dialog = new InputDialog(getActivity());
        dialog.setTitleText("音箱名称").setInputboxHintText("请输入音箱名称");
        dialog.setInputCallback(new InputDialog.InputCallback() {
            @Override
            public void onInput(@NonNull InputDialog dialog, CharSequence input) {
                String name = input.toString().trim();
                if (!TextUtils.isEmpty(name)) {
                    setSpeakerName(name);
                }
            }
        });
        dialog.show();
    }

    @Background
    void setSpeakerName(String name) {
        try {
            mMainRest.setSSID(name);
            showResult("音箱名称已修改");
        } catch (Exception e) {
            e.printStackTrace();
            showResult("修改失败");
        }
    }

    @Click(R.id.setting_wifi)
    void clickWifi() {
        InputDialog dialog = new InputDialog(getActivity());
        dialog.setTitleText("音箱Wi-Fi密码").setInputboxHintText("至少8位，清空则不设密码");
        dialog.setInputCallback(new InputDialog.InputCallback() {
            @Override
            public void onInput(@NonNull InputDialog dialog, CharSequence input) {
                String password = input.toString();
                if (password.length() == 0) {
                    setWifiPassword("0");
                } else if (password.length() >= 8) {
                    setWifiPassword("1:" + password);
                } else {
                    Toast.makeText(getActivity(), "密码至少8位", Toast.LENGTH_SHORT).show();
                }
            }
        });
        dialog.show();
    }

    @Background
    void setWifiPassword(String password) {
        try {
            mMainRest.setNetwork(password);
            showResult("Wi-Fi密码已修改");
        } catch (Exception e) {
            e.printStackTrace();
            showResult("修改失败");
        }
    }

    @Click(R.id.setting_restore)
    void clickRestore() {
        showWarningMessage("确定恢复出厂设置？", true, new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
                restore();
            }
        }, null);
    }

    @Background
    void restore() {
        try {
            mMainRest.restorToDefault();
            showResult("已恢复出厂设置");
        } catch (Exception e) {
            e.printStackTrace();
            showResult("操作失败");
        }
    }

    @Click(R.id.setting_reboot)
    void clickReboot() {
        showWarningMessage("确定重启音箱？", true, new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
                reboot();
            }
        }, null);
    }

    @Background
    void reboot() {
        try {
            mMainRest.reboot();
            showResult("音箱正在重启");
        } catch (Exception e) {
            e.printStackTrace();
            showResult("操作失败");
        }
    }

    @Click(R.id.setting_time_sync)
    void clickTimeSync() {
        timeSync(new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date()));
    }

    @Background
    void timeSync(String data) {
        try {
            mMainRest.timeSync(data);
            showResult("时间已同步");
        } catch (Exception e) {
            e.printStackTrace();
            showResult("同步失败");
        }
    }

    @UiThread
    void showResult(String text) {
        if (getActivity() != null) {
            Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
        }
    }

    @Click(R.id.setting_multiroom)
    void clickMultiroom() {
        MultiRoomActivity_.intent(getActivity()).canBack(true).start();
    }

    @Click(R.id.setting_update_rom)
    void clickUpdateRom() {
        startFragment(UpdataRomFragment_.class);
    }

    @Click(R.id.setting_update_app)
    void clickUpdateApp() {
        UpdateManager.checkVersion(getActivity(), false, new UpdateManager.CheckVersionCallback() {
            @Override
            public void callback(boolean has, boolean isForce) {
                Logger.i("has new version: " + has);
            }

            @Override
            public void download() {
            }

            @Override
            public void cancel() {
            }
        });
    }

    @Click(R.id.setting_feedback)
    void clickFeedback() {
        startFragment(UserFeedback_.class);
    }

    @Click(R.id.setting_about)
    void clickAbout() {
        startFragment(AboutFragment_.class);
    }

    @Click(R.id.setting_login)
    void clickLogin() {
        LoginActivity_.intent(getActivity()).canBack(true).start();
    }
}
