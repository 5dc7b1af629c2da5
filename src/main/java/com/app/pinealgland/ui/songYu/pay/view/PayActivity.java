/*
 * Shows an order's name and price from the intent extras and pays it through Billing when the
 * button is pressed.
 */
package com.app.pinealgland.ui.songYu.pay.view;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.app.pinealgland.R;

import billing.Billing;

/**
 * Shows an order and pays it; the result is RESULT_OK when paid, else RESULT_CANCELED.
 */
public class PayActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        String name = getIntent().getStringExtra("order_name");
        String price = getIntent().getStringExtra("order_price");
        ((TextView) findViewById(R.id.tv_order_name)).setText(name);
        ((TextView) findViewById(R.id.tv_order_price)).setText(getString(R.string.order_price, price));
        // The result starts as cancelled, so leaving before paying reports RESULT_CANCELED.
        setResult(RESULT_CANCELED);
        // The order type is read from the intent at press time; the callback's paid flag picks the
        // result, and the screen closes either way.
        findViewById(R.id.btn_pay).setOnClickListener(v -> Billing.pay(getIntent().getStringExtra("order_type"), name, price,
                paid -> {
                    setResult(paid ? RESULT_OK : RESULT_CANCELED);
                    finish();
                }));
    }
}
