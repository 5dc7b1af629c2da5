/*
 * Presents a group chat. On attach it registers for events, fetches the member list and the group
 * notice, and keeps the group's ban and class-time flags from the notice response. Outgoing
 * messages go through sendMessage, which checks those flags, and then through sendGroupMessage,
 * which sets chat type 41, shows the message at once and updates the list when the send callback
 * reports back. Ban-status events become a type 30010 message sent the same way, and the member
 * list supplies the @-mention uids.
 */
package com.app.pinealgland.ui.songYu.chat.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.app.pinealgland.entity.GroupMember;
import com.app.pinealgland.event.BanStatusEvent;
import com.app.pinealgland.event.GroupNoticeEvent;
import com.app.pinealgland.global.Account.Account;
import com.app.pinealgland.im.SG_HX_Message;
import com.app.pinealgland.small.view.ChatMessageView;
import com.app.pinealgland.ui.songYu.chat.ChatModel;
import com.app.pinealgland.utils.LoadingUtils;
import com.app.pinealgland.utils.ServiceUidUtils;
import com.app.pinealgland.utils.im.IMSendCallback;
import com.base.pinealagland.util.IntParser;
import com.base.pinealagland.util.thread.ThreadUtils;
import com.base.pinealagland.util.toast.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

public class GroupChatPresenter extends ChatMessagePresenter {

    /**
     * Filled by loadMembers and scanned by attachAtUids; detachView clears it and sets it to null.
     */
    protected List<GroupMember> members = new ArrayList<>();
    private Activity activity;
    /**
     * Null until loadGroupNotice succeeds; sendMessage blocks only on the exact value "1".
     */
    private String speakBan;//1为已禁言
    /**
     * Null until loadGroupNotice succeeds; only the exact value "0" blocks sending, and only for
     * non-service accounts.
     */
    private String courseBegin;//0为下课
    public GroupChatPresenter(Activity activity, String uid, String title) {
        super(uid, title,"");
        this.activity = activity;
    }

    @Override
    protected void attachAtUids(String msg, SG_HX_Message message) {
        StringBuilder uids = new StringBuilder();
        for (GroupMember member :members){
            if(msg.contains("@"+ member.getUsername()+" ")){
                uids.append(member.getUid()).append("_");
            }
        }
        String atUids = uids.toString();
        if (!TextUtils.isEmpty(atUids)) {
            atUids = "_".equals(String.valueOf(atUids.charAt(atUids.length() - 1))) ? atUids.substring(0, atUids.length() - 1) : atUids;
            message.setAttribute("antanUids", atUids);
        }
    }

