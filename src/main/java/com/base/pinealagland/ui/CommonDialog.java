package com.base.pinealagland.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * The app's common dialogs.
 */
public class CommonDialog {

    public static ProgressDialog createProgressDialog(Context context) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * A prompt with one button; the listener runs when it is pressed.
     */
    public static Dialog createPromptDialog(Activity activity, String title, String content, int btnTextRes,
                                            DialogInterface.OnClickListener listener) {
        return new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(content)
                .setPositiveButton(btnTextRes, listener)
                .create();
    }

    /**
     * A confirm dialog about the named item; picUrl is the item's picture address, shown as its link.
     */
    public static Dialog create(Activity activity, String title, String confirmText, String cancelText, String content,
                                String name, String picUrl, DialogCallback callback) {
        return new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(name + "\n" + content + (picUrl == null ? "" : "\n" + picUrl))
                .setPositiveButton(confirmText, (dialog, which) -> callback.onConfirm(name))
                .setNegativeButton(cancelText, (dialog, which) -> callback.onCancel())
                .create();
    }
}
