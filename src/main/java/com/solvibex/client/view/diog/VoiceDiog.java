/*
 * Shows a voice-input dialog without a title bar, with an animated GIF image, a tips line, and
 * finish and cancel buttons. It does no recording itself. Callers drive the image, the tips and
 * the finish label through the getters and attach the button actions, which must dismiss the
 * dialog themselves.
 */
package com.solvibex.client.view.diog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.solvibex.client.R;

import pl.droidsonroids.gif.GifImageView;

public class VoiceDiog extends Dialog {

    private TextView mTips;
    private GifImageView mImage;

    private TextView mFinish;
    private TextView mCancel;

    public VoiceDiog(Context context) {
        super(context,R.style.notitleDialogstyle);
        this.setCustomDialog();
    }

    /*
         * 加载自定义对话框布局并绑定控件
         * */
    private void setCustomDialog(){

        View mView = LayoutInflater.from(getContext()).inflate(R.layout.view_voice_dialog, null);
        mImage =(GifImageView) mView.findViewById(R.id.view_voice_dialog_image);
        mTips = (TextView) mView.findViewById(R.id.view_voice_dialog_tips);
        mCancel = (TextView) mView.findViewById(R.id.view_voice_dalog_cancel) ;
        mFinish = (TextView) mView.findViewById(R.id.view_voice_dalog_finish);
        super.setContentView(mView);

    }

    /**
     * Exposed so callers can swap the animation and texts while the dialog is open.
     */
    public GifImageView getImage() {
        return mImage;
    }

    public TextView getmTips() {
        return mTips;
    }

    public TextView getFinishButton() {
        return mFinish;
    }

    public void setOnPositiveListener(View.OnClickListener onClickListener){
        mFinish.setOnClickListener(onClickListener);
    }

    public void setOnNegativeListener(View.OnClickListener onClickListener){
        mCancel.setOnClickListener(onClickListener);
    }
}
