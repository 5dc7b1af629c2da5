package com.app.pinealgland.utils.im;

import com.app.pinealgland.AppApplication;
import com.app.pinealgland.im.SG_HX_Message;
import com.base.pinealagland.util.thread.ThreadUtils;

/**
 * Sends messages to the IM service off the main thread and reports how it went.
 */
public class IMSendCallback {

    private static final IMSendCallback INSTANCE = new IMSendCallback();

    public static IMSendCallback getInstance() {
        return INSTANCE;
    }

    /**
     * The listener hears on a background thread.
     */
    public void send(SG_HX_Message message, IMSendResultListener listener) {
        ThreadUtils.runInBackground(() -> {
            try {
                AppApplication.getApp().imHelper.post(message);
                listener.onSuccess();
            } catch (Exception e) {
                listener.onFailure(String.valueOf(e.getMessage()));
                listener.onError(message.getMsgId());
            }
        });
    }

    /**
     * A failure reaches onFailure (with the reason) and onError (with the message's id); callers
     * override the one they want.
     */
    public interface IMSendResultListener {
        void onSuccess();

        default void onFailure(String error) {
        }

        default void onError(String msgId) {
        }
    }
}
