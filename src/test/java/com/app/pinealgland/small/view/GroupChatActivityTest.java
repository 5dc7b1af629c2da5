/*
 * Drives the group chat screen through Robolectric against the chat test backend. It checks the
 * notice banner, @-mentions, bans and class-time limits, the owner's actions in group details, and
 * the ten-person group. Most tests first edit the group's JSON record through group() and then
 * open the screen with openGroup(), which blocks until the presenter holds three members, so the
 * assertions that follow see a loaded group. Screens started for a result are built by hand from
 * the captured intent, and their results are fed back by hand. A test that reopens a screen
 * destroys the previous one through the inherited controller first.
 */
package com.app.pinealgland.small.view;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.app.pinealgland.ChatTest;
import com.app.pinealgland.R;
import com.app.pinealgland.activity.GroupDetailActivity;
import com.app.pinealgland.activity.GroupMemberListActivity;
import com.app.pinealgland.activity.GroupNoticeActivity;
import com.app.pinealgland.event.BanStatusEvent;
import com.app.pinealgland.ui.songYu.chat.presenter.GroupChatPresenter;
import com.base.pinealagland.util.file.SharePref;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GroupChatActivityTest extends ChatTest {

    /**
     * Returns the group's live JSON record from the backend data, so a property added here changes
     * what the next opened screen loads; an unknown group number gives null.
     */
    private JsonObject group(String groupNo) {
        return backend.data().getAsJsonObject("groups").getAsJsonObject(groupNo);
    }

    /**
     * Opens group 9001 with its title and waits until the presenter's member list holds three
     * entries, the size of the seeded group; a test that changes the seeded membership must also
     * change this count.
     */
    private GroupChatActivity openGroup() {
        GroupChatActivity activity = open(GroupChatActivity.class, "9001", "情绪互助群");
        waitFor(() -> members(activity).size() == 3);
        return activity;
    }

    @SuppressWarnings("unchecked")
    private static List<Object> members(GroupChatActivity activity) {
        try {
            Field members = GroupChatPresenter.class.getDeclaredField("members");
            members.setAccessible(true);
            return (List<Object>) members.get(activity.messageFragment.presenter);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void opensWithMembersAndTheNoticeThatATapOpens() {
        GroupChatActivity activity = openGroup();
        ChatMessageFragment fragment = activity.messageFragment;
        waitFor(() -> fragment.llGroupPrompt.getVisibility() == View.VISIBLE);
        assertEquals("每晚八点语音分享", fragment.tvPromptContent.getText().toString());
        assertEquals(View.VISIBLE, activity.ivRight.getVisibility());
        click(fragment.llGroupPrompt);
        Intent notice = shadowOf(activity).getNextStartedActivity();
        assertEquals(GroupNoticeActivity.class.getName(), notice.getComponent().getClassName());
        assertEquals("每晚八点语音分享", notice.getStringExtra("notice"));
        // The default of true makes this check fail when the extra is absent as well as when it is
        // true.
        assertFalse(notice.getBooleanExtra("isOwner", true));
    }

    @Test
    public void atOpensTheMemberPickerAndTheSentMessageCarriesTheMention() {
        GroupChatActivity activity = openGroup();
        ChatMessageFragment fragment = activity.messageFragment;
        // Appending a lone @ is enough to start the member picker; no click or send is involved.
        fragment.etContent.append("@");
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(GroupMemberListActivity.class.getName(), picker.intent.getComponent().getClassName());
        // The request comes from a fragment, which packs its own index into the upper bits, so
        // only the low 16 bits carry the code 14.
        assertEquals(14, picker.requestCode & 0xffff);
        assertEquals("@", picker.intent.getStringExtra("type"));

        // Robolectric only records started activities, so the picker is built from the captured
        // intent.
        GroupMemberListActivity list = Robolectric.buildActivity(GroupMemberListActivity.class, picker.intent).setup().get();
        ListView members = list.findViewById(R.id.lv_list);
        waitFor(() -> members.getAdapter().getCount() == 3);
        // Position 1 is the second of the three members, and its uid later shows up as antanUids
        // 2001.
        shadowOf(members).performItemClick(1);
        Intent picked = shadowOf(list).getResultIntent();
        assertEquals("小松", picked.getStringExtra("username"));
        // The result is delivered straight to the fragment with the unmasked code, and it
        // completes the typed @ to @name followed by a space.
        fragment.onActivityResult(14, Activity.RESULT_OK, picked);
        assertEquals("@小松 ", fragment.etContent.getText().toString());

        fragment.etContent.append("周末见");
        click(fragment.tvSend);
        // Waits for the message in the group conversation and also in member 2002's inbox, so
        // delivery to another member is checked and not only local storage.
        waitFor(() -> conversation("group:9001").size() == 1 && inbox("2002").size() > 0);
        JsonObject sent = conversation("group:9001").get(0).getAsJsonObject();
        assertEquals(41, sent.get("chatType").getAsInt());
        JsonObject attributes = sent.getAsJsonObject("attributes");
        assertEquals("情绪互助群", attributes.get("groupName").getAsString());
        assertEquals("小明", attributes.get("name").getAsString());
        // One mention gives a single uid. The next test shows that several uids are joined with an
        // underscore.
        assertEquals("2001", attributes.get("antanUids").getAsString());
    }

    @Test
    public void aMentionInAGroupNotOpenShowsItsBannerOnceOnOpening() throws Exception {
        group("9001").addProperty("announcement", "");
        send("2001", "9001", 41, "@小明 在吗", "antanUids", "1001_2002", "name", "小松");
        waitFor(() -> SharePref.getInstance().getBoolean("@9001"));
        ChatMessageFragment fragment = openGroup().messageFragment;
        waitFor(() -> fragment.llGroupPrompt.getVisibility() == View.VISIBLE);
        assertEquals("小松在群消息中@了你，请注意查看消息。", fragment.tvPromptContent.getText().toString());
        // The expected format uses a full-width colon to match the banner's text; a plain colon
        // would not match.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH：mm").format(new Date(conversation("group:9001").get(0)
                .getAsJsonObject().get("time").getAsLong())), fragment.tvPromptTime.getText().toString());
        // This second mention arrives while the chat is open. Reopening afterwards leaves the
        // banner hidden, which shows that it appears only once.
        send("2001", "9001", 41, "@小明 再看看", "antanUids", "1001", "name", "小松");
        waitFor(() -> fragment.adapter.getItemCount() == 2);
        controller.pause().stop().destroy();
        GroupChatActivity again = openGroup();
        // A non-null notice means the group info has loaded, so GONE is the settled state and not
        // merely the state before loading.
        waitFor(() -> again.notice != null);
        assertEquals(View.GONE, again.messageFragment.llGroupPrompt.getVisibility());
    }

    @Test
    public void bannedOrOutOfClassSendersAreRefusedAndBansAreAnnounced() {
        group("9001").addProperty("speakBan", "1");
        GroupChatActivity banned = openGroup();
        waitFor(() -> banned.notice != null);
        // Calling the presenter directly skips the input field, so only the presenter's checks are
        // tested.
        banned.messageFragment.presenter.sendText("我想说");
        assertEquals("您已被禁言", ShadowToast.getTextOfLatestToast());
        controller.pause().stop().destroy();

        group("9001").addProperty("speakBan", "0");
        group("9001").addProperty("courseBegin", "0");
        GroupChatActivity later = openGroup();
        waitFor(() -> later.notice != null);
        later.messageFragment.presenter.sendText("下课了吗");
        assertEquals("当前为非上课时间，无法进行交流", ShadowToast.getTextOfLatestToast());
        assertEquals(0, conversation("group:9001").size());

        // The screen opened second is still alive and is the one that handles this event.
        EventBus.getDefault().post(new BanStatusEvent("2002", "阿果", "1"));
        waitFor(() -> conversation("group:9001").size() == 1);
        JsonObject notice = conversation("group:9001").get(0).getAsJsonObject();
        assertEquals("阿果已被小明禁言", notice.get("body").getAsString());
        assertEquals("30010", notice.getAsJsonObject("attributes").get("msgType").getAsString());
    }

    @Test
    public void aBlackGroupHidesTheBottomBar() {
        // The black-group flag arrives as an intent extra and not from the backend, and the bar is
        // hidden without waiting for any loading.
        GroupChatActivity activity = open(GroupChatActivity.class, "9001", "情绪互助群", "isBlackGroup", "1");
        assertEquals(View.GONE, activity.messageFragment.rlBottomBar.getVisibility());
    }

    @Test
    public void theOwnerRenamesBansAndUnbansInDetailsAndQuittingLeavesTheGroup() {
        // Makes the signed-in uid 1001 the owner, which enables the rename, ban and quit actions
        // in details.
        group("9001").addProperty("ownUid", "1001");
        GroupChatActivity activity = openGroup();
        click(activity.ivRight);
        ShadowActivity.IntentForResult detail = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(GroupDetailActivity.class.getName(), detail.intent.getComponent().getClassName());
        GroupDetailActivity details = Robolectric.buildActivity(GroupDetailActivity.class, detail.intent).setup().get();
        EditText name = details.findViewById(R.id.et_group_name);
        waitFor(() -> "情绪互助群".equals(name.getText().toString()));
        name.setText("新名字");
        click(details.findViewById(R.id.btn_rename_group));
        waitFor(() -> "新名字".equals(activity.getTitle().toString()));
        // Each press of the ban button acts on the same member and item 2 is picked both times, so
        // the first round bans and the second lifts the ban, in this order.
        String[] notices = {"阿果已被小明禁言", "阿果已被小明解除禁言"};
        for (int i = 0; i < notices.length; i++) {
            click(details.findViewById(R.id.btn_ban_member));
            waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
            // Copies the expected count into an effectively final local so the lambda can capture
            // it.
            int sent = i + 1;
            waitFor(() -> conversation("group:9001").size() == sent);
            assertEquals(notices[i], conversation("group:9001").get(i).getAsJsonObject().get("body").getAsString());
        }
        // Quitting finishes details with FINISH_CODE. That code is then fed back to the chat
        // screen, which must finish too.
        click(details.findViewById(R.id.btn_simple_action));
        waitFor(details::isFinishing);
        assertEquals(GroupChatActivity.FINISH_CODE, shadowOf(details).getResultCode());
        shadowOf(activity).receiveResult(detail.intent, GroupChatActivity.FINISH_CODE, null);
        assertTrue(activity.isFinishing());
        // New instances built from the same intent read the backend again, confirming that the
        // rename persisted and that the member count fell from three to two after leaving.
        GroupDetailActivity again = Robolectric.buildActivity(GroupDetailActivity.class, detail.intent).setup().get();
        waitFor(() -> "新名字".equals(((EditText) again.findViewById(R.id.et_group_name)).getText().toString()));
        GroupMemberListActivity members = Robolectric.buildActivity(GroupMemberListActivity.class, detail.intent).setup().get();
        waitFor(() -> ((ListView) members.findViewById(R.id.lv_list)).getCount() == 2);
    }

    @Test
    public void aTenPersonGroupSendsOnlyWhileOpenAndReportsEachMessage() {
        NewGroupChatActivity activity = open(NewGroupChatActivity.class, "9101", "十人倾诉小组");
        waitFor(() -> "1".equals(activity.getGroupEntity().getGroupStatus()));
        activity.messageFragment.presenter.sendText("大家好 @小松 ");
        // One recorded call to the update endpoint for the one sent message.
        waitFor(() -> records("app/chatGroup/updateTenPeopleGroup").size() == 1);
        JsonObject sent = conversation("group:9101").get(0).getAsJsonObject().getAsJsonObject("attributes");
        // guestUid holds the other party, and the mention in the text becomes antanUids 2001, as
        // in the group chat.
        assertEquals("2002", sent.get("guestUid").getAsString());
        assertEquals("2001", sent.get("antanUids").getAsString());

        // With the permission granted, the later voice refusal can only come from the closed
        // group.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        controller.pause().stop().destroy();
        group("9101").addProperty("groupStatus", "0");
        NewGroupChatActivity closed = open(NewGroupChatActivity.class, "9101", "十人倾诉小组");
        waitFor(() -> "0".equals(closed.getGroupEntity().getGroupStatus()));
        closed.messageFragment.presenter.sendText("还有人吗");
        assertEquals("小组已结束", ShadowToast.getTextOfLatestToast());

        // A bare press on the voice button is refused at once, before any recording starts.
        long now = SystemClock.uptimeMillis();
        closed.messageFragment.btnVoice.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals("当前会话无法发送语音", ShadowToast.getTextOfLatestToast());
    }
}
