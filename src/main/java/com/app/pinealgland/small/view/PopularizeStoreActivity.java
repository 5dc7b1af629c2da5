/*
 * Shows a plain screen from activity_simple with a fixed title; getStartIntent builds the intent
 * that opens it, with no extras.
 */
package com.app.pinealgland.small.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.app.pinealgland.small.R;

/**
 * The listener's store of services to recommend.
 */
public class PopularizeStoreActivity extends Activity {

    public static Intent getStartIntent(Context context) {
        return new Intent(context, PopularizeStoreActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title view must be in activity_simple, or the next line fails.
        setContentView(R.layout.activity_simple);
        ((TextView) findViewById(R.id.tv_simple_title)).setText("青禾精品店");
    }
}
