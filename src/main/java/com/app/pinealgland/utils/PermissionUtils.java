/*
 * Shows a dialog with the given message whose positive button opens this app's system details
 * page, where permissions can be changed.
 */
package com.app.pinealgland.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Asks the user to allow a permission in the app's settings.
 */
public class PermissionUtils {

    public static void showPermissionDialog(Activity activity, int stringRes) {
        // The package Uri built from the app's own package name selects this app's page; the
        // negative button only closes the dialog.
        new AlertDialog.Builder(activity).setMessage(stringRes)
                .setPositiveButton("去设置", (dialog, which) -> activity.startActivity(
                        new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null))))
                .setNegativeButton("取消", null).show();
    }
}
