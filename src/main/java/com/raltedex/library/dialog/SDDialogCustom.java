/*
 * A dialog built in code on the activity the App reports as current: a padded vertical layout
 * holding a message, a confirm button and a cancel button. Either button dismisses the dialog and
 * then reports the click to the listener. Any dismissal also reports onDismiss, so one button
 * press gives both its click callback and onDismiss.
 */
package com.raltedex.library.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltedex.app.App;
import com.raltedex.utils.UIHelper;

/**
 * A dialog with a message and confirm and cancel buttons, over the activity in front.
 */
public class SDDialogCustom extends Dialog implements View.OnClickListener {

    public interface SDDialogCustomListener {
        void onClickConfirm(View v, SDDialogCustom dialog);

        void onClickCancel(View v, SDDialogCustom dialog);

        void onDismiss(SDDialogCustom dialog);
    }

    protected final TextView mTvContent;
    protected final Button mBtnConfirm;
    protected final Button mBtnCancel;
    protected SDDialogCustomListener mListener;

    public SDDialogCustom() {
        // Must be constructed while an activity is in front, because the dialog is bound to that
        // activity.
        super(App.getApplication().getCurrentActivity());
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        // 16 dp is converted to pixels for this screen's density.
        int padding = UIHelper.dip2px(getContext(), 16);
        layout.setPadding(padding, padding, padding, padding);
        mTvContent = new TextView(getContext());
        mBtnConfirm = new Button(getContext());
        // Fixed Chinese labels for confirm and cancel.
        mBtnConfirm.setText("确定");
        mBtnCancel = new Button(getContext());
        mBtnCancel.setText("取消");
        layout.addView(mTvContent);
        layout.addView(mBtnConfirm);
        layout.addView(mBtnCancel);
        setContentView(layout);
        mBtnConfirm.setOnClickListener(this);
        mBtnCancel.setOnClickListener(this);
        // Covers the back key, touches outside the dialog and the buttons alike, so the listener
        // hears about every dismissal.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (mListener != null) {
                    mListener.onDismiss(SDDialogCustom.this);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before the listener runs. Any view other than the confirm button
        // counts as cancel.
        dismiss();
        if (mListener != null) {
            if (v == mBtnConfirm) {
                mListener.onClickConfirm(v, this);
            } else {
                mListener.onClickCancel(v, this);
            }
        }
    }
}
