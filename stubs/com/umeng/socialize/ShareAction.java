/*
 * Stand-in for Umeng share (not served): it hands the content to the system's share sheet (an
 * ACTION_SEND chooser with the title, the text and the URL) and reports to the listener.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareAction {

    private final Activity activity;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    /** The picture is named by its address, which goes with the text. */
    public void share(String title, String text, String imageUrl, String url) {
        listener.onStart(SHARE_MEDIA.MORE);
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, title)
                .putExtra(Intent.EXTRA_TEXT, text + "\n" + url + (imageUrl == null ? "" : "\n" + imageUrl));
        try {
            activity.startActivity(Intent.createChooser(send, title));
            listener.onResult(SHARE_MEDIA.MORE);
        } catch (ActivityNotFoundException e) {
            listener.onError(SHARE_MEDIA.MORE, e);
        }
    }
}
