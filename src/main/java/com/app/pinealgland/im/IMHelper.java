/*
 * Talks to the IM service over the given HttpClient. Every request to the service goes through
 * call, which posts a form, reads the reply as JSON and fails unless the reply's code is 0. post,
 * loadMessages and sendAck block the caller, while saveMessage and removeMessage run on a
 * background thread and only print failures. start launches one daemon thread that fetches new
 * entries, passes them to receive and then sleeps. receive sorts each entry into a prompt or a
 * message and records @-mentions in SharePref before it posts the message.
 */
package com.app.pinealgland.im;

import com.app.pinealgland.AppApplication;
import com.app.pinealgland.data.entity.BusEvent;
import com.app.pinealgland.global.Account.Account;
import com.app.pinealgland.http.HttpClient;
import com.app.pinealgland.utils.im.IMSendCallback;
import com.app.pinealgland.utils.im.UrgeManager;
import com.base.pinealagland.util.file.SharePref;
import com.base.pinealagland.util.thread.ThreadUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static com.app.pinealgland.http.HttpClient.params;

/**
 * The app's link to its IM service: it sends, stores, removes and loads messages, and while the app
 * runs it fetches what reaches the signed-in user every half second and posts it on EventBus
 * (messages as BusEvent.ChatMsg, commands and notices as BusEvent.ChatPrompt); an @-mention of the
 * user in a group not open now is kept for that group's banner.
 */
public class IMHelper {

    /**
     * The pause between fetch rounds, counted after each reply or failure, so a round comes at
     * most twice a second.
     */
    private static final long POLL_MILLIS = 500;
    private final HttpClient httpClient;

    public IMHelper(HttpClient httpClient) {
        this.httpClient = httpClient;
    }

    public CharSequence getMessageText(SGMessage message) {
        switch (message.getType()) {
            // For messages made by SG_HX_Message, voice and image bodies hold a file path, so a
            // fixed label is shown instead.
            case SGMessage.TYPE_VOICE:
                return "[语音]";
            case SGMessage.TYPE_IMAGE:
                return "[图片]";
            // Text, command and any unknown type return the body as it is.
            default:
                return message.getBody();
        }
    }

    /** The listener hears on the main thread. */
    public void sendMessage(SG_HX_Message message, IMSendCallback.IMSendResultListener listener) {
        // IMSendCallback may report on any thread; each of its three outcomes is forwarded to the
        // caller's listener through runOnUiThread.
        IMSendCallback.getInstance().send(message, new IMSendCallback.IMSendResultListener() {
            @Override
            public void onSuccess() {
                ThreadUtils.runOnUiThread(listener::onSuccess);
            }

            @Override
            public void onFailure(String error) {
                ThreadUtils.runOnUiThread(() -> listener.onFailure(error));
            }

            @Override
            public void onError(String msgId) {
                ThreadUtils.runOnUiThread(() -> listener.onError(msgId));
            }
        });
    }

    /**
     * The reply is decoded as UTF-8 JSON. A missing code counts as -1 and fails like any non-zero
     * code, so {"code":3,"msg":"x"} throws IOException("x").
     */
    private JSONObject call(String path, Map<String, String> params) throws IOException {
        try {
            JSONObject answer = new JSONObject(new String(httpClient.post(path, params), StandardCharsets.UTF_8));
            if (answer.optInt("code", -1) != 0) {
                throw new IOException(answer.optString("msg"));
            }
            return answer;
        } catch (org.json.JSONException e) {
            // A reply that is not JSON is wrapped, so callers handle only IOException.
            throw new IOException(e);
        }
    }

    /** Sends the message; it throws when the IM service refuses it. */
    public void post(SGMessage message) throws IOException {
        // Blocks the calling thread until the service answers and sends the whole message JSON as
        // one form field.
        call("im/send", params("message", message.toJson().toString()));
    }

    public void saveMessage(SGMessage message) {
        // Returns at once; a failure is only printed on the background thread.
        callInBackground("im/save", params("message", message.toJson().toString()));
    }

    /** Takes the message out of the signed-in user's copy of its conversation. */
    public void removeMessage(SGMessage message) {
        // The uid is read when this is called, not when the background request runs.
        callInBackground("im/remove", params("uid", Account.getInstance().getUid(), "msgId", message.getMsgId()));
    }

    private void callInBackground(String path, Map<String, String> params) {
        ThreadUtils.runInBackground(() -> {
            try {
                call(path, params);
            } catch (IOException e) {
                e.printStackTrace();
            }
        });
    }

