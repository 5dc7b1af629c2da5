/*
 * List screen that loads the signed-in user's cards and lets the user pick one. onCreate sets up
 * an empty list, then requests app/card/list with the user's uid and adds each card's name as a
 * row in reply order. The JSON array is kept in the cards field, so a tapped row's position finds
 * its card. A tap turns that card into a CardSelectEvent on the default EventBus and closes the
 * screen.
 */
package com.app.pinealgland.ui.songYu.card.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.app.pinealgland.AppApplication;
import com.app.pinealgland.R;
import com.app.pinealgland.event.CardSelectEvent;
import com.app.pinealgland.global.Account.Account;
import com.base.pinealagland.util.toast.ToastUtil;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import static com.app.pinealgland.http.HttpClient.params;

/**
 * The signed-in user's cards; the one picked is posted as a CardSelectEvent.
 */
public class CardSelectActivity extends Activity {

    /**
     * Starts as an empty array, and the list has no rows until the reply arrives, so no tap can
     * read it before it is replaced.
     */
    private JSONArray cards = new JSONArray();

    /**
     * Builds a plain intent with no extras; the result comes back through EventBus, not through an
     * activity result.
     */
    public static Intent getStartIntent(Context context) {
        return new Intent(context, CardSelectActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        ((TextView) findViewById(R.id.tv_list_title)).setText("选择名片");
        ListView list = findViewById(R.id.lv_list);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            // Rows were added in array order, so the row position is the card's index; for
            // example, the third row reads cards[2].
            JSONObject card = cards.optJSONObject(position);
            JSONObject extra = card.optJSONObject("extra");
            @SuppressWarnings("unchecked")
            Map<String, Object> extras = extra == null ? null : new Gson().fromJson(extra.toString(), HashMap.class);
            // A card with no type is sent as type -1; a missing name or id becomes optString's
            // empty string.
            EventBus.getDefault().post(new CardSelectEvent(card.optInt("type", -1), card.optString("name"),
                    card.optString("id"), extras));
            // The screen closes at once after posting, so at most one event goes out per tap.
            finish();
        });
        // Gets the DataManager from the application component rather than through injection; the
        // uid is read once, when the screen is created.
        AppApplication.getApp().getComponent().dataManager()
                .postRequest("app/card/list", params("uid", Account.getInstance().getUid()))
                .subscribe(answer -> {
                    // Replaces the starting empty array with the reply's data array before any row
                    // exists, which keeps rows and indexes in step.
                    cards = answer.optJSONArray("data");
                    for (int i = 0; i < cards.length(); i++) {
                        adapter.add(cards.optJSONObject(i).optString("name"));
                    }
                }, error -> ToastUtil.show("名片加载失败"));
    }
}
