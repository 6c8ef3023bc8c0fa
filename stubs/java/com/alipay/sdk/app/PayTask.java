/*
 * Stand-in for the Alipay SDK's PayTask (not served by any registry): no payment is made; it
 * answers every order unpaid, in the SDK's result format.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo, boolean isShowPayLoading) {
        return "resultStatus={6001};result={};memo={支付宝支付：未支付}";
    }
}
