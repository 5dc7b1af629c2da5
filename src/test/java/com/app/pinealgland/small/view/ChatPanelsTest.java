/*
 * Covers the chat screen's extra panels: pictures and camera, gifts in private and group chats,
 * business cards, a product sent on opening, date booking, useful expressions, urging, the
 * free-chat evaluation, collections, joining a group from a card, and the star, group, article and
 * small-call entries. It uses the same ChatTest helpers as the other chat tests: the inherited
 * controller holds the open activity, send delivers peer messages, and records lists requests made
 * to a backend path. Panels appear as popup windows or started activities, and backend.data() is
 * edited between steps to change what the backend answers next.
 */
package com.app.pinealgland.small.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.app.pinealgland.ChatTest;
import com.app.pinealgland.R;
import com.app.pinealgland.activity.GiftPlayTourActivity;
import com.app.pinealgland.activity.GroupMemberListActivity;
import com.app.pinealgland.activity.PaywayActivity;
import com.app.pinealgland.data.entity.GiftBean;
import com.app.pinealgland.event.GiftShowEvent;
import com.app.pinealgland.event.GroupApplyEvent;
import com.app.pinealgland.event.LoginRefreshEvent;
import com.app.pinealgland.global.Account.Account;
import com.app.pinealgland.im.SGMessage;
import com.app.pinealgland.ui.songYu.card.view.CardSelectActivity;
import com.app.pinealgland.ui.songYu.card.view.ShareArticleActivity;
import com.app.pinealgland.ui.songYu.group.view.MyGroupActivity;
import com.base.pinealagland.util.file.SharePref;
import com.bilibili.boxing.BoxingActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ChatPanelsTest extends ChatTest {

    /**
     * Always titles the chat 小松, so only the peer uid varies.
     */
    private ChatMessageFragment chat(String uid) {
        return open(ChatActivity.class, uid, "小松").messageFragment;
    }

    private static List<SGMessage> messages(ChatMessageFragment fragment) {
        return fragment.getModel().getMessages();
    }

    /**
     * The newest message, at the end of the model's list; the list must not be empty.
     */
    private static SGMessage last(ChatMessageFragment fragment) {
        return messages(fragment).get(messages(fragment).size() - 1);
    }

    /**
     * The application's most recent popup window; it is null before any has shown, so callers wait
     * for it first.
     */
    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * Taps a row of a popup's list through Robolectric's list shadow.
     */
    private static void pick(PopupWindow window, int row) {
        ListView list = window.getContentView().findViewById(R.id.lv_list);
        shadowOf(list).performItemClick(row);
    }

    /**
     * The next activity the chat screen started for a result, with its request code.
     */
    private ShadowActivity.IntentForResult started() {
        return shadowOf(controller.get()).getNextStartedActivityForResult();
    }

    @Test
    public void picturesFromThePickerAndTheCameraAreSent() throws Exception {
        ChatMessageFragment fragment = chat("2001");
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        File photo = new File(pictures, "sea.png");
        photo.createNewFile();
        click(fragment.tvPhoto);
        ShadowActivity.IntentForResult picker = started();
        // A fragment's startActivityForResult puts the fragment's index in the high bits of the
        // request code, so only the low 16 bits are compared: 2001 for the picture picker.
        assertEquals(2001, picker.requestCode & 0xffff);
        // The picker is run as its own activity from the intent the chat started; its list is
        // found as the second child of the content root and its confirm control as the first.
        BoxingActivity boxing = Robolectric.buildActivity(BoxingActivity.class, picker.intent).setup().get();
        ListView list = (ListView) ((android.view.ViewGroup) ((android.view.ViewGroup) boxing.findViewById(android.R.id.content))
                .getChildAt(0)).getChildAt(1);
        list.setItemChecked(0, true);
        ((android.view.ViewGroup) ((android.view.ViewGroup) boxing.findViewById(android.R.id.content)).getChildAt(0))
                .getChildAt(0).performClick();
        // The picker's result is passed back by hand, and the fragment sends the chosen file's
        // path as an image message.
        fragment.onActivityResult(2001, Activity.RESULT_OK, shadowOf(boxing).getResultIntent());
        assertEquals(photo.getPath(), last(fragment).getBody());
        assertEquals(SGMessage.TYPE_IMAGE, last(fragment).getType());

        click(fragment.tvCamera);
        ShadowActivity.IntentForResult camera = started();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The camera uses request code 12. The test creates the fragment's cameraFile before the
        // result arrives, and that absolute path becomes the sent image's body.
        assertEquals(12, camera.requestCode & 0xffff);
        fragment.cameraFile.createNewFile();
        fragment.onActivityResult(12, Activity.RESULT_OK, null);
        assertEquals(fragment.cameraFile.getAbsolutePath(), last(fragment).getBody());
    }

    @Test
    public void giftsComeFromTheBackendAndTheGivenOneIsShownNotGivenAgain() {
        ChatMessageFragment fragment = chat("2001");
        click(fragment.ivGift);
        // The gift list loads from the backend and the popup shows 2 gifts.
        waitFor(() -> popup() != null && popup().isShowing());
        ListView list = popup().getContentView().findViewById(R.id.lv_list);
        assertEquals(2, list.getAdapter().getCount());
        // Picking row 1 gives g2; the same popup then lists only the given gift with its name and
        // price. Picking that row sends no second give request, and reopening the panel brings
        // back both gifts.
        pick(popup(), 1);
        waitFor(() -> popup().isShowing());
        assertEquals("g2", records("app/gift/give").get(0).getAsJsonObject().get("giftId").getAsString());
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("暖心咖啡  ¥9", list.getAdapter().getItem(0));
        pick(popup(), 0);
        click(fragment.ivGift);
        waitFor(() -> popup().isShowing() && list.getAdapter().getCount() == 2);
        assertEquals(1, records("app/gift/give").size());

        GiftBean rose = new Gson().fromJson("{\"id\":\"g9\",\"name\":\"玫瑰\",\"price\":\"5\"}", GiftBean.class);
        // A GiftShowEvent replaces the list with the posted gifts, duplicates included, so three
        // roses make 3 rows.
        EventBus.getDefault().post(new GiftShowEvent(java.util.Arrays.asList(rose, rose, rose)));
        assertEquals(3, list.getAdapter().getCount());
    }

    @Test
    public void aGroupGiftGoesThroughTheMemberPickerAndIsShownInTheGroup() {
        // In a group the gift button first opens the member list with type gift. The result with
        // request code 13, toUid 2002 and subId 9001 starts GiftPlayTourActivity for that member
        // with type 2.
        ChatMessageFragment fragment = open(GroupChatActivity.class, "9001", "情绪互助群").messageFragment;
        click(fragment.ivGift);
        ShadowActivity.IntentForResult picker = started();
        assertEquals(GroupMemberListActivity.class.getName(), picker.intent.getComponent().getClassName());
        assertEquals("gift", picker.intent.getStringExtra("type"));
        fragment.onActivityResult(13, Activity.RESULT_OK, new Intent().putExtra("toUid", "2002").putExtra("subId", "9001"));
        Intent tour = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(GiftPlayTourActivity.class.getName(), tour.getComponent().getClassName());
        assertEquals("2002", tour.getStringExtra("toUid"));
        assertEquals("2", tour.getStringExtra("type"));
        GiftPlayTourActivity giving = Robolectric.buildActivity(GiftPlayTourActivity.class, tour).setup().get();
        // The giving screen shows its own gift popup; picking its first gift finishes that screen,
        // and a new popup listing the given gift appears.
        waitFor(() -> popup() != null && popup().isShowing());
        PopupWindow gifts = popup();
        pick(gifts, 0);
        assertTrue(giving.isFinishing());
        waitFor(() -> popup() != gifts && popup().isShowing());
        assertEquals("小红花  ¥1", ((ListView) popup().getContentView().findViewById(R.id.lv_list)).getAdapter().getItem(0));
        JsonObject given = records("app/gift/give").get(0).getAsJsonObject();
        // The give request carries the member, the group and fromType 2, joined as 2002/9001/2 so
        // one assertion checks all three.
        assertEquals("2002/9001/2", given.get("toUid").getAsString() + "/" + given.get("subId").getAsString()
                + "/" + given.get("fromType").getAsString());
    }

    @Test
    public void everyCardTypeIsConfirmedAndSentItsWay() {
        ChatMessageFragment fragment = chat("2001");
        click(fragment.tvBussinessCard);
        Intent cards = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(CardSelectActivity.class.getName(), cards.getComponent().getClassName());
        // Each of the 4 card rows is chosen on a fresh CardSelectActivity built from the same
        // intent. Row 0 is sent without a dialog, while rows 1 to 3 wait for the positive button
        // of a confirm dialog; ShadowAlertDialog.reset makes the latest dialog the one this row
        // opened.
        for (int row = 0; row < 4; row++) {
            CardSelectActivity select = Robolectric.buildActivity(CardSelectActivity.class, cards).setup().get();
            ListView list = select.findViewById(R.id.lv_list);
            waitFor(() -> list.getAdapter().getCount() == 4);
            ShadowAlertDialog.reset();
            shadowOf(list).performItemClick(row);
            assertTrue(select.isFinishing());
            if (row > 0) {
                Dialog dialog = ShadowDialog.getLatestDialog();
                ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                waitFor(() -> true);
            }
        }
        // Messages follow row order and each card kind keeps its own msgType: 2004 with a link
        // carrying recommend_uid 1001 and the card's name, then 30005, 30011 and -1, the last
        // carrying the card's name and id 2002.
        assertEquals("2004", messages(fragment).get(0).getStringAttribute("msgType", ""));
        assertEquals("http://localhost/combo?id=c1&recommend_uid=1001", messages(fragment).get(0).getStringAttribute("linkUrl", ""));
        assertEquals("30005", messages(fragment).get(1).getStringAttribute("msgType", ""));
        assertEquals("30011", messages(fragment).get(2).getStringAttribute("msgType", ""));
        assertEquals("-1", messages(fragment).get(3).getStringAttribute("msgType", ""));
        assertEquals("阿果", messages(fragment).get(3).getStringAttribute("cardName", ""));
        assertEquals("30分钟倾诉套餐", messages(fragment).get(0).getStringAttribute("cardName", ""));
        assertEquals("2002", messages(fragment).get(3).getStringAttribute("cardId", ""));
    }

    @Test
    public void aProductChatSendsTheProductOnOpening() {
        // from_type 1 with the product extras makes the screen send the product when it opens; its
        // body is the name with a [服务] prefix.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("uid", "2001")
                .putExtra("title", "小松").putExtra("from_type", 1).putExtra("id", "p7").putExtra("coverUrl", "guide/mine.png")
                .putExtra("duration", "30").putExtra("price", "39").putExtra("name", "倾诉服务");
        // The inherited controller is replaced so later lifecycle calls act on this activity.
        controller = Robolectric.buildActivity(ChatActivity.class, intent).setup();
        ChatMessageFragment fragment = ((ChatActivity) controller.get()).messageFragment;
        assertEquals("p7", last(fragment).getStringAttribute("productId", ""));
        assertEquals("[服务]倾诉服务", last(fragment).getBody());
    }

    @Test
    public void aTimeIsBookedStaysBookedIsCancelledAndTheBadgeGoesAfterTheFirstTap() {
        ChatMessageFragment fragment = chat("2001");
        // The new badge on the date button appears once the screen's data has loaded, and the
        // first tap hides it.
        waitFor(() -> fragment.ivNewIcon.getVisibility() == View.VISIBLE);
        click(fragment.tvDateService);
        assertEquals(View.GONE, fragment.ivNewIcon.getVisibility());
        // Confirming the booking popup as shown sends hour 8, and the button turns into the cancel
        // action.
        popup().getContentView().findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> "取消预约".equals(fragment.tvDateService.getText().toString()));
        assertEquals("8", records("app/chat/makeDate").get(0).getAsJsonObject().get("hour").getAsString());
        controller.pause().stop().destroy();
        ChatMessageFragment again = chat("2001");
        waitFor(() -> "取消预约".equals(again.tvDateService.getText().toString()));
        // After reopening, the badge is INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, again.ivNewIcon.getVisibility());
        // Tapping while booked cancels through app/chat/cancelDate and the button returns to 约时间.
        click(again.tvDateService);
        waitFor(() -> "约时间".equals(again.tvDateService.getText().toString()));
        assertEquals(1, records("app/chat/cancelDate").size());
        controller.pause().stop().destroy();
        // For peer 2002 the whole date area ends up GONE.
        ChatMessageFragment noService = chat("2002");
        waitFor(() -> noService.flDateService.getVisibility() == View.GONE);
    }

    @Test
    public void usefulExpressionsUrgeAndTheEvaluation() throws Exception {
        ChatMessageFragment first = chat("2001");
        send("2001", "1001", 40, "你好");
        waitFor(() -> messages(first).size() == 1);
        // Picking row 1 of the useful expressions sends that phrase as an ordinary message, so the
        // conversation reaches 2 entries.
        click(first.rootLayout.findViewById(R.id.tv_useful_expressions));
        waitFor(() -> popup() != null && popup().isShowing());
        pick(popup(), 1);
        assertEquals("谢谢你的倾听", last(first).getBody());
        waitFor(() -> conversation("1001|2001").size() == 2);
        controller.pause().stop().destroy();

        ChatMessageFragment fragment = chat("2001");
        // Reopened with this history, the chat shows the urge bar and its hint; urging posts once
        // to app/chat/urge.
        waitFor(() -> fragment.flUrge.getVisibility() == View.VISIBLE && fragment.tvUrgePop.getVisibility() == View.VISIBLE);
        click(fragment.rootLayout.findViewById(R.id.tv_urge));
        waitFor(() -> records("app/chat/urge").size() == 1);
        // Tapping the hint hides it and opens the panel with the more area, and a later
        // showUrgePop does not bring the hint back.
        click(fragment.tvUrgePop);
        assertEquals(View.GONE, fragment.tvUrgePop.getVisibility());
        assertEquals(View.VISIBLE, fragment.panelRoot.getVisibility());
        assertEquals(View.VISIBLE, fragment.llMore.getVisibility());
        fragment.showUrgePop();
        assertEquals(View.GONE, fragment.tvUrgePop.getVisibility());

        assertEquals(View.VISIBLE, fragment.flFreeChatEvaluate.getVisibility());
        // The no button sends evaluate 2 and hides the evaluation card; after reopening the card
        // stays hidden while the urge bar still shows.
        click(fragment.rootLayout.findViewById(R.id.iv_evaluate_no));
        waitFor(() -> fragment.flFreeChatEvaluate.getVisibility() == View.GONE);
        assertEquals("2", records("app/chat/freeChatEvaluate").get(0).getAsJsonObject().get("evaluate").getAsString());
        controller.pause().stop().destroy();
        ChatMessageFragment again = chat("2001");
        waitFor(() -> again.flUrge.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, again.flFreeChatEvaluate.getVisibility());
    }

    @Test
    public void theirMessagesCanBeCollectedAndTakenOut() throws Exception {
        send("2001", "1001", 40, "值得收藏");
        ChatMessageFragment fragment = chat("2001");
        SGMessage message = messages(fragment).get(0);
        // With true the menu offers collecting; one collect adds an entry to the backend's
        // collections, and the same message's menu then shows a remove option that empties it
        // again.
        fragment.showMsgOperateWindow(message, true);
        waitFor(() -> popup() != null && popup().isShowing());
        click(popup().getContentView().findViewById(R.id.tv_collect));
        waitFor(() -> backend.data().getAsJsonArray("collections").size() == 1);
        fragment.showMsgOperateWindow(message, true);
        waitFor(() -> popup().isShowing() && popup().getContentView().findViewById(R.id.tv_delete_collection).getVisibility() == View.VISIBLE);
        click(popup().getContentView().findViewById(R.id.tv_delete_collection));
        waitFor(() -> backend.data().getAsJsonArray("collections").size() == 0);
    }

    @Test
    public void joiningAGroupFromATappedCardGoesToItsChatOrThroughAnUnpaidPurchase() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        ChatMessageFragment fragment = chat("2001");
        // A card message with msgType 30009 and cardId 9001 arrives; tapping its content opens
        // GroupChatActivity for group 9001.
        send("2001", "1001", 40, "[名片]情绪互助群", "msgType", "30009", "cardId", "9001");
        waitFor(() -> fragment.lvContent.getChildCount() == 1);
        click(fragment.lvContent.getChildAt(0).findViewById(R.id.tv_content));
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent member = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GroupChatActivity.class.getName(), member.getComponent().getClassName());
        assertEquals("9001", member.getStringExtra("uid"));

        // An apply event for 9999 gives the group-not-found toast; for 9002, canApply 0 gives the
        // role-limit toast and canApply 1 a confirm dialog.
        EventBus.getDefault().post(new GroupApplyEvent("9999"));
        waitFor(() -> "群组不存在".equals(ShadowToast.getTextOfLatestToast()));

        backend.data().getAsJsonObject("groups").getAsJsonObject("9002").addProperty("canApply", "0");
        EventBus.getDefault().post(new GroupApplyEvent("9002"));
        waitFor(() -> "该群组已设置角色限制，倾诉者无法加入该群组".equals(ShadowToast.getTextOfLatestToast()));

        backend.data().getAsJsonObject("groups").getAsJsonObject("9002").addProperty("canApply", "1");
        // Reset so getLatestDialog returns only a dialog shown after this point.
        ShadowDialog.reset();
        EventBus.getDefault().post(new GroupApplyEvent("9002"));
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        // Confirming opens PaywayActivity asking for 19.9. Paying there ends it with
        // RESULT_CANCELED, and the chat's last message is the payment-failed notice.
        Intent payway = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(PaywayActivity.class.getName(), payway.getComponent().getClassName());
        assertEquals(19.9f, payway.getFloatExtra("needmoney", 0), 0.001);
        PaywayActivity pay = Robolectric.buildActivity(PaywayActivity.class, payway).setup().get();
        pay.findViewById(R.id.btn_pay).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(pay).getResultCode());
        assertEquals("支付订单失败，您可在“我的-订单”继续支付", last(fragment).getBody());
    }

    @Test
    public void starGroupArticleAndSmallCallMode() {
        // The saved account is rewritten with userType 2 instead of 1, and with it the star button
        // shows for peer 2001.
        SharePref.getInstance().saveString(Account.PREF_KEY, ACCOUNT.replace("\"userType\":\"1\"", "\"userType\":\"2\""));
        ChatMessageFragment fragment = chat("2001");
        assertEquals(View.VISIBLE, fragment.ivStar.getVisibility());
        click(fragment.ivStar);
        assertEquals(PopularizeStoreActivity.class.getName(), started().intent.getComponent().getClassName());
        click(fragment.tvGroup);
        assertEquals(MyGroupActivity.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
        click(fragment.tvShareArticle);
        assertEquals(ShareArticleActivity.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
        controller.pause().stop().destroy();
        // For peer 60038 the star stays hidden even with this account.
        assertEquals(View.GONE, chat("60038").ivStar.getVisibility());
        controller.pause().stop().destroy();

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        // isSmallCall opens the chat with the input disabled; a LoginRefreshEvent enables it after
        // a delay, so the main looper is idled 500 ms before the check.
        Intent small = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("uid", "2001")
                .putExtra("title", "小松").putExtra("isSmallCall", true);
        controller = Robolectric.buildActivity(ChatActivity.class, small).setup();
        ChatMessageFragment call = ((ChatActivity) controller.get()).messageFragment;
        assertFalse(call.etContent.isEnabled());
        EventBus.getDefault().post(new LoginRefreshEvent());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(call.etContent.isEnabled());
    }
}
