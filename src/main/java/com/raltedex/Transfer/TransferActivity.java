/*
 * Hosts the four tabs of the transfer screen in one container: the E-card tab
 * (FragmentFaceTransfer0), shown by default, face-to-face pay (FragmentFaceTransfer1), and two
 * layout-only tabs (FragmentFaceTransfer2 and FragmentFaceTransfer3). Each tab click builds a new
 * fragment and puts it in the container in place of the current one. The clicked tab's label takes
 * the highlight colour and the other three turn black. The fields keep only the most recently
 * created fragment of each kind.
 */
package com.raltedex.Transfer;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.baichuan.o2o.R;
import com.raltedex.BaseActivity;

public class TransferActivity extends BaseActivity implements OnClickListener
{
	private TextView face_pay, zhuan_pay;
	private FragmentFaceTransfer1 face_pay_content1;
	private FragmentFaceTransfer2 face_pay_content2;
	private FragmentFaceTransfer3 face_pay_content3;
	private TextView textViewTrans1;
	private TextView textViewTrans2;

	/**
	 * e卡通
	 */
	private FragmentFaceTransfer0 e_card_content0;
	private TextView textViewTrans3;
	private TextView e_card_text;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zhuan_money);
		init();
	}

	private void init()
	{
		// Every clickable id here is routed to onClick. The label views must be looked up before
		// setDefaultFragment, because that method recolours them.
		findViewById(R.id.face_pay).setOnClickListener(this);
		findViewById(R.id.zhuan_pay).setOnClickListener(this);
		
		findViewById(R.id.zhuan_pay3).setOnClickListener(this);
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.e_card).setOnClickListener(this);
		textViewTrans1 = (TextView) findViewById(R.id.transface_text1);
		textViewTrans2 = (TextView) findViewById(R.id.transface_text2);
		textViewTrans3 = (TextView) findViewById(R.id.transface_text3);
		e_card_text = (TextView) findViewById(R.id.e_card_text);
		setDefaultFragment();
	}

	private void setDefaultFragment()
	{
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		e_card_content0 = new FragmentFaceTransfer0();
		fragmentTransaction.replace(R.id.contiar_fragment_zhaun, e_card_content0);
		// This is the same colouring as the e_card branch in onClick, so the selected tab looks
		// the same at start; change both together.
		e_card_text.setTextColor(0xffff0046);
		textViewTrans1.setTextColor(0xff000000);
		textViewTrans2.setTextColor(0xff000000);
		textViewTrans3.setTextColor(0xff000000);
		fragmentTransaction.commit();
	}

	@Override
	public void onClick(View v)
	{
		FragmentManager fragmentManager = getSupportFragmentManager();
		// Each click gets one transaction, committed after the switch for every id, including back
		// and unknown ids, where it holds no operations.
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		switch (v.getId())
		{
		case R.id.back:
			finish();
			break;
			
		case R.id.e_card:
			// A fresh fragment replaces the old one even when the same tab is tapped again, so any
			// state in the previous instance is dropped.
			e_card_content0 = new FragmentFaceTransfer0();
			fragmentTransaction.replace(R.id.contiar_fragment_zhaun, e_card_content0);
			e_card_text.setTextColor(0xffff0046);
			textViewTrans1.setTextColor(0xff000000);
			textViewTrans2.setTextColor(0xff000000);
			textViewTrans3.setTextColor(0xff000000);
			break;
			
		case R.id.face_pay:
			face_pay_content1=new FragmentFaceTransfer1();
			fragmentTransaction.replace(R.id.contiar_fragment_zhaun, face_pay_content1);
			e_card_text.setTextColor(0xff000000);
			textViewTrans1.setTextColor(0xffff0046);
			textViewTrans2.setTextColor(0xff000000);
			textViewTrans3.setTextColor(0xff000000);
			break;
		
		case R.id.zhuan_pay:
			face_pay_content2=new FragmentFaceTransfer2();
			fragmentTransaction.replace(R.id.contiar_fragment_zhaun, face_pay_content2);
			e_card_text.setTextColor(0xff000000);
			textViewTrans1.setTextColor(0xff000000);
			textViewTrans2.setTextColor(0xffff0046);
			textViewTrans3.setTextColor(0xff000000);
			break;
		case R.id.zhuan_pay3:
			face_pay_content3=new FragmentFaceTransfer3();
			fragmentTransaction.replace(R.id.contiar_fragment_zhaun, face_pay_content3);
			e_card_text.setTextColor(0xff000000);
			textViewTrans1.setTextColor(0xff000000);
			textViewTrans2.setTextColor(0xff000000);
			textViewTrans3.setTextColor(0xffff0046);
			break;

		}
		fragmentTransaction.commit();
	}
	
	
	/**
	 * Finishes the activity just like the back id in onClick; it takes a View so that it matches a
	 * click-handler signature.
	 */
	public void back(View view) {
		finish();
  }
}
