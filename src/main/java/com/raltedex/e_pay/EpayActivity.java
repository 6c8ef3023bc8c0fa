/*
 * Lets the user pay a store an amount with a discount applied. The store id and discount come from
 * the launching Intent. Each edit of the amount field runs onTextChanged, which recomputes the
 * payable amount and keeps it in moneyPayable. Tapping next runs isInputValid, which reads the
 * form fields; if it passes, requestMyAccount sends moneyPayable with the pay password, phone,
 * store id and leave word. bindData then shows the server's reply as a dialog, a toast or both.
 */
package com.raltedex.e_pay;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.baichuan.o2o.R;
import com.raltedex.BaseActivity;
import com.raltedex.LoginActivity;
import com.raltedex.MyPayActivity;
import com.raltedex.dao.LocalUserModelDao;
import com.raltedex.http.InterfaceServer;
import com.raltedex.http.SDRequestCallBack;
import com.raltedex.library.dialog.SDDialogConfirm;
import com.raltedex.library.dialog.SDDialogCustom;
import com.raltedex.library.dialog.SDDialogManager;
import com.raltedex.library.utils.SDToast;
import com.raltedex.model.RequestModel;
import com.raltedex.model.ScanFinishModel;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.view.annotation.ViewInject;

public class EpayActivity extends BaseActivity implements TextWatcher
{
    @ViewInject(R.id.edit_text_input1_epay)
    private EditText editTextMoney;
    @ViewInject(R.id.edit_text_input2_epay)
    private EditText editTextRemark;
    @ViewInject(R.id.edit_text_input3_epay)
    private EditText editTextLeaveword;
    @ViewInject(R.id.edit_text_input4_epay)
    private EditText editTextPayPassword;
    @ViewInject(R.id.text_input5_epay)
    private TextView textViewDiscount;
    @ViewInject(R.id.text_input6_epay)
    private TextView textViewPayMoney;
    @ViewInject(R.id.next)
    private Button payButton;
    @ViewInject(R.id.back)
    private ImageButton backButton;

    /**
     * Discount on a ten-point scale, as passed in the Intent: "10" means the full price and "8.5"
     * means 85 percent is paid.
     */
    private String discount;
    private String store_id;
    private String remark;
    private String paypassword;
    private String money;
    private String leaveword;
    /**
     * Raw typed amount and the discounted, cent-rounded amount that is sent as money; both stay
     * null until the first edit with a usable amount.
     */
    private Float moneyTyped;
    private Float moneyPayable;

