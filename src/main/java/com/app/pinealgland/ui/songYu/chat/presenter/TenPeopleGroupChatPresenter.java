/*
 * Presents a small group chat whose members, status and notice text come from the hosting
 * NewGroupChatActivity's group entity rather than from its own requests. sendMessage lets a
 * message through only when the group status is "1". sendGroupMessage then tags it with chat type
 * 41, the guest uid and group type "1", and shows it at once. After a successful send it also
 * reports the send to the server, and @-mentions are resolved against the entity's listener list
 * each time a message is built.
 */
package com.app.pinealgland.ui.songYu.chat.presenter;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.app.pinealgland.data.entity.TenPeopleGroupEntity;
import com.app.pinealgland.global.Account.Account;
import com.app.pinealgland.im.SG_HX_Message;
import com.app.pinealgland.small.view.ChatMessageView;
import com.app.pinealgland.small.view.NewGroupChatActivity;
import com.app.pinealgland.ui.songYu.chat.ChatModel;
import com.app.pinealgland.utils.im.IMSendCallback;
import com.base.pinealagland.util.thread.ThreadUtils;
import com.base.pinealagland.util.toast.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class TenPeopleGroupChatPresenter extends ChatMessagePresenter {

    private static final String TAG = "NewGroupChatFragmentPre";
    protected List<TenPeopleGroupEntity.Listener> listeners;
    private NewGroupChatActivity activity;

    private String speakBan;
    private String courseBegin;

    public TenPeopleGroupChatPresenter(Activity activity, String uid, String title) {
        super(uid, title, "");
        // The cast fails with ClassCastException for any other activity type.
        this.activity = (NewGroupChatActivity) activity;
    }

    @Override
    protected void attachAtUids(String msg, SG_HX_Message message) {
        if (activity != null) {
            listeners = activity.getGroupEntity().getListenerList();
            if (listeners != null) {
                StringBuilder uids = new StringBuilder();
                for (TenPeopleGroupEntity.Listener listener : listeners) {
                    if (msg.contains("@" + listener.getUsername() + " ")) {
                        uids.append(listener.getUid()).append("_");
                    }
                }
                String atUids = uids.toString();
                if (!TextUtils.isEmpty(atUids)) {
                    atUids = "_".equals(String.valueOf(atUids.charAt(atUids.length() - 1))) ? atUids.substring(0, atUids.length() - 1) : atUids;
                    message.setAttribute("antanUids", atUids);
                }
            }
        }

    }

    @Override
    public void sendMessage(SG_HX_Message message) {
        // Any status other than "1", including null, shows the entity's notice text instead of
        // sending.
        if (!"1".equals(activity.getGroupEntity().getGroupStatus())) {
            ToastUtil.show(activity.getGroupEntity().getNoticeMsg());
        } else {
            sendGroupMessage(message);
            super.sendMessage(message);
        }
    }

    private void sendGroupMessage(SG_HX_Message message) {
        message.setChatType(41);
        message.setAttribute("guestUid", activity.getGroupEntity().getGuestUid());
        message.setAttribute("groupName", groupName);
        // Besides the group name and sender name, the message carries guestUid and groupType "1".
        message.setAttribute("groupType", "1");
        if (!TextUtils.isEmpty(Account.getInstance().getUsername())) {
            message.setAttribute("name", Account.getInstance().getUsername());
        }

        final String msgId = message.getMsgId();
        IMSendCallback.getInstance().send(message, new IMSendCallback.IMSendResultListener() {
            @Override
            public void onSuccess() {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The in-flight entry added at the end of this method is swapped for the
                        // sent message by id.
                        chatView.remove_msg(msgId);
                        chatView.addItem(message);
                        Map<String, String> map = new HashMap<>();
                        map.put("groupNo", uid);
                        map.put("action", "1");
                        // Reports the send with action "1" for this group. The reply and any error
                        // are only logged, and the request is not passed to addToSubscriptions.
                        dataManager.postRequest("app/chatGroup/updateTenPeopleGroup", map).subscribe(new rx.Subscriber() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                Log.i(TAG, "onError() called with: e = [" + e + "]");
                            }

                            @Override
                            public void onNext(Object o) {
                                handleResult((JSONObject) o);
                            }

                            public void handleResult(JSONObject data) {
                                Log.i(TAG, "onNext() called with: jsonObject = [" + data + "]");
                            }
                        });
                    }
                });
            }

            @Override
            public void onFailure(String error) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show("发送消息失败,请检查网络或稍候重试");
                        chatView.notifyDataSetChanged();
                    }
                });
            }
        });

        // Added before the send result is known; on failure it stays in place and the list is
        // redrawn.
        chatView.addItem(message);
    }

    @Override
    public void onAttachView(ChatMessageView view) {
        super.onAttachView(view);
    }

    @Override
    public void detachView() {
        super.detachView();
        if (listeners != null) {
            listeners.clear();
            listeners = null;
        }
        activity = null;
    }

    @Override
    public void onDetachView() {
        super.onDetachView();
    }

    @Override
    public boolean isCanSendVoice() {
        ToastUtil.show("当前会话无法发送语音");
        return false;
    }

    @Override
    public void initModel() {
        chatModel = new ChatModel(uid, "group", new ChatModel.Callback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError() {
                ToastUtil.show("用户信息错误");
                if (activity != null)
                    activity.finish();
            }
        });
    }
}
