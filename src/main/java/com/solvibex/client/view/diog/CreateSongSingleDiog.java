/*
 * Shows a dialog without a title bar holding a title, an info line, a text field and confirm and
 * cancel buttons. The layout is inflated and its widgets are found once in the constructor.
 * Callers fill the texts through the getters and attach the button actions, which must dismiss the
 * dialog themselves since nothing here does.
 */
package com.solvibex.client.view.diog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.solvibex.client.R;

public class  CreateSongSingleDiog extends Dialog  {

	
	private TextView mFinish;
	private TextView mCancel;
	private TextView dialog_title;
	private TextView dialog_info;
	private EditText mEditText;
	
	
	public CreateSongSingleDiog(Context context) {
		super(context,R.style.notitleDialogstyle);
		this.setCustomDialog();
		
	}
	/*
	 * 加载自定义对话框布局并绑定控件
	 * */
	private void setCustomDialog(){
		
		View mView = LayoutInflater.from(getContext()).inflate(R.layout.view_create_songsingle_dialog, null);
		
		mCancel =(TextView) mView.findViewById(R.id.view_createsongsingle_dalog_cancel);
		mFinish = (TextView) mView.findViewById(R.id.view_createsongsingle_dalog_sure);
		dialog_title = (TextView) mView.findViewById(R.id.dialog_title);
		dialog_info = (TextView) mView.findViewById(R.id.dialog_info);
		mEditText = (EditText) mView.findViewById(R.id.view_createsongsingle_dalog_et);
		
		super.setContentView(mView);
		
	}
	public TextView getDialog_title() {
		return dialog_title;
	}

	/**
	 * Replaces only the stored reference; the dialog keeps showing the view inflated in
	 * setCustomDialog, and the getter returns the new object from then on.
	 */
	public void setDialog_title(TextView dialog_title) {
		this.dialog_title = dialog_title;
	}

	public TextView getDialog_info() {
		return dialog_info;
	}

	public void setDialog_info(TextView dialog_info) {
		this.dialog_info = dialog_info;
	}

	public EditText getEditText() {
		return mEditText;
	}
	
    public void setOnPositiveListener(View.OnClickListener onClickListener){
        mFinish.setOnClickListener(onClickListener);
    }
    
    public void setOnNegativeListener(View.OnClickListener onClickListener){
        mCancel.setOnClickListener(onClickListener);
    }
}
