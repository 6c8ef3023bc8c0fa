/*
 * Shows one full-view advertisement image chosen by an integer type, with no title bar. The type
 * is stored in the fragment's arguments Bundle under the key "type". The one-argument constructor
 * sets it and init reads it back, so the value survives when the system re-creates the fragment.
 */
package com.raltedex.newfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.baichuan.o2o.R;
import com.raltedex.constant.Constant;
import com.raltedex.fragment.BaseFragment;
import com.lidroid.xutils.view.annotation.ViewInject;

public class HomeAdvsFrag extends BaseFragment
{
	/**
	 * Bound from the home_advs layout by xUtils view injection, and used only in init to set the
	 * picture.
	 */
	@ViewInject(R.id.iv_adv)
	private ImageView iv_adv;

	private int type;

	@Override
	protected View onCreateContentView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState)
	{
		setmTitleType(Constant.TitleType.TITLE_NONE);
		return setContentView(R.layout.home_advs);
	}

	/**
	 * For the system's re-creation, which hands back the arguments that hold the type.
	 */
	public HomeAdvsFrag()
	{
	}

	/**
	 * @param type 传入类型
	 */
	public HomeAdvsFrag(int type)
	{
		Bundle args = new Bundle();
		args.putInt("type", type);
		setArguments(args);
	}

	@Override
	protected void init()
	{
		// The value comes from the arguments, so an instance built with the no-argument
		// constructor needs a "type" argument set before init runs. If the key is absent, getInt
		// yields 0, which falls to the default case.
		type = getArguments().getInt("type");
		switch (type)
		{
		case 1:
			iv_adv.setImageResource(R.drawable.t1);
			break;
		case 2:
			iv_adv.setImageResource(R.drawable.t2);
			break;
		case 3:
			iv_adv.setImageResource(R.drawable.t3);
			break;
		case 4:
			iv_adv.setImageResource(R.drawable.t4);
			break;
		case 5:
			iv_adv.setImageResource(R.drawable.t5);
			break;
		case 6:
			iv_adv.setImageResource(R.drawable.t6);
			break;
		case 7:
			iv_adv.setImageResource(R.drawable.t7);
			break;
		case 8:
			iv_adv.setImageResource(R.drawable.t8);
			break;
		case 9:
			iv_adv.setImageResource(R.drawable.t9);
			break;
		case 10:
			iv_adv.setImageResource(R.drawable.t10);
			break;
		// Any other value, such as 0 or 11, leaves the image view untouched.
		default:
			break;
		}

	}

}
