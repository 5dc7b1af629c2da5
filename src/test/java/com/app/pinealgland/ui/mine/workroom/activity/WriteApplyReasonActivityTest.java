/*
 * Robolectric tests, through BackendTest, of the form for writing a work room application reason.
 * They check that the counter follows the trimmed text and that submit waits for the protocol box.
 * They check that a valid reason is posted to the backend, with its answer shown before the screen
 * closes, and that empty and overlong reasons are refused with a toast and no request. They also
 * check that the scale picker, the protocol page link and the back icon work.
 */
package com.app.pinealgland.ui.mine.workroom.activity;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;

import com.app.pinealgland.BackendTest;
import com.app.pinealgland.R;
import com.app.pinealgland.tools.web.SimpleWebActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WriteApplyReasonActivityTest extends BackendTest {

    private WriteApplyReasonActivity start() {
        return Robolectric.buildActivity(WriteApplyReasonActivity.class).setup().get();
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void countFollowsTrimmedTextAndTheProtocolEnablesSubmit() {
        WriteApplyReasonActivity activity = start();
        // Three characters padded with two spaces on each side show a count of 3, so surrounding
        // whitespace is not counted.
        activity.etContent.setText("  想加入  ");
        assertEquals("3", activity.tvNum.getText().toString());
        assertFalse(activity.tvSubmit.isEnabled());
        activity.cbProtocol.setChecked(true);
        assertTrue(activity.tvSubmit.isEnabled());
    }

    @Test
    public void submitPostsTheApplicationAndClosesOnTheAnswer() {
        WriteApplyReasonActivity activity = start();
        activity.etContent.setText(" 我有五年倾听经验 ");
        activity.cbProtocol.setChecked(true);
        click(activity.tvSubmit);
        // The test waits for the finish instead of asserting right after the click, since closing
        // follows the backend's answer.
        waitFor(activity::isFinishing);
        JsonObject application = backend.data().getAsJsonArray("applications").get(0).getAsJsonObject();
        assertEquals("我有五年倾听经验", application.get("content").getAsString());
        // The backend kept the posted parameters: content arrives trimmed, and scale is sent as
        // 10.
        assertEquals("10", application.get("scale").getAsString());
        // The toast shows the message the backend answered with.
        assertEquals("申请已提交", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyAndOverlongReasonsAreRefused() {
        WriteApplyReasonActivity activity = start();
        activity.cbProtocol.setChecked(true);
        activity.etContent.setText("   ");
        click(activity.tvSubmit);
        assertEquals(1, ShadowToast.shownToastCount());
        StringBuilder text = new StringBuilder();
        // 201 characters must be refused as overlong; each refusal adds one toast, giving 1 then
        // 2, and neither refusal reaches the backend.
        for (int i = 0; i < 201; i++) {
            text.append('字');
        }
        activity.etContent.setText(text);
        click(activity.tvSubmit);
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(0, requestCount("app/workroom/applyReason"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void scalePickerWritesTheChosenValueAndLinksWork() {
        WriteApplyReasonActivity activity = start();
        activity.tvScale.setText("x");
        click(activity.tvScale);
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(picker.isShowing());
        click(picker.getContentView().findViewById(R.id.tv_confirm));
        assertFalse(picker.isShowing());
        // The seeded x is replaced by an empty string when confirming without a choice, which
        // shows that confirm writes the picker's value back.
        assertEquals("", activity.tvScale.getText().toString());

        click(activity.findViewById(R.id.tv_h5));
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(SimpleWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(SimpleWebActivity.WebPageType.APPLY_PROTOCOL, web.getSerializableExtra(
                "com.app.pinealgland.tools.web.SimpleWebActivity.TYPE"));
        click(activity.findViewById(R.id.iv_left));
        assertTrue(activity.isFinishing());
    }
}
