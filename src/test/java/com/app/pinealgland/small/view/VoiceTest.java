/*
 * Exercises the one-to-one chat's hold-to-talk button, the sixty-second auto-send, pausing
 * mid-recording, permission and service-account refusals, and voice-to-text input. Touches are
 * dispatched as raw MotionEvents, and the main looper is idled after each so that the button's
 * posted work has run before the assertions. Private fragment state is reached by reflection: the
 * recording popup, to read its tip, and the elapsedSeconds counter, to jump the timer forward. The
 * shadow SystemClock is advanced so that recorded lengths come from simulated time.
 */
package com.app.pinealgland.small.view;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.app.pinealgland.ChatTest;
import com.app.pinealgland.R;
import com.app.pinealgland.im.SGMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class VoiceTest extends ChatTest {

    /**
     * The permission is granted before opening because it must already be in place when the button
     * is pressed. The uid picks the peer, which lets the refusal test reach the service accounts.
     */
    private ChatMessageFragment chat(String uid, boolean permitted) {
        if (permitted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        }
        return open(ChatActivity.class, uid, "小松").messageFragment;
    }

    /**
     * x is fixed at 10, so only y decides whether a move slides upward, and the event's times are
     * the current uptime.
     */
    private static void touch(View view, int action, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<SGMessage> messages(ChatMessageFragment fragment) {
        return fragment.getModel().getMessages();
    }

    private static Field field(String name) throws Exception {
        Field field = ChatMessageFragment.class.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    /**
     * Throws while the popup does not exist yet; tipOrEmpty turns that into an empty string so the
     * tip can be polled.
     */
    private static String tip(ChatMessageFragment fragment) throws Exception {
        return ((TextView) ((android.widget.PopupWindow) field("voiceRecordWindow").get(fragment)).getContentView()
                .findViewById(R.id.tv_record_tip)).getText().toString();
    }

    @Test
    public void holdingRecordsAndReleasingSendsTheVoice() throws Exception {
        ChatMessageFragment fragment = chat("2001", true);
        touch(fragment.btnVoice, MotionEvent.ACTION_DOWN, 10);
        assertEquals("松开 发送", fragment.btnVoice.getText().toString());
        // The tip reading 60" shows that recording has started and its countdown is running.
        waitFor(() -> "60\"".equals(tipOrEmpty(fragment)));
        // 3.5 s of simulated time gives length 3 below, so the fraction of a second is dropped.
        ShadowSystemClock.advanceBy(Duration.ofMillis(3500));
        touch(fragment.btnVoice, MotionEvent.ACTION_UP, 10);
        SGMessage voice = messages(fragment).get(0);
        assertEquals(SGMessage.TYPE_VOICE, voice.getType());
        assertEquals(3, voice.getIntAttribute("length", 0));
        // The message body is the path of the recorded file on disk.
        assertTrue(new java.io.File(voice.getBody()).exists());
        waitFor(() -> conversation("1001|2001").size() == 1);

        // A release with no time elapsed gives the too-short toast and no message.
        touch(fragment.btnVoice, MotionEvent.ACTION_DOWN, 10);
        touch(fragment.btnVoice, MotionEvent.ACTION_UP, 10);
        assertEquals("录音时间太短", ShadowToast.getTextOfLatestToast());

        // Two seconds is long enough to pass the short check, so the slide to y -50 before release
        // is what cancels, leaving one message.
        touch(fragment.btnVoice, MotionEvent.ACTION_DOWN, 10);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        touch(fragment.btnVoice, MotionEvent.ACTION_MOVE, -50);
        touch(fragment.btnVoice, MotionEvent.ACTION_UP, -50);
        assertEquals(1, messages(fragment).size());
    }

    private static String tipOrEmpty(ChatMessageFragment fragment) {
        try {
            return tip(fragment);
        } catch (Exception e) {
            return "";
        }
    }

    @Test
    public void aRecordingSendsItselfAtSixtySeconds() throws Exception {
        ChatMessageFragment fragment = chat("2001", true);
        touch(fragment.btnVoice, MotionEvent.ACTION_DOWN, 10);
        Field elapsed = field("elapsedSeconds");
        elapsed.setInt(fragment, 50);
        waitFor(() -> "10\"后自动发送".equals(tipOrEmpty(fragment)));
        ShadowSystemClock.advanceBy(Duration.ofSeconds(60));
        elapsed.setInt(fragment, 60);
        waitFor(() -> messages(fragment).size() == 1);
        assertEquals(60, messages(fragment).get(0).getIntAttribute("length", 0));
        touch(fragment.btnVoice, MotionEvent.ACTION_UP, 10);
        assertEquals(1, messages(fragment).size());
        assertTrue(pagerSwipes());
    }

    /** Whether the chat's pager takes a touch, which it refuses while a voice is recorded. */
    private boolean pagerSwipes() {
        long now = SystemClock.uptimeMillis();
        // Calls the pager's own onTouchEvent with a DOWN instead of dispatching the event, so the
        // result reflects only whether the pager accepts touches.
        return ((ChatActivity) controller.get()).getVpContent().onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
    }

    @Test
    public void pausingWhileHoldingThrowsTheRecordingAway() throws Exception {
        ChatMessageFragment fragment = chat("2001", true);
        touch(fragment.btnVoice, MotionEvent.ACTION_DOWN, 10);
        assertFalse(pagerSwipes());
        controller.pause();
        assertEquals("按住 说话", fragment.btnVoice.getText().toString());
        assertFalse(((android.widget.PopupWindow) field("voiceRecordWindow").get(fragment)).isShowing());
        assertTrue(pagerSwipes());
        field("elapsedSeconds").setInt(fragment, 60);
        // A timer that survived the pause would have had over a second to act on the forced 60;
        // the zero-message check shows that none did.
        Thread.sleep(1100);
        controller.resume();
        touch(fragment.btnVoice, MotionEvent.ACTION_UP, 10);
        assertEquals(0, messages(fragment).size());
        assertNull(ShadowToast.getTextOfLatestToast());

        // A press cancelled by a second finger, then a pause before the first finger lifts.
        touch(fragment.btnVoice, MotionEvent.ACTION_DOWN, 10);
        touch(fragment.btnVoice, MotionEvent.ACTION_POINTER_DOWN, 10);
        controller.pause();
        // The pager must be freed even when the press was already cancelled before the pause.
        assertTrue(pagerSwipes());
    }

    @Test
    public void voiceNeedsThePermissionAndIsRefusedToServiceAccounts() {
        ChatMessageFragment fragment = chat("2001", false);
        touch(fragment.btnVoice, MotionEvent.ACTION_DOWN, 10);
        assertEquals("录音权限被禁止,请开启录音权限!", ShadowToast.getTextOfLatestToast());
        controller.pause().stop().destroy();

        click(chat("80000", true).ivVoice);
        assertEquals("无法对客服发送语音消息", ShadowToast.getTextOfLatestToast());
        controller.pause().stop().destroy();
        ChatMessageFragment steward = chat("60038", true);
        click(steward.ivVoice);
        assertEquals("无法对青禾管家发送语音消息", ShadowToast.getTextOfLatestToast());
        controller.pause().stop().destroy();
        ChatMessageFragment allowed = chat("2001", true);
        click(allowed.ivVoice);
        assertEquals(View.VISIBLE, allowed.btnVoice.getVisibility());
    }

    @Test
    public void voiceInputWritesTheRecognizedTextToSendOrEdit() throws Exception {
        microphone(true);
        ChatMessageFragment fragment = chat("2001", true);
        click(fragment.voiceInput);
        assertEquals(View.VISIBLE, fragment.voiceInputView.getVisibility());
        touch(fragment.inputVoiceContainerFrameLayout, MotionEvent.ACTION_DOWN, 10);
        Thread.sleep(600);
        touch(fragment.inputVoiceContainerFrameLayout, MotionEvent.ACTION_UP, 10);
        // The text is matched by pattern, one digit, a dot and one digit of seconds, because the
        // real-time hold length varies.
        waitFor(() -> fragment.voiceContentEt.getText().toString().matches("\\[\\d\\.\\d秒语音\\]"));
        String heard = fragment.voiceContentEt.getText().toString();

        click(fragment.voiceContentEt);
        // The editor is started for a result; its result is fed back with code 114, as the
        // fragment would receive it.
        ShadowActivity.IntentForResult edit = shadowOf(controller.get()).getNextStartedActivityForResult();
        assertEquals(VoiceInputEditActivity.class.getName(), edit.intent.getComponent().getClassName());
        VoiceInputEditActivity editor = Robolectric.buildActivity(VoiceInputEditActivity.class, edit.intent).setup().get();
        TextView text = editor.findViewById(R.id.et_voice_edit);
        assertEquals(heard, text.getText().toString());
        text.setText("改过的话");
        click(editor.findViewById(R.id.btn_save));
        fragment.onActivityResult(114, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        assertEquals("改过的话", fragment.voiceContentEt.getText().toString());

        click(fragment.actionSendVoiceTv);
        assertEquals("改过的话", messages(fragment).get(0).getBody());
        // Sending takes the edited text and empties the field.
        assertEquals("", fragment.voiceContentEt.getText().toString());

        // The extra key is the editor's class name followed by RES_AUDIO_TEXT, and RESULT_SEND
        // sends the text without placing it in the field.
        Intent send = new Intent().putExtra("com.app.pinealgland.small.view.VoiceInputEditActivity.RES_AUDIO_TEXT", "直接发");
        fragment.onActivityResult(114, VoiceInputEditActivity.RESULT_SEND, send);
        assertEquals("直接发", messages(fragment).get(1).getBody());

        fragment.voiceContentEt.setText("要清空的");
        click(fragment.actionClearTV);
        assertEquals("", fragment.voiceContentEt.getText().toString());
    }

    @Test
    public void voiceInputStopsAt150Characters() throws Exception {
        microphone(true);
        ChatMessageFragment fragment = chat("2001", true);
        click(fragment.voiceInput);
        StringBuilder long145 = new StringBuilder();
        for (int i = 0; i < 145; i++) {
            long145.append('话');
        }
        // The field is filled through an editor result because that is the path that writes
        // voiceContentEt here.
        fragment.onActivityResult(114, Activity.RESULT_OK,
                new Intent().putExtra("com.app.pinealgland.small.view.VoiceInputEditActivity.RES_AUDIO_TEXT", long145.toString()));
        touch(fragment.inputVoiceContainerFrameLayout, MotionEvent.ACTION_DOWN, 10);
        Thread.sleep(300);
        touch(fragment.inputVoiceContainerFrameLayout, MotionEvent.ACTION_UP, 10);
        waitFor(() -> "超过150个字".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(long145.toString(), fragment.voiceContentEt.getText().toString());
    }
}
