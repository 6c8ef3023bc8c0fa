/*
 * Stand-in for xUtils 2's HttpUtils (not served by any registry): sends form POSTs on its own
 * background threads, keeping the server's cookies between them.
 */
package com.lidroid.xutils;

import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpUtils {
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3);

    static {
        if (CookieHandler.getDefault() == null) {
            CookieHandler.setDefault(new CookieManager());
        }
    }

    public HttpHandler<String> send(String url, Map<String, String> params, RequestCallBack<String> callBack) {
        HttpHandler<String> handler = new HttpHandler<>(url, params, callBack);
        callBack.onStart();
        EXECUTOR.execute(handler);
        return handler;
    }
}
