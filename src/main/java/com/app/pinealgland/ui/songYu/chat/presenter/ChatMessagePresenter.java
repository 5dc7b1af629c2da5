/*
 * Holds the chat-screen actions the presenters share, while subclasses supply how messages are
 * sent, how mentions are marked and how the ChatModel is built. Sending flows from the send
 * helpers into sendMessage, which a subclass overrides and then calls through, so the urge manager
 * hears of each sent message. Backend actions all go through request, which keeps the subscription
 * with the presenter, runs the callback only on code 0 and otherwise shows the server's msg or a
 * network toast. onAttachView must run before any method that uses chatView or messageLoader,
 * since both are set only there.
 */
package com.app.pinealgland.ui.songYu.chat.presenter;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.app.pinealgland.AppApplication;
import com.app.pinealgland.data.DataManager;
import com.app.pinealgland.data.entity.GroupEntity;
import com.app.pinealgland.im.SGMessage;
import com.app.pinealgland.im.SG_HX_Message;
import com.app.pinealgland.small.view.ChatMessageFragment;
import com.app.pinealgland.small.view.ChatMessageView;
import com.app.pinealgland.ui.base.core.BasePresenter;
import com.app.pinealgland.ui.songYu.chat.ChatModel;
import com.app.pinealgland.utils.im.IMSendCallback;
import com.app.pinealgland.utils.im.UrgeManager;
import com.base.pinealagland.util.toast.ToastUtil;
import com.bilibili.boxing.Boxing;
import com.google.gson.Gson;

import org.json.JSONObject;

import java.io.File;
import java.util.Map;

import rx.functions.Action1;

import static com.app.pinealgland.http.HttpClient.params;

/**
 * What a chat screen does, for single, group and ten-person group chats alike; the subclasses send
 * the messages and load the conversation.
 */
public abstract class ChatMessagePresenter extends BasePresenter<ChatMessageView> {

    /**
     * The conversation's id; every message and request built here is addressed with it.
     */
    protected String uid;
    /**
     * Holds the title passed in; the single-chat subclass sends it as to_name.
     */
    protected String groupName;
    protected String mainUid;
    protected ChatMessageView chatView;
    /**
     * The same object as chatView, cast to the fragment so its fields and fragment-only methods
     * can be reached; onAttachView throws ClassCastException if the view is not a
     * ChatMessageFragment.
     */
    protected ChatMessageFragment messageLoader;
    protected DataManager dataManager = AppApplication.getApp().getComponent().dataManager();
    protected ChatModel chatModel;
    /**
     * Whether a time is booked; only setDateBooked changes it, and clickDateService reads it to
     * choose between cancelling and booking.
     */
    private boolean dateBooked;

    public ChatMessagePresenter(String uid, String title, String mainUid) {
        this.uid = uid;
        this.groupName = title;
        this.mainUid = mainUid;
    }

    /** Marks the members that the text mentions with "@name ". */
    protected abstract void attachAtUids(String msg, SG_HX_Message message);

    public abstract boolean isCanSendVoice();

    /** Makes chatModel. */
    public abstract void initModel();

    /**
     * Builds the model lazily on the first call; initModel must assign chatModel, or this returns
     * null.
     */
    public ChatModel getModel() {
        if (chatModel == null) {
            initModel();
        }
        return chatModel;
    }

    @Override
    public void onAttachView(ChatMessageView view) {
        chatView = view;
        messageLoader = (ChatMessageFragment) view;
    }

    @Override
    public void onDetachView() {
    }

    /** What follows every message sent: the peer may be urged from now on. */
    public void sendMessage(SG_HX_Message message) {
        UrgeManager.getInstance().onMessageSent(uid);
    }

    public void sendText(String text) {
        // Blank or whitespace-only text sends nothing and leaves the input as it is; other text is
        // sent untrimmed. text must not be null.
        if (TextUtils.isEmpty(text.trim())) {
            return;
        }
        SG_HX_Message message = SG_HX_Message.createTextMessage(text, uid);
        attachAtUids(text, message);
        sendMessage(message);
        // The input is cleared as soon as the message is handed to sendMessage, before any send
        // result arrives.
        chatView.cleanContent();
    }

    /** Shows a message as if the peer had sent it, without sending anything; tag, if any, is set on it. */
    public void sendLocalMsg(String content, String tag) {
        SG_HX_Message message = SG_HX_Message.createTextMessage(content, uid);
        message.setFrom(uid);
        if (!TextUtils.isEmpty(tag)) {
            message.setAttribute(tag, "1");
        }
        chatView.addItem(message);
    }

    public void sendInputtingCMD() {
        // The empty listener ignores both outcomes; the command message is never added to the
        // list.
        IMSendCallback.getInstance().send(SG_HX_Message.createCmdMessage("inputting", uid), () -> {
        });
    }

    public void downRefreshFalse() {
        messageLoader.swipeRefresh.setEnabled(false);
    }

