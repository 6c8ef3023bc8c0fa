/*
 * A confirm dialog whose setters return the dialog itself, so the message and listener can be set
 * in one chain.
 */
package com.raltedex.library.dialog;

/**
 * A confirm dialog whose setters chain.
 */
public class SDDialogConfirm extends SDDialogCustom {

    public SDDialogConfirm setTextContent(String text) {
        mTvContent.setText(text);
        return this;
    }

    public SDDialogConfirm setmListener(SDDialogCustomListener listener) {
        mListener = listener;
        return this;
    }
}
