/*
 * Declares the operations a chat message screen offers to the code that drives it: refreshing and
 * scrolling the message list, adding messages and removing them by id, showing notices and
 * dialogs, and toggling collect, evaluate, gift and service controls. It also shares a few int
 * codes and one string key.
 */
package com.app.pinealgland.small.view;

import com.app.pinealgland.data.entity.GiftBean;
import com.app.pinealgland.data.entity.GroupEntity;
import com.app.pinealgland.im.SGMessage;
import com.app.pinealgland.ui.base.core.BaseActivityInjector;
import com.app.pinealgland.ui.songYu.chat.adapter.ChatMessageAdapter_v2;

import java.util.List;

public interface ChatMessageView extends BaseActivityInjector {
    /**
     * The int codes are all distinct (2001 and 12 to 15), so a switch over them can tell each case
     * apart.
     */
    int START_PHOTO = 2001;
    int START_CAMERA = 12;
    int GROUP_GIFT =13;
    int GROUP_AIT = 14;
    int DATE_SERVICE = 15;
    String PAY_ORDER_TIPS = "payOrderTips";

    void cleanContent();

    void refresh();

    void refreshSelectLast();

    void addItem(SGMessage message);

    void isShowNotice(String content, String noticeTime);

    void remove_msg(String msgId);

    void showApplyGroupDialog(GroupEntity entity);

    boolean isLoadFinish();

    void isHideToolbar(boolean isHide);

    void setCanRevocation(boolean can);

    void showCollectBtn(SGMessage message);

    void showDeleteCollectBtn(SGMessage message);

    void showEvaluateWindow(boolean show);

    void setComboServiceVision(boolean visible);

    void changeGiftListExtra(List<GiftBean> data);

    void setTimeServiceVision(boolean visible);

    void setDateService(boolean isCancel);

    void notifyDataSetChanged();

    void updateEtcontentHint(String hint);

    ChatMessageAdapter_v2 getAdapter();
}