    /** Asks the backend; a refusal shows its message. */
    protected void request(String path, Map<String, String> params, Action1<JSONObject> onAnswer) {
        // addToSubscriptions ties the request to the presenter; a missing code counts as -1, a
        // refusal. Example: {code: 0} runs onAnswer, {code: 3, msg: m} toasts m, and a request
        // error toasts the network message.
        addToSubscriptions(dataManager.postRequest(path, params)
                .subscribe(answer -> {
                    if (answer.optInt("code", -1) == 0) {
                        onAnswer.call(answer);
                    } else {
                        ToastUtil.show(answer.optString("msg"));
                    }
                }, error -> ToastUtil.show("网络异常，请稍候重试")));
    }

    /** 1 satisfied, 2 not, 0 no answer. */
    public void freeChatEvaluate(int evaluate) {
        request("app/chat/freeChatEvaluate", params("uid", uid, "evaluate", String.valueOf(evaluate)),
                answer -> chatView.showEvaluateWindow(false));
    }

    public void clickUrgeBtn() {
        request("app/chat/urge", params("uid", uid), answer -> ToastUtil.show(answer.optString("msg")));
    }

    /** Books a time, or cancels the one booked. */
    public void clickDateService() {
        if (dateBooked) {
            // The flag is cleared only after the backend agrees to cancel; booking first opens the
            // fragment's date window.
            request("app/chat/cancelDate", params("uid", uid), answer -> setDateBooked(false));
        } else {
            messageLoader.showDateWindow();
        }
    }

    public void makeDate(int dateNum, int hour, int price) {
        // All three numbers go as strings; the flag and the date button switch to booked only
        // after code 0.
        request("app/chat/makeDate", params("uid", uid, "dateNum", String.valueOf(dateNum), "hour", String.valueOf(hour),
                "price", String.valueOf(price)), answer -> setDateBooked(true));
    }

    protected void setDateBooked(boolean booked) {
        dateBooked = booked;
        // Keeps the flag and the screen's date button in step.
        chatView.setDateService(booked);
    }

    public void collectMsg(SGMessage message) {
        request("app/collect/add", params("msgId", message.getMsgId(), "content", message.getBody()),
                answer -> ToastUtil.show("收藏成功"));
    }

    public void deleteCollection(SGMessage message) {
        request("app/collect/delete", params("msgId", message.getMsgId()), answer -> ToastUtil.show("已取消收藏"));
    }

    /** Offers to collect the message, or to take it out of the collection. */
    public void queryCollectExits(SGMessage message) {
        request("app/collect/exists", params("msgId", message.getMsgId()), answer -> {
            // A data value that is missing or not true counts as not collected.
            if (answer.optBoolean("data")) {
                chatView.showDeleteCollectBtn(message);
            } else {
                chatView.showCollectBtn(message);
            }
        });
    }

    public void checkApplyGroup(String groupNo) {
        // The data object is mapped to GroupEntity with Gson before the dialog is shown.
        request("app/chatGroup/checkApply", params("groupNo", groupNo), answer -> chatView.showApplyGroupDialog(
                new Gson().fromJson(answer.optJSONObject("data").toString(), GroupEntity.class)));
    }

    public void openPhotoAlbum() {
        Boxing.start(messageLoader, ChatMessageView.START_PHOTO);
    }

    public void clickCamera() {
        // Photos go to a camera folder in the external cache; mkdirs leaves an existing folder as
        // it is. The file is named by the current time in milliseconds and stored in the
        // fragment's cameraFile.
        File dir = new File(messageLoader.getContext().getExternalCacheDir(), "camera");
        dir.mkdirs();
        messageLoader.cameraFile = new File(dir, System.currentTimeMillis() + ".jpg");
        // The capture intent writes to a file Uri of that file; the result comes back under
        // START_CAMERA.
        messageLoader.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(messageLoader.cameraFile)), ChatMessageView.START_CAMERA);
    }

    public void sendVoice(String filePath, int seconds) {
        sendMessage(SG_HX_Message.createVoiceMessage(filePath, seconds, uid));
    }

    public void sendPicture(String path) {
        sendMessage(SG_HX_Message.createImageMessage(path, uid));
    }

    /**
     * attributes are read as key/value pairs, so their count must be even. Example: ("cardName",
     * "A", "price", "9") sets cardName = A and price = 9 beside msgType.
     */
    private void sendCard(String text, int type, String... attributes) {
        SG_HX_Message message = SG_HX_Message.createTextMessage(text, uid);
        message.setAttribute("msgType", type);
        for (int i = 0; i < attributes.length; i += 2) {
            message.setAttribute(attributes[i], attributes[i + 1]);
        }
        sendMessage(message);
    }

    public void sendComboCard(String name, String price, String linkUrl) {
        sendCard("[套餐]" + name, 2004, "cardName", name, "price", price, "linkUrl", linkUrl);
    }

    public void sendBusinessCard(String name, String id) {
        // This form sends msgType -1 and no info attribute.
        sendCard("[名片]" + name, -1, "cardName", name, "cardId", id);
    }

    public void sendBusinessCard(String name, String id, int type, Map<String, Object> extra) {
        // A null extra is sent as an empty JSON object.
        sendCard("[名片]" + name, type, "cardName", name, "cardId", id, "info",
                extra == null ? "{}" : new JSONObject(extra).toString());
    }

    public void sendMealInfo(String name, String price, String duration, String coverUrl, String id) {
        sendCard("[服务]" + name, 2001, "cardName", name, "price", price, "duration", duration, "coverUrl", coverUrl, "productId", id);
    }
}
