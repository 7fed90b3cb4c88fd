/*
 * Runs the pay SDK's asynchronous results on the handler's thread: it shows a toast or a dialog
 * for each result and passes the init and purchase outcomes on to another Handler. The what codes
 * INIT_FINISH to UNSUB_FINISH pick the branch, msg.obj carries the text to show, and PayUtil's
 * shared progress dialog is closed where a result ends a wait.
 */
package com.torvira.comm.pay.CNMM;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.torvira.comm.pay.PayUtil;
import com.torvira.comm.util.InitResoures;

/**
 * 移动Mm计费回调事件处理类
 *
 */
public class IAPHandler extends Handler {
	private Context context;
	/** 初始化完成 */
	public static final int INIT_FINISH = 10000;
	/** 计费结果 */
	public static final int BILL_FINISH = 10001;
	/** 查询 */
	public static final int QUERY_FINISH = 10002;
	/** 退订 */
	public static final int UNSUB_FINISH = 10003;

	private Handler mHandler;

	public IAPHandler(Activity context, Handler handler) {
		this.context = context;
		mHandler = handler;
	}

	@Override
	public void handleMessage(Message msg) {

		super.handleMessage(msg);

		int what = msg.what;

		switch (what) {
		case INIT_FINISH:
			// Success is recognised only by an exact case-insensitive match on this text; any
			// other text counts as failure and is shown in a toast.
			if (((String) msg.obj).equalsIgnoreCase(new String(
					"应用内付费初始化成功!"))) {
				// Forwards the outcome as arg1, 1 for success and 0 for failure.
				mHandler.obtainMessage(1105, 1, 0)
						.sendToTarget(); // 初始化成功
			} else {
				initShow((String) msg.obj);
				mHandler.obtainMessage(1105, 0, 0)
						.sendToTarget(); // 初始化失败
			}
			break;

		case BILL_FINISH: // 购买页面

			if (msg.arg1 == 1) { // 成功
				PayUtil.showTip(context, (String) msg.obj);
			} else {// 失败
				PayUtil.closeProgress();
				showDialog("商品购买", (String) msg.obj);
			}

			// Sent for both outcomes after the user feedback, carrying the original arg1 so the
			// receiver learns the result.
			mHandler.obtainMessage(1201, msg.arg1, 0)
					.sendToTarget();
			break;
		case QUERY_FINISH: // 查询页面
			showDialog("已购商品查询", (String) msg.obj);
			PayUtil.closeProgress();
			break;
		case UNSUB_FINISH: // 退订页面
			showDialog("已购商品退订", (String) msg.obj);
			PayUtil.closeProgress();
			break;
		}
	}

	private void initShow(String msg) {
		Toast.makeText(context, "初始化：" + msg, Toast.LENGTH_LONG).show();
	}

	/**
	 * 显示消息提示框
	 * 
	 */
	public void showDialog(String title, String msg) {
		// Skips the dialog when there is no context or the Activity is finishing; the constructor
		// only accepts an Activity, so the cast holds.
		if (this.context == null || ((Activity) context).isFinishing()){
			return;
		}
		// 设置当前的Activity
		InitResoures.INSTANCE.setCurrActivity(context);
		AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
		builder.setTitle(title);
		builder.setIcon(context.getResources().getDrawable(
						InitResoures.INSTANCE.findviewbystr("nskypayd_infoicon","drawable")));
		// A null message is replaced so the dialog never shows empty.
		builder.setMessage(msg == null ? "Undefined error" : msg);
		builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}
}
