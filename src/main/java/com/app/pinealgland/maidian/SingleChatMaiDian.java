package com.app.pinealgland.maidian;

import com.app.pinealgland.utils.BinGoUtils;

/**
 * Records the taps of the chat screen (1 emoji, 2 send, 5 gift, 6 more).
 */
public class SingleChatMaiDian implements MaiDianAction {

    @Override
    public void track(int currentPosition, String fromPages, String title) {
        BinGoUtils.getInstances().track("IM聊天埋点", currentPosition + "|" + fromPages + "|" + title);
    }

    /** Takes the chat's tracker. */
    public interface MaiDianListener {
        void setMaiDianListener(SingleChatMaiDian maiDian);
    }
}
