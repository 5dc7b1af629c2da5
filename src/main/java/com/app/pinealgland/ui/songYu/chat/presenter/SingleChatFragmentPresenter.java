/*
 * Specialises the chat presenter for a chat with one user: no mentions are marked, voice is always
 * allowed, and a conversation that fails to load closes the screen. On attach it asks the backend
 * which chat services apply and shows them. Each sent message is tagged and shown at once, then
 * sent in the background, and the result is applied back on the UI thread.
 */
package com.app.pinealgland.ui.songYu.chat.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.app.pinealgland.global.Account.Account;
import com.app.pinealgland.im.SG_HX_Message;
import com.app.pinealgland.small.view.ChatMessageView;
import com.app.pinealgland.ui.songYu.chat.ChatModel;
import com.app.pinealgland.utils.im.IMSendCallback;
import com.base.pinealagland.util.thread.ThreadUtils;
import com.base.pinealagland.util.toast.ToastUtil;

import org.json.JSONObject;

import static com.app.pinealgland.http.HttpClient.params;

/**
 * Presenter for a chat between two users.
 */
public class SingleChatFragmentPresenter extends ChatMessagePresenter {

    private final Activity activity;

    public SingleChatFragmentPresenter(Activity activity, String uid, String title, String mainUid) {
        super(uid, title, mainUid);
        this.activity = activity;
    }

    @Override
    protected void attachAtUids(String msg, SG_HX_Message message) {
    }

    @Override
    public boolean isCanSendVoice() {
        return true;
    }

    @Override
    public void initModel() {
        chatModel = new ChatModel(uid, "chat", new ChatModel.Callback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError() {
                // Shows the user-info error and closes the activity given to the constructor.
                ToastUtil.show("用户信息错误");
                activity.finish();
            }
        });
    }

    /** The chat's services: whether a time can be booked, whether one is, whether to urge and to ask for an evaluation. */
    @Override
    public void onAttachView(ChatMessageView view) {
        super.onAttachView(view);
        request("app/chat/chatInfo", params("uid", uid, "user", Account.getInstance().getUid()), answer -> {
            JSONObject data = answer.optJSONObject("data");
            // Each flag counts as on only when the backend sends the string "1"; a missing flag is
            // off.
            chatView.setTimeServiceVision("1".equals(data.optString("dateService")));
            setDateBooked("1".equals(data.optString("dateBooked")));
            chatView.showEvaluateWindow("1".equals(data.optString("evaluate")));
            if ("1".equals(data.optString("urge"))) {
                messageLoader.showUrgeBtn();
                messageLoader.showUrgePop();
            }
        });
    }

    @Override
    public void sendMessage(SG_HX_Message message) {
        // Every message gets chat type 40, the chat title as to_name and, when the account has a
        // username, that name.
        message.setChatType(40);
        message.setAttribute("to_name", groupName);
        if (!TextUtils.isEmpty(Account.getInstance().getUsername())) {
            message.setAttribute("name", Account.getInstance().getUsername());
        }
        IMSendCallback.getInstance().send(message, new IMSendCallback.IMSendResultListener() {
            @Override
            public void onSuccess() {
                // The listener runs on a background thread, so both outcomes move to the UI
                // thread; on success the copy shown early is removed by msgId and the sent message
                // added again.
                ThreadUtils.runOnUiThread(() -> {
                    chatView.remove_msg(message.getMsgId());
                    chatView.addItem(message);
                });
            }

            @Override
            public void onFailure(String error) {
                ThreadUtils.runOnUiThread(() -> {
                    ToastUtil.show("发送消息失败,请检查网络或稍候重试");
                    chatView.notifyDataSetChanged();
                });
            }
        });
        // Shown in the list at once, before the send finishes; the base method then tells the urge
        // manager.
        chatView.addItem(message);
        super.sendMessage(message);
    }
}
