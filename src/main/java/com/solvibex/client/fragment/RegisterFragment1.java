/*
 * First registration step: stores the trimmed phone number in the host RegisterActivity's shared
 * registerMessage and asks the activity for a verification code. success pages the container to
 * index 1; failure shows a toast.
 */
package com.solvibex.client.fragment;

import android.app.Activity;
import android.widget.EditText;
import android.widget.Toast;

import com.fragmentmaster.annotation.Configuration;
import com.solvibex.client.R;
import com.solvibex.client.activity.RegisterActivity;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@Configuration(theme = R.style.Theme_AppCompat_Light)
@EFragment(R.layout.fragment_register_1)
public class RegisterFragment1 extends BaseFragment {
	@ViewById(R.id.met_phone_number)
	EditText phoneNumber;

	private RegisterActivity mActivity;
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The cast throws ClassCastException unless the host is a RegisterActivity.
		mActivity = (RegisterActivity) activity;
	}
	
	@Click(R.id.tv_get_code)
	void clickGetCode() {
		// Trimmed so surrounding spaces are not stored with the number.
		mActivity.registerMessage.setPhoneNumber(phoneNumber.getText().toString().trim());
		mActivity.getVerificationCode();
	}
	
	@UiThread
	void success() {
		// Page 1 is the code-entry step, whose back button returns to page 0.
		mActivity.getContainer().setCurrentItem(1, true);
	}
	
	@UiThread
	void failure(String error) {
		Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
	}
	
	@Click(R.id.iv_header_back)
	void clickHeaderBack() {
		getActivity().finish();
	}
}
