/*
 * Shows an order's name and amount. Tapping pay hands type, name and unit price to Billing.pay,
 * whose callback reports the outcome to the caller as the activity result and closes the screen.
 */
package com.app.pinealgland.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.app.pinealgland.R;
import com.app.pinealgland.event.PayFailedEvent;

import org.greenrobot.eventbus.EventBus;

import billing.Billing;

/**
 * Pays an order ("type", "name", "needmoney"); a payment that fails posts PayFailedEvent.
 */
public class PaywayActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        String name = getIntent().getStringExtra("name");
        // The price handed to Billing is the "danjia" string. The amount shown is the float
        // "needmoney", which is 0 when that extra is absent.
        String price = getIntent().getStringExtra("danjia");
        ((TextView) findViewById(R.id.tv_order_name)).setText(name);
        ((TextView) findViewById(R.id.tv_order_price)).setText(getString(R.string.order_price,
                String.valueOf(getIntent().getFloatExtra("needmoney", 0))));
        findViewById(R.id.btn_pay).setOnClickListener(v -> Billing.pay(getIntent().getStringExtra("type"), name, price,
                paid -> {
                    if (!paid) {
                        EventBus.getDefault().post(new PayFailedEvent());
                    }
                    setResult(paid ? RESULT_OK : RESULT_CANCELED);
                    finish();
                }));
    }
}
