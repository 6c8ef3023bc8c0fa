/*
 * Shows the signed-in user's transaction log in a pull-to-refresh list. Opening the fragment and
 * pulling down both send the "user"/"user_log" request. A successful reply is parsed into the
 * list, reversed, then compared in size with the last list shown. The list is rebuilt only when
 * the reply holds more entries; otherwise a "latest records" toast appears.
 */
package com.raltedex.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.fastjson.parser.DefaultJSONParser;
import com.baichuan.o2o.R;
import com.raltedex.adapter.TransactionRecordAdapter;
import com.raltedex.constant.Constant;
import com.raltedex.http.InterfaceServer;
import com.raltedex.http.SDRequestCallBack;
import com.raltedex.model.BaseActModel;
import com.raltedex.model.RequestModel;
import com.raltedex.model.Uc_transactionRecordModel;
import com.raltedex.library.utils.SDToast;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 交易记录
 */
public class TransactionRecordFragment extends BaseFragment {
	@ViewInject(R.id.trlv_content)
	private PullToRefreshListView trlv_content;

	@ViewInject(R.id.ll_empty)
	private View mLl_empty;

	private List<Uc_transactionRecordModel> mListModel;
	/**
	 * Holds the list object last handed to an adapter, so the next reply can be compared by size;
	 * it is null before the first nonempty load.
	 */
	private List<Uc_transactionRecordModel> oldMListModel;
	/**
	 * Starts true so the first nonempty reply is always shown; it is reset to false after each
	 * rebuild.
	 */
	private boolean hasMoreDate = true;

	private TransactionRecordAdapter mAdapter;

	@Override
	protected View onCreateContentView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		setmTitleType(Constant.TitleType.TITLE);
		return setContentView(R.layout.frag_transaction_record_list);
	}

	@Override
	protected void init() {
		initTitle();
		initPullToRefreshListView();
	}

	private void bindDefaultData() {

	}

	private void initPullToRefreshListView() {
		trlv_content.setMode(PullToRefreshBase.Mode.BOTH);
		trlv_content
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						refreshData();
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// Pulling up loads nothing; it only closes the footer.
						trlv_content.onRefreshComplete();
					}
				});
		// Shows the pull-down header on open; setRefreshing only shows it, so the first request is
		// sent here.
		trlv_content.setRefreshing();
		refreshData();
	}

	@Override
	public void refreshData() {
		requestData();
	}

	private void requestData() {
		RequestModel model = new RequestModel();
		model.putCtl("user");
		model.putAct("user_log");
		model.putUser();
		SDRequestCallBack<BaseActModel> handler = new SDRequestCallBack<BaseActModel>() {

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				if (responseInfo.statusCode == 200) {
					String result = responseInfo.result;
					// Reads the first array in the body whole, nested arrays included; a body
					// with no "[" gives an empty list.
					int start = result.indexOf("[");
					mListModel = start < 0 ? new ArrayList<Uc_transactionRecordModel>()
							: new DefaultJSONParser(result.substring(start))
									.parseArray(Uc_transactionRecordModel.class);
					// Reverses the order of the records in the response before they are shown.
					Collections.reverse(mListModel);
					if (oldMListModel != null) {
						// For example, with 5 records shown, a reply of 7 forces a rebuild, while
						// a reply of 5 or 3 keeps the old list.
						if (mListModel.size() > oldMListModel.size()) {
							hasMoreDate = true;
							// This is the same object the previous adapter was built on, so that
							// adapter's list is emptied before the new adapter replaces it.
							oldMListModel.clear();
							oldMListModel = null;
						} else {
							hasMoreDate = false;
						}
					}
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				SDToast.showToast("错误:" + error.toString());
			}

			@Override
			public void onFinish() {
				// Runs after success and failure alike, so on failure it re-checks the list from
				// the last successful reply.
				if (mListModel != null && mListModel.size() > 0) {

					mLl_empty.setVisibility(View.GONE);
					if (hasMoreDate) {
						mAdapter = new TransactionRecordAdapter(mListModel,
								getActivity());
						trlv_content.setAdapter(mAdapter);
						// Records the freshly shown list as the baseline and clears the flag, so
						// the next refresh must bring more entries to rebuild.
						if (oldMListModel == null
								|| oldMListModel.size() == 0) {
							oldMListModel = mListModel;
							hasMoreDate = false;
						}
					} else {
						Toast.makeText(getContext(), "当前为最新记录", Toast.LENGTH_SHORT)
								.show();
					}
				} else {
					mLl_empty.setVisibility(View.VISIBLE);
				}
				// Closes the header or footer in every branch.
				trlv_content.onRefreshComplete();
			}
		};

		InterfaceServer.getInstance().requestInterface(model, handler);
	}

	/**
	 * 初始化头部
	 */
	private void initTitle() {
		// Sets the middle text of the shared title bar.
		mTitle.setMiddleTextTop("交易记录");
	}

}
