package com.solvibex.client.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import com.solvibex.client.R;
import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;
import cn.pedant.SweetAlert.SweetAlertDialog;
import com.fragmentmaster.annotation.Configuration;
import com.orhanobut.logger.Logger;
import com.solvibex.client.activity.LoginActivity_;
import com.solvibex.client.activity.MultiRoomActivity_;
import com.solvibex.client.activity.ShutDownActivity_;
import com.solvibex.client.manager.UpdateManager;
import com.solvibex.client.util.UserUtil;
import com.solvibex.client.view.diog.InputDialog;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import android.content.DialogInterface;
import android.view.KeyEvent;
import bean.WifiTrack;
import com.android.volley.Request;
import com.fragmentmaster.app.MasterFragment;
import com.squareup.leakcanary.RefWatcher;
import com.solvibex.client.CrazyboaApplication;
import com.solvibex.client.activity.BaseActivity;
import com.solvibex.client.activity.HomeActivity_;
import com.solvibex.client.event.BaseEvent;
import com.solvibex.client.manager.EventManager;
import com.solvibex.client.net.HttpURL;
import com.solvibex.client.net.MainRest;
import com.solvibex.client.net.MyErrorHandler;
import com.solvibex.client.util.DialogFactory;
import com.solvibex.client.util.StringUtils;
import com.solvibex.client.view.rotate.RotateLoadingDialog;
import com.selvanix.sdk.entities.OnlineRadio;
import com.selvanix.sdk.entities.RankListItem;

/**
 * Subclass that binds the annotated views, clicks and callbacks of SettingFragment. Create instances
 * through builder() so this binding is in place.
 */
public final class SettingFragment_
    extends SettingFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_setting, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mMainRest = new com.solvibex.client.net.MainRest_(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static SettingFragment_.FragmentBuilder_ builder() {
        return new SettingFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mHeaderCenterTitle = ((TextView) hasViews.findViewById(R.id.header_center_text));
        mLogin = ((TextView) hasViews.findViewById(R.id.setting_login));
        {
            View view = hasViews.findViewById(R.id.header_left_image);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        SettingFragment_.this.clickBack();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.setting_alarm);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        SettingFragment_.this.clickAlarm();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.setting_speaker_name);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        SettingFragment_.this.clickSpeakerName();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.setting_wifi);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        SettingFragment_.this.clickWifi();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.setting_restore);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        SettingFragment_.this.clickRestore();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.setting_reboot);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        SettingFragment_.this.clickReboot();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.setting_time_sync);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        SettingFragment_.this.clickTimeSync();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.setting_multiroom);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        SettingFragment_.this.clickMultiroom();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.setting_update_rom);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        SettingFragment_.this.clickUpdateRom();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.setting_update_app);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        SettingFragment_.this.clickUpdateApp();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.setting_feedback);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        SettingFragment_.this.clickFeedback();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.setting_about);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        SettingFragment_.this.clickAbout();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.setting_login);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        SettingFragment_.this.clickLogin();
                    }

                }
                );
            }
        }
        initViews();
    }

    @Override
    void setAlarmClock(final String trig, final String time) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    SettingFragment_.super.setAlarmClock(trig, time);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    void setSpeakerName(final String name) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    SettingFragment_.super.setSpeakerName(name);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    void setWifiPassword(final String password) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    SettingFragment_.super.setWifiPassword(password);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    void restore() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    SettingFragment_.super.restore();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    void reboot() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    SettingFragment_.super.reboot();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    void timeSync(final String data) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    SettingFragment_.super.timeSync(data);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    void showResult(final String text) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                SettingFragment_.super.showResult(text);
            }

        });
    }

    @Override
    public void showBaseDialog(final String title) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                SettingFragment_.super.showBaseDialog(title);
            }

        });
    }

    @Override
    public void showContentMessgaeDialog(final String content) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                SettingFragment_.super.showContentMessgaeDialog(content);
            }

        });
    }

    @Override
    public void showErrorMessageDialog(final String content) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                SettingFragment_.super.showErrorMessageDialog(content);
            }

        });
    }

    @Override
    public void showSuccessMessageDialog(final String content, final SweetAlertDialog.OnSweetClickListener confirmClickListener) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                SettingFragment_.super.showSuccessMessageDialog(content, confirmClickListener);
            }

        });
    }

    @Override
    public void showWarningMessage(final String message, final boolean isDoubleBtn, final SweetAlertDialog.OnSweetClickListener canClickListener, final SweetAlertDialog.OnSweetClickListener cancelClickListener) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                SettingFragment_.super.showWarningMessage(message, isDoubleBtn, canClickListener, cancelClickListener);
            }

        });
    }

    @Override
    public void showContentMessgaeDialog(final String contentText, final SweetAlertDialog.OnSweetClickListener confirmListener, final boolean showCancel, final SweetAlertDialog.OnSweetClickListener cancelListener) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                SettingFragment_.super.showContentMessgaeDialog(contentText, confirmListener, showCancel, cancelListener);
            }

        });
    }

    @Override
    public void showMessageWithIcon(final String title, final String content, final int resourceId) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                SettingFragment_.super.showMessageWithIcon(title, content, resourceId);
            }

        });
    }

    @Override
    public void showLoadingDialog(final String contentText, final boolean cancelable, final DialogInterface.OnCancelListener listener) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                SettingFragment_.super.showLoadingDialog(contentText, cancelable, listener);
            }

        });
    }

    @Override
    public void refreshAdapter(final WifiTrack wifiTrack) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                SettingFragment_.super.refreshAdapter(wifiTrack);
            }

        });
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<SettingFragment_.FragmentBuilder_, SettingFragment>
    {

        @Override
        public SettingFragment build() {
            SettingFragment_ fragment_ = new SettingFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
