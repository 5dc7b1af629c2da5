/*
 * Base for chat screen tests: it feeds the microphone a synthetic signal, opens a chat activity
 * with uid and title extras, lets other users post messages through the server's im/send path, and
 * reads the server's conversations, inboxes and records back for assertions. Each test starts with
 * a silent microphone, and closeChat destroys the activity if the test left it alive.
 */
package com.app.pinealgland;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.app.pinealgland.http.HttpClient;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;

import java.util.UUID;

import static org.robolectric.Shadows.shadowOf;

/**
 * Chat screens against the backend stand-in, with other users writing through its IM paths.
 */
public abstract class ChatTest extends BackendTest {

    /**
     * Set by open so closeChat can tear down whichever activity was built last.
     */
    protected ActivityController<? extends android.app.Activity> controller;

    /** The microphone hears a tone (or silence) in real time. */
    protected static void microphone(boolean tone) {
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                for (int i = 0; i + 1 < size; i += 2) {
                    // i counts bytes, so one sine period spans 72 bytes or 36 samples, about 444
                    // Hz at 16 kHz; the peak of 16000 gives volume 14 in AudioRecorder.
                    short sample = (short) (tone ? 16000 * Math.sin(i * Math.PI / 36) : 0);
                    // Low byte first, then high byte, matching the little-endian PCM the recorder
                    // decodes.
                    data[offset + i] = (byte) sample;
                    data[offset + i + 1] = (byte) (sample >> 8);
                }
                try {
                    // 16 kHz 16-bit mono is 32 bytes per millisecond, so a 2048-byte read sleeps
                    // 64 ms, as a real microphone would.
                    Thread.sleep(size / 32);
                } catch (InterruptedException e) {
                    // An interrupted read reports no bytes.
                    return 0;
                }
                return size;
            }
        });
    }

    @Before
    public void quietMicrophone() {
        microphone(false);
    }

    @After
    public void closeChat() {
        if (controller != null && !controller.get().isDestroyed()) {
            controller.pause().stop().destroy();
        }
    }

    protected <T extends android.app.Activity> T open(Class<T> type, String uid, String title, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("uid", uid).putExtra("title", title);
        // extras alternate key and value, so they must come in pairs.
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        ActivityController<T> started = Robolectric.buildActivity(type, intent).setup();
        controller = started;
        return started.get();
    }

    /** Another user sends a text through the IM service; its msgId. */
    protected String send(String from, String to, int chatType, String body, String... attributes) throws Exception {
        JsonObject message = new JsonObject();
        String msgId = UUID.randomUUID().toString();
        message.addProperty("msgId", msgId);
        message.addProperty("from", from);
        message.addProperty("to", to);
        message.addProperty("type", "txt");
        message.addProperty("body", body);
        message.addProperty("chatType", chatType);
        message.addProperty("time", System.currentTimeMillis());
        JsonObject attrs = new JsonObject();
        for (int i = 0; i < attributes.length; i += 2) {
            attrs.addProperty(attributes[i], attributes[i + 1]);
        }
        message.add("attributes", attrs);
        // Posting through HttpClient sends the message via the server rather than through the
        // screen under test, as another user would.
        new HttpClient().post("im/send", HttpClient.params("message", message.toString()));
        return msgId;
    }

    /** The messages the IM service holds for a conversation key ("1001|2001" or "group:9001"). */
    protected JsonArray conversation(String key) {
        JsonObject conversations = backend.data().getAsJsonObject("conversations");
        // A key the service has never seen yields an empty array instead of null; inbox and
        // records do the same.
        return conversations.has(key) ? conversations.getAsJsonArray(key) : new JsonArray();
    }

    protected JsonArray inbox(String uid) {
        JsonObject inboxes = backend.data().getAsJsonObject("inboxes");
        return inboxes.has(uid) ? inboxes.getAsJsonArray(uid) : new JsonArray();
    }

    protected JsonArray records(String path) {
        JsonObject records = backend.data().getAsJsonObject("records");
        return records.has(path) ? records.getAsJsonArray(path) : new JsonArray();
    }

    protected static void click(View view) {
        view.performClick();
        // Idles the main looper so work the click posted has run before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
