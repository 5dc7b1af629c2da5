/*
 * Opens PayActivity under Robolectric with a deposit order, presses pay and checks the result code
 * it finishes with, which follows the static Billing.paid flag.
 */
package billing;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.app.pinealgland.R;
import com.app.pinealgland.ui.songYu.pay.view.PayActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PayActivityTest {

    @After
    public void unpaid() {
        // Billing.paid is static, so it is reset after every test to keep the next one starting
        // unpaid.
        Billing.paid = false;
    }

    private PayActivity pay() {
        Intent order = new Intent(RuntimeEnvironment.getApplication(), PayActivity.class)
                .putExtra("order_type", "22").putExtra("order_name", "工作室保证金").putExtra("order_price", "500");
        // setup runs the activity through create, start and resume, so its views exist and are
        // laid out before the click.
        PayActivity activity = Robolectric.buildActivity(PayActivity.class, order).setup().get();
        assertEquals("工作室保证金", ((TextView) activity.findViewById(R.id.tv_order_name)).getText().toString());
        activity.findViewById(R.id.btn_pay).performClick();
        assertTrue(activity.isFinishing());
        return activity;
    }

    @Test
    public void theBillingStandInAnswersUnpaid() {
        // With the flag left false the payment reports unpaid and the activity finishes with
        // RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(pay()).getResultCode());
    }

    @Test
    public void aPaidAnswerReturnsOk() {
        Billing.paid = true;
        assertEquals(Activity.RESULT_OK, shadowOf(pay()).getResultCode());
    }
}
