/*
 * Checks the share screen, which is started with a title, description, image and share link. Half
 * a second after resume it opens the system chooser, with the title as subject and the
 * description, a newline and the link in the body, and then finishes. A share error, a cancel or a
 * tap on the blank area also finishes it. Each test builds a new activity through start(), and
 * tearDown idles the main looper so posted work runs before the next test.
 */
package com.app.pinealgland.ui.discover.speech.view;

import android.content.Intent;
import android.os.Looper;

import com.app.pinealgland.R;
import com.app.pinealgland.utils.ShareHelper;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SpeechIntentActivityTest {

    /**
     * Holds the controller from the latest start(); each call overwrites it.
     */
    private ActivityController<SpeechIntentActivity> controller;

    private SpeechIntentActivity start() {
        Intent intent = SpeechIntentActivity.createIntent(RuntimeEnvironment.getApplication(),
                "倾诉课堂", "今晚八点开讲", "http://img.example/a.png", "http://share.example/1");
        controller = Robolectric.buildActivity(SpeechIntentActivity.class, intent).setup();
        return controller.get();
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void sharesToTheSystemSheetHalfASecondAfterResumeAndCloses() {
        SpeechIntentActivity activity = start();
        // Nothing is started at setup, because the share is posted with a delay.
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual send intent as EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("倾诉课堂", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("今晚八点开讲\nhttp://share.example/1"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shareErrorToastsItsMessageAndCloses() {
        // With activity checking on, starting an intent that nothing resolves throws, as on a
        // device, so the share fails and takes the error path.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        SpeechIntentActivity activity = start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(ShadowToast.getTextOfLatestToast().length() > 0);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shareErrorWithoutMessageOrCancelClosesWithoutToast() throws Exception {
        // Gets the share helper's private listener so its callbacks can be called directly,
        // without a real share.
        Field field = ShareHelper.class.getDeclaredField("umShareListener");
        field.setAccessible(true);
        SpeechIntentActivity activity = start();
        ((UMShareListener) field.get(ShareHelper.getInstance())).onError(SHARE_MEDIA.MORE, new Throwable());
        assertNull(ShadowToast.getLatestToast());
        assertTrue(activity.isFinishing());

        activity = start();
        // A new activity is not finishing until the cancel arrives, which shows that the finish
        // comes from the listener.
        assertFalse(activity.isFinishing());
        ((UMShareListener) field.get(ShareHelper.getInstance())).onCancel(SHARE_MEDIA.MORE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tappingTheBlankCloses() {
        SpeechIntentActivity activity = start();
        // A click on the blank area outside the share panel finishes the activity at once.
        activity.findViewById(R.id.share_blank).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(2131691022, R.id.share_blank);
    }
}
