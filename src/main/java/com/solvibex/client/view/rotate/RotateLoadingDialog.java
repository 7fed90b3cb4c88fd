/*
 * Loading dialog whose content is one inflated layout with a text label. Every constructor runs
 * init before returning, so setContentText can be called right away.
 */
package com.solvibex.client.view.rotate;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.solvibex.client.R;

/**
 * 自定义RotateLoading view的dialog
 */
public class RotateLoadingDialog extends Dialog {
	private TextView mContentText;

	public RotateLoadingDialog(Context context) {
		super(context);
		init();
	}

	/**
	 * Protected, so subclasses can pass cancelability and a cancel listener through to Dialog.
	 */
	protected RotateLoadingDialog(Context context, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		init();
	}

	public RotateLoadingDialog(Context context, int themeResId) {
		super(context, themeResId);
		init();
	}

	/**
	 * 初始化 自定义控件
	 */
	private void init() {
		// Inflated with a null parent, so layout_ attributes on the layout's root are ignored.
		View view = LayoutInflater.from(getContext()).inflate(
				R.layout.dialog_rotate_loading, null);
		mContentText = (TextView) view.findViewById(R.id.tv_content_text);
		super.setContentView(view);
	}

	public void setContentText(String contentText) {
		mContentText.setText(contentText);
	}

}
