/*
 * Declares what a chat screen offers to the code that drives it, such as input hint, follow
 * status, minimum call price, user-type layouts, top prompt and loading state. It also defines int
 * action codes and string service-type codes.
 */
package com.app.pinealgland.small.view;

import com.app.pinealgland.data.entity.ChatBean;
import com.app.pinealgland.ui.base.core.BaseActivityInjector;

public interface ChatView extends BaseActivityInjector{
    int PLACE_ORDER = 401;
    int PLACE_ORDER_BTN = 406;
    int PLACE_ORDER_MORE_BTN = 407;
    int GIVE_GIFT_BAG_BTN = 408;
    int HINT_ORDER_BTN = 409;
    int GIVE_GIFT_BAG = 410;
    int END_ORDER = 411;
    int END_GIFT = 412;
    /**
     * The service types are Strings ("1", "2", "3"), not ints, so they must be compared with
     * equals.
     */
    String SERVICE_CALL = "1";
    String SERVICE_TEXT = "2";
    String SERVICE_VIDEO = "3";

    void setEtContentHint(String hint);

    void setUserConcernStatus(String userConcernStatus);

    void setCallMinPrice(String value);

    void showTopAnimation();

    void conciseView();

    void membershipView(ChatBean chatBean);

    void averagePersonView(ChatBean chatBean);

    void selectChat();

    void selectPhone();

    void setTopPrompt(String topPrompt);

    void setTopPromptBg(int i);

    void showMainLoading(boolean show);

    void notFoundUser();

    void setPlaceOrderStatus(int actionType);
}
