/*
 * Stand-in for the WeChat SDK's WXAPIFactory (not served by any registry): its API object pays
 * nothing and shows that the request stays unpaid.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.widget.Toast;

import com.tencent.mm.sdk.modelpay.PayReq;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(final Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String appId) {
                return true;
            }

            @Override
            public boolean sendReq(PayReq req) {
                // Unlike the WeChat SDK, which opens WeChat to pay, this only toasts.
                Toast.makeText(context, "微信支付：未支付", Toast.LENGTH_SHORT).show();
                return true;
            }
        };
    }
}
