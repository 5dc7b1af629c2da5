/*
 * Converts dp to whole pixels with the app's screen density: 20dp at density 1.5 gives 30 px.
 */
package com.base.pinealagland.util;

import com.app.pinealgland.AppApplication;

public class DensityUtils {

    public static int dp2px(float dp) {
        return Math.round(dp * AppApplication.getAppContext().getResources().getDisplayMetrics().density);
    }
}
