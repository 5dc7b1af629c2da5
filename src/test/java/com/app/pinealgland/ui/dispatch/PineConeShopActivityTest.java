/*
 * Robolectric test that opens the pine-cone shop screen, checks the title 松果商店 and the visible
 * right-hand action 团队派单, and checks that tapping that action leaves the activity running while
 * the back button finishes it.
 */
package com.app.pinealgland.ui.dispatch;

import android.os.Looper;
import android.view.View;

import com.app.pinealgland.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PineConeShopActivityTest {

    @Test
    public void opensWithTitlesAndBackCloses() {
        PineConeShopActivity activity = Robolectric.buildActivity(PineConeShopActivity.class).setup().get();
        assertEquals("松果商店", activity.tvTitle.getText().toString());
        assertEquals(View.VISIBLE, activity.tvRight.getVisibility());
        assertEquals("团队派单", activity.tvRight.getText().toString());

        activity.tvRight.performClick();
        // Idling the main looper runs whatever the click posted, so a deferred finish would
        // already show in the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.btn_back).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
