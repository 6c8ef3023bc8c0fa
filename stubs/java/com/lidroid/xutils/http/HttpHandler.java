/*
 * Stand-in for xUtils 2's HttpHandler (not served by any registry): sends one form POST on a
 * background thread and answers its callback on the main thread, unless it was cancelled.
 */
package com.lidroid.xutils.http;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class HttpHandler<T> implements Runnable {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String url;
    private final Map<String, String> params;
    private final RequestCallBack<String> callBack;
    private volatile boolean cancelled;

    public HttpHandler(String url, Map<String, String> params, RequestCallBack<String> callBack) {
        this.url = url;
        this.params = params;
        this.callBack = callBack;
    }

    /**
     * Only a flag is set: the request still runs to its end and just the answer is dropped, unlike
     * xUtils, whose cancel aborts the request.
     */
    public void cancel() {
        cancelled = true;
    }

    @Override
    public void run() {
        try {
            StringBuilder body = new StringBuilder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (body.length() > 0) {
                    body.append('&');
                }
                body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setDoOutput(true);
            // The method is always POST in this stub, unlike xUtils, whose send takes the HTTP
            // method.
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = connection.getOutputStream();
            try {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            } finally {
                out.close();
            }
            final int code = connection.getResponseCode();
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            if (in != null) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    bytes.write(buffer, 0, n);
                }
                in.close();
            }
            final String result = bytes.toString("UTF-8");
            if (code < 300) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onSuccess(new ResponseInfo<>(code, result));
                    }
                });
            } else {
                post(new Runnable() {
                    @Override
                    public void run() {
                        // The status code is lost here, unlike xUtils, whose HttpException carries
                        // it.
                        callBack.onFailure(new HttpException(result, null), result);
                    }
                });
            }
        } catch (final Exception e) {
            post(new Runnable() {
                @Override
                public void run() {
                    callBack.onFailure(new HttpException(e.getMessage(), e), String.valueOf(e.getMessage()));
                }
            });
        }
    }

    private void post(final Runnable answer) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (!cancelled) {
                    answer.run();
                }
            }
        });
    }
}
