/*
 * Handles the final password step of a transfer. It reads the message, counterpart id, amount and
 * type passed by ScanFinishActivity, asks for the pay password, and sends a
 * transferrecord/transferpwd request that carries all of them. With status 1 it shows the server's
 * info text and closes; with any other status it shows the info text and stays open for another
 * try. initData must run after setContentView, because initView uses those views together with the
 * extras it has just read.
 */
package com.raltedex.Transfer;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.baichuan.o2o.R;
import com.raltedex.BaseActivity;
import com.raltedex.dao.LocalUserModelDao;
import com.raltedex.http.InterfaceServer;
import com.raltedex.http.SDRequestCallBack;
import com.raltedex.library.dialog.SDDialogManager;
import com.raltedex.library.utils.SDToast;
import com.raltedex.model.RequestModel;
import com.raltedex.model.ScanFinishModel;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.view.annotation.ViewInject;

public class SubimtTransferActivity extends BaseActivity
{
	@ViewInject(R.id.money_input_edit_next)
	private EditText editTextPasswordInput;
	@ViewInject(R.id.submit_btn_next)
	private Button buttonSubmit;
	private String leaveword;
	private String accepter_id;
	private String transfermacbc;
	@ViewInject(R.id.title_text_show)
	private TextView titleTextShow;
	private String typeStr;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.submint_next_act);
		initData();

	}

	private void initData()
	{
		if (getIntent() != null)
		{
			leaveword = getIntent().getStringExtra("wordsLeave");
			accepter_id = getIntent().getStringExtra("accepter_id");
			transfermacbc = getIntent().getStringExtra("transfermacbcMoney");
			typeStr = getIntent().getStringExtra("type");
		}
		initView();
	}

	private void initView()
	{
		buttonSubmit.setOnClickListener(this);
		findViewById(R.id.back).setOnClickListener(this);
		if (typeStr != null && typeStr.equals("toOther"))
		{
			titleTextShow.setText("转账到" + accepter_id + "用户");
		}
		if (typeStr != null && typeStr.equals("toMyself"))
		{
			titleTextShow.setText("收款");
		}

	}


	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.back:
			finish();
			break;
		case R.id.submit_btn_next:// 立即支付
			// The password is trimmed before the emptiness check, so input made only of whitespace
			// is rejected with a toast.
			passwrod = editTextPasswordInput.getText().toString().trim();
			if (TextUtils.isEmpty(passwrod))
			{
				SDToast.showToast("密码不能为空");
				return;
			}
			requestMyAccount();

			break;

		default:
			break;
		}
	}

	private String passwrod;

	public void requestMyAccount()
	{
		if (LocalUserModelDao.queryModel() == null)
			return;
		String transfer_id = LocalUserModelDao.queryModel().getUser_mobile();
		RequestModel model = new RequestModel();
		model.putCtl("transferrecord");
		model.putAct("transferpwd");
		// The roles follow ScanFinishActivity: "toOther" makes the logged-in user's mobile the
		// payer, "toMyself" makes the scanned id the payer, and any other type sends no ids.
		if (typeStr != null && typeStr.equals("toOther"))
		{
			model.put("transfer_id", transfer_id);
			model.put("accepter_id", accepter_id);
		}
		if (typeStr != null && typeStr.equals("toMyself"))
		{
			model.put("transfer_id", accepter_id);
			model.put("accepter_id", transfer_id);
		}
		// userName is always the logged-in mobile, whichever side it takes above. The amount,
		// message and password are sent as received, and a null message is passed to put
		// unchanged.
		model.put("userName", transfer_id);
		model.put("transfermacbc", transfermacbc);
		model.put("leaveword", leaveword);
		model.put("paypassword", passwrod);

		model.putUser();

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
				if (actModel.getStatus() == 1)
				{
					bindData(actModel);
				}
				else
				{
					SDToast.showToast(actModel.getInfo());
				}
			}

			@Override
			public void onFinish()
			{
				SDDialogManager.dismissProgressDialog();
			}

		};

		InterfaceServer.getInstance().requestInterface(model, handler);
	}
	/**
	 * ScanFinishActivity finished itself when it started this screen, so closing here does not
	 * return to the amount form.
	 */
	private void bindData(ScanFinishModel actModel)
	{
		SDToast.showToast(actModel.getInfo());
		finish();
	}
}
