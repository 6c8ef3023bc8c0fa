/*
 * Receives broadcasts and only writes an error-level log entry for each one, ignoring the intent's
 * contents.
 */
package com.raltedex.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class AppUpdateReciver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.e("TAG33", "onReceive1");
	}

}
