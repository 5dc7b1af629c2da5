/*
 * Shares a title, content, image URL and link through ShareHelper from a bare activity, then
 * closes when the share ends. createIntent stores the four values in static fields and returns an
 * intent that starts this activity. Each onResume registers a UMShareListener that finishes the
 * activity on success, error or cancel, then posts the share call 500 ms later, which reads the
 * static fields at that moment. A click on the bound view finishes the activity at once.
 */
package com.app.pinealgland.ui.discover.speech.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.pinealgland.R;
import com.app.pinealgland.utils.ShareHelper;
import com.base.pinealagland.util.thread.ThreadUtils;
import com.base.pinealagland.util.toast.ToastUtil;
import com.tencent.mars.xlog.Log;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class SpeechIntentActivity extends Activity {

    /**
     * These values belong to the class, not the intent, so the most recent createIntent call
     * decides what any instance shares next.
     */
    private static String shareImageUrl;

    private static String shareTitle;
    private static String shareContent;
    private static String shareUrl;

    private static final String CLASS_NAME = "com.app.pinealgland.ui.mine.view.speechIntentActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_intent_share);
        ButterKnife.bind(this);

    }

    @Override
    protected void onResume() {
        // This is set on each resume before the delayed share is posted, so the listener is in
        // place when sharing starts.
        ShareHelper.getInstance().setUmShareListener(new UMShareListener() {
            @Override
            public void onResult(SHARE_MEDIA share_media) {
                Log.i("SpeechIntentActivity", "onResume() onResult: success");
                finish();
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                String message = throwable.getMessage();
                Log.i("SpeechIntentActivity", "onResume() onError: message = [" + message + "]");
                // getMessage can be null; then no toast is shown, but the activity still finishes.
                if (message != null) {
                    ToastUtil.show(message);
                }
                finish();
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                finish();
            }

            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }
        });
        // The share runs 500 ms after onResume and reads the static fields only then. A
        // createIntent call in that gap changes what is shared, and every later resume posts
        // another share.
        ThreadUtils.postDelayed(new Runnable() {
                          @Override
                          public void run() {
                              ShareHelper.getInstance().share(SpeechIntentActivity.this, shareTitle, shareContent, shareImageUrl, shareUrl);
                          }
                      }
                , 500);
        super.onResume();

    }


    public static Intent createIntent(Context context, String title, String content, String imageUrl, String url) {
        Intent intent = new Intent(context, SpeechIntentActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets a Context that is not an Activity start this intent.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        shareImageUrl = imageUrl;
        shareTitle = title;
        shareContent = content;
        shareUrl = url;
        return intent;
    }

    /**
     * This finishes without waiting for any share callback.
     */
    @OnClick(2131691022)
    public void onClick() {
        finish();
    }
}
