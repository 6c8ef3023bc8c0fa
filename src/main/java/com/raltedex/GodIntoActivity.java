/*
 * Sends the typed amount to the bill controller with the act from getAct, along with putUser. On
 * status 1 it shows the reply's info in a GetMoneyDialog whose confirm button returns to
 * GodMainActitiy. getAct and getTitleText are the only parts that vary, so a subclass reuses the
 * whole screen by overriding those two. A progress dialog covers the request from onStart to
 * onFinish.
 */
package com.raltedex;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.baichuan.o2o.R;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.raltedex.constant.Constant;
import com.raltedex.dialog.GetMoneyDialog;
import com.raltedex.http.InterfaceServer;
import com.raltedex.http.SDRequestCallBack;
import com.raltedex.library.dialog.SDDialogManager;
import com.raltedex.library.utils.SDToast;
import com.raltedex.model.BaseActModel;
import com.raltedex.model.RequestModel;

/**
 * 转入财神爷: moves the amount from the balance into the god balance, then back to the list.
 */
public class GodIntoActivity extends BaseActivity {

    @ViewInject(R.id.act_god_money_et_money)
    private EditText mEtMoney;
    @ViewInject(R.id.act_god_money_btn_confirm)
    private Button mBtnConfirm;

    /**
     * Hook for the act sent with the request; a subclass returns its own value to reuse the rest
     * of the flow.
     */
    protected String getAct() {
        return "money_god_into";
    }

    protected String getTitleText() {
        return "转入财神爷";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before setContentView so the base class builds the title bar that mTitle refers to
        // on the next line.
        setmTitleType(Constant.TitleType.TITLE);
        setContentView(R.layout.act_god_money);
        mTitle.setMiddleTextTop(getTitleText());
        mBtnConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String money = mEtMoney.getText().toString();
        // Only emptiness is checked; any other text, 0 included, is sent to the server as typed.
        if (TextUtils.isEmpty(money)) {
            SDToast.showToast("金额不能为空");
            return;
        }
        RequestModel model = new RequestModel();
        model.putCtl("bill");
        model.putAct(getAct());
        model.put("money", money);
        model.putUser();
        InterfaceServer.getInstance().requestInterface(model, new SDRequestCallBack<BaseActModel>() {
            @Override
            public void onStart() {
                SDDialogManager.showProgressDialog("请稍候");
            }

            @Override
            protected void onSuccess(BaseActModel actModel) {
                // Only status 1 opens the dialog; any other status shows the server's info as a
                // toast, and the screen stays open.
                if (actModel.getStatus() == 1) {
                    final GetMoneyDialog dialog = new GetMoneyDialog(mActivity);
                    dialog.setMessage(actModel.getInfo());
                    dialog.setYesOnclickListener(new GetMoneyDialog.onYesOnclickListener() {
                        @Override
                        public void onYesClick() {
                            dialog.dismiss();
                            Intent intent = new Intent(mActivity, GodMainActitiy.class);
                            // CLEAR_TOP closes any screens above an existing GodMainActitiy and
                            // brings it forward; finish then removes this screen either way.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();
                        }
                    });
                    dialog.show();
                } else {
                    SDToast.showToast(actModel.getInfo());
                }
            }

            @Override
            public void onFinish() {
                SDDialogManager.dismissProgressDialog();
            }
        });
    }
}
