/*
 * Electrical-goods home page. The first selection turns on pull-from-top refresh and starts a
 * refresh. Each pull-down asks the "index" controller for data, and a status-1 reply creates new
 * banner, category and content fragments from that response and places each in its container.
 * Nothing is paged; every refresh swaps in three new fragments instead of updating the old ones.
 */
package com.raltedex.newfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baichuan.o2o.R;
import com.raltedex.contentfragment.PhoneContentFragment;
import com.raltedex.contentfragment.PhoneIndexFragment;
import com.raltedex.fragment.HomeAdvsFragment;
import com.raltedex.http.InterfaceServer;
import com.raltedex.http.SDRequestCallBack;
import com.raltedex.library.dialog.SDDialogManager;
import com.raltedex.model.IndexActAdvsModel;
import com.raltedex.model.Index_indexActModel;
import com.raltedex.model.RequestModel;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.List;

/**
 * 电器的主目录
 * 
 */
public class HomePhonePagerF extends BasePullToRefreshF
{

	private PhoneContentFragment mFragContent;//列表布局
	private PhoneIndexFragment mFragIndex;//推荐分类列表
	private HomeAdvsFragment mFragAdvs;//轮播图布局

	@Override
	protected View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		return setContentView(R.layout.home_phone_pager);
	}

	@Override
	protected void init()
	{

	}

	private void initPullToRefreshScrollView()
	{
		setModePullFromStart();//仅在滑动最顶部向下滑时刷新
		setRefreshing();//开始刷新
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshScrollView view)
	{
		// The full index is fetched each time, as this page holds no page counter.
		requestIndex();
	}

	@Override
	public void onSelect(boolean firstSelected)
	{
		// hasInit from the base class makes only the first selection start the refresh.
		if (!hasInit && firstSelected)
		{
			initPullToRefreshScrollView();
			hasInit = true;
		}
	}

	private void requestIndex()
	{
		RequestModel model = new RequestModel();
		model.putCtl("index");
		SDRequestCallBack<Index_indexActModel> handler = new SDRequestCallBack<Index_indexActModel>()
		{
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo)
			{
				// Only status 1 rebuilds the fragments; otherwise the last good content remains.
				if (actModel.getStatus() == 1)
				{
					addFragmentsByActModel(actModel);
				}
			}

			@Override
			public void onFinish()
			{
				// Runs as the request ends, so the pull header stops whether or not the status was
				// 1.
				onRefreshComplete();
				SDDialogManager.dismissProgressDialog();
			}
		};
		InterfaceServer.getInstance().requestInterface(model, handler);
	}

	/**
	 * 轮播图初始化、商家列表、商家推荐分类初始化
	 * 
	 * @param actModel
	 *            返回过来的actModel对象
	 */
	private void addFragmentsByActModel(Index_indexActModel actModel)
	{
		// A null model leaves all three containers unchanged.
		if (actModel != null)
		{
			// The banner is given just the advs list, while the category and content fragments get
			// the whole actModel.
			mFragAdvs = new HomeAdvsFragment();
			List<IndexActAdvsModel> listAdvs = actModel.getAdvs();
			mFragAdvs.setListIndexActAdvsModel(listAdvs);
			getSDFragmentManager().replace(R.id.frag_home_new_fl_advs, mFragAdvs);

			mFragIndex = new PhoneIndexFragment();
			mFragIndex.setmIndexModel(actModel);
			getSDFragmentManager().replace(R.id.frag_home_new_fl_index, mFragIndex);

			mFragContent = new PhoneContentFragment();
			mFragContent.setmIndexModel(actModel);
			getSDFragmentManager().replace(R.id.frag_eat_fl_content, mFragContent);
		}
	}

}
