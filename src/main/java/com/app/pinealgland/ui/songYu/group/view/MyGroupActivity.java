/*
 * Shows the user's group screen as the shared simple layout with its title set; it reads no extras
 * and loads no groups.
 */
package com.app.pinealgland.ui.songYu.group.view;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.app.pinealgland.R;

/**
 * The user's groups.
 */
public class MyGroupActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple);
        ((TextView) findViewById(R.id.tv_simple_title)).setText("我的群组");
    }
}
