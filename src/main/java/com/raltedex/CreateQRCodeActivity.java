/*
 * Shows a QR code for the locally stored user's mobile number. onCreate sets the title bar type
 * before inflating the layout, then sets the title text and encodes the number at 400 pixels into
 * the injected image view.
 */
package com.raltedex;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;

import com.baichuan.o2o.R;
import com.raltedex.constant.Constant;
import com.raltedex.dao.LocalUserModelDao;
import com.raltedex.encoding.EncodingHandler;
import com.google.zxing.WriterException;
import com.lidroid.xutils.view.annotation.ViewInject;

public class CreateQRCodeActivity extends BaseActivity {
	@ViewInject(R.id.iv_qr_image)
	private ImageView imageView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setmTitleType(Constant.TitleType.TITLE);
		setContentView(R.layout.creat_qr_code_act);
		init();
	}

	private void init() {
		initTitle();
		initData();
	}

	/**
	 * 生成二维码的内容为用户信息（即user_mobile）
	 */
	private void initData() {
		String userPhone=LocalUserModelDao.queryModel().getUser_mobile();

		Log.i("test","----->"+ userPhone);
		Bitmap bitmap=null;
		try {
			 // If encoding throws WriterException, the stack trace is printed and the image view
			 // keeps whatever it showed before, with no QR bitmap set.
			 bitmap=EncodingHandler.createQRCode(userPhone, 400);
			imageView.setImageBitmap(bitmap);
		} catch (WriterException e) {

			e.printStackTrace();
		}

	}

	private void initTitle(){
		mTitle.setMiddleTextTop("我的二维码");
	}
}
