/*
 * Specializes ChatActivity for group chats. It reads the blacklist and dissolve flags from the
 * intent and hides the input bar for blacklisted groups. It caches the latest group notice from
 * EventBus events so it can pass it on to the notice and detail screens. AppApplication.chatingUid
 * is set to the group id in initData and cleared in onDestroy. The screen closes itself when a
 * child screen returns FINISH_CODE.
 */
package com.app.pinealgland.small.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.app.pinealgland.AppApplication;
import com.app.pinealgland.activity.GroupDetailActivity;
import com.app.pinealgland.activity.GroupNoticeActivity;
import com.app.pinealgland.event.GroupNoticeEvent;
import com.app.pinealgland.event.RenameGroupEvent;
import com.app.pinealgland.event.GroupNoticeClickEvent;
import com.app.pinealgland.small.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Marks itself as a group chat through isGroupChat. Group-info navigation goes through
 * openGroupDetail.
 */
public class GroupChatActivity extends ChatActivity {

    public static final int REQUEST_CODE = 1;
    public static final int FINISH_CODE = 2;
    protected String blackGroup;
    protected String dissolve;
    public String notice;
    public String noticeTime;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with initData, which set this to the group id. Resetting it to empty marks that no
        // group chat is open.
        AppApplication.chatingUid = ""; //退出群聊
    }

    @Override
    protected boolean isGroupChat() {
        return true;
    }


    @Override
    protected void initData() {
        super.initData();
        // Runs after super.initData, so it uses uid as the parent leaves it.
        AppApplication.chatingUid = uid; //群组处于聊天界面
        // Both extras are null when the intent lacks them. They are only ever compared against "1"
        // or passed on.
        blackGroup =  getIntent().getStringExtra("isBlackGroup");
        dissolve = getIntent().getStringExtra("isDissolve");
        // Hands the dissolve flag to ChatActivity as well, so the parent sees the same value that
        // openGroupDetail later forwards.
        super.setIsDissolve(dissolve);
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(R.drawable.icon_group_info_green);
        // Putting the constant first in equals gives false when the extra was missing, so only an
        // explicit "1" hides the bar. The null check covers a fragment whose views are not bound,
        // because unbind nulls rlBottomBar.
        if("1".equals(blackGroup)){ //黑名单聊天界面
            if(messageFragment.rlBottomBar!= null){
                messageFragment.rlBottomBar.setVisibility(View.GONE);
            }
        }
        // Sets load-finished directly in setUpView.
        setLoadFinish(true);
    }

    @Override
    protected void setUpData() {
        super.setUpData();

    }

    @Override
    protected void onPrepareView() {

    }

    /**
     * With no threadMode, EventBus calls this on the posting thread. notice and noticeTime stay
     * null until a GroupNoticeEvent has arrived.
     */
    @Subscribe
    public void toGroupNoticeActivity(GroupNoticeClickEvent event){
        Intent intent = new Intent(this, GroupNoticeActivity.class);
        intent.putExtra("groupNo",uid);
        intent.putExtra("noticeTime",noticeTime);
        intent.putExtra("isOwner",false);
        intent.putExtra("notice",notice);
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void renameGroupName(RenameGroupEvent event) {
        this.setTitle(event.getGroupName());
    }

    /**
     * Delivered on the main thread. The cached values feed toGroupNoticeActivity and
     * openGroupDetail.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loadGroupNotice(GroupNoticeEvent event){
        notice = event.getNotice();
        noticeTime = event.getNoticeTime();
    }

    @Override
    protected void openGroupDetail() {
        Intent intent = new Intent(this, GroupDetailActivity.class);
        intent.putExtra("groupNo", uid);
        intent.putExtra("noticeTime",noticeTime);
        intent.putExtra("isDissolve",dissolve);
        // The result arrives in onActivityResult below.
        startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Checks only resultCode, not requestCode, so any child screen that returns 2 closes this
        // chat.
        if(resultCode == FINISH_CODE){
            finish();
        }
    }

}
