/*
 * Keeps at most one loading dialog, in a static field.
 */
package com.app.pinealgland.utils;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * One loading dialog at a time, over the given screen.
 */
public class LoadingUtils {

    private static ProgressDialog dialog;

    public static void setLoadingVisible(boolean visible, Activity activity) {
        // Any dialog showing is dismissed first, so a new one replaces it instead of stacking; a
        // null or finishing activity gets none.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        if (visible && activity != null && !activity.isFinishing()) {
            dialog = ProgressUtils.createProgressDialog(activity);
            dialog.show();
        }
    }
}
