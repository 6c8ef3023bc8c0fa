/*
 * Money-god home screen. On creation it sends a bill/money_god_list request for the current user
 * and shows a progress dialog until the request finishes. When the status is positive, it writes
 * the two interest figures and fills the list through a GodBillAdapter. The moneyInto and moneyOut
 * layouts route their clicks to this activity's onClick, which opens the matching transfer-in or
 * transfer-out screen.
 */
package com.raltedex;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baichuan.o2o.R;
import com.raltedex.adapter.GodBillAdapter;
import com.raltedex.constant.Constant;
import com.raltedex.http.InterfaceServer;
import com.raltedex.http.SDRequestCallBack;
import com.raltedex.library.dialog.SDDialogManager;
import com.raltedex.model.GodData;
import com.raltedex.model.GodModel;
import com.raltedex.model.RequestModel;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

/**
 * 
 * @ClassName: GodMainActitiy 
 * @Description: 财神爷 首页
 */
public class GodMainActitiy extends BaseActivity {
	
	@ViewInject(R.id.god_listview) 
	private ListView god_listview;  
	
	@ViewInject(R.id.moneyPeolpeText)
	private TextView moneyPeolpeText;  
	
	@ViewInject(R.id.moneyPeolpeText2)
	private TextView moneyPeolpeText2;     
	
	@ViewInject(R.id.moneyInto)
	private RelativeLayout moneyInto;  
	
	@ViewInject(R.id.moneyOut)
	private RelativeLayout moneyOut;  

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setmTitleType(Constant.TitleType.TITLE);
		setContentView(R.layout.god_main_act); 
		init();
	}

	private void init() {
		initTitle();  
		requestData();
		initListeners(); 
	}

	private void initTitle() { 
		mTitle.setMiddleTextTop("财神爷");  
	}
	
	private void initListeners() { 
		// The activity itself is the listener, so both layouts end up in onClick below and are
		// told apart there by reference.
		moneyInto.setOnClickListener(this); 
		moneyOut.setOnClickListener(this); 
	}
	
	@Override
	public void onClick(View v) {
		// Views are compared by identity with the two injected layouts; a click from any other
		// view does nothing.
		if(v == moneyOut) {
			Intent outIntent = new Intent(GodMainActitiy.this,GodOutActivity.class);
			startActivity(outIntent);
		} else if(v == moneyInto) {
			Intent intoIntent = new Intent(GodMainActitiy.this,GodIntoActivity.class);
			startActivity(intoIntent);
		}
	}
	
	/**
	 * 请求服务器财神爷数据
	 */
	private void requestData() {
		RequestModel model = new RequestModel();
		model.putCtl("bill");
		model.putAct("money_god_list");
		model.putUser();
		// The request and its callbacks run asynchronously, so init returns and initListeners
		// attaches the click handlers before any data arrives.
		InterfaceServer.getInstance().requestInterface(model,new SDRequestCallBack<GodModel>() {

					@Override
					public void onStart() {
						SDDialogManager.showProgressDialog("稍等...");
						super.onStart();
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						// Only a status above zero binds data. A status of zero or below leaves
						// the header texts and list as they were, and onFinish still closes the
						// dialog.
						if (actModel.getStatus() > 0) {
							bindReData(actModel);
						}
						super.onSuccess(responseInfo);
					} 

					@Override
					public void onFinish() {
						SDDialogManager.dismissProgressDialog();
						super.onFinish();
					}
				});
	}

	/**
	 *  绑定请求到的财神爷数据
	 */
	private void bindReData(GodModel actModel) {
		String interest = actModel.getInterest();
		String interestAll = actModel.getInterest_all();
		// Amounts are shown as the received strings with a yuan sign in front; for example,
		// interest "12.50" displays as "￥12.50".
		moneyPeolpeText.setText("￥"+interest); 
		moneyPeolpeText2.setText("￥"+interestAll);  
		bindListView(actModel.getData());
	}
	
	/**
	 * 绑定Listview数据
	 * @param list
	 */
	private void bindListView(List<GodData> list) {
		// A new adapter is built on each bind and replaces any earlier one, so the list always
		// shows just the latest response's items.
		GodBillAdapter adapter = new GodBillAdapter(list,GodMainActitiy.this);
		god_listview.setAdapter(adapter); 
	}

}
