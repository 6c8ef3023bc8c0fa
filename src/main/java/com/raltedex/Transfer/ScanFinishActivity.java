/*
 * Collects the amount and an optional message for a transfer. The direction comes from the "type"
 * extra ("toOther" or "toMyself") and the counterpart comes from "accepter_id". Submitting sends a
 * transferrecord/transfer request; when the server answers with status 1, the entered values and
 * the type go to SubimtTransferActivity for the password step, and this screen closes.
 * getIntentData must run before initView and before any request, because the title and the request
 * fields read typeStr and accepter_id.
 */
package com.raltedex.Transfer;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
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
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.view.annotation.ViewInject;

public class ScanFinishActivity extends BaseActivity implements TextWatcher, OnClickListener
{
	@ViewInject(R.id.text_show)
	private TextView textViewShow;
	@ViewInject(R.id.speach_input_edit)
	private EditText editTextSpeachInput;
	@ViewInject(R.id.money_input_edit)
	private EditText editTextmoneyInput;
	@ViewInject(R.id.submit_btn)
	private Button buttonSubmit;
	/**
	 * This is the counterpart id from the scan: in "toOther" it is sent as the receiver, and in
	 * "toMyself" it is sent as the payer.
	 */
	private String accepter_id;
	@ViewInject(R.id.title_text_show)
	TextView textTitle;
	private String typeStr;
	/**
	 * wordsLeave and transfermacbcMoney are captured on submit and are only forwarded to the next
	 * screen; they are not sent in this screen's request.
	 */
	private String wordsLeave;
	private String transfermacbcMoney;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.scan_finish_act_layout);
		getIntentData();
		initView();
	}

	private void initView()
	{
		editTextmoneyInput.addTextChangedListener(this);
		buttonSubmit.setOnClickListener(this);
		findViewById(R.id.back).setOnClickListener(this);
		// A null or unrecognised type leaves the title as the layout defines it.
		if (typeStr != null && typeStr.equals("toOther"))
		{
			textTitle.setText("转账到" + accepter_id + "用户");
		}
		if (typeStr != null && typeStr.equals("toMyself"))
		{
			textTitle.setText("收款");
		}

	}


	public void getIntentData()
	{
		Intent intent = getIntent();
		if (getIntent() != null)
		{
			accepter_id = intent.getStringExtra("accepter_id");
			typeStr = intent.getStringExtra("type");
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after)
	{
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
	}

	@Override
	public void afterTextChanged(Editable s)
	{
		// Keeps the hint visible only while the trimmed amount is non-empty, so input made only of
		// whitespace leaves it hidden.
		if (textViewShow.getVisibility() == View.INVISIBLE && !TextUtils.isEmpty(editTextmoneyInput.getText().toString().trim()))
		{
			textViewShow.setVisibility(View.VISIBLE);
		}
		else if (TextUtils.isEmpty(editTextmoneyInput.getText().toString().trim()))
		{
			textViewShow.setVisibility(View.INVISIBLE);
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
		case R.id.submit_btn:// 下一步
			wordsLeave = editTextSpeachInput.getText().toString();
			// Only emptiness is checked here, on the untrimmed text; the amount itself is not part
			// of this request and is only forwarded on success.
			transfermacbcMoney = editTextmoneyInput.getText().toString();
			if (TextUtils.isEmpty(transfermacbcMoney))
			{
				SDToast.showToast("金额不能为空！");
				return;
			}
			requestMyAccount();

			break;

		default:
			break;
		}
	}

	private HttpHandler<String> mHttpHandler;

	public void requestMyAccount()
	{

		// Without a stored local user, submitting does nothing: no request is sent and no toast is
		// shown.
		if (LocalUserModelDao.queryModel() == null)
			return;

		String transfer_id = LocalUserModelDao.queryModel().getUser_mobile();
		RequestModel model = new RequestModel();
		model.putCtl("transferrecord");
		model.putAct("transfer");
		// The two types swap roles. "toOther" sends the logged-in user's mobile as transfer_id and
		// the scanned id as accepter_id, while "toMyself" makes the scanned id the payer and the
		// user the receiver. Any other type sends neither id.
		if (typeStr != null && typeStr.equals("toOther"))
		{
			model.put("transfer_id", transfer_id);
			model.put("accepter_id", accepter_id);
			model.put("transfermacbc", "");
		}
		if (typeStr != null && typeStr.equals("toMyself"))
		{
			model.put("transfer_id", accepter_id);
			model.put("accepter_id", transfer_id);
		}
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
				// actModel comes from the callback, not from responseInfo; status 1 lets the flow
				// continue, and any other status shows the server's info text.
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

	private void bindData(ScanFinishModel actModel)
	{
		// Both branches forward the same three values and keep the type, so SubimtTransferActivity
		// rebuilds the same payer and receiver roles.
		if (typeStr != null && typeStr.equals("toOther"))
		{
		Intent subimtTransfer=new Intent(this, SubimtTransferActivity.class);
		subimtTransfer.putExtra("wordsLeave", wordsLeave);
		subimtTransfer.putExtra("accepter_id", accepter_id);
		subimtTransfer.putExtra("transfermacbcMoney", transfermacbcMoney);
		subimtTransfer.putExtra("type", "toOther");
		startActivity(subimtTransfer);
		}


		if (typeStr != null && typeStr.equals("toMyself"))
		{
			Intent subimtTransfer=new Intent(this, SubimtTransferActivity.class);
			subimtTransfer.putExtra("wordsLeave", wordsLeave);
			subimtTransfer.putExtra("accepter_id", accepter_id);
			subimtTransfer.putExtra("transfermacbcMoney", transfermacbcMoney);
			subimtTransfer.putExtra("type", "toMyself");
			startActivity(subimtTransfer);
		}
		// This screen is finished even when the type matched neither branch and no screen was
		// started.
		finish();
	}
}
