package com.raltedex.library.dialog;

import android.app.Activity;
import android.app.ProgressDialog;

import com.raltedex.app.App;

/**
 * Shows one progress dialog at a time, over the activity in front.
 */
public class SDDialogManager {

    private static ProgressDialog mProgressDialog;

    public static void showProgressDialog(String msg) {
        // Only one dialog is kept, so any earlier one is closed first.
        dismissProgressDialog();
        Activity activity = App.getApplication().getCurrentActivity();
        // With no activity, or one that is finishing, no dialog is shown, and the earlier one
        // stays closed.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        mProgressDialog = new ProgressDialog(activity);
        mProgressDialog.setMessage(msg);
        mProgressDialog.show();
    }

    public static void dismissProgressDialog() {
        if (mProgressDialog != null) {
            try {
                mProgressDialog.dismiss();
            } catch (IllegalArgumentException e) {
                // its window was already gone with its activity
            }
            // Cleared even when dismiss threw, so the next show starts fresh.
            mProgressDialog = null;
        }
    }
}
