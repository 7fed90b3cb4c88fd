/*
 * Shows a confirmation dialog without a title bar, with a title, a message, and delete and cancel
 * buttons whose labels callers may change. Callers set the texts either through the three-argument
 * constructor or through the setters and exposed views. They also attach the button actions, which
 * must dismiss the dialog themselves.
 */
package com.solvibex.client.view.diog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.solvibex.client.R;

public class DeleteSongSingleDiog extends Dialog {

	
	private TextView mDel;
	private TextView mCancel;
	
	/**
	 * Public as well as exposed through getTitle and getContent; both are set in setCustomDialog
	 * before any constructor returns.
	 */
	public TextView mTitle;
	public TextView mContent;
	
	
	public DeleteSongSingleDiog(Context context) {
		super(context,R.style.notitleDialogstyle);
		this.setCustomDialog();
	}
	
	
	public DeleteSongSingleDiog(Context context,String Title,String Content) {
		super(context,R.style.notitleDialogstyle);
		this.setCustomDialog();
		// Runs after setCustomDialog, because the text views are null until it has found them.
		mTitle.setText(Title);
		mContent.setText(Content);
		
	}
	
	/*
	 * 加载自定义对话框布局并绑定控件
	 * */
	private void setCustomDialog(){
		
		View mView = LayoutInflater.from(getContext()).inflate(R.layout.view_delete_songsingle_dialog, null);
		
		mCancel =(TextView) mView.findViewById(R.id.view_deletesongsingle_dalog_cancel);
		mDel = (TextView) mView.findViewById(R.id.view_deletesongsingle_dalog_del);
		mTitle = (TextView) mView.findViewById(R.id.view_deletesongsingle_dalog_tilte);
		mContent = (TextView) mView.findViewById(R.id.view_deletesongsingle_dalog_content);
	
		super.setContentView(mView);
		
	}
	
	public TextView getTitle() {
		return mTitle;
	}

	public TextView getContent() {
		return mContent;
	}
	
	public void setContent(String content) {
		this.mContent.setText(content);
	}
	
    public void setNegativeText(String str){
    	mCancel.setText(str);
    }
    
    /**
     * Labels the delete button, which setOnPositiveListener wires.
     */
    public void setPositiveText(String str){
    	mDel.setText(str);
    }
    
    public void setOnPositiveListener(View.OnClickListener onClickListener){
        mDel.setOnClickListener(onClickListener);
    }
    
    public void setOnNegativeListener(View.OnClickListener onClickListener){
        mCancel.setOnClickListener(onClickListener);
    }
	
	
}
