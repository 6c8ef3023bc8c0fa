/*
 * Shows the E-card tab: its button opens MyCaptureActivity for a result, and when the scan comes
 * back with FragmentFaceTransfer1.TRANSFER_FROM as result code, a scanned string longer than 11
 * characters goes to WebViewUserAgentAct under the "resultData" extra, while shorter ones get a
 * scan-error toast.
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
import android.widget.Toast;

import com.baichuan.o2o.R;
import com.raltedex.MyCaptureActivity;
import com.raltedex.WebViewUserAgentAct;
import com.raltedex.fragment.BaseFragment;

public class FragmentFaceTransfer0 extends BaseFragment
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
		text.setText("扫描商家二维码");
		next = (Button) view.findViewById(R.id.next);
		next.setText("E卡通");
		view.findViewById(R.id.next).setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent(getActivity(), MyCaptureActivity.class);
				// The reply only counts if the capture screen also sets result code TRANSFER_FROM,
				// which is shared with FragmentFaceTransfer1.
				startActivityForResult(intent, MYRESULTCANCELED);
			}
		});
	}

	private static final int MYRESULTCANCELED = 123;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if (requestCode == MYRESULTCANCELED && resultCode == FragmentFaceTransfer1.TRANSFER_FROM)
		{
			String resultData = data.getStringExtra(FragmentFaceTransfer1.EXTRA_RESULT_SUCCESS_STRING);

			// Empty or missing text is ignored without a toast; a 12-character string opens the
			// web view, and an 11-character one gets the error toast.
			if (!TextUtils.isEmpty(resultData))
			{
				if (resultData.length() > 11)
				{
					Intent intent = new Intent(getActivity(), WebViewUserAgentAct.class);
					intent.putExtra("resultData", resultData);
					startActivity(intent);
				}
				else
				{
					Toast.makeText(getActivity(), "扫码错误", Toast.LENGTH_SHORT)
							.show();
				}

			}
		}
	}
}