    /**
     * Delivered on the main thread while registered, from onAttachView until onDetachView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBanStatusChanged(BanStatusEvent event){
        // The text uses the admin label when the current account is a service uid, otherwise the
        // current username, and picks the ban wording only for banStatus "1".
        SG_HX_Message message = SG_HX_Message.createTextMessage(event.getBannedName()+"已被"+(ServiceUidUtils.isServiceUid(Account.getInstance().getUid())?"管理员":Account.getInstance().getUsername())+("1".equals(event.getBanStatus())?"禁言":"解除禁言"), uid);
        message.setFrom(Account.getInstance().getUid());
        message.setAttribute("beBannedUid",event.getBannedUid());
        message.setAttribute("beBannedName",event.getBannedName());
        message.setAttribute("banUid",Account.getInstance().getUid());
        message.setAttribute("banName",Account.getInstance().getUsername());
        message.setAttribute("banStatus",event.getBanStatus());
        // It is sent through sendGroupMessage directly, so the speakBan and courseBegin checks in
        // sendMessage don't apply to it.
        message.setAttribute("msgType",30010);
        sendGroupMessage(message);
    }

    @Override
    public void sendMessage(SG_HX_Message message) {

        if ("1".equals(speakBan)) {
            ToastUtil.show("您已被禁言");
        } else {
            // Service accounts may send outside class time; other accounts get a toast and the
            // message is dropped.
            if("0".equals(courseBegin) && !ServiceUidUtils.isServiceUid(Account.getInstance().getUid())){//未开始上课
                ToastUtil.show("当前为非上课时间，无法进行交流");
                return;
            }
            // Group attributes and chat type are set on the message before the parent's
            // sendMessage receives it.
            sendGroupMessage(message);
            super.sendMessage(message);
        }

    }

    private void sendGroupMessage(SG_HX_Message message) {
        message.setChatType(41);
        message.setAttribute("groupName",groupName);
        if(!TextUtils.isEmpty(Account.getInstance().getUsername())){
            message.setAttribute("name",Account.getInstance().getUsername());
        }

        // Captured so the success callback can find the entry that is added at the end of this
        // method.
        final String msgId = message.getMsgId();
        IMSendCallback.getInstance().send(message, new IMSendCallback.IMSendResultListener() {
                @Override
                public void onSuccess() {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Removes the in-flight entry by id and adds the message again, so the
                            // list does not hold two copies.
                            chatView.remove_msg(msgId);
                            chatView.addItem(message);
                        }
                    });
                }

                @Override
                public void onFailure(String error) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show("发送消息失败,请检查网络或稍候重试");
                            // There is no retry: the message stays in the list and the list is
                            // only redrawn.
                            chatView.notifyDataSetChanged();
                        }
                    });
                }
            });

        // Added before any callback runs, so the user sees the message while it is in flight.
        chatView.addItem(message);
    }

    @Override
    public void onAttachView(ChatMessageView view) {
        super.onAttachView(view);
        EventBus.getDefault().register(this);
        loadMembers(uid);
        loadGroupNotice();
    }

    @Override
    public void detachView() {
        super.detachView();
        members.clear();
        members = null;
    }

    /**
     * 加载群公告及群状态
     */
    private void loadGroupNotice() {
        // The loading indicator is hidden in onError and at the end of handleResult, whatever code
        // comes back.
        LoadingUtils.setLoadingVisible(true, activity);
        Map<String, String> params = new HashMap<>();
        params.put("groupNo", uid);
        addToSubscriptions(dataManager.getGroupInfo(params).subscribe(new rx.Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                chatView.isShowNotice("","");
                LoadingUtils.setLoadingVisible(false, activity);
            }

            @Override
            public void onNext(Object o) {
                handleResult((JSONObject) o);
            }

            public void handleResult(JSONObject result) {
                try {
                    switch (result.getInt("code")) {
                        case 0:
                            JSONObject data = result.getJSONObject("data");
                            String announcement = data.getString("announcement");
                            // announceTime arrives in seconds and is turned into a millisecond
                            // string, so "1500" becomes "1500000".
                            String noticeTime = String.valueOf(IntParser.parseLong(data.getString("announceTime")) * 1000L);
                            // optString gives "" when a key is missing, and "" passes both checks
                            // in sendMessage.
                            courseBegin = data.optString("courseBegin");
                            speakBan = data.optString("speakBan");
                            EventBus.getDefault().post(new GroupNoticeEvent(announcement, noticeTime,speakBan,courseBegin));
                            chatView.isShowNotice(announcement, noticeTime);
                            // isDissolve "1" hides the toolbar; any other value or a missing key
                            // shows it.
                            boolean isHideToolbar = data.optString("isDissolve").equals("1");//1解散
                            chatView.isHideToolbar(isHideToolbar);
                            break;
                        case 1000:
                            chatView.isShowNotice("","");
                            break;
                        default:
                            break;
                    }
                    // Runs for any code, but is skipped when parsing throws, because the catch
                    // jumps past it.
                    messageLoader.checkHasLoadALl();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                LoadingUtils.setLoadingVisible(false, activity);
            }
        }));
    }

    /**
     * Appends one parsed GroupMember per entry of data.list. Errors are ignored, so members can
     * stay empty and mentions then match nobody.
     */
    private void loadMembers(String groupNo) {
        Map<String, String> params = new HashMap<>();
        params.put("groupNo", groupNo);
        addToSubscriptions(dataManager.getGroupMembers(params).subscribe(new rx.Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object o) {
                handleResult((JSONObject) o);
            }

            public void handleResult(JSONObject result) {
                try {
                    switch (result.getInt("code")) {
                        case 0:
                            JSONObject data = result.getJSONObject("data");
                            JSONArray list = data.getJSONArray("list");
                            for (int i = 0; i < list.length(); i++) {
                                GroupMember member = new GroupMember();
                                member.parse(list.getJSONObject(i));
                                members.add(member);
                            }
                            break;
                        case 1000:
                            ToastUtil.show(result.getString("msg"));
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }));
    }

    @Override
    public void onDetachView() {
        super.onDetachView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean isCanSendVoice() {
        return true;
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
                activity.finish();
            }
        });
    }
}
