package com.app.pinealgland.utils;

import com.tencent.mars.xlog.Log;

/**
 * Records what the user does, by category and action, in the app's log.
 */
public class BinGoUtils {

    private static final BinGoUtils INSTANCE = new BinGoUtils();

    public static BinGoUtils getInstances() {
        return INSTANCE;
    }

    public void track(String category, String action) {
        Log.i("BinGo", category + ":" + action);
    }
}
