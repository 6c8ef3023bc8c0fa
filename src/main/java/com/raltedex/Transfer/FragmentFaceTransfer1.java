/*
 * Shows the face-to-face payment tab. The button starts MyCaptureActivity with request code
 * TRANSFER_TO. A result with code TRANSFER_FROM that carries a scanned id of 1 to 13 characters
 * opens ScanFinishActivity as a "toOther" transfer to that id, and then closes the host activity.
 */
package com.raltedex.Transfer;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.baichuan.o2o.R;
import com.raltedex.MyCaptureActivity;
import com.raltedex.fragment.BaseFragment;
import com.raltedex.library.utils.SDToast;

public class FragmentFaceTransfer1 extends BaseFragment
{
	private Button next;

	private TextView text;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View viewLayout = inflater.inflate(R.layout.fragment_face_layout, container, false);
		initView(viewLayout);
		return viewLayout;
	}

	private void initView(View view)
	{
		text = (TextView) view.findViewById(R.id.text);
		text.setText("当面付款只需要扫描对方二维码即可");
		next = (Button) view.findViewById(R.id.next);
		next.setText("我要扫码付款");
		view.findViewById(R.id.next).setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Intent chooseAct = new Intent(getActivity().getApplicationContext(), MyCaptureActivity.class);
				startActivityForResult(chooseAct, TRANSFER_TO);
			}
		});
	}

	/**
	 * This is the result code the capture screen must return with a scan; FragmentFaceTransfer0
	 * also checks against it, so changing it affects both tabs.
	 */
	public final static int TRANSFER_FROM = 10;
	public final static int TRANSFER_TO = 124;
	public final static String EXTRA_RESULT_SUCCESS_STRING = "extra_result_success_string";

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if (requestCode == TRANSFER_TO && resultCode == TRANSFER_FROM)
		{
			String resultStr = data.getStringExtra(EXTRA_RESULT_SUCCESS_STRING);
			if (!TextUtils.isEmpty(resultStr))
			{
				// Ids longer than 13 characters are rejected: a 13-character string passes, while
				// a 14-character one shows the error toast.
				if (resultStr.length() > 13)
				{
					SDToast.showToast("扫码错误");
				}
				else
				{
					Intent intentTransfer = new Intent(getActivity(), ScanFinishActivity.class);
					intentTransfer.putExtra("accepter_id", resultStr);
					intentTransfer.putExtra("type", "toOther");
					startActivity(intentTransfer);
					// Finishing the host activity removes the tab screen from the back stack, so
					// leaving the transfer screens does not return to it.
					getActivity().finish();
				}
			}
			else
			{
				SDToast.showToast("扫码错误");
			}
		}
	}
}
