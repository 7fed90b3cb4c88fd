/*
 * Lets the user bind a phone number in two steps driven by one button. The first tap requests a
 * verification code for an 11-character number and relabels the button; a later tap sends the
 * number, the typed code and the uid as a bind request. Both requests run on a background thread
 * through OkhttpUtil callbacks. Failures come back to the UI thread as a toast, while successes
 * are only logged.
 */
package com.solvibex.client.activity;

import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.orhanobut.logger.Logger;
import com.solvibex.client.R;
import com.solvibex.client.manager.ApiManager;
import com.solvibex.client.net.OkhttpUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import org.androidannotations.annotations.AfterExtras;
import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_bind_phone)
public class BindingPhoneActivity extends BaseActivity {


    @Extra
    boolean canBack;

    @ViewById(R.id.met_phone_number)
    EditText phoneNumber;
    @ViewById(R.id.met_code)
    EditText code;
    @ViewById(R.id.tv_bind)
    TextView bind;
    @ViewById(R.id.civ_head)
    CircleImageView head;
    @ViewById(R.id.tv_user_name)
    TextView userName;
    @Extra
    String uid;

    @AfterExtras
    void initExtras() {
        // Hands the canBack extra to the base class flag, so this has to run after extras are
        // injected.
        mBaseCanBack = canBack;
    }

    @AfterInject
    void initDatas() {
        // Reads the uid extra straight from the launching intent into the field, replacing
        // whatever it held.
        uid = getIntent().getStringExtra("uid");
    }

    @AfterViews
    void initViews() {

    }


    @Click(R.id.tv_bind)
    void clickBind() {
        String phone = phoneNumber.getText().toString().trim();
        // The button's own label is the state: the 获取验证码 label means no code has been requested
        // yet, and the 绑定 label means the next tap binds. Any other label makes the tap do
        // nothing.
        if (bind.getText().equals("获取验证码")) {
            if (phone.length() == 11) {
                getCode(phone);
                // The label switches as soon as the request is queued, before any reply, so a
                // failed code request still leaves the button in bind mode.
                bind.setText("绑定");
            } else {
                Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
            }
        } else if (bind.getText().equals("绑定")) {
            String strCode = code.getText().toString().trim();
            // An empty code, or a number that is not exactly 11 characters long, is ignored
            // without any message.
            if (!strCode.isEmpty() && phone.length() == 11) {
                bindPhone(uid, phone, strCode);
            }
        }
    }

    @Background
    void bindPhone(String uid, String phone, String code) {
        new OkhttpUtil() {
            @Override
            public void onSuccess(String result) {
                Logger.i("devuser - result >> " + result);
            }

            @Override
            public void onFailure() {
                BindingPhoneActivity.this.failure("绑定失败，请稍后重试");
            }
        }.get(ApiManager.newInstance().bindMobile(phone, code));
    }

    @Background
    void getCode(String phone) {
        new OkhttpUtil() {
            @Override
            public void onSuccess(String result) {
                Logger.i("devuser - result >> " + result);
            }

            @Override
            public void onFailure() {
                BindingPhoneActivity.this.failure("获取验证码失败");
            }
        }.get(ApiManager.newInstance().sendMessage(phone));
    }


    @UiThread
    public void failure(String error) {
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }

    @Click(2131558965)
    void clickBack() {
        finish();
    }


}
