/*
 * Food-category home tab that combines two requests. The "index" interface supplies the ad banner
 * and top entries, and the paged "tuan" interface supplies the goods list shown below them.
 * Refresh is enabled in both directions on the first selection with a changed index. A pull-down
 * resets paging and sends both requests at once, while a pull-up moves mPage to the next page and
 * requests only the list. The list fragment is created once and then receives each page along with
 * a flag saying whether the page came from a pull-up.
 */
package com.raltedex.newfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baichuan.o2o.R;
import com.raltedex.contentfragment.EatContentFragment;
import com.raltedex.contentfragment.EatIndexFragment;
import com.raltedex.fragment.HomeAdvsFragment;
import com.raltedex.http.InterfaceServer;
import com.raltedex.http.SDRequestCallBack;
import com.raltedex.library.dialog.SDDialogManager;
import com.raltedex.library.utils.SDToast;
import com.raltedex.model.GoodsModel;
import com.raltedex.model.Index_indexActModel;
import com.raltedex.model.PageModel;
import com.raltedex.model.RequestModel;
import com.raltedex.model.Tuan_indexActModel;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.List;

public class HomeEatPagerF extends BasePullToRefreshF {

	private HomeAdvsFragment mFragAdvs;
	private EatIndexFragment mFragIndex;
	private EatContentFragment mFragContent;

	/**
	 * 分页数据
	 */
	private PageModel mPage = new PageModel();

	@Override
	protected View onCreateContentView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		return setContentView(R.layout.home_eat_pager);
	}

	@Override
	protected void init() {

	}

	/**
	 * 初始化下拉刷新布局
	 */
	private void initPullToRefreshScrollView() {
		// Both directions are enabled: pull-down reloads from the start and pull-up fetches the
		// next page.
		setModeBoth();
		setRefreshing();
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshScrollView refreshView) {
		// The page must be reset before requestIndex reads it, so that a pull-down always asks for
		// the first page.
		mPage.resetPage();
		requestIndex(false);
		requestAdvs();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshScrollView refreshView) {
		// When increment reports no next page, no request is sent. onRefreshComplete therefore has
		// to be called here, or the pull-up indicator would stay on.
		if (mPage.increment()) {
			requestIndex(true);
		} else {
			SDToast.showToast("没有更多数据了");
			onRefreshComplete();
		}
	}

	@Override
	public void onSelect(boolean isSelectIndexChanged) {
		// hasInit, inherited from the base class, makes the refresh setup run only on the first
		// selection with a changed index.
		if (!hasInit && isSelectIndexChanged) {
			initPullToRefreshScrollView();
			hasInit = true;
		}
	}

	/**
	 * 这里请求index，广告和顶部条目
	 */
	private void requestAdvs() {
		RequestModel model = new RequestModel();
		model.putCtl("index");
		// This callback has no onFinish, so ending the refresh is left to the tuan request that is
		// sent alongside it.
		InterfaceServer.getInstance().requestInterface(model, new SDRequestCallBack<Index_indexActModel>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				if (actModel.getStatus() == 1) {
					mFragAdvs = new HomeAdvsFragment();
					mFragAdvs.setListIndexActAdvsModel(actModel.getAdvs());
					getSDFragmentManager().replace(R.id.frag_home_new_fl_advs, mFragAdvs);
					// A new banner and a new index fragment are built on every successful reply,
					// replacing the previous ones.
					mFragIndex = new EatIndexFragment();
					mFragIndex.setmIndexModel(actModel);
					getSDFragmentManager().replace(R.id.frag_home_new_fl_index, mFragIndex);
				}
			}
		});
	}

	/**
	 * 这里请求tuan列表
	 */
	private void requestIndex(final boolean isLoadMore) {
		RequestModel model = new RequestModel();
		model.putCtl("tuan");
		model.put("order_type", null);
		model.put("tid", 0);
		model.put("cate_id", 8);// 美食
		model.put("qid", 0);
		// Sends the page number current at call time, so resetPage or increment must run before
		// this call.
		model.putPage(mPage.getPage());
		model.put("keyword", null);
		model.put("notice", -1);

		SDRequestCallBack<Tuan_indexActModel> handler = new SDRequestCallBack<Tuan_indexActModel>() {
			@Override
			public void onStart() {
				// The progress dialog is tied to the list request only. The index request shows
				// none.
				SDDialogManager.showProgressDialog("请稍候...");
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				if (actModel.getStatus() == 1) {
					// Stores the reply's page information so that the next increment can tell
					// whether another page exists.
					mPage.update(actModel.getPage());
					addFragmentsByActModel(actModel.getItem(), isLoadMore);
				}
			}

			@Override
			public void onFinish() {
				SDDialogManager.dismissProgressDialog();
				// Closes the dialog and the refresh indicator for both pull-down and pull-up,
				// whatever the reply status.
				onRefreshComplete();
			}
		};
		InterfaceServer.getInstance().requestInterface(model, handler);
	}

	/**
	 * 添加fragments显示到HomeEatPagerF
	 */
	private void addFragmentsByActModel(List<GoodsModel> listGoods,
			boolean isLoadMore) {
		// A null list changes nothing. The first non-null list creates and attaches the fragment.
		// Later pages go to the same instance, with isLoadMore passed through (true for pull-up,
		// false for pull-down).
		if (listGoods != null) {
			// 中间列表
			if (mFragContent == null) {
				mFragContent = new EatContentFragment();
				mFragContent.setmIndexModel(listGoods, isLoadMore);
				getSDFragmentManager().replace(R.id.frag_eat_fl_content,
						mFragContent);
			} else {
				mFragContent.setmIndexModel(listGoods, isLoadMore);
			}
		}
	}

}
