package com.solvibex.client.util;

import android.app.Activity;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * 弹出 SweetAlert 对话框：先关掉传入的当前对话框，再新建、显示并返回新的。
 * Activity 已在结束时不显示，返回的对话框照样可用。
 */
public class DialogFactory {

    private final Activity mActivity;

    public DialogFactory(Activity activity) {
        mActivity = activity;
    }

    private SweetAlertDialog create(SweetAlertDialog current, int type, String title, String content,
                                    String confirmText, SweetAlertDialog.OnSweetClickListener confirmListener) {
        if (current != null && current.isShowing()) {
            current.dismiss();
        }
        SweetAlertDialog dialog = new SweetAlertDialog(mActivity, type);
        dialog.setTitleText(title);
        if (content != null) {
            dialog.setContentText(content);
        }
        dialog.setConfirmText(confirmText);
        if (confirmListener != null) {
            dialog.setConfirmClickListener(confirmListener);
        }
        return dialog;
    }

    private SweetAlertDialog show(SweetAlertDialog dialog) {
        if (!mActivity.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    public SweetAlertDialog showBasicMessageDialog(SweetAlertDialog current, String title, String confirmText) {
        return show(create(current, SweetAlertDialog.NORMAL_TYPE, title, null, confirmText, null));
    }

    public SweetAlertDialog showContentMessgaeDialog(SweetAlertDialog current, String title, String content,
                                                     String confirmText) {
        return show(create(current, SweetAlertDialog.NORMAL_TYPE, title, content, confirmText, null));
    }

    public SweetAlertDialog showContentMessgaeDialog(SweetAlertDialog current, String title, String content,
                                                     String confirmText,
                                                     SweetAlertDialog.OnSweetClickListener confirmListener,
                                                     boolean showCancel, String cancelText,
                                                     SweetAlertDialog.OnSweetClickListener cancelListener) {
        SweetAlertDialog dialog = create(current, SweetAlertDialog.NORMAL_TYPE, title, content, confirmText, confirmListener);
        setCancel(dialog, showCancel, cancelText, cancelListener);
        return show(dialog);
    }

    public SweetAlertDialog showErrorMessageDialog(SweetAlertDialog current, String title, String content,
                                                   String confirmText) {
        return show(create(current, SweetAlertDialog.ERROR_TYPE, title, content, confirmText, null));
    }

    public SweetAlertDialog showSuccessMessageDialog(SweetAlertDialog current, String title, String content,
                                                     String confirmText,
                                                     SweetAlertDialog.OnSweetClickListener confirmListener) {
        return show(create(current, SweetAlertDialog.SUCCESS_TYPE, title, content, confirmText, confirmListener));
    }

    public SweetAlertDialog showWarningMessage(SweetAlertDialog current, String title, String content,
                                               String confirmText,
                                               SweetAlertDialog.OnSweetClickListener confirmListener,
                                               boolean showCancel, String cancelText,
                                               SweetAlertDialog.OnSweetClickListener cancelListener) {
        SweetAlertDialog dialog = create(current, SweetAlertDialog.WARNING_TYPE, title, content, confirmText, confirmListener);
        setCancel(dialog, showCancel, cancelText, cancelListener);
        return show(dialog);
    }

    public SweetAlertDialog showMessageWithIcon(SweetAlertDialog current, String title, String content,
                                                String confirmText, int resourceId) {
        SweetAlertDialog dialog = create(current, SweetAlertDialog.CUSTOM_IMAGE_TYPE, title, content, confirmText, null);
        dialog.setCustomImage(resourceId);
        return show(dialog);
    }

    private void setCancel(SweetAlertDialog dialog, boolean showCancel, String cancelText,
                           SweetAlertDialog.OnSweetClickListener cancelListener) {
        dialog.showCancelButton(showCancel);
        if (showCancel) {
            dialog.setCancelText(cancelText);
            if (cancelListener != null) {
                dialog.setCancelClickListener(cancelListener);
            }
        }
    }
}
