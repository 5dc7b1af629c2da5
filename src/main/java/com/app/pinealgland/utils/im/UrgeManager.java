package com.app.pinealgland.utils.im;

import com.base.pinealagland.util.Const;
import com.base.pinealagland.util.file.SharePref;

/**
 * Decides when to suggest urging the peer: a message went out in this chat, no answer came since,
 * and the user has not dismissed the tip before.
 */
public class UrgeManager {

    private static final UrgeManager INSTANCE = new UrgeManager();
    private static final String SENT = "com.app.pinealgland.utils.im.UrgeManager.SENT_";

    public static UrgeManager getInstance() {
        return INSTANCE;
    }

    public void onMessageSent(String uid) {
        SharePref.getInstance().setBoolean(SENT + uid, true);
    }

    public void onMessageReceived(String uid) {
        SharePref.getInstance().setBoolean(SENT + uid, false);
    }

    public boolean shouldShowUrgePop(String uid) {
        return SharePref.getInstance().getBoolean(SENT + uid) && !SharePref.getInstance().getBoolean(Const.REPLY_URGE);
    }
}
