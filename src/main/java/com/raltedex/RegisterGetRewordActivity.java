/*
 * Takes a phone number and, once it passes a length check, disables the get-code button and runs a
 * 60-second countdown on its label through Handler messages. The register button opens
 * RegisterSuccActivity without checking either field, and the left icon closes the page.
 */
package com.raltedex;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.baichuan.o2o.R;
import com.githang.statusbar.StatusBarCompat;

public class RegisterGetRewordActivity extends BaseActivity {

	private ImageView ivInviteLeft;
	private EditText etPhone;
	private Button btnGetCode;
	private EditText etVerifyCode;
	private Button btnRegister;

	private String phone;
	/**
	 * Seconds left on the countdown; the handler lowers it on each tick and sets it back to 60
	 * when the countdown ends.
	 */
	private int time = 60;

	private void findViews() {
		StatusBarCompat.setStatusBarColor(this,
				Color.parseColor("#ba2220"), true);
		ivInviteLeft = (ImageView) findViewById(R.id.iv_invite_left);
		etPhone = (EditText) findViewById(R.id.et_phone);
		btnGetCode = (Button) findViewById(R.id.btn_get_code);
		etVerifyCode = (EditText) findViewById(R.id.et_verify_code);
		btnRegister = (Button) findViewById(R.id.btn_register);

		btnGetCode.setOnClickListener(this);
		btnRegister.setOnClickListener(this);
		ivInviteLeft.setOnClickListener(this);
		
	}

	@Override
	public void onClick(View v) {
		if (v == btnGetCode) {
			getVerifyCode();

		} else if (v == btnRegister) {
			Intent intent = new Intent(this, RegisterSuccActivity.class);
			startActivity(intent);
		}else if (v == ivInviteLeft) {
			finish();
		}
	}

	private void getVerifyCode() {
		if (checkPhone()) {
			handler.sendEmptyMessage(GETCODE);
			// Keeps repeated taps from queuing a second countdown; the handler makes the button
			// clickable again when time reaches 0.
			btnGetCode.setClickable(false);
		}
	}

	/**
	 * 检测手机号
	 */
	private boolean checkPhone() {
		boolean flag = false;

		phone = etPhone.getText().toString().trim();

		if (phone.equals("")) {
			Toast.makeText(RegisterGetRewordActivity.this, "请输入手机号", Toast.LENGTH_SHORT).show();
		} else if (phone.length() < 11) {
			Toast.makeText(RegisterGetRewordActivity.this, "请正确输入手机号", Toast.LENGTH_SHORT).show();
		} else {
			flag = true;
		}
		return flag;
	}

	private static final int GETCODE = 1;
	/**
	 * Each GETCODE message updates the label and posts the next tick one second later, so the
	 * countdown depends on this self-rescheduling loop.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case GETCODE:
				if (time > 0) {
					// The post-decrement shows the current value before lowering it, so the label
					// runs "60s后重发" down to "1s后重发". The following tick, with time at 0, resets
					// the button.
					btnGetCode.setText(time-- + "s后重发");
					sendEmptyMessageDelayed(GETCODE, 1000);

				} else {
					time = 60;
					handler.removeMessages(GETCODE);
					btnGetCode.setClickable(true);
					btnGetCode.setText("获取验证码");
				}
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_get_reword);
		findViews();
	}

	@Override
	protected void onDestroy() {
		// Drops any tick still pending, so the handler does not touch the button after the
		// activity is gone.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
}
