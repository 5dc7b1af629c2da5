/*
 * Robolectric tests, run through BackendTest against the test backend, of the screen that raises a
 * work room's member limit. They check the tip texts built from the stored account. They check
 * that the deposit tip and the protocol link start the same web page, whose URL and content the
 * backend serves. They also check that the pay button starts PayActivity for a result, where a
 * cancelled result keeps the screen open and a paid one finishes it with RESULT_OK.
 */
package com.app.pinealgland.ui.mine.workroom.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.app.pinealgland.BackendTest;
import com.app.pinealgland.global.Account.Account;
import com.app.pinealgland.tools.web.SimpleWebActivity;
import com.app.pinealgland.ui.songYu.pay.view.PayActivity;
import com.base.pinealagland.util.file.SharePref;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.net.URL;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WorkRoomUpMemberTest extends BackendTest {

    /**
     * Builds a fresh activity through create, start and resume, so each call reads the account as
     * stored at that moment.
     */
    private WorkRoomUpMember start() {
        return Robolectric.buildActivity(WorkRoomUpMember.class).setup().get();
    }

    private static void click(android.view.View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsTheStoreTipsWithTheFullTipAtTenMembersOfLevelOne() {
        WorkRoomUpMember activity = start();
        assertEquals("当前成员 10 人，已达上限", activity.tvNumberTip.getText().toString());
        assertEquals("缴纳保证金后成员上限提升至 20 人", activity.tvNumberTipBig.getText().toString());
        assertEquals("缴纳即表示同意《工作室保证金协议》", activity.tvPotrol.getText().toString());
        assertEquals("增加成员上限", activity.tvTitle.getText().toString());

        // Rewrites the stored account from 10 to 9 members; the new activity drops the
        // limit-reached suffix, so that suffix appears at 10 and not at 9.
        SharePref.getInstance().saveString(Account.PREF_KEY, ACCOUNT.replace("\"storeMemCount\":10", "\"storeMemCount\":9"));
        assertEquals("当前成员 9 人", start().tvNumberTip.getText().toString());
    }

    @Test
    public void protocolOpensTheDepositPageFromTheBackend() throws Exception {
        WorkRoomUpMember activity = start();
        click(activity.deposit_tip);
        click(activity.tvPotrol);
        Intent web = shadowOf(activity).getNextStartedActivity();
        Intent second = shadowOf(activity).getNextStartedActivity();
        // filterEquals compares action, data, type, class and categories but not extras, so the
        // extras are compared separately through their string form.
        assertTrue(web.filterEquals(second));
        assertEquals(web.getExtras().toString(), second.getExtras().toString());
        SimpleWebActivity page = Robolectric.buildActivity(SimpleWebActivity.class, web).setup().get();
        WebView webView = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        String url = shadowOf(webView).getLastLoadedUrl();
        assertEquals(backend.baseUrl() + "h5/depositProtocol.html", url);
        // The URL is really fetched from the backend, and the \A delimiter reads the whole page as
        // one token.
        try (Scanner in = new Scanner(new URL(url).openStream(), "UTF-8")) {
            assertTrue(in.useDelimiter("\\A").next().contains("工作室保证金协议"));
        }
        click(activity.ivBack);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void payOpensThePaymentAndOnlyAPaidResultCloses() {
        WorkRoomUpMember activity = start();
        click(activity.btPay);
        Intent pay = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("22", pay.getStringExtra("order_type"));
        assertEquals("工作室保证金", pay.getStringExtra("order_name"));
        assertEquals("500", pay.getStringExtra("order_price"));

        // A cancelled payment keeps the screen open, while RESULT_OK finishes it and passes
        // RESULT_OK back to the caller.
        shadowOf(activity).receiveResult(pay, Activity.RESULT_CANCELED, null);
        assertFalse(activity.isFinishing());
        shadowOf(activity).receiveResult(pay, Activity.RESULT_OK, null);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }
}
