/*
 * Builds the payment string from the signed order, runs PayTask on a new thread so the main thread
 * is not held, and posts the parsed result or the exception to the listener through a main-looper
 * handler.
 */
package com.raltedex.library.pay.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;

/**
 * Pays an order with Alipay off the main thread and answers the listener on the main thread.
 */
public class SDAlipayer {

    private final Activity mActivity;
    private SDAlipayerListener mListener;

    public SDAlipayer(Activity activity) {
        mActivity = activity;
    }

    public void setListener(SDAlipayerListener listener) {
        mListener = listener;
    }

    public void pay(String orderSpec, String sign, String signType) {
        // The signature and its type are appended as quoted params: orderSpec "a=\"1\"", sign "s"
        // and type "t" give a="1"&sign="s"&sign_type="t".
        final String payInfo = orderSpec + "&sign=\"" + sign + "\"&sign_type=\"" + signType + "\"";
        // Bound to the main looper, so the listener runs on the UI thread whichever thread called
        // pay.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final PayResult result = new PayResult(new PayTask(mActivity).pay(payInfo, true));
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The listener is read when the result arrives, so setListener must
                            // have been called before then.
                            mListener.onResult(result);
                        }
                    });
                } catch (final Exception e) {
                    // Any exception, including a parse failure in PayResult, goes to onFailure
                    // with a null message.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            mListener.onFailure(e, null);
                        }
                    });
                }
            }
        }).start();
    }

    public interface SDAlipayerListener {
        void onResult(PayResult result);

        void onFailure(Exception e, String msg);
    }
}
