package com.base.pinealagland.util.toast;

import android.widget.Toast;

import com.app.pinealgland.AppApplication;
import com.base.pinealagland.util.thread.ThreadUtils;

public class ToastUtil {

    /**
     * Shows a short toast; callers on any thread are moved to the main thread.
     */
    public static void show(String text) {
        ThreadUtils.runOnUiThread(() -> Toast.makeText(AppApplication.getAppContext(), text, Toast.LENGTH_SHORT).show());
    }
}
