/*
 * Holds one shared WeChat API handle, built and registered per app id, and sends payment requests
 * through it.
 */
package com.raltedex.wxapp;

import com.raltedex.app.App;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * Sends WeChat payment requests through the API of the app id last set.
 */
public class SDWxappPay {

    private static SDWxappPay mInstance;
    private IWXAPI mApi;

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized SDWxappPay getInstance() {
        if (mInstance == null) {
            mInstance = new SDWxappPay();
        }
        return mInstance;
    }

    /**
     * Must run before pay, because mApi stays null until then; each call replaces the handle.
     */
    public void setAppId(String appId) {
        mApi = WXAPIFactory.createWXAPI(App.getApplication(), appId);
        mApi.registerApp(appId);
    }

    public void pay(PayReq req) {
        mApi.sendReq(req);
    }
}
