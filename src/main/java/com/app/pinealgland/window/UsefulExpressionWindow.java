/*
 * Asks "app/chat/usefulExpressions" for the user's saved phrases each time the window is shown. It
 * opens the list only after a successful answer, and hands the tapped phrase to the listener.
 */
package com.app.pinealgland.window;

import android.app.Activity;
import android.view.View;

import com.base.pinealagland.util.toast.ToastUtil;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

import static com.app.pinealgland.http.HttpClient.params;

/**
 * The user's useful expressions, from the backend; the one picked goes to the listener.
 */
public class UsefulExpressionWindow extends ListWindow {

    private final ExpressionSelectListener listener;
    /**
     * The rows are set from this list, so a row position indexes it directly.
     */
    private final List<String> expressions = new ArrayList<>();

    public UsefulExpressionWindow(Activity activity, ExpressionSelectListener listener) {
        super(activity, "常用语");
        this.listener = listener;
    }

    public void show(View anchor) {
        dataManager().postRequest("app/chat/usefulExpressions", params())
                .subscribe(answer -> {
                    JSONArray data = answer.optJSONArray("data");
                    expressions.clear();
                    // A reply without data leaves the list empty and still opens the window.
                    for (int i = 0; data != null && i < data.length(); i++) {
                        expressions.add(data.optString(i));
                    }
                    setRows(expressions);
                    showAtBottom(anchor);
                }, error -> ToastUtil.show("常用语加载失败"));
    }

    @Override
    protected void onPicked(int position) {
        listener.onExpressionSelected(expressions.get(position));
    }

    public interface ExpressionSelectListener {
        void onExpressionSelected(String msg);
    }
}
