/*
 * Final registration step: checks the two password fields, stores the password in the activity's
 * registerMessage and asks the activity to register behind a non-cancelable loading dialog.
 * success hides that dialog and closes the activity.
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
@EFragment(R.layout.fragment_register_3)
public class RegisterFragment3 extends BaseFragment {

	@ViewById(R.id.met_pwd1)
	EditText password1;
	
	@ViewById(R.id.met_pwd2)
	EditText password2;
	
	private RegisterActivity mActivity;
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mActivity = (RegisterActivity) activity;
	}
	
	@Click(R.id.iv_header_back)
	void clickHeaderBack() {
		// Returns to page 1, the code step.
		mActivity.getContainer().setCurrentItem(1, true);
	}
	
	@Click(R.id.tv_confirm)
	void clickConfirm() {
		String pwd1 = password1.getText().toString().trim();
		String pwd2 = password2.getText().toString().trim();
		// Both trimmed entries must match and be 6 to 16 characters long: "abc123" twice passes,
		// while a 5- or 17-character entry or any mismatch shows the toast.
		if (pwd1.equals(pwd2) && pwd1.length() >= 6 && pwd1.length() <= 16) {
			// the loading dialog is not cancelable, so it is only shown once the request is sent
			showLoadingDialog("正在注册, 请稍等", false, null);
			mActivity.registerMessage.setPassword(pwd1);
			mActivity.phoneRegister();
		}else {
			Toast.makeText(getActivity(), "请重新输入密码", Toast.LENGTH_SHORT).show();
		}
	}
	
	@UiThread
	void success() {
		// Hides the dialog shown in clickConfirm before the activity closes.
		hideDialog();
		getActivity().finish();
	}
}
