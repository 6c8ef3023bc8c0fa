/*
 * Stand-in for the UnionPay SDK's PayActivity (not served by any registry): pays nothing, shows
 * that the order stays unpaid and returns pay_result "fail".
 */
package com.unionpay.uppay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

public class PayActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("银联支付：未支付\n" + getIntent().getStringExtra("tn"));
        setContentView(text);
        // Always "fail", where the UnionPay screen also returns "success" or "cancel".
        setResult(RESULT_OK, new Intent().putExtra("pay_result", "fail"));
    }
}
