/*
 * A group chat screen that marks its intent with "isNewGroup" before the parent reads the extras.
 * After the parent's data setup, it fetches its group entity by group number.
 */
package com.app.pinealgland.small.view;

import com.app.pinealgland.data.entity.TenPeopleGroupEntity;
import com.google.gson.Gson;

import static com.app.pinealgland.http.HttpClient.params;

/**
 * A ten-person group chat; its group entity comes from the backend.
 */
public class NewGroupChatActivity extends GroupChatActivity {

    /**
     * Starts as an empty entity, so callers get a non-null one before the request answers.
     */
    private TenPeopleGroupEntity groupEntity = new TenPeopleGroupEntity();

    @Override
    protected void initData() {
        getIntent().putExtra("isNewGroup", true);
        super.initData();
    }

    @Override
    protected void setUpData() {
        super.setUpData();
        dataManager.postRequest("app/chatGroup/tenPeopleGroup", params("groupNo", uid))
                .subscribe(answer -> groupEntity = new Gson().fromJson(answer.optJSONObject("data").toString(),
                        TenPeopleGroupEntity.class), Throwable::printStackTrace);
    }

    public TenPeopleGroupEntity getGroupEntity() {
        return groupEntity;
    }
}
