/*
 * Looks up a string resource through the application context, so the call site needs no Context.
 */
package com.raltedex.library.utils;

import com.raltedex.app.App;

public class SDResourcesUtil {

    public static String getString(int resId) {
        return App.getApplication().getString(resId);
    }
}
