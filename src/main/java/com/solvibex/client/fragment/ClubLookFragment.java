/*
 * Shows a page of music-source entries and fetches a remote XML config that decides whether one of
 * them is shown. initData calls loadConfig during creation; loadConfig builds a Volley string
 * request and passes it to getStringRequest. The response listener copies up to three positional
 * values into static fields on CrazyboaApplication and shows or hides the crazy row. Clicks on
 * rows and images lead to three entry methods that open MusicSinksFragment_, HimalayaFragment_ or
 * XiaMiFragment_, and the last two open only when DeviceUtil.isNettyServer() is true.
 */
package com.solvibex.client.fragment;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.fragmentmaster.annotation.Configuration;
import com.orhanobut.logger.Logger;
import com.solvibex.client.CrazyboaApplication;
import com.solvibex.client.R;
import com.solvibex.client.activity.HomeActivity;
import com.solvibex.client.manager.Dom4jManager;
import com.solvibex.client.util.DeviceUtil;
import com.solvibex.client.util.Logs;
import com.solvibex.client.view.diog.CrazyPromptDiog;

import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@Configuration(theme = R.style.Theme_AppCompat_Light)
@EFragment(R.layout.fragment_clublook_page)
public class ClubLookFragment extends BaseFragment {
    private Activity mActivity;
    private StringRequest mConfigRequest;
    private CrazyPromptDiog mSongSingleDiog;
    public final String TOP_CONTENT = "TOP_CONTENT";//是否显示弹窗的缓存
    SharedPreferences sharedpf;
    @ViewById(R.id.crazy)
    LinearLayout crazy;
    @ViewById(R.id.into_small_shrimp)
    ImageView intoSmallShrimp;
    @ViewById(R.id.into_himalayan)
    ImageView intoHimalayan;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a HomeActivity; any other activity makes this cast throw
        // ClassCastException during attach.
        mActivity = (HomeActivity) activity;
    }

    @AfterInject
    void initData() {
        loadConfig();
    }

    @Click(R.id.crazy)
    void intoCrazyLinear() {
        intoCrazy();
    }

    @Click(R.id.himalaya)
    void intohimalayaLinear() {
        intoHimalayan();
    }

    @Click(R.id.xiami)
    void intoxiamiLinear() {
        intoSmallShrimp();
    }

    @Click(R.id.into_crazy)
    void intoCrazy() {
        // Opens the page directly, with none of the speaker-version check the other two entries
        // make.
        startFragment(MusicSinksFragment_.class);

    }

    @Click(R.id.into_himalayan)
    void intoHimalayan() {
        // 提示音箱版本过低
        if (!DeviceUtil.isNettyServer()) {
            showErrorMessageDialog(getString(R.string.old_speaker_version_tips));
        } else {
            startFragment(HimalayaFragment_.class);
        }
    }

    @Click(R.id.into_small_shrimp)
    void intoSmallShrimp() {
        // Same gate as intoHimalayan; the xiami row reaches this method through intoxiamiLinear.
        if (!DeviceUtil.isNettyServer()) {
            showErrorMessageDialog(getString(R.string.old_speaker_version_tips));
        } else {
            startFragment(XiaMiFragment_.class);
        }
    }


    public void loadConfig() {
        // The listener reads the parsed list by position: index 0 goes to crazyboa, index 1 to
        // crazySearch and index 2 to crazyClassify.
        mConfigRequest = new StringRequest("http://downloads.example/UpgradePackage/musicCydiaConf/cydiaConf.xml", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                List<String> s = Dom4jManager.Dom4jConfig(response);
                // Each size check lets a shorter list through: with two entries, crazyboa and
                // crazySearch are updated and crazyClassify keeps its earlier value; an empty list
                // changes nothing.
                if (s.size() > 0) {
                    String crazyboa = s.get(0);
                    CrazyboaApplication.crazyboa = crazyboa;
                    // Only the exact string "0" hides the row; any other value shows it.
                    if (crazyboa.equals("0")) {
                        crazy.setVisibility(View.GONE);
                    } else {
                        crazy.setVisibility(View.VISIBLE);
                    }
                }
                if (s.size() > 1) {
                    String search = s.get(1);
                    Logs.i(search + "  search");
                    CrazyboaApplication.crazySearch = search;
                }
                if (s.size() > 2) {
                    String classify = s.get(2);
                    Logs.i(classify + "  classify");
                    CrazyboaApplication.crazyClassify = classify;

                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed request is only logged, so the row keeps its current visibility and the
                // static fields keep their earlier values.
                Logger.i("==error==" + error);
            }
        });
        // Turns off Volley's response cache, so each load fetches the file again instead of
        // reusing a stored copy.
        mConfigRequest.setShouldCache(false);
        getMConfig();
    }

    public void getMConfig() {
        // Sends the request that loadConfig built; until loadConfig has run, mConfigRequest is
        // still null.
        getStringRequest(mConfigRequest);
    }


    private void initSongSingleDialog() {
        mSongSingleDiog = new CrazyPromptDiog(getActivity());
        final CheckBox checkBox = (CheckBox) mSongSingleDiog.getCheckBox();
        mSongSingleDiog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean checked = checkBox.isChecked();
                if (checked) {
                    SharedPreferences.Editor edit = sharedpf.edit();
                    edit.putBoolean(TOP_CONTENT, false);
                    edit.commit();
                }
                startFragment(MusicSinksFragment_.class);
                mSongSingleDiog.cancel();
            }
        });
        mSongSingleDiog.setOnNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSongSingleDiog.cancel();
            }
        });
    }
}
