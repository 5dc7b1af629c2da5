/*
 * Builds loading indicators without showing them: two indeterminate progress dialogs from
 * CommonDialog, a progress bar in the horizontal style, and a SuperCardToast. The two dialogs
 * differ only in where the message comes from, either the prompt_loading string resource or the
 * caller's text. Callers own showing and dismissing each result.
 */
package com.app.pinealgland.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.widget.ProgressBar;

import com.app.pinealgland.R;
import com.base.pinealagland.ui.CommonDialog;
import com.github.johnpersano.supertoasts.SuperCardToast;
import com.github.johnpersano.supertoasts.SuperToast;

/**
 * 提供显示等待窗口的工具类。用户可以通过当前类的静态方法, 创建{@link android.app.ProgressDialog}
 * 或{@link com.github.johnpersano.supertoasts.SuperCardToast}实例。
 * 当前类仅限于创建以下实例，并不包含实例的显示和关闭。
 */
public class ProgressUtils {

    /**
     * 创建、初始化进度对话框。
     */
    public static ProgressDialog createProgressDialog(Context context) {
        ProgressDialog progressDialog = CommonDialog.createProgressDialog(context);
        progressDialog.setMessage(context.getString(R.string.prompt_loading));
        // Indeterminate mode shows a running indicator with no progress value, so callers never
        // need to call setProgress.
        progressDialog.setIndeterminate(true);
        return progressDialog;
    }

    /**
     * 创建、初始化进度对话框。
     */
    public static ProgressDialog createProgressDialogWithMessage(Context context, String message) {
        ProgressDialog progressDialog = CommonDialog.createProgressDialog(context);
        progressDialog.setMessage(message);
        progressDialog.setIndeterminate(true);
        return progressDialog;
    }

    /**
     * 创建、初始化 水平进度条
     */
    public static ProgressBar createHorizontalProgressBar(Context context) {
        final int style = android.R.attr.progressBarStyleHorizontal;
        // The style is passed as the default style attribute with a null AttributeSet, so the
        // theme's horizontal progress bar style decides the look.
        return new ProgressBar(context, null, style);
    }

    public static SuperCardToast createSuperCardToast(Context context, SuperToast.Type type) {
        // The cast throws ClassCastException when context is not an Activity, for example an
        // application context.
        return new SuperCardToast((Activity) context, type);
    }

}
