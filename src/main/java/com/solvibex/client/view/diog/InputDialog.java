/*
 * Shows a dialog without a title bar that asks for one line of input, with a title, a hint, a tips
 * text, and cancel and finish buttons. The dialog is its own click listener: cancel just
 * dismisses, while finish hands the typed text to the registered InputCallback and then dismisses.
 * The text setters return the dialog, so calls can be chained before show.
 */
package com.solvibex.client.view.diog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.solvibex.client.R;

public class InputDialog extends Dialog implements View.OnClickListener{
    /**
     * Last texts passed to the setters; each setter also changes its view directly.
     */
    private String mTitleText;
    private String mInputHintText;
    private String mTipsText;
    private String mCanelText;
    private String mFinishText;
    private TextView mTitleTextView;
    private EditText mInputBoxEditText;
    private TextView mTipsTextView;
    private TextView mCancelTextView;
    private TextView mFinishTextView;
    private InputCallback inputCallback;
    public InputDialog(Context context) {
        super(context,R.style.notitleDialogstyle);
        setCustomDialog();
    }

    /*
     * 加载自定义对话框布局并绑定控件
     * */
    private void setCustomDialog(){

        View mView = LayoutInflater.from(getContext()).inflate(R.layout.view_input_dialog, null);
        mTitleTextView = (TextView) mView.findViewById(R.id.view_input_dialog_title_tv);
        mInputBoxEditText = (EditText) mView.findViewById(R.id.view_input_dialog_inputbox_et);
        mTipsTextView = (TextView) mView.findViewById(R.id.view_input_dialog_tips_tv);
        mCancelTextView = (TextView) mView.findViewById(R.id.view_input_dialog_cancel);
        mFinishTextView = (TextView) mView.findViewById(R.id.view_input_dialog_finish);
        // Both buttons share this dialog as their listener, and onClick tells them apart by
        // identity.
        mCancelTextView.setOnClickListener(this);
        mFinishTextView.setOnClickListener(this);
        super.setContentView(mView);
    }

    /**
     * The views exist from the constructor on, so the text shows at once; a null argument is
     * stored but leaves the layout's text as it was. The four setters below work the same way.
     */
    public InputDialog setTitleText(String titleText) {
        mTitleText = titleText;
        if (mTitleTextView != null && mTitleText != null)
            mTitleTextView.setText(mTitleText);
        return this;
    }

    public InputDialog setInputboxHintText(String inputHintText ) {
        mInputHintText = inputHintText;
        if (mInputBoxEditText != null && mInputHintText != null)
            mInputBoxEditText.setHint(mInputHintText);
        return this;
    }

    public InputDialog setTipsText(String tipsText) {
        mTipsText = tipsText;
        if (mTipsTextView != null && mTipsText != null)
            mTipsTextView.setText(mTipsText);
        return this;
    }

    public InputDialog setCanelText(String canelText) {
        mCanelText = canelText;
        if (mCancelTextView != null && mCanelText != null)
            mCancelTextView.setText(mCanelText);
        return this;
    }

    public InputDialog setFinishText(String finishText) {
        mFinishText = finishText;
        if (mFinishTextView != null && mFinishText != null)
            mFinishTextView.setText(mFinishText);
        return this;
    }

    public void setInputCallback(InputCallback inputCallback) {
        this.inputCallback = inputCallback;
    }

    /**
     * input is the field's Editable as returned by getText, not a copy, so later edits to the
     * field change it.
     */
    public interface InputCallback {
        void onInput(@NonNull InputDialog dialog, CharSequence input);
    }

    /**
     * Taps on other views do nothing. Finish calls inputCallback without a check, so
     * setInputCallback must be called before the dialog is shown.
     */
    @Override
    public void onClick(View v) {
        if (v == mCancelTextView) {
            dismiss();
        } else if (v == mFinishTextView) {
            inputCallback.onInput(this, mInputBoxEditText.getText());
            dismiss();
        }
    }
}
