/*
 * Logs in with the mobile number and password. After a status-1 reply it saves the user through
 * LocalUserModelDao, posts LOGIN_SUCCESS on SDEventManager and closes. Listeners of that event,
 * such as WaterActivity, reload their data, and MainActivity later reads the saved user through
 * queryModel.
 */
package com.raltedex;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.baichuan.o2o.R;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.raltedex.constant.Constant;
import com.raltedex.dao.LocalUserModelDao;
import com.raltedex.event.EnumEventTag;
import com.raltedex.http.InterfaceServer;
import com.raltedex.http.SDRequestCallBack;
import com.raltedex.library.dialog.SDDialogManager;
import com.raltedex.library.utils.SDToast;
import com.raltedex.model.LocalUserModel;
import com.raltedex.model.RequestModel;
import com.raltedex.model.User_loginActModel;
import com.sunday.eventbus.SDEventManager;

public class LoginActivity extends BaseActivity {

    @ViewInject(R.id.act_login_et_mobile)
    private EditText mEtMobile;
    @ViewInject(R.id.act_login_et_pwd)
    private EditText mEtPwd;
    @ViewInject(R.id.act_login_btn_login)
    private Button mBtnLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setmTitleType(Constant.TitleType.TITLE);
        setContentView(R.layout.act_login);
        mTitle.setMiddleTextTop("登录");
        mBtnLogin.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The mobile number is trimmed but the password is not, so spaces in the password are sent
        // and stored as typed.
        final String mobile = mEtMobile.getText().toString().trim();
        final String pwd = mEtPwd.getText().toString();
        if (TextUtils.isEmpty(mobile)) {
            SDToast.showToast("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            SDToast.showToast("请输入密码");
            return;
        }
        RequestModel model = new RequestModel();
        model.putCtl("user");
        model.putAct("login");
        model.put("user_mobile", mobile);
        model.put("user_pwd", pwd);
        InterfaceServer.getInstance().requestInterface(model, new SDRequestCallBack<User_loginActModel>() {
            @Override
            public void onStart() {
                SDDialogManager.showProgressDialog("正在登录");
            }

            @Override
            protected void onSuccess(User_loginActModel actModel) {
                // Toasted before the status check, so the user sees the server's info on success
                // and on failure alike.
                SDToast.showToast(actModel.getInfo());
                if (actModel.getStatus() == 1) {
                    LocalUserModel user = new LocalUserModel();
                    user.setUser_id(actModel.getUser().getId());
                    user.setUser_name(actModel.getUser().getUser_name());
                    user.setUser_mobile(actModel.getUser().getUser_mobile());
                    // The saved password is the one typed, reached through the final local this
                    // callback captures.
                    user.setUser_pwd(pwd);
                    LocalUserModelDao.insertOrUpdateModel(user);
                    // The tag is sent as its ordinal; WaterActivity's onEventMainThread maps
                    // getTagInt back through EnumEventTag.valueOf.
                    SDEventManager.post(EnumEventTag.LOGIN_SUCCESS.ordinal());
                    // The screen closes only on success; otherwise the form stays filled for
                    // another try.
                    finish();
                }
            }

            @Override
            public void onFinish() {
                SDDialogManager.dismissProgressDialog();
            }
        });
    }
}
