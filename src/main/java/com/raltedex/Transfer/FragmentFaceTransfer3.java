/*
 * Shows a static tab that only inflates the zhuan1_money layout; it holds no state and wires no
 * listeners, so its behaviour lives in the layout.
 */
package com.raltedex.Transfer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baichuan.o2o.R;
import com.raltedex.fragment.BaseFragment;

public class FragmentFaceTransfer3 extends BaseFragment
{

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View viewLayout = inflater.inflate(R.layout.zhuan1_money, container, false);
		return viewLayout;
	}


}
