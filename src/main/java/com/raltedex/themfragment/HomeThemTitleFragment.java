/*
 * A title bar fragment with a back button, a search button and a title: back finishes the host
 * activity and search starts HomeSearchActivity. The host and title come from the two-argument
 * constructor or, after re-creation, from getActivity() and the "title" argument. setHasSerch only
 * takes effect if called before onCreateView, which is where the flag is read.
 */
package com.raltedex.themfragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baichuan.o2o.R;
import com.raltedex.HomeSearchActivity;

public class HomeThemTitleFragment extends Fragment implements
		View.OnClickListener
{

	private View rootView;
	private Activity context;
	private ImageView iv_back,iv_serch;
	private TextView tv_title;
	private String title;
	private boolean hasSerch = true;

	/**
	 * For the system's re-creation: the host and the title come back in onCreateView.
	 */
	public HomeThemTitleFragment()
	{
	}

	/**
	 * The title is also kept in the arguments, which the system hands to a re-created fragment.
	 */
	public HomeThemTitleFragment(Activity context, String title)
	{
		this.context = context;
		this.title = title;
		Bundle args = new Bundle();
		args.putString("title", title);
		setArguments(args);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		// A null context means the no-argument constructor ran, so both host and title are
		// restored here.
		if (context == null) {
			context = getActivity();
			title = getArguments().getString("title");
		}
		rootView = View.inflate(context, R.layout.frag_home_them_title, null);
		iv_back = (ImageView) rootView.findViewById(R.id.iv_back);
		iv_serch = (ImageView) rootView.findViewById(R.id.iv_serch);
		tv_title = (TextView) rootView.findViewById(R.id.tv_title);
		tv_title.setText(title);
		// For this one title the search icon is hidden; INVISIBLE rather than GONE keeps its space
		// in the layout.
		if (title.equals("充值")) {
			iv_serch.setVisibility(View.INVISIBLE);
			iv_serch.setClickable(false);
		}else {
			iv_serch.setVisibility(View.VISIBLE);
			iv_serch.setClickable(true);
		}
		// Runs after the title check, so a false flag hides search even for other titles.
		if (!hasSerch) {
			iv_serch.setVisibility(View.INVISIBLE);
			iv_serch.setClickable(false);
		}
		init();
		return rootView;
	}
	
	private void init()
	{
		iv_back.setOnClickListener(this);
		iv_serch.setOnClickListener(this);
	}

	/**
	 * tv_title exists only after onCreateView, so call this after the view is built.
	 */
	public void setTitle(String newTitle)
	{
		tv_title.setText(newTitle);
	}

	@Override
	public void onClick(View v)
	{
		// Compares by identity against the two views wired in init().
		if (v == iv_back)
		{
			context.finish();
		}
		else if (v == iv_serch) {
			Intent intent = new Intent(context, HomeSearchActivity.class);
			startActivity(intent);
		}
	}

	public void setHasSerch(boolean hasSerch) {
		this.hasSerch = hasSerch;
	}


}
