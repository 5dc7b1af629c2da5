/*
 * Reads the app's own version code, falling back to 1 if the package lookup fails.
 */
package com.base.pinealagland.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppVersionUtils {

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 1;
        }
    }
}
