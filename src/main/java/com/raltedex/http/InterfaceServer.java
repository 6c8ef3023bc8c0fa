/*
 * A singleton that sends each request model's params to the one server API url through a shared
 * HttpUtils, and adapts the library's callback to SDRequestCallBack. On success the body is parsed
 * into the callback's model before onSuccess. On failure an empty model is prepared before
 * onFailure. onFinish follows both.
 */
package com.raltedex.http;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.raltedex.constant.ApkConstant;
import com.raltedex.model.RequestModel;

/**
 * Posts request models to the app's server and answers their callbacks on the main thread.
 */
public class InterfaceServer {

    private static InterfaceServer mInstance;

    private final HttpUtils mHttp = new HttpUtils();

    /**
     * Synchronized, so calls that race on first use still create only one instance.
     */
    public static synchronized InterfaceServer getInstance() {
        if (mInstance == null) {
            mInstance = new InterfaceServer();
        }
        return mInstance;
    }

    /**
     * The returned handler lets the caller follow or cancel the request.
     */
    public HttpHandler<String> requestInterface(RequestModel model, final SDRequestCallBack<?> callBack) {
        return mHttp.send(ApkConstant.getServerApiUrl(), model.getParams(), new RequestCallBack<String>() {
            @Override
            public void onStart() {
                callBack.onStart();
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // Parsing comes first, so onSuccess(ResponseInfo) can hand the ready model to the
                // typed onSuccess.
                callBack.parseActModel(responseInfo.result);
                callBack.onSuccess(responseInfo);
                callBack.onFinish();
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // Where the model type can be built, typed callbacks get an empty model instead of
                // null, so onFailure and onFinish can read it.
                callBack.emptyActModel();
                callBack.onFailure(error, msg);
                callBack.onFinish();
            }
        });
    }
}