    /**
     * Sentinel meaning the discount string has not been parsed yet.
     */
    private Float discountRate = -1f;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.e_pay_layout);
        // The Intent must be read before initView, because initView builds the discount label from
        // it.
        initIntentData();
        init();
        initView();
    }

    private void initView()
    {
        // With no discount extra the label keeps its layout text. "10" shows as no discount, and
        // any other value such as "8.5" shows as "8.5折".
        if (discount != null)
        {
            if (discount.equals("10")) {
                textViewDiscount.setText("无折扣");
            }else {
                textViewDiscount.setText(discount+"折");
            }
        }

        editTextMoney.addTextChangedListener(this);

    }

    private void initIntentData()
    {
        if (getIntent() != null)
        {
            discount = getIntent().getStringExtra("discount");
            // A missing store_id becomes the string "-1", and that value is still sent with the
            // payment.
            int store_id_int = getIntent().getIntExtra("store_id", -1);
            store_id = "" + store_id_int;
        }
    }

    /**
     * 初始化绑定
     */
    private void init()
    {
        payButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {

        switch (v.getId())
        {
            case R.id.back:
                finish();
                break;

            case R.id.next:
                // isInputValid also copies all four text fields into the string fields, so the
                // request sees the values current at the time of the tap.
                if (isInputValid()) { //条件验证
                    requestMyAccount();
                }
                break;

            default:
                break;
        }
    }

    /**
     * 即时到帐支付接口
     */
    public void requestMyAccount()
    {
        // Nothing happens when no local user is stored. A stored user without a mobile number is
        // sent to the login screen instead.
        if (LocalUserModelDao.queryModel() != null)
        {
            String phone = LocalUserModelDao.queryModel().getUser_mobile();
            if (phone == null || TextUtils.isEmpty(phone)) {//phone这里应具体传手机号
                Intent intent = new Intent(this, LoginActivity.class);
                startActivity(intent);
                SDToast.showToast("请先登录");
            } else {

                RequestModel model = new RequestModel();
                model.putCtl("transferrecord");
                model.putAct("ekatong");
                // This sends the discounted amount computed while typing, not the raw money text.
                model.put("money", moneyPayable);
                model.put("paypassword", paypassword);
                model.put("phone", phone);
                model.put("store_id", store_id);
                model.put("leaveword", leaveword);
                model.putUser();

                // The progress dialog spans the request: it is shown in onStart and dismissed in
                // onFinish.
                SDRequestCallBack<ScanFinishModel> handler = new SDRequestCallBack<ScanFinishModel>()
                {
                    @Override
                    public void onStart()
                    {
                        SDDialogManager.showProgressDialog("请稍等");
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo)
                    {
                        // Only the success path reaches bindData, because no failure handler is
                        // overridden here.
                        bindData(actModel);
                    }

                    @Override
                    public void onFinish()
                    {
                        SDDialogManager.dismissProgressDialog();
                    }
                };
                InterfaceServer.getInstance().requestInterface(model, handler);
            }
        }
    }

    /**
     * 绑定对话框
     */

    private void bindData(ScanFinishModel actModel)
    {
        // A status of 1 shows the server's info in a confirm dialog whose confirm button closes
        // this screen. Any other status shows the info as a toast, and also as a dialog when yue
        // is 0.
        if (actModel.getStatus() == 1) {
            new SDDialogConfirm().setTextContent(actModel.getInfo()).setmListener(new SDDialogCustom.SDDialogCustomListener()
            {
                @Override
                public void onDismiss(SDDialogCustom dialog)
                {
                }

                @Override
                public void onClickConfirm(View v, SDDialogCustom dialog)
                {
                    finish();
                }

                @Override
                public void onClickCancel(View v, SDDialogCustom dialog)
                {
                }
            }).show();
        } else {

            if (actModel.getYue() == 0) {
                new SDDialogConfirm().setTextContent(actModel.getInfo()).setmListener(new SDDialogCustom.SDDialogCustomListener()
                {
                    @Override
                    public void onDismiss(SDDialogCustom dialog)
                    {
                    }

                    @Override
                    public void onClickConfirm(View v, SDDialogCustom dialog)
                    {
                        // This screen stays open beneath MyPayActivity.
                        Intent intent = new Intent(EpayActivity.this, MyPayActivity.class);
                        startActivity(intent);
                    }

                    @Override
                    public void onClickCancel(View v, SDDialogCustom dialog)
                    {
                    }
                }).show();
            }
            SDToast.showToast(actModel.getInfo());
        }
    }

    /**
     * 字段非空验证
     */
    private boolean isInputValid()
    {
        // The checks run in order, so only the first problem is reported: an empty amount, then an
        // empty pay password.
        boolean isValid = false;


        money = editTextMoney.getText().toString();
        remark = editTextRemark.getText().toString();
        leaveword = editTextLeaveword.getText().toString();
        paypassword = editTextPayPassword.getText().toString();

        if (TextUtils.isEmpty(money)) {
            SDToast.showToast("金额不能为空");
        } else if (TextUtils.isEmpty(paypassword)) {
            SDToast.showToast("支付密码");
        } else {
            isValid = true;
        }


        return isValid;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        String moneyPay = editTextMoney.getText().toString();
        if (moneyPay != null && moneyPay.startsWith(".")){
            // Clearing the text fires this listener again with an empty string. That call takes
            // the else branch and also shows the "请输入正确金额!" toast.
            editTextMoney.setText("");
            SDToast.showToast("请输入正确金额");
        }else {
            // The discount string is parsed only on the first edit, while the field still holds
            // the -1 sentinel, and the result is kept for every later keystroke. Without a
            // discount the full amount ("10") is charged.
            if (discountRate == -1f) {
                discountRate = discount == null ? 10f : Float.valueOf(discount);
            }
            // This branch is also reached when the field is emptied, and then moneyPayable keeps
            // its previous value.
            if (moneyPay!=null && !TextUtils.isEmpty(moneyPay) && !moneyPay.startsWith("."))
            {
                moneyTyped = Float.valueOf(moneyPay);

                // Example: with discount "8.5" and 100 typed, the result is 100 × 8.5 / 10 = 85.0,
                // shown as "85.0元".
                moneyPayable = moneyTyped*discountRate/10;

                // Rounds to cents. For example, 33.33 at discount 9 gives 29.997; times 100 is
                // 2999.7, which rounds to 3000 and divides back to 30.0.
                moneyPayable = (float) (Math.round(moneyPayable*100))/100;
                textViewPayMoney.setText(moneyPayable + "元");
            } else {
                SDToast.showToast("请输入正确金额!");
            }
        }

    }

    @Override
    public void afterTextChanged(Editable s)
    {


    }
}
