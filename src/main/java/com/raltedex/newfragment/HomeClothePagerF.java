/*
 * Home pager tab whose page comes from the server's "index" interface. After the first selection
 * with a changed index, pull-from-start refreshing is turned on, and each pull-down sends one
 * index request. A reply with status 1 produces two new children, the ad banner and the top
 * entries, each replacing the fragment in its container. Nothing else in this class places a
 * content list.
 */
package com.raltedex.newfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baichuan.o2o.R;
import com.raltedex.contentfragment.ClothContentFragment;
import com.raltedex.contentfragment.ClothIndexFragment;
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

public class HomeClothePagerF extends BasePullToRefreshF {

	private HomeAdvsFragment mFragAdvs;
	private ClothIndexFragment mFragIndex;
	private ClothContentFragment mFragContent;

	@Override
	protected View onCreateContentView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		return setContentView(R.layout.home_clothe_pager);
	}

	@Override
	protected void init() {

	}

	@Override
	public void onPullDownToRefresh(PullToRefreshScrollView refreshView) {
		requestIndex();
	}

	@Override
	public void onSelect(boolean isSelectIndexChanged) {
		// hasInit, from the base class, keeps this setup to a single run. A selection without an
		// index change does nothing.
		if (!hasInit && isSelectIndexChanged) {
			initPullToRefreshScrollView();
			hasInit = true;
		}
	}

	private void initPullToRefreshScrollView() {
		// Only pull-down refresh is enabled, because the page has no paging.
		setModePullFromStart();
		setRefreshing();
	}

	/**
	 * 这里请求index
	 */
	private void requestIndex() {
		// Called only from onPullDownToRefresh, so every load starts with a pull-down.
		RequestModel model = new RequestModel();
		model.putCtl("index");

		SDRequestCallBack<Index_indexActModel> handler = new SDRequestCallBack<Index_indexActModel>() {

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				// actModel is the callback's parsed reply. Any status other than 1 leaves the
				// existing children as they are.
				if (actModel.getStatus() == 1) {
					addFragmentsByActModel(actModel);
				}
			}

			@Override
			public void onFinish() {
				// Stops the refresh indicator so that the next pull can start a new request.
				onRefreshComplete();
				SDDialogManager.dismissProgressDialog();
			}
		};
		InterfaceServer.getInstance().requestInterface(model, handler);
	}

	/**
	 * 添加fragments显示到HomeClothePagerF
	 */
	private void addFragmentsByActModel(Index_indexActModel actModel) {
		// Does nothing for a null model. Each successful refresh creates new ad and index
		// children, replacing the old ones in their containers.
		if (actModel != null) {
			// 广告
			mFragAdvs = new HomeAdvsFragment();
			List<IndexActAdvsModel> listAdvs = actModel.getAdvs();// 种类广告数据
			mFragAdvs.setListIndexActAdvsModel(listAdvs);
			getSDFragmentManager().replace(R.id.frag_home_new_fl_advs,
					mFragAdvs);
			// 顶部条目
			mFragIndex = new ClothIndexFragment();
			mFragIndex.setmIndexModel(actModel);
			getSDFragmentManager().replace(R.id.frag_home_new_fl_index,
					mFragIndex);
		}
	}

}
