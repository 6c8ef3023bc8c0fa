/*
 * Shows a static tab: it inflates the zhuan2_money layout and wires no listeners or logic, so all
 * of its content comes from that layout.
 */
package com.raltedex.Transfer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baichuan.o2o.R;
import com.raltedex.fragment.BaseFragment;

public class FragmentFaceTransfer2 extends BaseFragment
{


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View viewLayout = inflater.inflate(R.layout.zhuan2_money, container, false);
		return viewLayout;
	}


}
