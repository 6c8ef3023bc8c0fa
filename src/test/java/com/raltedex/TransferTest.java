package com.raltedex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;

import com.baichuan.o2o.R;
import com.raltedex.Transfer.ScanFinishActivity;
import com.raltedex.Transfer.SubimtTransferActivity;
import com.raltedex.Transfer.TransferActivity;
import com.raltedex.encoding.EncodingHandler;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

public class TransferTest extends ServerTest {

    @Test
    public void scansAFriendsQrCodeAndTransfersWithThePayPassword() throws Exception {
        // User 2 is saved first, so the code screen shows user 2's code; its bitmap is read
        // straight from the ImageView.
        saveUser(2, "13800000002", "123456");
        CreateQRCodeActivity myCode = Robolectric.setupActivity(CreateQRCodeActivity.class);
        Bitmap friendsCode = ((BitmapDrawable) ((ImageView) myCode.findViewById(R.id.iv_qr_image)).getDrawable()).getBitmap();

        // User 1 is saved next, and the transfer below runs as 13800000001.
        saveUser(1, "13800000001", "123456");
        TransferActivity transfer = Robolectric.setupActivity(TransferActivity.class);
        transfer.findViewById(R.id.face_pay).performClick();
        shadowOf(transfer.getMainLooper()).idle();
        transfer.findViewById(R.id.next).performClick();
        scan(transfer, friendsCode);
        Intent next = shadowOf(transfer).getNextStartedActivity();
        // Scanning the code gives the receiver's mobile as accepter_id.
        assertEquals("13800000002", next.getStringExtra("accepter_id"));

        ScanFinishActivity amount = Robolectric.buildActivity(ScanFinishActivity.class, next).setup().get();
        assertTrue(texts(amount).contains("转账到13800000002用户"));
        amount.findViewById(R.id.submit_btn).performClick();
        // An empty amount is refused with a toast before anything else happens.
        assertEquals("金额不能为空！", ShadowToast.getTextOfLatestToast());
        ((EditText) amount.findViewById(R.id.money_input_edit)).setText("50");
        ((EditText) amount.findViewById(R.id.speach_input_edit)).setText("午饭");
        amount.findViewById(R.id.submit_btn).performClick();
        // A valid amount and note close this screen; its started intent then opens the password
        // screen.
        TestUtil.waitFor(amount::isFinishing);

        SubimtTransferActivity pay = Robolectric.buildActivity(SubimtTransferActivity.class, shadowOf(amount).getNextStartedActivity()).setup().get();
        EditText password = pay.findViewById(R.id.money_input_edit_next);
        password.setText("000000");
        pay.findViewById(R.id.submit_btn_next).performClick();
        TestUtil.waitFor(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The wrong password leaves user 1's balance at 500.
        assertEquals(500, balance("13800000001"), 0);

        password.setText("888888");
        pay.findViewById(R.id.submit_btn_next).performClick();
        TestUtil.waitFor(pay::isFinishing);
        assertEquals("转账成功，向李小红转账50.00元", ShadowToast.getTextOfLatestToast());
        // The right password moves 50, so 500 - 50 leaves 450 for the sender and the receiver gets
        // 50.
        assertEquals(450, balance("13800000001"), 0);
        assertEquals(50, balance("13800000002"), 0);
    }

    @Test
    public void eCardScanOpensTheStorePageAndAShortCodeIsAnError() throws Exception {
        saveUser(1, "13800000001", "123456");
        TransferActivity transfer = Robolectric.setupActivity(TransferActivity.class);
        transfer.findViewById(R.id.next).performClick();
        scan(transfer, EncodingHandler.createQRCode("1380000", 300));
        // A seven-digit code is not taken as a user, and the scan is reported as an error.
        assertEquals("扫码错误", ShadowToast.getTextOfLatestToast());

        transfer.findViewById(R.id.next).performClick();
        String url = "http://127.0.0.1:" + server.getPort() + "/images/store1.png";
        scan(transfer, EncodingHandler.createQRCode(url, 300));
        // A scanned URL starts the web view screen, which loads exactly that address.
        WebViewUserAgentAct web = Robolectric.buildActivity(WebViewUserAgentAct.class, shadowOf(transfer).getNextStartedActivity()).setup().get();
        // The web view is the only child added to the content view, at index 0.
        WebView page = (WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(url, shadowOf(page).getLastLoadedUrl());
    }

    /** Shows the picture to the scan screen that host asked for, and hands its result back. */
    private static void scan(Activity host, Bitmap picture) throws Exception {
        File file = File.createTempFile("scan", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100 is ignored for PNG, which is lossless, so the saved code keeps every
            // pixel.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.setProperty("camera.picture", file.getPath());
        // The host must have asked for the scan screen before this call, by clicking its next
        // button, or request is null and this throws.
        ShadowActivity.IntentForResult request = shadowOf(host).getNextStartedActivityForResult();
        Activity capture = Robolectric.buildActivity(MyCaptureActivity.class, request.intent).setup().get();
        // The capture screen's result code and intent go back to the host under the request
        // intent, as if the scan screen had closed.
        shadowOf(host).receiveResult(request.intent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
    }
}
