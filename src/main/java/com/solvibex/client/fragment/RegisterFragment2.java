/*
 * Second registration step: shows the phone number, stores the entered code in the activity's
 * registerMessage and runs a 60-second resend countdown. success restarts the countdown, and
 * MyCount updates the countDown label each second. Once the countdown finishes, a tap on the label
 * requests a new code.
 */
package com.solvibex.client.fragment;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.EditText;
import android.widget.TextView;

import com.fragmentmaster.annotation.Configuration;
import com.solvibex.client.R;
import com.solvibex.client.activity.RegisterActivity;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@Configuration(theme = R.style.Theme_AppCompat_Light)
@EFragment(R.layout.fragment_register_2)
public class RegisterFragment2 extends BaseFragment {
	@ViewById(R.id.met_code)
	EditText code;
	
	@ViewById(R.id.tv_phone_number)
	TextView phoneNumber;
	
	@ViewById(R.id.tv_count_down)
	TextView countDown;

	private RegisterActivity mActivity;
	
	private MyCount myCount;
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mActivity = (RegisterActivity) activity;
	}
	
	@Click(R.id.iv_header_back)
	void clickHeaderBack() {
		
		// Page 0 is the phone-number step.
		mActivity.getContainer().setCurrentItem(0, true);
	}
	
	@Click(R.id.tv_next)
	void clickNext() {
		mActivity.registerMessage.setVerificationCode(code.getText().toString().trim());
		// Moves to page 2, the password step.
		mActivity.getContainer().setCurrentItem(2, true);
	}
	
	@UiThread
	void success() {
		phoneNumber.setText(mActivity.registerMessage.getPhoneNumber());

		// Any earlier timer is cancelled first so two countdowns never write the label at once.
		if (myCount != null) {
			myCount.cancel();
		}
		myCount = new MyCount(60*1000, 1000);
		myCount.start();
	}
	
	@Override
	public void onDestroyView() {
		// Stopping the timer keeps onTick and onFinish from updating a label whose view is gone.
		if (myCount != null) {
			myCount.cancel();
			myCount = null;
		}
		super.onDestroyView();
	}
	
	@Click(R.id.tv_count_down)
	void clickAgain() {
		// Compares against the text onFinish sets, so taps during the countdown are ignored.
		if (countDown.getText().equals("点击重获")) {
			mActivity.getVerificationCode();
		}
	}
	
	class MyCount extends CountDownTimer {

		public MyCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			countDown.setText("点击重获");
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Integer division drops the fraction: 42,700 ms left shows 42 before the suffix.
			countDown.setText(millisUntilFinished / 1000 + "s后重获");
		}
	}
}
