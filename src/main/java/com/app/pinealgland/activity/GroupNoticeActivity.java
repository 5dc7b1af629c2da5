/*
 * Shows a group notice with its time in the title; with no time extra, the title is only the
 * label.
 */
package com.app.pinealgland.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.app.pinealgland.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A group's notice ("notice") and when it was given ("noticeTime", epoch milliseconds).
 */
public class GroupNoticeActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple);
        // A null time keeps the plain title. Any other value must parse as a long, or
        // Long.parseLong throws and onCreate fails, and it is formatted in the device's default
        // time zone.
        String time = getIntent().getStringExtra("noticeTime");
        ((TextView) findViewById(R.id.tv_simple_title)).setText(time == null ? "群公告" : "群公告  "
                + new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(Long.parseLong(time))));
        ((TextView) findViewById(R.id.tv_simple_text)).setText(getIntent().getStringExtra("notice"));
    }
}
