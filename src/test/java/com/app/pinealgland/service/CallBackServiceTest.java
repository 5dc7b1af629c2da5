/*
 * Exercises CallBackService, which shows a floating small window and notification id 101 that both
 * lead to CallVideoActivity, and the call screen that stops that service when it opens and starts
 * it again when shrunk. Services are driven through Robolectric's ServiceController in the order
 * create, startCommand and finally destroy, which must release the window, the notification and
 * the EventBus registration. The default EventBus is shared state: the service listens on it for
 * CLOSE_SERVICE while it runs.
 */
package com.app.pinealgland.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.app.pinealgland.R;
import com.app.pinealgland.ui.songYu.call.video.view.CallVideoActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CallBackServiceTest {

    /**
     * Taken from the Robolectric application so shadowOf can look up the notifications the service
     * posts.
     */
    private final NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
            .getSystemService(Context.NOTIFICATION_SERVICE);

    private ServiceController<CallBackService> start() {
        // startCommand(0, 1) passes no flags and start id 1; the last test later sends start id 2
        // to the same instance.
        return Robolectric.buildService(CallBackService.class, new Intent()).create().startCommand(0, 1);
    }

    @Test
    public void startingAddsTheSmallWindowAndNotificationThatOpenTheCall() {
        ServiceController<CallBackService> controller = start();
        CallBackService service = controller.get();
        assertTrue(service.floatLayout.isAttachedToWindow());
        Notification notification = shadowOf(notifications).getNotification(101);
        // The notification's PendingIntent is unwrapped through its shadow to read the intent it
        // would fire.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(CallVideoActivity.class.getName(), open.getComponent().getClassName());

        service.smallVideoContainer.performClick();
        // One tap on the small window both stops the service and opens the call screen.
        assertTrue(shadowOf(service).isStoppedBySelf());
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CallVideoActivity.class.getName(), started.getComponent().getClassName());
        // Starting an activity from a service context requires FLAG_ACTIVITY_NEW_TASK, so the
        // intent must carry it.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        controller.destroy();
    }

    @Test
    public void callScreenStopsTheSmallWindowThenGoesSmallAndHangsUp() {
        CallVideoActivity call = Robolectric.setupActivity(CallVideoActivity.class);
        // Opening the call screen stops any running small window first.
        assertEquals(CallBackService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
        call.findViewById(R.id.btn_small).performClick();
        assertTrue(call.isFinishing());
        Intent small = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // The intent the call screen asked to start is replayed into a new service controller, so
        // the service gets the same extras.
        ServiceController<CallBackService> controller = Robolectric.buildService(CallBackService.class, small).create().startCommand(0, 1);
        // One child is added so the hang-up below can be seen to empty the container.
        controller.get().smallVideoContainer.addView(new View(call));

        CallVideoActivity reopened = Robolectric.setupActivity(CallVideoActivity.class);
        // Drains the stop caused by reopening the call screen, so the next getNextStoppedService
        // reads the one caused by hanging up.
        shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService();
        reopened.findViewById(R.id.btn_hang_up).performClick();
        // Hanging up from the call screen empties the small window's container as well as stopping
        // the service and finishing the screen.
        assertEquals(0, controller.get().smallVideoContainer.getChildCount());
        assertEquals(CallBackService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
        assertTrue(reopened.isFinishing());
        controller.destroy();
    }

    @Test
    public void closeEventEmptiesTheContainerAndDestroyCleansUp() {
        ServiceController<CallBackService> controller = start();
        CallBackService service = controller.get();
        service.smallVideoContainer.addView(new View(service));
        // A String other than CLOSE_SERVICE posted on the default bus leaves the child in place;
        // CLOSE_SERVICE clears the container but keeps the window attached.
        EventBus.getDefault().post("other");
        assertEquals(1, service.smallVideoContainer.getChildCount());
        EventBus.getDefault().post(CallBackService.CLOSE_SERVICE);
        assertEquals(0, service.smallVideoContainer.getChildCount());
        assertTrue(service.floatLayout.isAttachedToWindow());

        // Started again while running, it keeps its one window.
        View window = service.floatLayout;
        // Start id 2 reaches the same running instance; window holds the reference taken before
        // the restart, so both checks below refer to the same window.
        controller.startCommand(0, 2);
        controller.destroy();
        assertFalse(window.isAttachedToWindow());
        assertFalse(service.floatLayout.isAttachedToWindow());
        // After destroy, notification 101 is cancelled and the service is no longer registered on
        // the bus, so posts from later tests do not reach it.
        assertNull(shadowOf(notifications).getNotification(101));
        assertFalse(EventBus.getDefault().isRegistered(service));
    }
}
