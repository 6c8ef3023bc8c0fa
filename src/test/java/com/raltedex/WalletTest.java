package com.raltedex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baichuan.o2o.R;
import com.raltedex.http.InterfaceServer;
import com.raltedex.http.SDRequestCallBack;
import com.raltedex.model.RequestModel;
import com.raltedex.model.ScanFinishModel;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Helpers of the wallet screens' tests: the balance the server reports, the scan screen fed with a
 * picture, and the texts on screen.
 */
public abstract class WalletTest extends ServerTest {

    /** Logs in through the login screen, as the app does. */
    protected static void login(String mobile) throws Exception {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        ((TextView) login.findViewById(R.id.act_login_et_mobile)).setText(mobile);
        ((TextView) login.findViewById(R.id.act_login_et_pwd)).setText("123456");
        login.findViewById(R.id.act_login_btn_login).performClick();
        TestUtil.waitFor(login::isFinishing);
    }

    /** The balance in the server's answer to a payment sent without a pay password. */
    protected static double balance(String mobile) throws Exception {
        RequestModel model = new RequestModel();
        model.putCtl("transferrecord");
        model.putAct("ekatong");
        model.put("user_mobile", mobile);
        model.put("user_pwd", "123456");
        model.put("store_id", 1);
        model.put("money", 1);
        final List<Double> yue = new ArrayList<>();
        InterfaceServer.getInstance().requestInterface(model, new SDRequestCallBack<ScanFinishModel>() {
            @Override
            public void onFinish() {
                yue.add(actModel.getYue());
            }
        });
        TestUtil.waitFor(() -> yue.size() == 1);
        return yue.get(0);
    }

    /** Shows the picture to the scan screen that host asked for, and hands its result back. */
    protected static void scan(Activity host, Bitmap picture) throws Exception {
        File file = File.createTempFile("scan", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.setProperty("camera.picture", file.getPath());
        ShadowActivity.IntentForResult request = shadowOf(host).getNextStartedActivityForResult();
        Activity capture = Robolectric.buildActivity(MyCaptureActivity.class, request.intent).setup().get();
        shadowOf(host).receiveResult(request.intent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
    }

    protected static String texts(Activity activity) {
        StringBuilder sb = new StringBuilder();
        texts(activity.getWindow().getDecorView(), sb);
        return sb.toString();
    }

    private static void texts(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            sb.append(((TextView) view).getText()).append('|');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }
}
