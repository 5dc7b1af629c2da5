/*
 * Lists gifts for uid in a bottom ListWindow, one "name ¥price" row each. The list comes from the
 * constructor or, when none was given, from "app/gift/list". Tapping a row posts to
 * "app/gift/give". The gifts field doubles as a mode flag: when it is null, the window shows a
 * single given gift and taps do nothing.
 */
package com.app.pinealgland.window;

import android.app.Activity;
import android.view.View;

import com.app.pinealgland.data.entity.GiftBean;
import com.base.pinealagland.util.toast.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static com.app.pinealgland.http.HttpClient.params;

/**
 * The gifts that can be given to uid; without a list of its own it shows the backend's.
 */
public class ChatGiftWindow extends ListWindow {

    private final String uid;
    private final String subId;
    private final int fromType;
    private final String source;
    /**
     * This is null both before a fetch and while a single given gift is shown.
     */
    private List<GiftBean> gifts;
    /**
     * These are the gifts behind the current rows, so a row position indexes this list.
     */
    private List<GiftBean> shownGifts;

    public ChatGiftWindow(Activity activity, String uid, int fromType) {
        this(activity, uid, null, "", fromType, "");
    }

    public ChatGiftWindow(Activity activity, String uid, List<GiftBean> gifts, String subId, int fromType, String source) {
        super(activity, "送礼物");
        this.uid = uid;
        this.gifts = gifts;
        this.subId = subId;
        this.fromType = fromType;
        this.source = source;
    }

    /**
     * Once show(anchor, gift) has set gifts to null, a later call to this method fetches the list
     * again. The fetched list is stored by show(List).
     */
    public void show(View anchor) {
        if (gifts != null) {
            show(gifts);
            return;
        }
        dataManager().postRequest("app/gift/list", params("uid", uid))
                .subscribe(answer -> show(new Gson().<List<GiftBean>>fromJson(answer.optJSONArray("data").toString(),
                        new TypeToken<List<GiftBean>>() {
                        }.getType())), error -> ToastUtil.show("礼物加载失败"));
    }

    /** Shows only this gift, which was given: a tap on it gives nothing. */
    public void show(View anchor, GiftBean gift) {
        // Clearing gifts here is what makes onPicked ignore the tap.
        this.gifts = null;
        showGifts(Collections.singletonList(gift));
    }

    public void show(List<GiftBean> gifts) {
        this.gifts = gifts;
        showGifts(gifts);
    }

    private void showGifts(List<GiftBean> shown) {
        List<String> rows = new ArrayList<>();
        for (GiftBean gift : shown) {
            rows.add(gift.getName() + "  ¥" + gift.getPrice());
        }
        setRows(rows);
        shownGifts = shown;
        showAtBottom(activity.getWindow().getDecorView());
    }

    @Override
    protected void onPicked(int position) {
        if (gifts == null) {
            return;
        }
        GiftBean gift = shownGifts.get(position);
        dataManager().postRequest("app/gift/give", params("toUid", uid, "giftId", gift.getId(),
                "subId", subId, "fromType", String.valueOf(fromType), "source", source))
                .subscribe(answer -> {
                    ToastUtil.show(answer.optString("msg"));
                    // A reply that has no code counts as a failure (-1), so the gift is posted on
                    // EventBus only when the code is 0. The message toast is shown either way.
                    if (answer.optInt("code", -1) == 0) {
                        EventBus.getDefault().post(gift);
                    }
                }, error -> ToastUtil.show("赠送失败"));
    }
}
