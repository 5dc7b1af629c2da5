/*
 * Draws a chat's messages in a RecyclerView straight from the list that ChatModel holds, so the
 * adapter keeps no copy of its own. Every change it makes goes into that list and is followed by
 * notifyDataSetChanged. Callers push messages in through addItem and removeItem. After a page of
 * older messages arrives, downRefresh jumps to the top and calls back into the fragment. Each
 * bound row sends long presses to the fragment's action window and taps to the group-join event or
 * the voice player, all gated by the clickable flag.
 */
package com.app.pinealgland.ui.songYu.chat.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.pinealgland.AppApplication;
import com.app.pinealgland.R;
import com.app.pinealgland.event.GroupApplyEvent;
import com.app.pinealgland.im.SGMessage;
import com.app.pinealgland.maidian.SingleChatMaiDian;
import com.app.pinealgland.small.view.ChatMessageFragment;
import com.app.pinealgland.ui.songYu.chat.ChatModel;
import com.app.pinealgland.utils.im.SmileUtils;
import com.app.pinealgland.utils.im.VoicePlayer;
import com.base.pinealagland.util.toast.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.util.List;

/**
 * The messages of a chat, as the chat model holds them: own ones on the right, with their read
 * state; a long press offers the message's actions (the peer's messages may also be collected), a
 * tap plays a voice and a tap on a group card asks to join the group.
 */
public class ChatMessageAdapter_v2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Activity activity;
    private final ChatMessageFragment fragment;
    /**
     * The RecyclerView this adapter feeds; refreshSelectLast scrolls it directly, while
     * downRefresh scrolls through layoutManager.
     */
    private final RecyclerView list;
    private final ChatModel model;
    private final LinearLayoutManager layoutManager;
    private final boolean isGroup;
    /**
     * When false, long presses and taps on the content do nothing, and the long press reports
     * itself as not handled.
     */
    private boolean clickable = true;
    /**
     * Optional; voice taps are tracked only once one has been set.
     */
    private SingleChatMaiDian maiDian;

    public ChatMessageAdapter_v2(Activity activity, ChatMessageFragment fragment, RecyclerView list, ChatModel model,
                                 LinearLayoutManager layoutManager, boolean isGroup) {
        this.activity = activity;
        this.fragment = fragment;
        this.list = list;
        this.model = model;
        this.layoutManager = layoutManager;
        this.isGroup = isGroup;
    }

    public void setMaiDianListener(SingleChatMaiDian maiDian) {
        this.maiDian = maiDian;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    /** A message already listed (the same msgId) is replaced where it stands. */
    public void addItem(SGMessage message) {
        // Scans the whole list and keeps the last index whose msgId matches; at stays equal to the
        // size when none does, which sends the message to the end. Example: with ids [a, b, c], a
        // new b gives at = 1 and replaces b in place, while a new d leaves at = 3 and is appended.
        List<SGMessage> messages = model.getMessages();
        int at = messages.size();
        for (int i = 0; i < messages.size(); i++) {
            at = messages.get(i).getMsgId().equals(message.getMsgId()) ? i : at;
        }
        if (at < messages.size()) {
            messages.set(at, message);
        } else {
            messages.add(message);
        }
        notifyDataSetChanged();
    }

    public void removeItem(SGMessage message) {
        // Drops every entry with this msgId from the model's list, then removes the message
        // through the IM helper, before redrawing.
        model.removeMessage(message.getMsgId());
        AppApplication.getApp().imHelper.removeMessage(message);
        notifyDataSetChanged();
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    public void refreshSelectLast() {
        notifyDataSetChanged();
        // The size check keeps scrollToPosition from getting -1 on an empty list; otherwise it
        // jumps to the newest message at the bottom.
        if (getItemCount() > 0) {
            list.scrollToPosition(getItemCount() - 1);
        }
    }

    /** After older messages came in front: the list stays at the top, and the pull ends once all are in. */
    public void downRefresh() {
        notifyDataSetChanged();
        // Position 0 holds the oldest message because loaded pages are put in front, so this shows
        // the start of the history just loaded.
        layoutManager.scrollToPosition(0);
        fragment.checkHasLoadALl();
    }

    /** The message's "msgType" attribute, 0 when it has none. */
    public int getType(SGMessage message) {
        return message.getIntAttribute("msgType", 0);
    }

    @Override
    public int getItemCount() {
        return model.getMessages().size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the same layout and an anonymous holder with one view type;
        // onBindViewHolder looks its views up by id on each bind.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_message, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SGMessage message = model.getMessages().get(position);
        // isRecieve false marks the current user's own message; this drives the gravity,
        // background, name line and read-state line below.
        boolean own = !message.isRecieve();
        ((LinearLayout) holder.itemView).setGravity(own ? Gravity.END : Gravity.START);
        TextView name = holder.itemView.findViewById(R.id.tv_name);
        name.setText(message.getStringAttribute("name", ""));
        // Sender names show only on the peer's messages in group chats.
        name.setVisibility(isGroup && !own ? View.VISIBLE : View.GONE);
        TextView content = holder.itemView.findViewById(R.id.tv_content);
        content.setBackgroundColor(own ? 0xFFC8E6C9 : 0xFFFFFFFF);
        // A revoked message shows the revoked text whatever its type, so this check comes first.
        // Voice shows its length attribute, text goes through SmileUtils, and any other type takes
        // the IM helper's text.
        if (message.getBooleanAttribute("isRevocation", false)) {
            content.setText("消息已撤回");
        } else if (SGMessage.TYPE_VOICE.equals(message.getType())) {
            content.setText("[语音] " + message.getIntAttribute("length", 0) + "\"");
        } else if (SGMessage.TYPE_TXT.equals(message.getType())) {
            content.setText(SmileUtils.getSmiledText(activity, message.getBody(), 0));
        } else {
            content.setText(AppApplication.getApp().imHelper.getMessageText(message));
        }
        TextView state = holder.itemView.findViewById(R.id.tv_state);
        state.setText(message.isRead() ? "已读" : "未读");
        // Read state shows only under own messages in single chats.
        state.setVisibility(own && !isGroup ? View.VISIBLE : View.GONE);
        // Listeners are set again on each bind because rows are reused; the lambdas capture this
        // row's message and position. Returning clickable means the long press is consumed only
        // when the window could be shown.
        content.setOnLongClickListener(v -> {
            if (clickable) {
                fragment.showMsgOperateWindow(message, message.isRecieve());
            }
            return clickable;
        });
        content.setOnClickListener(v -> {
            // Both checks run one after the other, so type 30009 posts a GroupApplyEvent with the
            // card's cardId (empty when absent) and a voice message plays.
            if (clickable && getType(message) == 30009) {
                EventBus.getDefault().post(new GroupApplyEvent(message.getStringAttribute("cardId", "")));
            }
            if (clickable && SGMessage.TYPE_VOICE.equals(message.getType())) {
                if (maiDian != null) {
                    // The position tracked is the one captured when this row was last bound.
                    maiDian.track(position, "chat", "voice");
                }
                // A play failure shows a toast instead of propagating.
                try {
                    VoicePlayer.play(message.getBody());
                } catch (IOException e) {
                    ToastUtil.show("语音播放失败");
                }
            }
        });
    }
}
