/*
 * Furniture home page. The first selection turns on pull-from-top refresh and starts a refresh.
 * Each pull-down requests the "index" controller, and a status-1 reply builds fresh banner,
 * category and content fragments from the same response and swaps them into three containers.
 * There is no paging; every refresh replaces all three fragments instead of updating them.
 */
package com.raltedex.newfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baichuan.o2o.R;
import com.raltedex.contentfragment.FurnitureContentFragment;
import com.raltedex.contentfragment.FurnitureIndexFragment;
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
 * 家具的主目录
 * 
 */
public class HomeFurniturePagerF extends BasePullToRefreshF
{

	private FurnitureContentFragment mFragContent;//列表布局
	private FurnitureIndexFragment mFragIndex;//推荐分类列表
	private HomeAdvsFragment mFragAdvs;//轮播图布局

	@Override
	protected View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		return setContentView(R.layout.home_furniture_pager);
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
		// Each pull refetches the whole index, since this page keeps no page state.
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
				// Only status 1 rebuilds the fragments; otherwise the ones from the last good
				// response stay on screen.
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
		// A null model leaves all three containers untouched.
		if (actModel != null)
		{
			// New banner, category and content instances are built on every refresh, each fed the
			// same actModel, with the banner taking only its advs list.
			mFragAdvs = new HomeAdvsFragment();
			List<IndexActAdvsModel> listAdvs = actModel.getAdvs();
			mFragAdvs.setListIndexActAdvsModel(listAdvs);
			getSDFragmentManager().replace(R.id.frag_home_new_fl_advs, mFragAdvs);

			mFragIndex = new FurnitureIndexFragment();
			mFragIndex.setmIndexModel(actModel);
			getSDFragmentManager().replace(R.id.frag_home_new_fl_index, mFragIndex);

			mFragContent = new FurnitureContentFragment();
			mFragContent.setmIndexModel(actModel);
			getSDFragmentManager().replace(R.id.frag_eat_fl_content, mFragContent);
		}
	}

}
