/*
 * Main home page. Unlike the category pages, init starts the refresh and onSelect does nothing.
 * Each pull-down requests the "index" controller, and a status-1 reply rebuilds eight child
 * fragments into their own containers: banner, icon strip, coupons, bargains and four theme
 * sections. Every section except the banner is given the same response. addFragmentsByActModel is
 * protected, so a subclass can change which sections are built.
 */
package com.raltedex.newfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baichuan.o2o.R;
import com.raltedex.contentfragment.MiaoFragment;
import com.raltedex.contentfragment.QuanFragment;
import com.raltedex.contentfragment.Them1Fragment;
import com.raltedex.contentfragment.Them2Fragment;
import com.raltedex.contentfragment.Them3Fragment;
import com.raltedex.contentfragment.Them4Fragment;
import com.raltedex.fragment.HomeAdvsFragment;
import com.raltedex.http.InterfaceServer;
import com.raltedex.http.SDRequestCallBack;
import com.raltedex.library.dialog.SDDialogManager;
import com.raltedex.model.Index_indexActModel;
import com.raltedex.model.RequestModel;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.lidroid.xutils.http.ResponseInfo;

/**
 * 首页
 * 
 */
public class HomeMainPagerF extends BasePullToRefreshF
{
	private HomeMainIndexFragment mFragIndex;//首页分类列表
	private HomeAdvsFragment mFragAdvs;//首页轮播图布局
	private HomeAdvsFrag advsFrag;//轮播图
	private Them1Fragment hotFragment;//热品布局
	private Them2Fragment carFragment;//汽车布局
	private Them3Fragment freshFragment;//瓜果布局
	private Them4Fragment waterFragment;//矿用布局
	private QuanFragment quanFragment;//优惠券布局
	private MiaoFragment miaoFragment;//砍价列表布局

	@Override
	protected View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		return setContentView(R.layout.main_pager_f);
	}

	@Override
	protected void init()
	{
		// hasInit from the base class keeps the refresh from being started again when init runs on
		// an instance that has already set it.
		if (!hasInit)//判断 是否已初始化
        {
			initPullToRefreshScrollView();
			hasInit = true;
		}
	}

	private void initPullToRefreshScrollView()
	{
		setModePullFromStart();//仅在滑动最顶部向下滑时刷新
		setRefreshing();//开始刷新
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshScrollView view)
	{
		requestIndex();
	}

	/**
	 * Left empty because init has already started loading, so selection needs no setup.
	 */
	@Override
	public void onSelect(boolean firstSelected)
	{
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
				// Only status 1 rebuilds the sections; other statuses keep what the last good
				// response showed.
				if (actModel.getStatus() == 1)
				{
					addFragmentsByActModel(actModel);
				}
			}
			@Override
			public void onFinish()
			{
				// Runs as the request ends, so the pull header stops even when the status was not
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
	protected void addFragmentsByActModel(Index_indexActModel actModel)
	{
		if (actModel != null)
		{
			// The banner gets the fixed type 1 and is not fed this response, unlike the sections
			// below.
			advsFrag=new HomeAdvsFrag(1);
			getSDFragmentManager().replace(R.id.frag_home_new_fl_advs, advsFrag);

			// setmIndexModel must come before replace, since HomeMainIndexFragment builds its icon
			// list there and binds it in init.
			mFragIndex = new HomeMainIndexFragment();
			mFragIndex.setmIndexModel(actModel);
			getSDFragmentManager().replace(R.id.frag_home_new_fl_index, mFragIndex);

			// Each section is a new instance per refresh, so any state held by the previous one is
			// dropped.
			quanFragment = new QuanFragment();
			quanFragment.setmIndexModel(actModel);
			getSDFragmentManager().replace(R.id.frag_home_new_fl_quan, quanFragment);

			miaoFragment = new MiaoFragment();
			miaoFragment.setmIndexModel(actModel);
			getSDFragmentManager().replace(R.id.frag_home_new_fl_miao, miaoFragment);

			hotFragment=new Them1Fragment();
			hotFragment.setmIndexModel(actModel);
			getSDFragmentManager().replace(R.id.frag_home_new_fl_hot,hotFragment);

			carFragment = new Them2Fragment();
			carFragment.setmIndexModel(actModel);
			getSDFragmentManager().replace(R.id.frag_home_new_fl_car,carFragment);

			freshFragment = new Them3Fragment();
			freshFragment.setmIndexModel(actModel);
			getSDFragmentManager().replace(R.id.frag_home_new_fl_fresh,freshFragment);

			waterFragment = new Them4Fragment();
			waterFragment.setmIndexModel(actModel);
			getSDFragmentManager().replace(R.id.frag_home_new_fl_water,waterFragment);
		}
	}

}
