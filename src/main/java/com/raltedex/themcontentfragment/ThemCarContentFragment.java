/*
 * Loads GoodsModel pages from the "tuan" controller, using the id and cate_id of the current
 * modelData, into a pull-to-refresh list backed by mListModel and a TuanListAdapter. Pull-down
 * restarts at the first page and replaces the content, while pull-up moves mPage forward and
 * appends. The list is set up once, right away in init for the WASHCAR tab and otherwise on the
 * first setSelect(true). modelData has to be supplied first, because setup starts a request at
 * once.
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

public class ThemCarContentFragment extends NewBaseFragment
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
	private Constant.CarEnum tabType;

	public ThemCarContentFragment()
	{
		contentInfos = new ArrayList<ThemContentInfoModel>();
	}

	public ThemCarContentFragment(Constant.CarEnum tabType)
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
		// With any other CarEnum value, or a null tabType from the no-argument constructor,
		// nothing loads until the tab is selected. isInit records that setup has run so setSelect
		// skips it.
		if (tabType == Constant.CarEnum.WASHCAR)
		{
			initPullRefreshLv();
			bindDefaultLvData();
			isInit = true;
		}

	}

	private void requestData(final boolean islodamore)
	{

		RequestModel model = new RequestModel();
		model.putCtl("tuan");
		model.put("order_type", null);
		model.put("tid", modelData.getId());
		model.put("cate_id", modelData.getCate_id());
		model.put("qid", 0);
		// mPage supplies the page number for each request, so pull-down and pull-up differ only in
		// how mPage was changed beforehand and in the islodamore flag.
		model.putPage(mPage.getPage());
		model.put("keyword", null);
		model.put("notice", -1);
		SDRequestCallBack<Tuan_indexActModel> handler = new SDRequestCallBack<Tuan_indexActModel>()
		{
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo)
			{
				// A status other than 1 leaves mPage and the list untouched. The refresh still
				// ends in onFinish.
				if (actModel.getStatus() == 1)
				{
					mPage.update(actModel.getPage());
					SDViewUtil.updateAdapterByList(mListModel, actModel.getItem(), mAdapter, islodamore);
				}
			}

			@Override
			public void onFinish()
			{
				// Called once the request completes either way. It closes the progress dialog,
				// ends the pull animation and toggles ll_empty using the items in the last
				// response.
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
		// The list can be pulled from both ends: down to reload from the first page and up to
		// fetch the next one.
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
				// increment reports whether another page exists. If it does not, the toast tells
				// the user there is no more data, and onRefreshComplete stops the spinner because
				// no request will reach dealFinishRequest.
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
		// After showing the refresh indicator, the listener is called directly so the first page
		// is requested as soon as setup runs.
		listener.onPullDownToRefresh(lv_content);

	}

	private void bindDefaultLvData()
	{
		mAdapter = new TuanListAdapter(mListModel, getActivity());
		// This adapter receives type 2. The body and fresh-goods fragments use 3 and 1.
		mAdapter.setType(2);
		lv_content.setAdapter(mAdapter);
	}

	@Override
	public void setSelect(boolean isSelect)
	{
		// The flag is set before setup runs, so later selections of an initialised tab do nothing.
		if (isSelect && !isInit)
		{
			isInit = true;
			initPullRefreshLv();
			bindDefaultLvData();
		}
	}

	/**
	 * Holds the category whose id and cate_id go into every request. It must be set before init or
	 * the first selection.
	 */
	public void setModelData(Bcate_listModel modelData)
	{
		this.modelData = modelData;
	}

}