    public void sendAck(SGMessage message) {
        try {
            // Runs on the caller's thread and blocks it; failures are printed, not thrown.
            call("im/ack", params("uid", Account.getInstance().getUid(), "msgId", message.getMsgId()));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The conversation's messages sent before the given time (0 for the newest), oldest first.
     */
    public List<SGMessage> loadMessages(String conversation, boolean group, long before, int limit) throws IOException {
        // Chat type "41" is sent for a group and "40" for a single chat, and before and limit go
        // as decimal text. A reply without a data array gives an empty list.
        JSONArray list = call("im/messages", params("user", Account.getInstance().getUid(), "conversation", conversation,
                "chatType", group ? "41" : "40", "before", String.valueOf(before), "limit", String.valueOf(limit)))
                .optJSONArray("data");
        List<SGMessage> messages = new ArrayList<>();
        for (int i = 0; list != null && i < list.length(); i++) {
            messages.add(SGMessage.fromJson(list.optJSONObject(i)));
        }
        return messages;
    }

    /** Starts fetching what reaches the signed-in user, for as long as this app runs. */
    public void start() {
        // The application object at start is captured so the loop can tell when a different one
        // replaces it.
        AppApplication app = AppApplication.getApp();
        Thread poller = new Thread(() -> {
            // Checked once per round: once AppApplication.getApp() returns another object, the
            // loop ends after the current round.
            while (AppApplication.getApp() == app) {
                // Read each round, so signing in or out takes effect on the next fetch.
                String uid = Account.getInstance().getUid();
                try {
                    // A null uid, as when no account is stored, skips the fetch but the loop keeps
                    // sleeping and checking.
                    if (uid != null) {
                        // receive runs on this poller thread, so every EventBus post from it comes
                        // off the main thread.
                        receive(call("im/receive", params("uid", uid)).optJSONArray("data"));
                    }
                } catch (IOException e) {
                    // The service is not reachable now; the next round asks again.
                }
                try {
                    Thread.sleep(POLL_MILLIS);
                } catch (InterruptedException e) {
                    // Interrupting the thread during its sleep ends the loop.
                    return;
                }
            }
        }, "IMHelper");
        // A daemon thread does not keep the process alive on its own.
        poller.setDaemon(true);
        poller.start();
    }

    /**
     * Each entry gives exactly one post. An entry with an "action" key gives a ChatPrompt from its
     * action, uid and content. A cmd-type entry gives a ChatPrompt from its body, sender and
     * "content" attribute. Any other entry is parsed as a message.
     */
    private static void receive(JSONArray entries) {
        for (int i = 0; entries != null && i < entries.length(); i++) {
            JSONObject entry = entries.optJSONObject(i);
            if (entry.has("action")) {
                EventBus.getDefault().post(new BusEvent.ChatPrompt(entry.optString("action"), entry.optString("uid"),
                        entry.optString("content")));
            } else if (SGMessage.TYPE_CMD.equals(entry.optString("type"))) {
                EventBus.getDefault().post(new BusEvent.ChatPrompt(entry.optString("body"), entry.optString("from"),
                        SGMessage.fromJson(entry).getStringAttribute("content", "")));
            } else {
                SGMessage message = SGMessage.fromJson(entry);
                // UrgeManager hears of every ordinary message, keyed by its conversation, before
                // the mention check.
                UrgeManager.getInstance().onMessageReceived(message.getConversationId());
                // A mention counts when the signed-in uid is one of the "_"-separated ids in
                // antanUids and the conversation is not the one AppApplication.chatingUid names.
                // For example, antanUids "12_34" with uid "34" in group "g1", while chat "g2" is
                // open, matches.
                if (Arrays.asList(message.getStringAttribute("antanUids", "").split("_")).contains(Account.getInstance().getUid())
                        && !message.getConversationId().equals(AppApplication.chatingUid)) {
                    // For conversation "g1", the flag goes under "@g1", the message's name
                    // attribute under "@g1name" and the time under "@g1msgTime"; a later mention
                    // overwrites all three.
                    SharePref.getInstance().setBoolean("@" + message.getConversationId(), true);
                    SharePref.getInstance().saveString("@" + message.getConversationId() + "name", message.getStringAttribute("name", ""));
                    // SimpleDateFormat uses the default locale and time zone and the pattern
                    // exactly as written.
                    SharePref.getInstance().saveString("@" + message.getConversationId() + "msgTime",
                            new SimpleDateFormat("yyyy-MM-dd HH：mm").format(new Date(message.getTime())));
                }
                // The message is posted whether or not it mentioned the user.
                EventBus.getDefault().post(new BusEvent.ChatMsg(message));
            }
        }
    }
}
