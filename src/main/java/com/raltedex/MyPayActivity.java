/*
 * Shows a recharge page that first asks the server for the offered amounts and fills four pairs of
 * labels with them. It also keeps the server's URL list so each of the four option layouts can
 * open its own link in a VIEW intent. The confirm button checks the order number and amount
 * fields, then sends them in a second recharge request. A reply code of "1" returns backCode to
 * the caller and closes the page. urlData, orderStr and moneyStr are the state that the callbacks
 * and onClick share; urlData stays null until the first reply arrives.
 */
package com.raltedex;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baichuan.o2o.R;
import com.raltedex.constant.Constant;
import com.raltedex.http.InterfaceServer;
import com.raltedex.http.SDRequestCallBack;
import com.raltedex.library.dialog.SDDialogManager;
import com.raltedex.library.utils.SDResourcesUtil;
import com.raltedex.library.utils.SDToast;
import com.raltedex.model.RechagerConfirmModel;
import com.raltedex.model.RechagerMoneyModel;
import com.raltedex.model.RequestModel;
import com.lidroid.xutils.view.annotation.ViewInject;

public class MyPayActivity extends BaseActivity {

	@ViewInject(R.id.rechager_money_sj_text1)
	TextView rechegerMoneySJt1;
	@ViewInject(R.id.rechager_money_sj_text2)
	TextView rechegerMoneySJt2;
	@ViewInject(R.id.rechager_money_sj_text3)
	TextView rechegerMoneySJt3;
	@ViewInject(R.id.rechager_money_sj_text4)
	TextView rechegerMoneySJt4;
	@ViewInject(R.id.rechager_money_st_text1)
	TextView rechegerMoneySTt1;
	@ViewInject(R.id.rechager_money_st_text2)
	TextView rechegerMoneySTt2;
	@ViewInject(R.id.rechager_money_st_text3)
	TextView rechegerMoneySTt3;
	@ViewInject(R.id.rechager_money_st_text4)
	TextView rechegerMoneySTt4;
	@ViewInject(R.id.order_num_text_edit)
	EditText orderEidt;
	@ViewInject(R.id.money_text_edit)
	EditText moneyEdit;
	@ViewInject(R.id.comnfirm_btn)
	AppCompatButton confirmButton;
	
