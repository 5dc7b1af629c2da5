package com.app.pinealgland.ui.songYu.call.video.view;

import android.app.Activity;
import android.os.Bundle;

import com.app.pinealgland.R;

/**
 * The video call screen. The call itself belongs to the device and the call service, which this
 * build has not got, so the screen only opens.
 */
public class CallVideoActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_video);
    }
}
