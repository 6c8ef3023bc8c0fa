/*
 * Stand-in for the device camera of the QR scan screen (no camera frames here): the picture it
 * takes is the image file named by the system property camera.picture, if any.
 */
package com.raltedex.library.qrcode.zxing.camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class CameraManager {

    public static Bitmap takePicture() {
        String path = System.getProperty("camera.picture");
        return path == null ? null : BitmapFactory.decodeFile(path);
    }
}
