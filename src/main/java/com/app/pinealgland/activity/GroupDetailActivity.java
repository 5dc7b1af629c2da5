/*
 * Builds one screen from DataManager calls keyed by the same groupNo extra. The quit button posts
 * the quit request, a group-info load reveals the owner's controls, and rename and ban each post a
 * request and then an EventBus event. Each answer arrives on the main thread, so the callbacks
 * touch views directly, and a failure only shows a toast.
 */
package com.app.pinealgland.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.app.pinealgland.AppApplication;
import com.app.pinealgland.R;
import com.app.pinealgland.data.DataManager;
import com.app.pinealgland.data.entity.GroupEntity;
import com.app.pinealgland.event.BanStatusEvent;
import com.app.pinealgland.event.RenameGroupEvent;
import com.app.pinealgland.global.Account.Account;
import com.app.pinealgland.small.view.GroupChatActivity;
import com.base.pinealagland.util.toast.ToastUtil;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

import static com.app.pinealgland.http.HttpClient.params;

/**
 * A group's details ("groupNo"); quitting the group answers GroupChatActivity.FINISH_CODE, which
 * closes its chat. A dissolved group ("isDissolve" "1") cannot be quit. The group's owner renames
 * it and bans or unbans its members; the open group chat hears of each through EventBus.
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
        // Any value other than "1", null included, leaves the button shown.
        quit.setVisibility("1".equals(getIntent().getStringExtra("isDissolve")) ? View.GONE : View.VISIBLE);
        DataManager dataManager = AppApplication.getApp().getComponent().dataManager();
        // The quit request carries the signed-in uid. Only a successful answer sets the result and
        // closes the screen; a failure keeps it open.
        quit.setOnClickListener(v -> dataManager
                .postRequest("app/chatGroup/quit", params("groupNo", groupNo, "uid", Account.getInstance().getUid()))
                .subscribe(answer -> {
                    setResult(GroupChatActivity.FINISH_CODE);
                    finish();
                }, error -> ToastUtil.show("退出失败")));
        EditText groupName = findViewById(R.id.et_group_name);
        Button rename = findViewById(R.id.btn_rename_group);
        Button ban = findViewById(R.id.btn_ban_member);
        // The rename field and the rename and ban buttons keep their layout state until this
        // answer shows that the signed-in user owns the group, and a failed load leaves them that
        // way. The data object is turned back into text so Gson can fill a GroupEntity.
        dataManager.getGroupInfo(params("groupNo", groupNo)).subscribe(answer -> {
            GroupEntity group = new Gson().fromJson(answer.optJSONObject("data").toString(), GroupEntity.class);
            // A missing ownUid makes equals return false, so the owner controls stay as they are.
            if (Account.getInstance().getUid().equals(group.getOwnUid())) {
                groupName.setText(group.getGroupName());
                groupName.setVisibility(View.VISIBLE);
                rename.setVisibility(View.VISIBLE);
                ban.setVisibility(View.VISIBLE);
            }
        }, error -> ToastUtil.show("群组加载失败"));
        // The field is read once for the request and again when the answer arrives, so the event
        // carries whatever the field holds at that later moment.
        rename.setOnClickListener(v -> dataManager.postRequest("app/chatGroup/rename",
                params("groupNo", groupNo, "groupName", groupName.getText().toString()))
                .subscribe(answer -> EventBus.getDefault().post(new RenameGroupEvent(groupName.getText().toString())),
                        error -> ToastUtil.show("修改失败")));
        // A tap on a member bans them, or unbans them when they are banned ("speakBan" "1").
        ban.setOnClickListener(v -> dataManager.getGroupMembers(params("groupNo", groupNo)).subscribe(answer -> {
            // The member list is fetched again on each tap, so the ban marks shown reflect the
            // server at that tap.
            JSONArray members = answer.optJSONObject("data").optJSONArray("list");
            String[] rows = new String[members.length()];
            for (int i = 0; i < rows.length; i++) {
                JSONObject member = members.optJSONObject(i);
                // Example: a banned member "Ann" shows as "Ann（已禁言）". Rows keep the JSON order, so
                // the dialog's index which maps back to the same member object.
                rows[i] = member.optString("username") + ("1".equals(member.optString("speakBan")) ? "（已禁言）" : "");
            }
            new AlertDialog.Builder(this).setTitle("禁言/解除禁言").setItems(rows, (dialog, which) -> {
                JSONObject member = members.optJSONObject(which);
                // The status sent is the opposite of the one read when the list was fetched: "1"
                // becomes "0", and anything else becomes "1".
                String banStatus = "1".equals(member.optString("speakBan")) ? "0" : "1";
                // The BanStatusEvent is posted only after the server accepts, with the member's
                // uid and name and the status just sent.
                dataManager.postRequest("app/chatGroup/ban", params("groupNo", groupNo, "uid", member.optString("uid"),
                        "banStatus", banStatus))
                        .subscribe(done -> EventBus.getDefault().post(new BanStatusEvent(member.optString("uid"),
                                member.optString("username"), banStatus)), error -> ToastUtil.show("操作失败"));
            }).show();
        }, error -> ToastUtil.show("成员加载失败")));
    }
}
