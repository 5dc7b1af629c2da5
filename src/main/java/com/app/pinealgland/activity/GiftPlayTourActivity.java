package com.app.pinealgland.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.app.pinealgland.R;
import com.app.pinealgland.window.ChatGiftWindow;
import com.base.pinealagland.util.IntParser;

/**
 * Giving a gift to a group member ("toUid" of group "subId"; "type" "2" is from a group chat): the
 * gift list for that member; the screen closes with the list.
 */
public class GiftPlayTourActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple);
        ((TextView) findViewById(R.id.tv_simple_title)).setText("送礼物");
        ((TextView) findViewById(R.id.tv_simple_text)).setText(getIntent().getStringExtra("toUid"));
        ChatGiftWindow giftWindow = new ChatGiftWindow(this, getIntent().getStringExtra("toUid"), null,
                getIntent().getStringExtra("subId"), IntParser.parse(getIntent().getStringExtra("type")), "");
        giftWindow.setOnDismissListener(this::finish);
        giftWindow.show(getWindow().getDecorView());
    }
}