	/**
	 * Result code handed back through setResult when the server reports code "1".
	 */
	private int backCode = 129;
	/**
	 * Filled by bindData; index 0 to 3 belongs to onClick_layout1 to onClick_layout4.
	 */
	private String[] urlData;
	/**
	 * Written by isInputFilled just before requestMoneyConfirm reads it; it is not kept in sync
	 * with the field otherwise.
	 */
	private String orderStr;
	private String moneyStr;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setmTitleType(Constant.TitleType.TITLE);
		setContentView(R.layout.my_pay_act);
		initTitle();
		init();
		// Runs after init, so the option layouts are already clickable while the list loads; taps
		// before the reply open nothing because urlData is still null.
		requestMoneyData();
	}
	private void initTitle(){
		mTitle.setMiddleTextTop(SDResourcesUtil.getString(R.string.recharge_money));
		mTitle.initRightItem(1).setOnClickListener(this);
	}
	private void init(){
		findViewById(R.id.onClick_layout1).setOnClickListener(this);
		findViewById(R.id.onClick_layout2).setOnClickListener(this);
		findViewById(R.id.onClick_layout3).setOnClickListener(this);
		findViewById(R.id.onClick_layout4).setOnClickListener(this);
		confirmButton.setOnClickListener(this);
	}
	
	private void requestMoneyData() {
		RequestModel model = new RequestModel();
		model.putCtl("recharge");
		model.putAct("money_list");
		model.putUser();
		
		SDRequestCallBack<RechagerMoneyModel> callBack = new SDRequestCallBack<RechagerMoneyModel>() {
			
			@Override
			protected void onSuccess(RechagerMoneyModel actModel) {
				bindData(actModel);
			}
			@Override
			public void onStart() {
				// The progress dialog opened here is closed in onFinish, which ends the request's
				// cycle.
				SDDialogManager.showProgressDialog("请稍候");
			}
			@Override
			public void onFinish() {
				SDDialogManager.dismissProgressDialog();
			}
		};
		InterfaceServer.getInstance().requestInterface(model, callBack);
	}
	
	/**
	 * Maps array position to label through a switch, so only the first four entries are shown.
	 * Extra entries are ignored, and with fewer entries the remaining labels keep their layout
	 * text. For example, actual {"50","100"} sets only rechegerMoneySJt1 and rechegerMoneySJt2, to
	 * "50元" and "100元".
	 */
	private void bindData(RechagerMoneyModel actModel){
		String[] actualAll=  actModel.getActual();
		for(int i=0;i<actualAll.length;i++){
			switch (i) {
			case 0:
				rechegerMoneySJt1.setText(actualAll[i]+"元");
				break;
			case 1:
				rechegerMoneySJt2.setText(actualAll[i]+"元");
				break;
			case 2:
				rechegerMoneySJt3.setText(actualAll[i]+"元");
				break;
			case 3:
				rechegerMoneySJt4.setText(actualAll[i]+"元");
				break;
			}
		}
		// Discount entries fill the second label row in the same position order, prefixed with
		// "售价".
		String[] discount = actModel.getDiscount();
		for(int i=0;i<discount.length;i++){
			switch (i) {
			case 0:
				rechegerMoneySTt1.setText("售价"+discount[i]+"元");
				break;
			case 1:
				rechegerMoneySTt2.setText("售价"+discount[i]+"元");
				break;
			case 2:
				rechegerMoneySTt3.setText("售价"+discount[i]+"元");
				break;
			case 3:
				rechegerMoneySTt4.setText("售价"+discount[i]+"元");
				break;
			}
		}
		 urlData = actModel.getUrl();
	}

	@Override
	public void onClick(View v) {
		// Built once for every click but only started in the four layout cases; the confirm button
		// never uses it.
		Intent intentUrl = new Intent();  
		intentUrl.setAction("android.intent.action.VIEW"); 
		switch (v.getId()) {
		case R.id.onClick_layout1:
			// A slot the server sent no URL for opens nothing.
			if(urlData != null && urlData.length > 0){
				Uri uri = Uri.parse(urlData[0]);    
				intentUrl.setData(uri);
				startActivity(intentUrl);
				
			}
			break;
		case R.id.onClick_layout2:
			
			// Each case checks the array length against its own index. If the server sends two
			// URLs, layouts 1 and 2 open links while layouts 3 and 4 do nothing.
			if(urlData != null && urlData.length > 1){
				Uri uri = Uri.parse(urlData[1]);    
				intentUrl.setData(uri);
				startActivity(intentUrl);
				
			}
			break;
		case R.id.onClick_layout3:
			if(urlData != null && urlData.length > 2){
				Uri uri = Uri.parse(urlData[2]);    
				intentUrl.setData(uri);
				startActivity(intentUrl);
				
			}
			break;
		case R.id.onClick_layout4:
			if(urlData != null && urlData.length > 3){
				Uri uri = Uri.parse(urlData[3]);    
				intentUrl.setData(uri);
				startActivity(intentUrl);
				
			}
			break;
		case R.id.comnfirm_btn:
			// isInputFilled returns true only when both fields are filled, and it also
			// stores orderStr and moneyStr used below.
			if(isInputFilled()){
				requestMoneyConfirm(orderStr, moneyStr);
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * Unlike the money_list request, this one also carries the member id, the order number and the
	 * amount as entered.
	 */
	private void requestMoneyConfirm(String orderId,String money) {
		RequestModel model = new RequestModel();
		model.putCtl("recharge");
		model.putAct("recharge");
		model.putUser();
		model.putMemberId();
		model.put("order_id", orderId);
		model.put("money", money);
		SDRequestCallBack<RechagerConfirmModel> callBack = new SDRequestCallBack<RechagerConfirmModel>() {
			
			@Override
			protected void onSuccess(RechagerConfirmModel actModel) {
				bindConfirmResult(actModel);
			}
			@Override
			public void onStart() {
				SDDialogManager.showProgressDialog("请稍候");
			}
			@Override
			public void onFinish() {
				SDDialogManager.dismissProgressDialog();
			}
		};
		InterfaceServer.getInstance().requestInterface(model, callBack);
	}
	
	private void bindConfirmResult(RechagerConfirmModel actModel){
		// Code "0" only shows the server's message, so the page stays open with the input kept.
		// Code "1" shows the message, sets backCode and finishes. Any other code, or null, does
		// nothing.
		if((actModel.getCode() != null) &&(actModel.getCode().equals("0"))){
			SDToast.showToast(actModel.getData());
		}else if("1".equals(actModel.getCode())){
			SDToast.showToast(actModel.getData());
			setResult(backCode);
			finish();
		}
	}
	
	private boolean isInputFilled(){
		boolean flag = false;
		orderStr = orderEidt.getText().toString();
		moneyStr = moneyEdit.getText().toString();
		// The amount is checked first, so with both fields empty only the amount toast appears. No
		// trim is done, so a field of spaces counts as filled.
		if(TextUtils.isEmpty(moneyStr)){
			SDToast.showToast("金额不能为空");
		}else if(TextUtils.isEmpty(orderStr)){
			SDToast.showToast("请输入淘宝订单号");
		}else{
			flag = true;
		}
		return flag;
	}
	

}
