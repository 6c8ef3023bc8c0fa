/*
 * Fetches GoodsModel pages from the "goods" controller for the category id held in modelData and
 * shows them in a pull-to-refresh list backed by mListModel and a TuanListAdapter. Pull-down
 * resets mPage to the first page and replaces the list, while pull-up advances mPage and appends.
 * Setup runs once, either in init when fresh is FRESHFOOD or on the first setSelect(true).
 * setModelData must come before that, since setup sends a request right away.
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
import com.raltedex.model.Goods_indexActModel;
import com.raltedex.model.PageModel;
import com.raltedex.model.RequestModel;
import com.raltedex.newfragment.NewBaseFragment;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class ThemContentFragment extends NewBaseFragment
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
	private Bcate_listModel modelData;
	private Constant.FreshEnum fresh;

	public ThemContentFragment()
	{
	}

	public ThemContentFragment(Constant.FreshEnum fresh)
	{
		this.fresh = fresh;
	}

	@Override
	protected View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		return setContentView(R.layout.them_content_frag);
	}

	@Override
	protected void init()
	{
		// With the no-argument constructor fresh stays null, so loading waits for setSelect(true).
		// isInit stops the setup from running twice.
		if (fresh == Constant.FreshEnum.FRESHFOOD)
		{
			initPullRefreshLv();
			bindDefaultLvData();
			isInit = true;
		}

	}

	private void requestData(final boolean islodamore)
	{
		RequestModel model = new RequestModel();
		model.putCtl("goods");
		model.put("keyword", null);
		model.put("order_type", null);
		// Unlike the "tuan" fragments, the category id sent as cate_id is modelData's own id.
		model.put("cate_id", modelData.getId());
		model.put("bid", 0);
		model.putPage(mPage.getPage());
		SDRequestCallBack<Goods_indexActModel> handler = new SDRequestCallBack<Goods_indexActModel>()
		{
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo)
			{
				// Only a response with status 1 updates mPage and the list. islodamore decides
				// whether the helper treats the items as a fresh load or as an extra page.
				if (actModel.getStatus() == 1)
				{
					mPage.update(actModel.getPage());
					SDViewUtil.updateAdapterByList(mListModel, actModel.getItem(), mAdapter, islodamore);
				}
			}

			@Override
			public void onFinish()
			{
				// Always runs when the request ends. It dismisses the progress dialog, stops the
				// pull animation and shows ll_empty according to the last response's items.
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
				// When no next page exists, the toast says there is no more data.
				// onRefreshComplete is needed because no request will end the pull-up state.
				if (mPage.increment())
				{
					requestData(true);
				} else
				{
					SDToast.showToast("没有更多数据了");
					lv_content.onRefreshComplete();
				}
			}
		};
		lv_content.setOnRefreshListener(listener);
		// 主动进行一次下拉刷新
		lv_content.setRefreshing();
		// Invoking the listener directly starts the first-page request while the refresh indicator
		// shows.
		listener.onPullDownToRefresh(lv_content);

	}

	private void bindDefaultLvData()
	{
		mAdapter = new TuanListAdapter(mListModel, getActivity());
		// Type 1 is what this fragment gives TuanListAdapter. The body and car fragments pass 3
		// and 2.
		mAdapter.setType(1);
		lv_content.setAdapter(mAdapter);
	}

	public void setModelData(Bcate_listModel modelData)
	{
		this.modelData = modelData;
	}

	@Override
	public void setSelect(boolean isSelect)
	{
		// Setup runs only on the first selection of a tab that init did not already load, and
		// isInit is set afterwards.
		if (isSelect && !isInit)
		{
			initPullRefreshLv();
			bindDefaultLvData();
			isInit = true;
		}
	}

}
