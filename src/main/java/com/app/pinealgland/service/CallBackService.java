/*
 * Keeps a video call visible while its screen is in the background by showing a small floating
 * window over other apps and posting a notification that leads back to the call screen. onCreate
 * subscribes to EventBus, and onStartCommand builds the window once but re-posts the notification
 * on every start. A CLOSE_SERVICE string event empties the video container. Tapping the window
 * stops the service and reopens the call, and onDestroy unregisters, removes the window and
 * cancels notification 101.
 */
package com.app.pinealgland.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.app.pinealgland.R;
import com.app.pinealgland.ui.songYu.call.video.view.CallVideoActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CallBackService extends Service {

    /**
     * onEvent matches this exact string with equals, so only an event carrying this value clears
     * the video container.
     */
    public static final String CLOSE_SERVICE = "colse_service";
    LinearLayout floatLayout;
    WindowManager windowManager;
    WindowManager.LayoutParams layoutParams;
    /**
     * onEvent empties this container when CLOSE_SERVICE arrives.
     */
    FrameLayout smallVideoContainer;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }



    @Override
    public void onCreate() {
        super.onCreate();
        // Pairs with the unregister in onDestroy; without it onEvent never receives CLOSE_SERVICE.
        EventBus.getDefault().register(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A start while the window is shown keeps that one window.
        if (floatLayout == null) {
            showFloatingWindow();
        }
        // Every start re-posts with the same id 101, so the notification is replaced rather than
        // stacked.
        showNotification();
        return super.onStartCommand(intent, flags, startId);
    }


    /**
     * Stays null until showNotification runs, which is why onDestroy checks it before cancelling.
     */
    NotificationManager notificationManager;

    private void showNotification() {
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                .setTicker("松果倾诉私聊版：正在视频通话")
                .setSmallIcon(R.drawable.push_icon);
        // Request code 0 with FLAG_UPDATE_CURRENT makes repeated calls reuse one PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, CallVideoActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);
        assert builder != null;
        Notification notification = builder.setContentIntent(
                pendingIntent)
                .setContentTitle("松果倾诉私聊版")
                .setDefaults(Notification.DEFAULT_SOUND)
                .setContentText("正在视频通话")
                .build();
        // Plain assignment replaces any flags already on the built notification, leaving only
        // auto-cancel so a tap dismisses it.
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        notificationManager.notify(101, notification);

    }

    private void showFloatingWindow() {
        layoutParams = new WindowManager.LayoutParams();
        windowManager = (WindowManager) getApplication().getSystemService(Context.WINDOW_SERVICE);
        // This window type lets the view float above other apps, and the flags let touches outside
        // it and key focus go to the window below.
        layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        // With right-top gravity, x=20 counts from the right edge, so the 180 by 250 pixel window
        // sits 20 px in from the top-right corner.
        layoutParams.gravity = Gravity.RIGHT | Gravity.TOP;
        layoutParams.x = 20;
        layoutParams.y = 0;
        layoutParams.width = 180;
        layoutParams.height = 250;
        floatLayout = (LinearLayout) LayoutInflater.from(getApplication()).inflate(R.layout.item_small_video, null);
        windowManager.addView(floatLayout, layoutParams);
        smallVideoContainer = (FrameLayout) floatLayout.findViewById(R.id.fl_small_video);

        floatLayout.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        // Tapping the floating window returns to the full video call screen
        smallVideoContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // stopSelf leads to onDestroy, which removes this window and cancels the
                // notification, leaving only the call screen.
                stopSelf();
                Intent intent = new Intent(CallBackService.this, CallVideoActivity.class);
                // Starting an activity from a service context needs a new task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
    }

    @Subscribe
    public void onEvent(String event) {
        if (CLOSE_SERVICE.equals(event)) {
            if (smallVideoContainer != null) {
                // This clears only the child views; the window and notification stay until the
                // service is destroyed.
                smallVideoContainer.removeAllViews();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (floatLayout != null) {
            // A non-null floatLayout means showFloatingWindow ran, so windowManager is set too.
            windowManager.removeView(floatLayout);
        }
        if (notificationManager!=null)
            notificationManager.cancel(101);
    }
}
