/*
 * Shows a paged, pull-to-refresh list whose source depends on the index model's type. Type 11
 * requests the "tuan" controller and type 12 requests "goods"; any other type sends no request.
 * The first selection starts a refresh and places the banner fragment. Pull-down resets mPage and
 * reloads, and pull-up advances mPage and loads the next page. Each successful response updates
 * mPage, fills or feeds one content fragment through addFragmentsByActModel, and may place
 * mFragIndex with a sub-category list. The model is kept in the arguments so that init can restore
 * it in a re-created instance.
 */
package com.raltedex.newfragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.baichuan.o2o.R;
import com.raltedex.contentfragment.ClothContentFragment;
import com.raltedex.contentfragment.EatContentFragment;
import com.raltedex.contentfragment.ForAllIndexFragment;
import com.raltedex.fragment.HomeAdvsFragment;
import com.raltedex.http.InterfaceServer;
import com.raltedex.http.SDRequestCallBack;
import com.raltedex.library.dialog.SDDialogManager;
import com.raltedex.library.utils.SDToast;
import com.raltedex.model.Bcate_listModel;
import com.raltedex.model.GoodsModel;
import com.raltedex.model.Goods_indexActModel;
import com.raltedex.model.IndexActIndexsModel;
import com.raltedex.model.PageModel;
import com.raltedex.model.RequestModel;
import com.raltedex.model.Tuan_indexActModel;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.List;

public class HomeFragFroAll extends BasePullToRefreshF {

	private PageModel mPage = new PageModel();
	private EatContentFragment mFragTuanContent;//列表1
	private ClothContentFragment mFragGoodsContent;//列表2
	/**
	 * False until the first successful response; after that, later responses feed the existing
	 * content fragment instead of building a new one.
	 */
	private boolean isReplace;//用于控制是否已经填充列表
	private ForAllIndexFragment mFragIndex;//推荐商家分类列表
	private HomeAdvsFragment mFragAdvs;//轮播图布局
	private IndexActIndexsModel dataModel;
	private HomeAdvsFrag advsFrag;
	/**
	 * Given to HomeAdvsFrag. setType stores it in the arguments as well, so a re-created instance
	 * gets it back in init.
	 */
	private int type;//轮播图类型

	/**
	 * For the system's re-creation, which hands back the arguments that hold the model and type.
	 */
	public HomeFragFroAll() {
	}

	/**
	 * The model is held as given and read on every refresh, so it must be non-null with non-null
	 * getData() before the first pull. It is also kept in the arguments as JSON.
	 */
	public HomeFragFroAll(IndexActIndexsModel model){
		this.dataModel=model;
		Bundle args = new Bundle();
		args.putString("model", JSON.toJSONString(model));
		setArguments(args);
	}

	@Override
	protected View onCreateContentView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState)
	{
		return setContentView(R.layout.home_frag_for_all_pager);
	}

	@Override
	protected void init()
	{
		// Only a re-created fragment lacks the model; it reads it and the type back from the
		// arguments.
		if (dataModel == null) {
			dataModel = JSON.parseObject(getArguments().getString("model"), IndexActIndexsModel.class);
			type = getArguments().getInt("type");
		}
		// One instance is made here and reused by every response that places a sub-category list,
		// so its earlier list is overwritten, not stacked.
		mFragIndex = new ForAllIndexFragment();
		mFragIndex.setIndexNum(4);
	}

	private void initPullToRefreshScrollView()
	{
		// Both ends are enabled because onPullUpToRefresh loads further pages as well as
		// refreshing.
		setModeBoth();
		setRefreshing();
	}

	public void setType(int type) {
		this.type = type;
		// getArguments() is only set by the model constructor, so call this on such an instance,
		// and before the first selection so requestAdvs sees the new type.
		getArguments().putInt("type", type);
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshScrollView view)
	{
		// Resetting first makes the request below ask for the first page again, so the list starts
		// over rather than continuing.
		mPage.resetPage();
		if (dataModel.getType()==11){
			requestTuan(false);
		}else if(dataModel.getType()==12){
			requestGood(false);
		}
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshScrollView view)
	{
		// increment() decides whether another page may be asked for. If not, no request will end
		// the pull, so the else branch ends it itself after the toast.
		if(mPage.increment())
		{
			if (dataModel.getType()==11){
				requestTuan(true);
			}else if(dataModel.getType()==12){
				requestGood(true);
			}
		}
		else
		{
			SDToast.showToast("没有更多数据了");
			onRefreshComplete();
		}
	}


	@Override
	public void onSelect(boolean firstSelected) {
		// hasInit comes from the base class and limits this setup to one run, even if the page is
		// selected again.
		if (!hasInit && firstSelected)
		{
			initPullToRefreshScrollView();
			requestAdvs();
			hasInit = true;
		}
	}
	/****团购***/
	private void requestTuan(final boolean isLoadMore)
	{
		RequestModel model = new RequestModel();
		model.putCtl("tuan");
		model.put("order_type", null);
		model.put("tid", dataModel.getData().getTid());
		model.put("cate_id", dataModel.getData().getCate_id());
		model.put("qid", dataModel.getData().getQid());
		// The page sent is whatever the pull left in mPage: reset for pull-down, advanced for
		// pull-up.
		model.putPage(mPage.getPage());
		model.put("keyword",null);
		model.put("notice",-1);

		SDRequestCallBack<Tuan_indexActModel> handler = new SDRequestCallBack<Tuan_indexActModel>()
		{
			@Override
			public void onStart() {
				SDDialogManager.showProgressDialog("请稍候...");
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo)
			{
				// Only status 1 changes anything. Any other status leaves the page counter and
				// list as they were, and onFinish still ends the pull.
				if (actModel.getStatus() == 1)
				{
                    // mPage is updated before the list is filled, so the next pull-up's
                    // increment() works from the server's paging info.
                    mPage.update(actModel.getPage());

                    addFragmentsByActModel(actModel.getItem(),isLoadMore);
                    // Entries from index 1 on are compared by id with the response's cate_id. The
                    // match's bcate_type list, with its first element removed, becomes the index
                    // list in mode 0.
                    for (int i = 1; i <actModel.getBcate_list().size() ; i++) {
                        if (actModel.getBcate_list().get(i).getId()==actModel.getCate_id()){
                            List<Bcate_listModel> bcateList=actModel.getBcate_list().get(i).getBcate_type();
                            bcateList.remove(0);
                            Log.e("TAG44", "bcateList == "+bcateList.toString().toString());
							Log.e("TAG44", "bcateList ==");
                            mFragIndex.setmIndexModel(bcateList);
                            mFragIndex.setType(0);
                            getSDFragmentManager().replace(R.id.frag_home_new_fl_index, mFragIndex);
                        }
                    }
				}
			}


			@Override
			public void onFinish()
			{
				// Ending the dialog and the pull here, not in onSuccess, also covers responses
				// whose status is not 1.
				SDDialogManager.dismissProgressDialog();
				onRefreshComplete();
			}
        };
        InterfaceServer.getInstance().requestInterface(model, handler);
	}
