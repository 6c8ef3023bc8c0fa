/*
 * On every resume, takes a picture through CameraManager and tries to read a QR code from it with
 * ZXing. Once a code is read, its text is returned under
 * FragmentFaceTransfer1.EXTRA_RESULT_SUCCESS_STRING and the screen closes.
 */
package com.raltedex;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.baichuan.o2o.R;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ReaderException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.raltedex.Transfer.FragmentFaceTransfer1;
import com.raltedex.library.qrcode.zxing.camera.CameraManager;

public class MyCaptureActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_capture);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Bitmap picture = CameraManager.takePicture();
        // Without a picture the screen stays open until the next resume.
        if (picture == null) {
            return;
        }
        int width = picture.getWidth();
        int height = picture.getHeight();
        int[] pixels = new int[width * height];
        picture.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            // A ReaderException, such as no code found, is caught and ignored, so the screen stays
            // open for another try on the next resume.
            String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)))).getText();
            Intent data = new Intent();
            data.putExtra(FragmentFaceTransfer1.EXTRA_RESULT_SUCCESS_STRING, text);
            // The result code is TRANSFER_FROM rather than RESULT_OK, so the caller must check for
            // that value.
            setResult(FragmentFaceTransfer1.TRANSFER_FROM, data);
            finish();
        } catch (ReaderException e) {
        }
    }
}
