/*
 * Reads device facts such as the Android ID, telephony device ID, manufacturer, external storage
 * state and notification permission, and converts dp to pixels. It also shows a one-button prompt
 * dialog whose repetition is limited by two SharePref entries: the time the prompt was last
 * acknowledged and a suppression flag. showPromptWithCallback reads both entries and then either
 * shows the dialog or skips it. When a callback is given, its onPromptFinished runs after the
 * button is pressed or straight away when the prompt is skipped. The manufacturer checks compare
 * Build.MANUFACTURER against fixed names, ignoring case.
 */
package com.app.pinealgland.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;
import android.telephony.TelephonyManager;
import android.text.format.DateUtils;
import android.util.TypedValue;

import com.app.pinealgland.AppApplication;
import com.app.pinealgland.BuildConfig;
import com.app.pinealgland.R;
import com.app.pinealgland.activity.presenter.PromptCallback;
import com.base.pinealagland.ui.CommonDialog;
import com.base.pinealagland.util.file.SharePref;

/**
 * 程序需要的系统信息
 *
 */

public class SystemUtils {

    /**
     * LAST_PROMPT_TIME stores epoch milliseconds of the last button press, and DISABLE_PROMPT_TIME
     * stores a boolean that suppresses the prompt.
     */
    private static final String LAST_PROMPT_TIME = "com.app.pinealgland.activity.LoadingActivity.PREF_LAST_PROMPT_TIME";
    private static final String DISABLE_PROMPT_TIME = "com.app.pinealgland.activity.LoadingActivity.PREF_DISABLE_PROMPT_TIME";

    public static String getAndroidId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        // Other builds append a fixed suffix so their ID differs from the main build's on the same
        // device; a null id would become the text "null" followed by the suffix.
        if (BuildConfig.IS_MAIN)
            return id;
        return id + "_com.app.pinealgland.small";
    }

    public static String getDeviceId(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // On the platform this needs the READ_PHONE_STATE permission, and without it getDeviceId
        // throws SecurityException.
        return telephonyManager.getDeviceId();
    }

    /**
     * dp单位转为像素
     */
    public static float dpToPx(float dpVal) {
        // Uses the application context's display metrics, so the result follows screen density;
        // for example, 16dp at density 2.0 gives 32px.
        return (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpVal, AppApplication
                .getAppContext().getResources().getDisplayMetrics()));
    }

    public static boolean isSdCardMounted() {
        // Only the read-write mounted state counts, so MEDIA_MOUNTED_READ_ONLY gives false.
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }

    public static boolean isNotificationEnabled(Activity activity) {
        return NotificationManagerCompat.from(activity).areNotificationsEnabled();
    }

    public static void showPromptWithoutCallback(Activity activity) {
        showPromptWithCallback(activity, null);
    }

    public static void showPromptWithCallback(Activity activity, final PromptCallback callback) {
        long lastPromptTime = SharePref.getInstance().getLong(LAST_PROMPT_TIME);
        // Whole days since the last press, truncated by integer division: 36 hours ago gives 1,
        // and 20 hours ago gives 0.
        int lastPromptDays = (int) ((System.currentTimeMillis() - lastPromptTime) / DateUtils.DAY_IN_MILLIS);
        if (!SharePref.getInstance().getBoolean(DISABLE_PROMPT_TIME)) {
            String manufacturer = Build.MANUFACTURER;
            String content = "";
            if ("".equals(manufacturer)) {
                content = "";
            } else if ("".equals(manufacturer)) {
                content = "";
            } else if ("vivo".equals(manufacturer)) {
                content = "";
            } else if ("".equals(manufacturer)) {
                content = "";
            } else if ("Letv".equals(manufacturer)) {
                content = "";
            } else if ("samsung".equals(manufacturer)) {
                content = "";
            } else if ("OPPO".equals(manufacturer)) {
                content = "";
            } else if ("".equals(manufacturer)) {
                content = "";
            }
            // The button handler saves the press time first and only then notifies the callback,
            // so the next call sees the new time.
            Dialog dialog = CommonDialog.createPromptDialog(
                    activity,
                    "",
                    content,
                    R.string.iknow,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            SharePref.getInstance().setLong(LAST_PROMPT_TIME , System.currentTimeMillis());
                            if (null != callback) {
                                callback.onPromptFinished();
                            }
                        }
                    });
            // Because the dialog cannot be cancelled, the button is the only way to close it,
            // which makes sure the time is saved and the callback runs.
            dialog.setCancelable(false);
            dialog.show();
            // lastPromptDays was computed before this showing, so the flag is set only when the
            // previous press was less than a day ago; later calls then skip the prompt until seven
            // days pass.
            if (lastPromptDays == 0) {
                SharePref.getInstance().setBoolean(DISABLE_PROMPT_TIME, true);
            }
        } else {
            // After seven or more whole days the flag is cleared and the method calls itself once;
            // that call takes the showing branch, so it recurses no deeper.
            if (lastPromptDays >= 7) {
                SharePref.getInstance().setBoolean(DISABLE_PROMPT_TIME, false);
                showPromptWithCallback(activity, callback);
            } else {
                // While suppression holds within seven days, no dialog appears and the callback
                // runs at once.
                if (null != callback) {
                    callback.onPromptFinished();
                }
            }
        }


    }
    private static final String[] SPECIAL_MANUFACTURERS = new String[] { "", "vivo", "OPPO", "", "", "360", "Letv",
            "samsung", "" };

    public static boolean isSpecialManufacturer()
    {
        boolean isSpecial = false;
        for (String manufacturer : SPECIAL_MANUFACTURERS)
        {
            // The loop stops at the first name matching the manufacturer, ignoring case; with no
            // match the result stays false.
            if (manufacturer.equalsIgnoreCase(getManufacturer()))
            {
                isSpecial = true;
                break;
            }
        }
        return isSpecial;
    }


    /**
     * 获取手机厂商
     * @return  手机厂商
     */
    public static String getManufacturer()
    {
        return Build.MANUFACTURER;
    }

    public static boolean isEmptyManufacturer()
    {
        return "".equalsIgnoreCase(getManufacturer());
    }
    public static boolean isEmptyManufacturerCheck()
    {
        return "".equalsIgnoreCase(getManufacturer());
    }
    public static boolean isVivo()
    {
        return "vivo".equalsIgnoreCase(getManufacturer());
    }
    public static boolean isEmptyManufacturerAlt()
    {
        return "".equalsIgnoreCase(getManufacturer());
    }
    public static boolean isOppo()
    {
        return "OPPO".equalsIgnoreCase(getManufacturer());
    }
}