/****礼品***/
	private void requestGood(final boolean isLoadMore)
	{
		RequestModel model = new RequestModel();
		model.putCtl("goods");
		model.put("keyword", null);
		model.put("order_type", null);
		model.put("cate_id", dataModel.getData().getCate_id());
		model.put("bid", dataModel.getData().getBid());
		model.putPage(mPage.getPage());

		SDRequestCallBack<Goods_indexActModel> handler = new SDRequestCallBack<Goods_indexActModel>()
		{
			@Override
			public void onStart() {
				SDDialogManager.showProgressDialog("请稍候...");
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo)
			{
				if (actModel.getStatus() == 1)
				{
					mPage.update(actModel.getPage());

					addFragmentsByActModel(actModel.getItem(),isLoadMore);

					// Goods entries are matched by the cate_id of the first element of their
					// bcate_type list, so each checked entry needs a non-empty list; the index
					// list is then shown in mode 1.
					for (int i = 0; i <actModel.getBcate_list().size() ; i++) {
						if (actModel.getBcate_list().get(i).getBcate_type().get(0).getCate_id()==actModel.getCate_id()){
							List<Bcate_listModel> bcateList=actModel.getBcate_list().get(i).getBcate_type();
							bcateList.remove(0);
							mFragIndex.setmIndexModel(bcateList);
							mFragIndex.setType(1);
							getSDFragmentManager().replace(R.id.frag_home_new_fl_index, mFragIndex);
						}
					}
				}
			}


			@Override
			public void onFinish()
			{
				SDDialogManager.dismissProgressDialog();
				onRefreshComplete();
			}
		};
		InterfaceServer.getInstance().requestInterface(model, handler);
	}

	/**
	 * 轮播图初始化
	 */
	private void requestAdvs()
	{
		// A new banner fragment is built with the current type; onSelect calls this only once per
		// instance.
		advsFrag = new HomeAdvsFrag(type);
		getSDFragmentManager().replace(R.id.frag_home_new_fl_advs, advsFrag);
	}
	/**
	 * 商家列表
	 * @param listGoods 获得的商品列表
	 */
	private void addFragmentsByActModel(List<GoodsModel> listGoods , boolean isLoadMore)
	{
		// The first response picks the content fragment by model type and puts it in the
		// container. Later responses hand the list and isLoadMore to that same fragment.
		if (!isReplace) {
				if (dataModel.getType()==11){
					mFragTuanContent = new EatContentFragment();
					mFragTuanContent.setmIndexModel(listGoods, isLoadMore);
					getSDFragmentManager().replace(R.id.frag_eat_fl_content, mFragTuanContent);
				}else if (dataModel.getType()==12){
					mFragGoodsContent = new ClothContentFragment();
					mFragGoodsContent.setmIndexModel(listGoods, isLoadMore);
					getSDFragmentManager().replace(R.id.frag_eat_fl_content, mFragGoodsContent);
				}
				// Set even for a type other than 11 or 12, in which case neither branch below acts
				// either.
				isReplace=true;
		}else {
			if (dataModel.getType()==11){
				mFragTuanContent.setmIndexModel(listGoods, isLoadMore);
			}else if (dataModel.getType()==12){
				mFragGoodsContent.setmIndexModel(listGoods, isLoadMore);
			}
		}
	}
}
