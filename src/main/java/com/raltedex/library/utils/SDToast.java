/*
 * Shows a short toast with the application context, so it can be called without an activity at
 * hand.
 */
package com.raltedex.library.utils;

import android.widget.Toast;

import com.raltedex.app.App;

public class SDToast {

    public static void showToast(String text) {
        Toast.makeText(App.getApplication(), text, Toast.LENGTH_SHORT).show();
    }
}
