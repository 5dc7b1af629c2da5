package com.app.pinealgland.utils;

import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;

public class ThreadUtils {

    /**
     * The scheduler on which results reach the screens: the main thread.
     */
    public static Scheduler scheduler() {
        return AndroidSchedulers.mainThread();
    }
}
