/*
 * Loads a group's members into a list and returns the tapped one to the caller. One request fills
 * the members field and the adapter in the same order, so a row's position indexes the matching
 * GroupMember. The "type" extra only picks the title, and every pick returns username, toUid and
 * subId together.
 */
package com.app.pinealgland.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.app.pinealgland.AppApplication;
import com.app.pinealgland.R;
import com.app.pinealgland.entity.GroupMember;
import com.base.pinealagland.util.toast.ToastUtil;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

import static com.app.pinealgland.http.HttpClient.params;

/**
 * The members of group "groupNo", to pick one: for "@" the pick returns its "username", for "gift"
 * its "toUid" and the group as "subId".
 */
public class GroupMemberListActivity extends Activity {

    /**
     * Runs parallel to the adapter's rows; the click handler reads it by row position.
     */
    private final List<GroupMember> members = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        String groupNo = getIntent().getStringExtra("groupNo");
        String type = getIntent().getStringExtra("type");
        ((TextView) findViewById(R.id.tv_list_title)).setText("gift".equals(type) ? "选择送礼对象" : "选择提醒的人");
        ListView list = findViewById(R.id.lv_list);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        // Rows appear only after the request answers, so any clickable position already has its
        // entry in members.
        list.setOnItemClickListener((parent, view, position, id) -> {
            GroupMember member = members.get(position);
            setResult(RESULT_OK, new Intent().putExtra("username", member.getUsername())
                    .putExtra("toUid", member.getUid()).putExtra("subId", groupNo));
            finish();
        });
        AppApplication.getApp().getComponent().dataManager()
                .postRequest("app/chatGroup/groupMembers", params("groupNo", groupNo))
                .subscribe(answer -> {
                    // Each JSON entry is parsed into its own GroupMember before its username is
                    // added as a row, which keeps the two lists aligned.
                    JSONArray data = answer.optJSONObject("data").optJSONArray("list");
                    for (int i = 0; i < data.length(); i++) {
                        GroupMember member = new GroupMember();
                        member.parse(data.optJSONObject(i));
                        members.add(member);
                        adapter.add(member.getUsername());
                    }
                }, error -> ToastUtil.show("成员加载失败"));
    }
}
