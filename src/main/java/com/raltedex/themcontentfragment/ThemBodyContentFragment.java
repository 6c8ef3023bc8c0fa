/*
 * Shows a paged list of GoodsModel items fetched from the "tuan" controller for the category held
 * in modelData. Pull-down resets mPage and requests the first page as a fresh load, and pull-up
 * advances mPage and requests the next page as a load-more. Both reuse mListModel, which also
 * backs the TuanListAdapter. Setup runs at most once, either from init for the WashBody tab or
 * from the first setSelect(true) for any other tab. setModelData must be called before that,
 * because setup immediately issues a request that reads modelData.
 */
package com.raltedex.themcontentfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.baichuan.o2o.R;
import com.raltedex.adapter.ThemContentAdapter;
import com.raltedex.adapter.TuanListAdapter;
import com.raltedex.constant.Constant;
import com.raltedex.http.InterfaceServer;
import com.raltedex.http.SDRequestCallBack;
import com.raltedex.library.dialog.SDDialogManager;
import com.raltedex.library.utils.SDToast;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.model.Bcate_listModel;
import com.raltedex.model.GoodsModel;
import com.raltedex.model.PageModel;
import com.raltedex.model.RequestModel;
import com.raltedex.model.ThemContentInfoModel;
import com.raltedex.model.Tuan_indexActModel;
import com.raltedex.newfragment.NewBaseFragment;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class ThemBodyContentFragment extends NewBaseFragment
{
	@ViewInject(R.id.ptrlv_content)
	private PullToRefreshListView lv_content;
	@ViewInject(R.id.ll_empty)
	private LinearLayout ll_empty;
	private boolean isInit;
	private boolean head;
	private PageModel mPage = new PageModel();
	private TuanListAdapter mAdapter = null;
	private List<GoodsModel> mListModel = new ArrayList<GoodsModel>();
	private ThemContentAdapter adapter;
	private List<ThemContentInfoModel> contentInfos;
	private Bcate_listModel modelData;
	private Constant.BodyEnum tabType;

	public ThemBodyContentFragment()
	{
		contentInfos = new ArrayList<ThemContentInfoModel>();
	}

	public ThemBodyContentFragment(Constant.BodyEnum tabType)
	{
		this.tabType = tabType;
		contentInfos = new ArrayList<ThemContentInfoModel>();
	}

	@Override
	protected View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		return setContentView(R.layout.them_content_frag);
	}

	@Override
	protected void init()
	{
		// Only the WashBody tab loads as soon as the view is built. Other tabs, and instances made
		// with the no-argument constructor (where tabType is null), wait for setSelect(true).
		// Setting isInit here stops setSelect from repeating the setup.
		if (tabType == Constant.BodyEnum.WashBody)
		{
			initPullRefreshLv();
			bindDefaultLvData();
			isInit = true;
		}

	}

	private void requestData(final boolean islodamore)
	{

		// The page number comes from mPage, so a pull-up after increment asks for the following
		// page and a pull-down after resetPage asks for the first page again.
		RequestModel model = new RequestModel();
		model.putCtl("tuan");
		model.put("order_type", null);
		model.put("tid", modelData.getId());
		model.put("cate_id", modelData.getCate_id());
		model.put("qid", 0);
		model.putPage(mPage.getPage());
		model.put("keyword", null);
		model.put("notice", -1);
		SDRequestCallBack<Tuan_indexActModel> handler = new SDRequestCallBack<Tuan_indexActModel>()
		{
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo)
			{
				// Paging state and list contents change only when the response status is 1.
				// islodamore lets the list helper tell a next-page load from a fresh load.
				if (actModel.getStatus() == 1)
				{
					mPage.update(actModel.getPage());
					SDViewUtil.updateAdapterByList(mListModel, actModel.getItem(), mAdapter, islodamore);
				}
			}

			@Override
			public void onFinish()
			{
				// Runs after the request ends. It hides the progress dialog, stops the pull
				// animation and shows or hides ll_empty based on the response's items, whatever
				// the status was.
				dealFinishRequest(actModel.getItem());
			}
		};
		InterfaceServer.getInstance().requestInterface(model, handler);
	}

	/**
	 * 处理数据完成
	 */
	protected void dealFinishRequest(List<GoodsModel> items)
	{
		SDDialogManager.dismissProgressDialog();
		lv_content.onRefreshComplete();
		SDViewUtil.toggleEmptyMsgByList(items, ll_empty);
	}

	private void initPullRefreshLv()
	{
		// BOTH enables pull-down to refresh and pull-up to load more on the same list.
		lv_content.setMode(PullToRefreshBase.Mode.BOTH);
		PullToRefreshBase.OnRefreshListener2<ListView> listener = new PullToRefreshBase.OnRefreshListener2<ListView>()
		{
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
			{
				mPage.resetPage();
				requestData(false);

			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
			{
				if (mPage.increment())
				{
					requestData(true);
				} else
				{
					// When mPage reports no further page, no request is made, so onRefreshComplete
					// has to be called here. Otherwise dealFinishRequest would never run and the
					// pull-up spinner would not stop.
					SDToast.showToast("没有更多数据了");
					lv_content.onRefreshComplete();
				}
			}
		};
		lv_content.setOnRefreshListener(listener);
		// 主动进行一次下拉刷新
		lv_content.setRefreshing();
		// The listener is invoked directly to issue the first-page request while the refresh
		// indicator is shown.
		listener.onPullDownToRefresh(lv_content);

	}

	private void bindDefaultLvData()
	{
		mAdapter = new TuanListAdapter(mListModel, getActivity());
		// This fragment passes type 3 to TuanListAdapter. The car and fresh-goods fragments pass 2
		// and 1.
		mAdapter.setType(3);
		lv_content.setAdapter(mAdapter);
	}

	@Override
	public void setSelect(boolean isSelect)
	{
		// isInit is set before setup, so selecting the tab again, or selecting it after init
		// already loaded it, does nothing.
		if (isSelect && !isInit)
		{
			isInit = true;
			initPullRefreshLv();
			bindDefaultLvData();
		}
	}

	/**
	 * Must be called before the fragment is initialised, because requestData reads both the id and
	 * the cate_id from this model.
	 */
	public void setModelData(Bcate_listModel modelData)
	{
		this.modelData = modelData;
	}

}
