package com.app.pinealgland.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.app.pinealgland.R;

/**
 * Giving a gift to a group member ("toUid" of group "subId"; "type" "2" is from a group chat).
 */
public class GiftPlayTourActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple);
        ((TextView) findViewById(R.id.tv_simple_title)).setText("送礼物");
        ((TextView) findViewById(R.id.tv_simple_text)).setText(getIntent().getStringExtra("toUid"));
    }
}
