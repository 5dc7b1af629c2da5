/*
 * Holds one shared instance whose listener is passed to every share it starts.
 */
package com.app.pinealgland.utils;

import android.app.Activity;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;

/**
 * Shares a page through Umeng share; the listener set last hears how it went.
 */
public class ShareHelper {

    private static final ShareHelper INSTANCE = new ShareHelper();
    /**
     * Shared by all callers: a later setUmShareListener replaces it for every following share, and
     * it is null until one is set.
     */
    private UMShareListener umShareListener;

    public static ShareHelper getInstance() {
        return INSTANCE;
    }

    public void setUmShareListener(UMShareListener umShareListener) {
        this.umShareListener = umShareListener;
    }

    public void share(Activity activity, String title, String content, String imageUrl, String url) {
        new ShareAction(activity).setCallback(umShareListener).share(title, content, imageUrl, url);
    }
}
