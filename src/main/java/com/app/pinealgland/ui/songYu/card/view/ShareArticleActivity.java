/*
 * Opens a screen for sharing an article. createIntent builds the explicit intent that starts it,
 * and onCreate fills the shared simple layout with this screen's title; no extras are read.
 */
package com.app.pinealgland.ui.songYu.card.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.app.pinealgland.R;

/**
 * Sharing an article into the chat.
 */
public class ShareArticleActivity extends Activity {

    /**
     * Takes no extras; the caller starts the returned intent itself.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, ShareArticleActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple);
        ((TextView) findViewById(R.id.tv_simple_title)).setText("分享文章");
    }
}
