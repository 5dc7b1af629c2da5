/*
 * Drives ChatActivity and its ChatMessageFragment end to end under Robolectric with helpers
 * inherited from ChatTest. The local user is 1001 and the usual peer is 2001. send delivers a
 * message from one user to another with a chat type, conversation("1001|2001") lists what the
 * server holds for that pair, inbox lists what reached a user, and records lists requests made to
 * a backend path. Work that finishes off the main thread is awaited with waitFor, and waitFor(()
 * -> true) lets pending work settle before a check that something did not happen.
 */
package com.app.pinealgland.small.view;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.app.pinealgland.AppApplication;
import com.app.pinealgland.ChatTest;
import com.app.pinealgland.R;
import com.app.pinealgland.data.entity.BusEvent;
import com.app.pinealgland.im.SGMessage;
import com.app.pinealgland.im.SG_HX_Message;
import com.base.pinealagland.util.file.SharePref;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ChatActivityTest extends ChatTest {

    /**
     * Opens the chat for the given peer uid and title and returns its message fragment; the
     * inherited controller then refers to this activity and is used to pause, stop and destroy it.
     */
    private ChatMessageFragment chat(String uid, String title) {
        return open(ChatActivity.class, uid, title).messageFragment;
    }

    /**
     * Called afresh in every check rather than kept, since messages arrive after the fragment has
     * opened.
     */
    private static List<SGMessage> messages(ChatMessageFragment fragment) {
        return fragment.getModel().getMessages();
    }

    @Test
    public void opensTheConversationWithItsHistoryAndDraftAndSavesTheDraftOnLeaving() throws Exception {
        send("2001", "1001", 40, "你好");
        send("2001", "1001", 40, "在吗");
        // The draft key joins the own uid, a fixed middle part and the peer uid, here 1001 and
        // 2001; opening the chat restores that draft into the input.
        SharePref.getInstance().saveString("1001_chat_content_2001", "上次没写完");
        ChatMessageFragment fragment = chat("2001", "小松");
        assertEquals(2, fragment.adapter.getItemCount());
        assertEquals("在吗", messages(fragment).get(1).getBody());
        assertEquals("上次没写完", fragment.etContent.getText().toString());

        fragment.etContent.setText("  明天再聊  ");
        controller.pause().stop().destroy();
        // The draft is saved trimmed when the screen is destroyed: the text with two spaces on
        // each side is stored without them.
        assertEquals("明天再聊", SharePref.getInstance().getString("1001_chat_content_2001"));
        // Leaving also reports presence to the backend, naming the peer 2001.
        waitFor(() -> records("im/presence").size() > 0);
        assertEquals("2001", records("im/presence").get(0).getAsJsonObject().get("peer").getAsString());
    }

    @Test
    public void aConversationThatCannotBeLoadedCloses() {
        // Uid 9999 cannot be loaded, so the screen shows the error toast and finishes instead of
        // staying open empty.
        ChatActivity activity = open(ChatActivity.class, "9999", "无人");
        assertEquals("用户信息错误", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void sendingShowsTheMessageAtOnceAndClearsTheInput() {
        ChatMessageFragment fragment = chat("2001", "小松");
        fragment.etContent.setText("晚上好");
        click(fragment.tvSend);
        // The message is shown before the server confirms it and the input is cleared at once;
        // after waitFor(() -> true) lets the reply arrive, the count is still 1, so confirmation
        // does not add a duplicate.
        assertEquals(1, fragment.adapter.getItemCount());
        assertEquals("", fragment.etContent.getText().toString());
        waitFor(() -> conversation("1001|2001").size() == 1);
        JsonObject sent = conversation("1001|2001").get(0).getAsJsonObject();
        assertEquals("晚上好", sent.get("body").getAsString());
        // Chat type 40 matches what send uses for peer messages, and the peer's display name
        // travels as the to_name attribute.
        assertEquals(40, sent.get("chatType").getAsInt());
        assertEquals("小松", sent.getAsJsonObject("attributes").get("to_name").getAsString());
        waitFor(() -> true);
        assertEquals(1, fragment.adapter.getItemCount());

        // Removing the peer's user record on the backend makes the next send fail, which must
        // surface as the network-failure toast.
        backend.data().getAsJsonObject("users").remove("2001");
        fragment.etContent.setText("还在吗");
        click(fragment.tvSend);
        waitFor(() -> "发送消息失败,请检查网络或稍候重试".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void typingSwapsTheButtonsCutsAt150AndTellsThePeer() {
        ChatMessageFragment fragment = chat("2001", "小松");
        // With empty input the more button shows; any text swaps it for the send button, and
        // clearing the text hides send again.
        assertEquals(View.VISIBLE, fragment.flMore.getVisibility());
        fragment.etContent.setText("在");
        assertEquals(View.VISIBLE, fragment.tvSend.getVisibility());
        assertEquals(View.GONE, fragment.flMore.getVisibility());
        // Typing also sends an inputting notice, which reaches 2001's inbox.
        waitFor(() -> inbox("2001").size() > 0);
        assertEquals("inputting", inbox("2001").get(0).getAsJsonObject().get("body").getAsString());

        StringBuilder text = new StringBuilder();
        // 151 characters are set at once; the input cuts them to 150 and shows the limit toast.
        for (int i = 0; i < 151; i++) {
            text.append('字');
        }
        fragment.etContent.setText(text);
        assertEquals(150, fragment.etContent.length());
        assertEquals("最多输入150个字", ShadowToast.getTextOfLatestToast());
        fragment.etContent.setText("");
        assertEquals(View.GONE, fragment.tvSend.getVisibility());
    }

    @Test
    public void emojiPanelTypesDeletesAndSendsEmojis() {
        ChatMessageFragment fragment = chat("2001", "小松");
        fragment.etContent.setText("好");
        // Emojis are looked up by content description, and tapping one inserts its text code at
        // the cursor.
        click(emoji(fragment, "[微笑]"));
        assertEquals("好[微笑]", fragment.etContent.getText().toString());
        // With the cursor after "[微笑]" the delete key removes the whole code, not one bracket;
        // with plain text "好的" and the cursor at 2 it removes just the one character before it.
        fragment.etContent.setSelection(fragment.etContent.length());
        click(emoji(fragment, "delete_expression"));
        assertEquals("好", fragment.etContent.getText().toString());
        fragment.etContent.setText("好的");
        fragment.etContent.setSelection(2);
        click(emoji(fragment, "delete_expression"));
        assertEquals("好", fragment.etContent.getText().toString());

        // These two emoji kinds are not typed but sent at once, marked by isBigEmoji with id 101
        // and isLongMaoEmoji with id 201 in the order tapped.
        click(emoji(fragment, "big_hug"));
        click(emoji(fragment, "longmao_hi"));
        waitFor(() -> conversation("1001|2001").size() == 2);
        assertEquals("101", conversation("1001|2001").get(0).getAsJsonObject().getAsJsonObject("attributes")
                .get("isBigEmoji").getAsString());
        assertEquals("201", conversation("1001|2001").get(1).getAsJsonObject().getAsJsonObject("attributes")
                .get("isLongMaoEmoji").getAsString());
    }

    private static View emoji(ChatMessageFragment fragment, String name) {
        ArrayList<View> views = new ArrayList<>();
        // Searches the emoji panel by content description and returns the first match.
        fragment.llEmoji.findViewsWithText(views, name, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        return views.get(0);
    }

    @Test
    public void messagesOfThisConversationArriveAndAreAcked() throws Exception {
        ChatMessageFragment fragment = chat("2001", "小松");
        // Of these three messages only the first is shown: 2002's belongs to another conversation,
        // and the one with notAdd set to 1 is not added. The shown one is acked back to 2001 with
        // action msg_read_ack and its own message id as content.
        String msgId = send("2001", "1001", 40, "刚看到");
        send("2002", "1001", 40, "别的会话");
        send("2001", "1001", 40, "不显示", "notAdd", "1");
        waitFor(() -> inbox("2001").size() > 0);
        assertEquals(1, messages(fragment).size());
        assertEquals("刚看到", messages(fragment).get(0).getBody());
        JsonObject ack = inbox("2001").get(0).getAsJsonObject();
        assertEquals("msg_read_ack", ack.get("action").getAsString());
        assertEquals(msgId, ack.get("content").getAsString());

        // A fragment whose view is made again still receives the conversation's messages.
        FragmentManager fragments = ((ChatActivity) controller.get()).getSupportFragmentManager();
        // Detaching and attaching rebuilds the fragment's view while the fragment instance lives
        // on, so the next message checks that its subscription outlives the view.
        fragments.beginTransaction().detach(fragment).commitNow();
        fragments.beginTransaction().attach(fragment).commitNow();
        send("2001", "1001", 40, "还在");
        waitFor(() -> "还在".equals(messages(fragment).get(messages(fragment).size() - 1).getBody()));
    }

    /** The peer's app sends a command with its "content" through the IM service. */
    private static void command(String action, String content) throws Exception {
        // Builds a command addressed to 1001, marks it as from 2001 and posts it through the app's
        // IM helper.
        SG_HX_Message command = SG_HX_Message.createCmdMessage(action, "1001");
        command.setFrom("2001");
        command.setAttribute("content", content);
        AppApplication.getApp().imHelper.post(command);
    }

    @Test
    public void promptsAndCommandsMarkReadAddLocalMessagesAndQuit() throws Exception {
        ChatMessageFragment fragment = chat("2001", "小松");
        fragment.etContent.setText("读了吗");
        click(fragment.tvSend);
        SGMessage sent = messages(fragment).get(0);
        // A read-ack prompt carrying the sent message's id marks it read at once, without waiting.
        EventBus.getDefault().post(new BusEvent.ChatPrompt("msg_read_ack", "2001", sent.getMsgId()));
        assertTrue(sent.isRead());
        // The payOrderTips command adds its content as a message flagged isLocalMsg.
        command("payOrderTips", "订单待支付");
        waitFor(() -> messages(fragment).size() == 2);
        assertEquals("订单待支付", messages(fragment).get(1).getBody());
        assertTrue(messages(fragment).get(1).getBooleanAttribute("isLocalMsg", false));
        EventBus.getDefault().post(new BusEvent.ChatPrompt("msg_image", "2001", ""));
        // A quit prompt on the bus carrying 2001 leaves the screen open, while the chatView_quit
        // command carrying 1001 makes it finish.
        EventBus.getDefault().post(new BusEvent.ChatPrompt("chatView_quit", "2001", "2001"));
        assertFalse(controller.get().isFinishing());
        command("chatView_quit", "1001");
        waitFor(() -> controller.get().isFinishing());
    }

    @Test
    public void pullingLoadsOlderMessagesUntilAllAreIn() throws Exception {
        // The 2 ms pause keeps the 25 messages' send times apart so their order is stable.
        for (int i = 0; i < 25; i++) {
            send("2001", "1001", 40, "第" + i + "条");
            Thread.sleep(2);
        }
        ChatMessageFragment fragment = chat("2001", "小松");
        // The first page holds 20 messages; one pull loads the remaining 5 with 第0条 first and then
        // disables pull-to-refresh, as nothing older is left.
        assertEquals(20, fragment.adapter.getItemCount());
        assertTrue(fragment.swipeRefresh.isEnabled());
        // The refresh listener is read from SwipeRefreshLayout's private mListener and called
        // directly instead of performing a pull gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(fragment.swipeRefresh)).onRefresh();
        waitFor(() -> fragment.adapter.getItemCount() == 25);
        assertEquals("第0条", messages(fragment).get(0).getBody());
        assertFalse(fragment.swipeRefresh.isEnabled());
    }

    @Test
    public void messageActionsCopyDeleteRevokeAndTurnVoiceToText() throws Exception {
        ChatMessageFragment fragment = chat("2001", "小松");
        send("2001", "1001", 40, "复制我");
        waitFor(() -> inbox("2001").size() == 1);
        fragment.etContent.setText("发错了");
        click(fragment.tvSend);
        waitFor(() -> conversation("1001|2001").size() == 2);

        // actions opens the message menu; copy puts the message body on the system clipboard.
        PopupWindow window = actions(fragment, messages(fragment).get(0));
        click(window.getContentView().findViewById(R.id.tv_copy));
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("复制我", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        SGMessage own = messages(fragment).get(1);
        window = actions(fragment, own);
        // Revoking flags the own message isRevocation, updates it on the server and appends a
        // notice naming its msgId with chat type 40, so the conversation reaches 3 entries.
        click(window.getContentView().findViewById(R.id.tv_revoke));
        assertTrue(own.getBooleanAttribute("isRevocation", false));
        waitFor(() -> conversation("1001|2001").size() == 3 && conversation("1001|2001").get(1).getAsJsonObject()
                .getAsJsonObject("attributes").has("isRevocation"));
        JsonObject notice = conversation("1001|2001").get(2).getAsJsonObject();
        assertEquals(own.getMsgId(), notice.getAsJsonObject("attributes").get("msgId").getAsString());
        assertEquals(40, notice.get("chatType").getAsInt());

        window = actions(fragment, messages(fragment).get(0));
        // Deleting the peer's message removes it from the list at once; the wait then lasts until
        // the backend's removed entry for 1001 holds 2 items. After reopening, the one remaining
        // message is drawn with the revoked text.
        click(window.getContentView().findViewById(R.id.tv_delete));
        assertEquals(1, fragment.adapter.getItemCount());
        waitFor(() -> backend.data().getAsJsonObject("removed").has("1001")
                && backend.data().getAsJsonObject("removed").getAsJsonArray("1001").size() == 2);
        controller.pause().stop().destroy();
        fragment = chat("2001", "小松");
        assertEquals(1, fragment.adapter.getItemCount());
        assertEquals("消息已撤回", ((TextView) fragment.lvContent.getChildAt(0).findViewById(R.id.tv_content)).getText().toString());

        // A voice message with length 3 is sent straight through the presenter; its menu offers
        // voice to text, which opens VoiceToTextActivity.
        fragment.presenter.sendVoice("/voice/a.wav", 3);
        SGMessage voice = messages(fragment).get(messages(fragment).size() - 1);
        window = actions(fragment, voice);
        click(window.getContentView().findViewById(R.id.tv_voice_to_text));
        Intent open = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(VoiceToTextActivity.class.getName(), open.getComponent().getClassName());
    }

    private static PopupWindow actions(ChatMessageFragment fragment, SGMessage message) {
        // Opens the menu for the message and returns the newest popup window the application has
        // shown, which is that menu.
        fragment.showMsgOperateWindow(message, false);
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void anEmptyCustomerServiceChatShowsTheWelcome() {
        // Customer-service uid 80000 with no history shows one welcome message, and after
        // everything settles the server conversation is still empty, so the welcome is never sent.
        ChatMessageFragment fragment = chat("80000", "青禾客服");
        assertEquals(1, fragment.adapter.getItemCount());
        assertEquals("您好，我是青禾客服，请问有什么可以帮助您的吗？", messages(fragment).get(0).getBody());
        waitFor(() -> true);
        assertEquals(0, conversation("1001|80000").size());
    }
}
