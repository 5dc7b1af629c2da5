/*
 * Popup of actions for one message. show records the message and shows or hides the actions for
 * it. Each action dismisses the popup and then calls the listener with the message recorded by the
 * latest show. The collect flags must be set before show; the delete-collection flag only holds
 * for the next show.
 */
package com.app.pinealgland.window;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.app.pinealgland.R;
import com.app.pinealgland.im.SGMessage;

/**
 * What can be done with a message: copy a text, delete, revoke an own message, turn a voice into
 * text, and collect or take out of the collection when offered.
 */
public class MessageActionWindow extends PopupWindow {

    private final MessageActionListener listener;
    private SGMessage message;
    private boolean collectVisible;
    /**
     * show clears this flag, so it has to be set again before each show that needs it.
     */
    private boolean deleteCollectVisible;

    public MessageActionWindow(Activity activity, MessageActionListener listener) {
        super(View.inflate(activity, R.layout.window_message_action, null), ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.listener = listener;
        setBackgroundDrawable(new ColorDrawable(0xFF333333));
        action(R.id.tv_copy, () -> listener.onCopy(message));
        action(R.id.tv_delete, () -> listener.onDelete(message));
        action(R.id.tv_revoke, () -> listener.onRevoke(message));
        // Voice-to-text passes the message body, not the message itself.
        action(R.id.tv_voice_to_text, () -> listener.onVoiceToText(message.getBody()));
        action(R.id.tv_collect, () -> listener.onCollect(message));
        action(R.id.tv_delete_collection, () -> listener.onDeleteCollection(message));
    }

    private void action(int id, Runnable run) {
        getContentView().findViewById(id).setOnClickListener(v -> {
            dismiss();
            run.run();
        });
    }

    private void visible(int id, boolean visible) {
        getContentView().findViewById(id).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setCollectVisible(boolean visible) {
        collectVisible = visible;
    }

    public void setDeleteCollectVisible(boolean visible) {
        deleteCollectVisible = visible;
    }

    /**
     * show never changes the visibility of tv_delete.
     */
    public void show(View anchor, SGMessage message, boolean canRevocation) {
        this.message = message;
        visible(R.id.tv_copy, SGMessage.TYPE_TXT.equals(message.getType()));
        // Revoke is offered only for the user's own messages, and only when the caller allows it.
        visible(R.id.tv_revoke, canRevocation && !message.isRecieve());
        visible(R.id.tv_voice_to_text, SGMessage.TYPE_VOICE.equals(message.getType()));
        // When delete-collection is offered, collect is hidden, even if setCollectVisible(true)
        // was called.
        visible(R.id.tv_collect, collectVisible && !deleteCollectVisible);
        visible(R.id.tv_delete_collection, deleteCollectVisible);
        deleteCollectVisible = false;
        showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }

    public interface MessageActionListener {
        void onDelete(SGMessage message);

        void onCopy(SGMessage message);

        void onRevoke(SGMessage message);

        void onVoiceToText(String voiceTxt);

        void onCollect(SGMessage message);

        void onDeleteCollection(SGMessage message);
    }
}
