/*
 * Shows a prompt dialog without a title bar, built from its own layout, with confirm and cancel
 * buttons and a check box. Callers attach the button actions and read the check box state
 * themselves.
 */
package com.solvibex.client.view.diog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.solvibex.client.R;

public class CrazyPromptDiog extends Dialog {

    private TextView mFinish;
    private TextView mCancel;
    private CheckBox checkBox;
    public CrazyPromptDiog(Context context) {
        super(context, R.style.notitleDialogstyle);
        setCustomDialog();
    }

    private void setCustomDialog() {
        View mView = LayoutInflater.from(getContext())
                .inflate(R.layout.view_crazy_prompt_dialog, null);
        mFinish = (TextView) mView.findViewById(R.id.view_createsongsingle_dalog_sure);
        mCancel = (TextView) mView
                .findViewById(R.id.view_createsongsingle_dalog_cancel);
        checkBox = (CheckBox) mView.findViewById(R.id.check_but);
        super.setContentView(mView);
    }

    /**
     * Returned as a plain View, so callers cast it to CheckBox to read whether it is checked.
     */
    public View getCheckBox() {
        return checkBox;
    }

    /**
     * Neither button closes the dialog by itself; a listener passed here must call dismiss when
     * needed.
     */
    public void setOnPositiveListener(View.OnClickListener onClickListener) {
        mFinish.setOnClickListener(onClickListener);
    }

    public void setOnNegativeListener(View.OnClickListener onClickListener) {
        mCancel.setOnClickListener(onClickListener);
    }
}
