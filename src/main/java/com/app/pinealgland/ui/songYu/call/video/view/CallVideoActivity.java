package com.app.pinealgland.ui.songYu.call.video.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.app.pinealgland.R;
import com.app.pinealgland.service.CallBackService;

import org.greenrobot.eventbus.EventBus;

/**
 * The video call screen. The call itself belongs to the device and the call service, which this
 * build has not got, so the screen only goes small (CallBackService's floating window) and hangs up.
 */
public class CallVideoActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_video);
        // As the small window's own tap does: its window and notification go while the call shows.
        stopService(new Intent(this, CallBackService.class));
        findViewById(R.id.btn_small).setOnClickListener(v -> {
            startService(new Intent(this, CallBackService.class));
            finish();
        });
        findViewById(R.id.btn_hang_up).setOnClickListener(v -> {
            EventBus.getDefault().post(CallBackService.CLOSE_SERVICE);
            stopService(new Intent(this, CallBackService.class));
            finish();
        });
    }
}
