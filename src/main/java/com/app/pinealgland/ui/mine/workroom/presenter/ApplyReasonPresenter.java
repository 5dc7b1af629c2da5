/*
 * Presenter that posts an application text and a scale to the backend through the injected
 * DataManager. It reads the JSON reply's msg and code, and closes the attached view only when the
 * code is 0.
 */
package com.app.pinealgland.ui.mine.workroom.presenter;

import com.app.pinealgland.data.DataManager;
import com.app.pinealgland.ui.base.core.BasePresenter;
import com.app.pinealgland.ui.mine.workroom.view.WriteApplyReasonView;
import com.base.pinealagland.util.toast.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * Sends a work room application; the screen shows the backend's answer and closes on success.
 */
public class ApplyReasonPresenter extends BasePresenter<WriteApplyReasonView> {

    private final DataManager dataManager;

    @Inject
    public ApplyReasonPresenter(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    /**
     * Attaching and detaching do nothing here; submit() checks isViewAttached() itself before it
     * touches the view.
     */
    @Override
    public void onAttachView(WriteApplyReasonView view) {
    }

    @Override
    public void onDetachView() {
    }

    /**
     * Both values go unchanged into a HashMap, which accepts null, so an empty or null scale is
     * sent exactly as given.
     */
    public void submit(String content, String scale) {
        Map<String, String> params = new HashMap<>();
        params.put("content", content);
        params.put("scale", scale);
        // The subscription is passed to addToSubscriptions, which holds it together with the
        // presenter's other subscriptions.
        addToSubscriptions(dataManager.postRequest("app/workroom/applyReason", params)
                .subscribe(result -> {
                    // The message is shown whatever the code; a reply without msg gives
                    // optString's empty string.
                    ToastUtil.show(result.optString("msg"));
                    // optInt defaults to -1, so a reply with no code counts as a failure; the
                    // attach check stops finish() from reaching a view that has gone.
                    if (result.optInt("code", -1) == 0 && isViewAttached()) {
                        getMvpView().finish();
                    }
                }, error -> ToastUtil.show(String.valueOf(error.getMessage()))));
    }
}
