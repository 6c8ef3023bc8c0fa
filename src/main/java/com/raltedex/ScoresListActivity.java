/*
 * Shows a paged goods list for the cate_id and bid passed in the Intent, using pull-to-refresh in
 * both directions. A pull-down resets the page and reloads, and a pull-up asks for the next page
 * only if mPage reports one. Each "scores" request merges its items into mListModel, which backs
 * the adapter. Every finished request ends the refresh animation and lets SDViewUtil update the
 * empty view from that list.
 */
package com.raltedex;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.baichuan.o2o.R;
import com.raltedex.adapter.TuanListAdapter;
import com.raltedex.http.InterfaceServer;
import com.raltedex.http.SDRequestCallBack;
import com.raltedex.library.utils.SDToast;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.model.GoodsModel;
import com.raltedex.model.Goods_indexActModel;
import com.raltedex.model.PageModel;
import com.raltedex.model.RequestModel;
import com.raltedex.themfragment.HomeThemTitleFragment;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class ScoresListActivity extends BaseActivity {
	@ViewInject(R.id.ptrlv_content)
	private PullToRefreshListView mPtrlvContent;
	@ViewInject(R.id.ll_empty)
	private LinearLayout mLlEmpty;

	/**
	 * These default to 0 when the Intent lacks the extras, and that 0 is then sent in every
	 * request.
	 */
	private int cate_id, bid;
	private String name;
	private PageModel mPage = new PageModel();

	private TuanListAdapter mAdapter = null;
	private List<GoodsModel> mListModel = new ArrayList<GoodsModel>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.scores_list_act);
		init();
	}

	/**
	 * Order matters here: the title needs name from the Intent, and the adapter must be set before
	 * initPullRefreshLv starts the first load.
	 */
	private void init() {
		getIntentData();
		initTitle();
		bindDefaultLvData();
		initPullRefreshLv();
	}

	private void initPullRefreshLv() {
		mPtrlvContent.setMode(PullToRefreshBase.Mode.BOTH);
		PullToRefreshBase.OnRefreshListener2<ListView> listener = new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				mPage.resetPage();
				requestData(false);
			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				// When increment reports no further page, no request is sent and onFinish will not
				// run, so the refresh footer is closed here directly.
				if (mPage.increment()) {
					requestData(true);
				} else {
					SDToast.showToast("没有更多数据了");
					mPtrlvContent.onRefreshComplete();
				}
			}
		};
		mPtrlvContent.setOnRefreshListener(listener);
		// Starts the first load through the pull-down listener, so the initial data goes through
		// the same reset path; setRefreshing only shows the header.
		mPtrlvContent.setRefreshing();
		listener.onPullDownToRefresh(mPtrlvContent);
	}

	private void bindDefaultLvData() {
		mAdapter = new TuanListAdapter(mListModel, this);
		mPtrlvContent.setAdapter(mAdapter);
	}

	private void getIntentData() {
		Intent intent = getIntent();
		cate_id = intent.getIntExtra("extra_cate_id", 0);
		bid = intent.getIntExtra("extra_bid", 0);
		name = intent.getStringExtra("name");
	}

	private void initTitle() {
		HomeThemTitleFragment titleFragment = new HomeThemTitleFragment(this,
				name);
		getSDFragmentManager().replace(R.id.fresh_title, titleFragment);
	}

	private void requestData(final boolean isLoadMore) {
		RequestModel model = new RequestModel();
		model.putCtl("scores");
		model.put("keyword", null);
		model.put("order_type", null);
		model.put("cate_id", cate_id);
		model.put("bid", bid);
		// mPage has just been reset or incremented by the listener, so this sends page one or the
		// next page.
		model.putPage(mPage.getPage());

		SDRequestCallBack<Goods_indexActModel> handler = new SDRequestCallBack<Goods_indexActModel>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				// actModel is inherited from SDRequestCallBack. Only status 1 updates the page
				// data and the list; any other status leaves both unchanged.
				if (actModel.getStatus() == 1) {
					mPage.update(actModel.getPage());
					// isLoadMore is captured as final so the helper can tell a pull-up page from a
					// fresh first page.
					SDViewUtil.updateAdapterByList(mListModel,
							actModel.getItem(),
									mAdapter,isLoadMore);
				}
			}

			@Override
			public void onFinish() {
				dealFinishRequest();
			}
		};
		InterfaceServer.getInstance().requestInterface(model, handler);
	}

	/**
	 * Called from onFinish after each request, so the refresh indicator closes and the empty view
	 * is re-evaluated against the current list.
	 */
	protected void dealFinishRequest() {
		mPtrlvContent.onRefreshComplete();
		SDViewUtil.toggleEmptyMsgByList(mListModel, mLlEmpty);
	}
}
