/*
 * Posts a leave state for the current user and a peer to the backend's im/presence path, without
 * waiting on or using the answer.
 */
package com.app.pinealgland.utils.im;

import com.app.pinealgland.AppApplication;
import com.app.pinealgland.global.Account.Account;

import static com.app.pinealgland.http.HttpClient.params;

/**
 * Tells the IM service when the user leaves a chat.
 */
public class ChatPresenceManager {

    private static final ChatPresenceManager INSTANCE = new ChatPresenceManager();

    public static ChatPresenceManager getInstance() {
        return INSTANCE;
    }

    public void leaveChat(String uid, boolean isGroup) {
        // The answer is ignored and errors are only printed; isGroup goes as "1" or "0". The
        // subscription is not kept, so the request cannot be cancelled.
        AppApplication.getApp().getComponent().dataManager()
                .postRequest("im/presence", params("uid", Account.getInstance().getUid(), "peer", uid,
                        "isGroup", isGroup ? "1" : "0", "state", "leave"))
                .subscribe(answer -> {
                }, Throwable::printStackTrace);
    }
}
