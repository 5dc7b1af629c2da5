/*
 * Robolectric tests of SystemUtils and ProgressUtils. They cover the Android ID suffix outside the
 * main build and the prompt dialog, whose last-shown time and disable flag live in SharePref. They
 * also cover manufacturer checks, dp conversion and the progress widget factories. JUnit makes a
 * new instance per test, so each test has its own plain Activity as context and a counter starting
 * at 0 that the prompt callbacks increment.
 */
package com.app.pinealgland.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.provider.Settings;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.app.pinealgland.BuildConfig;
import com.base.pinealagland.util.file.SharePref;
import com.github.johnpersano.supertoasts.SuperToast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;

import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SystemUtilsTest {

    /**
     * SharePref keys the prompt logic uses: when it last prompted, and whether prompting is
     * disabled.
     */
    private static final String LAST = "com.app.pinealgland.activity.LoadingActivity.PREF_LAST_PROMPT_TIME";
    private static final String DISABLE = "com.app.pinealgland.activity.LoadingActivity.PREF_DISABLE_PROMPT_TIME";
    /**
     * One day in milliseconds, 86,400,000, used to backdate the last prompt by 6 and 7 days.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final AtomicInteger finished = new AtomicInteger();

    @Test
    public void androidIdCarriesTheSmallSuffixOutsideTheMainBuild() {
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2");
        assertEquals("a1b2", SystemUtils.getAndroidId(activity));
        // IS_MAIN is a mutable static, so the finally restores the main-build value for later
        // tests even when the assertion fails.
        BuildConfig.IS_MAIN = false;
        try {
            assertEquals("a1b2_com.app.pinealgland.small", SystemUtils.getAndroidId(activity));
        } finally {
            BuildConfig.IS_MAIN = true;
        }
    }

    @Test
    public void promptShowsWhenNotDisabledAndItsConfirmRunsTheCallback() {
        SystemUtils.showPromptWithCallback(activity, finished::incrementAndGet);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(0, finished.get());
        // The callback runs on confirm, not when the dialog appears; confirming also stores the
        // prompt time and leaves prompting enabled.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, finished.get());
        assertTrue(SharePref.getInstance().getLong(LAST) > 0);
        assertFalse(SharePref.getInstance().getBoolean(DISABLE));

        // Shown again on the day of the last prompt, it disables itself.
        SystemUtils.showPromptWithoutCallback(activity);
        assertTrue(SharePref.getInstance().getBoolean(DISABLE));
    }

    @Test
    public void disabledPromptSkipsWithinSevenDaysAndReturnsAfter() {
        SharePref.getInstance().setBoolean(DISABLE, true);
        // Disabled and last shown 6 days ago: no dialog appears, yet the callback still runs at
        // once.
        SharePref.getInstance().setLong(LAST, System.currentTimeMillis() - 6 * DAY);
        SystemUtils.showPromptWithCallback(activity, finished::incrementAndGet);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(1, finished.get());

        // Backdated 7 days, the disable flag is cleared and the dialog is back, and the callback
        // again waits for confirm, bringing the count to 2.
        SharePref.getInstance().setLong(LAST, System.currentTimeMillis() - 7 * DAY);
        SystemUtils.showPromptWithCallback(activity, finished::incrementAndGet);
        assertFalse(SharePref.getInstance().getBoolean(DISABLE));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, finished.get());
    }

    @Test
    public void deviceHelpers() {
        // ShadowBuild sets Build.MANUFACTURER for this test; vivo counts as special and Pixel does
        // not.
        ShadowBuild.setManufacturer("vivo");
        assertTrue(SystemUtils.isVivo());
        assertTrue(SystemUtils.isSpecialManufacturer());
        ShadowBuild.setManufacturer("Pixel");
        assertFalse(SystemUtils.isSpecialManufacturer());
        // 10 dp must equal 10 times the display density, within 0.01.
        assertEquals(RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().density * 10,
                SystemUtils.dpToPx(10), 0.01);
    }

    @Test
    public void progressHelpers() {
        ProgressDialog dialog = ProgressUtils.createProgressDialog(activity);
        assertTrue(dialog.isIndeterminate());
        ProgressBar bar = ProgressUtils.createHorizontalProgressBar(activity);
        assertFalse(bar.isIndeterminate());
        LinearLayout cards = new LinearLayout(activity);
        // The card toast is built with a view carrying the library's card_container id in the
        // activity's content.
        cards.setId(com.github.johnpersano.supertoasts.R.id.card_container);
        activity.setContentView(cards);
        assertNotNull(ProgressUtils.createSuperCardToast(activity, SuperToast.Type.PROGRESS));
    }
}
