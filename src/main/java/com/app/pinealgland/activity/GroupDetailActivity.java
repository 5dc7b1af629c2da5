package com.app.pinealgland.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.app.pinealgland.AppApplication;
import com.app.pinealgland.R;
import com.app.pinealgland.small.view.GroupChatActivity;
import com.base.pinealagland.util.toast.ToastUtil;

import static com.app.pinealgland.http.HttpClient.params;

/**
 * A group's details ("groupNo"); quitting the group answers GroupChatActivity.FINISH_CODE, which
 * closes its chat. A dissolved group ("isDissolve" "1") cannot be quit.
 */
public class GroupDetailActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple);
        String groupNo = getIntent().getStringExtra("groupNo");
        ((TextView) findViewById(R.id.tv_simple_title)).setText("群组 " + groupNo);
        Button quit = findViewById(R.id.btn_simple_action);
        quit.setText("退出群组");
        quit.setVisibility("1".equals(getIntent().getStringExtra("isDissolve")) ? View.GONE : View.VISIBLE);
        quit.setOnClickListener(v -> AppApplication.getApp().getComponent().dataManager()
                .postRequest("app/chatGroup/quit", params("groupNo", groupNo))
                .subscribe(answer -> {
                    setResult(GroupChatActivity.FINISH_CODE);
                    finish();
                }, error -> ToastUtil.show("退出失败")));
    }
}
