/*
 * Shows a non-dismissable-by-outside-touch dialog with an optional message and a confirm button
 * whose clicks go to a caller-supplied listener. The message is applied only during onCreate, so
 * setMessage must precede the first show.
 */
package com.raltedex.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.baichuan.o2o.R;

public class GetMoneyDialog extends Dialog {
    /**
     * Can be set before or after showing, because the click handler reads the field at click time.
     */
    public void setYesOnclickListener(onYesOnclickListener yesOnclickListener) {
        this.yesOnclickListener = yesOnclickListener;
    }
    private onYesOnclickListener yesOnclickListener;
    private TextView tv_info;
    private Button btn_confirm;
    private String messageStr;

    public GetMoneyDialog(Context context) {
        super(context, R.style.BottomDialog);

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.center_dialog);
        setCanceledOnTouchOutside(false);

        initView();
        // Runs after initView, since it needs tv_info to be looked up first.
        initData();
        initEvent();
    }

    private void initEvent() {
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener, clicking does nothing, and this handler never dismisses the
                // dialog.
                if (null!=yesOnclickListener){
                    yesOnclickListener.onYesClick();
                }
            }
        });
    }

    private void initData() {
        if (messageStr!=null){
            tv_info.setText(messageStr);
        }

    }

    private void initView() {
        tv_info = (TextView) findViewById(R.id.tv_info);
        btn_confirm = (Button) findViewById(R.id.btn_confirm);
    }
    /**
     * 设置显示的message
     * @param message
     */
    public void setMessage(String message){
        // Stored only; a call after the dialog is created leaves the displayed text unchanged.
        this.messageStr = message;
    }
    /**
     * 确定按钮的点击事件接口
     */
    public interface onYesOnclickListener{
        public void onYesClick();
    }
}
