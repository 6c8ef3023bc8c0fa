/*
 * Shows the registration success screen with a tinted status bar and four bound views, and
 * finishes when the left icon is tapped.
 */
package com.raltedex;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baichuan.o2o.R;
import com.githang.statusbar.StatusBarCompat;

public class RegisterSuccActivity extends BaseActivity {

	private ImageView ivRegisteLeft;
	private TextView tvRegisteDownload;
	private TextView tvRegisterSucessPhone;
	private TextView tvRegisterSucessUse;

	/**
	 * Must run after setContentView in onCreate, because findViewById searches the layout set
	 * there.
	 */
	private void findViews() {
		StatusBarCompat.setStatusBarColor(this,
				Color.parseColor("#ba2220"), true);
		ivRegisteLeft = (ImageView) findViewById(R.id.iv_registe_left);
		tvRegisteDownload = (TextView) findViewById(R.id.tv_registe_download);
		tvRegisterSucessPhone = (TextView) findViewById(R.id.tv_register_sucess_phone);
		tvRegisterSucessUse = (TextView) findViewById(R.id.tv_register_sucess_use);
		
		// Each listener routes to onClick, which tells the views apart by reference.
		ivRegisteLeft.setOnClickListener(this);
		tvRegisterSucessUse.setOnClickListener(this);
		tvRegisteDownload.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v == ivRegisteLeft) {
			finish();
		} else if (v == tvRegisterSucessUse) {

		} else if (v == tvRegisteDownload) {

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_succ);
		findViews();
	}

}
