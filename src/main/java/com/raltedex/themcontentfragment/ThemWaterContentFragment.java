/*
 * Lists goods for one WaterEnum tab from a paged server request filtered by the category id in
 * modelData. Setup happens in init only for the PRUE tab; every other tab, and one made with the
 * no-argument constructor, is set up on its first setSelect(true), with isInit guarding against a
 * repeat. Setup makes pull-down reset mPage and reload, and makes pull-up fetch the next page
 * while one exists. It then starts the first pull-down at once and attaches a TuanListAdapter of
 * type 4 over mListModel. Responses feed mPage and mListModel, and each request ends by closing
 * the dialog and header and updating the empty view.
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
import com.raltedex.model.ThemContentInfoModel;
import com.raltedex.newfragment.NewBaseFragment;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

/**
 * 纯净水
 */
public class ThemWaterContentFragment extends NewBaseFragment {
    /**
     * Toggled by dealFinishRequest from the items of the most recent response.
     */
    @ViewInject(R.id.ll_empty)
    private LinearLayout ll_empty;
    @ViewInject(R.id.ptrlv_content)
    private PullToRefreshListView lv_content;
    /**
     * Null until bindDefaultLvData runs, which comes after the first request has already been sent
     * during setup.
     */
    private TuanListAdapter mAdapter = null;
    /**
     * The list mAdapter shows; successful responses pass their items with it to
     * SDViewUtil.updateAdapterByList.
     */
    private List<GoodsModel> mListModel = new ArrayList<GoodsModel>();
    private ThemContentAdapter adapter;
    private Constant.WaterEnum tabType;
    private List<ThemContentInfoModel> contentInfos;
    private boolean head;
    /**
     * Reset by pull-down, advanced by pull-up, and updated from the page data of each successful
     * response; its current page goes into every request.
     */
    private PageModel mPage = new PageModel();
    /**
     * Supplies the cate_id of every request and has no default, so it must be set through
     * setModelData before setup.
     */
    private Bcate_listModel modelData;
    /**
     * True once setup has run, so a later selection does not wire the listener or adapter again.
     */
    private boolean isInit;

    /**
     * tabType stays null here, so init skips setup and the first setSelect(true) does it instead.
     */
    public ThemWaterContentFragment(){
        contentInfos = new ArrayList<>();
    }

    public ThemWaterContentFragment(Constant.WaterEnum tabType){
        this.tabType = tabType;
        contentInfos = new ArrayList<>();
    }
    @Override
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return setContentView(R.layout.them_content_frag);
    }

    @Override
    protected void init() {
        // Only the PRUE tab loads as soon as its view is ready; the others wait to be selected.
        if (tabType == Constant.WaterEnum.PRUE) {
            initPullRefreshLv();
            bindDefaultLvData();
            isInit = true;
        }
    }

    /**
     * islodamore is false when a pull-down reset the page and true when a pull-up moved to the
     * next one; it is passed on to updateAdapterByList.
     */
    private void requestData(final boolean islodamore)
    {
        RequestModel model = new  RequestModel();
        model.putCtl("goods");
        model.put("keyword", null);//检索关键字
        model.put("order_type", null);//排序类型
        // modelData is read here on the first pull-down, so it has to be set before setup runs.
        model.put("cate_id",modelData.getId());  //分类ID
        model.put("bid", 0);           //商家ID
        // The listener changes mPage before calling this method, so the page number sent is the
        // reset or next one.
        model.putPage(mPage.getPage());
        SDRequestCallBack<Goods_indexActModel> handler = new SDRequestCallBack<Goods_indexActModel>()
        {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo)
            {
                // Any status other than 1 leaves the page state and list unchanged.
                if(actModel.getStatus()==1)
                {
                    mPage.update(actModel.getPage()); //更新分页数据
                    SDViewUtil.updateAdapterByList(mListModel,actModel.getItem(),mAdapter,islodamore);
                }

            }

            @Override
            public void onFinish()
            {
                // Cleanup does not depend on the status check in onSuccess, so the header is
                // closed and the empty view updated whatever the status.
                dealFinishRequest(actModel.getItem());
            }


        };
        InterfaceServer.getInstance().requestInterface(model,handler);

    }
    /**
     * Ends both the progress dialog and the pull header, then shows or hides the empty view from
     * the given items.
     */
    protected  void  dealFinishRequest(List<GoodsModel> items)
    {
        SDDialogManager.dismissProgressDialog();
        lv_content.onRefreshComplete();
        //处理当前数据没为空的处理
        SDViewUtil.toggleEmptyMsgByList(items,ll_empty);
    }

    private void initPullRefreshLv() {
        lv_content.setMode(PullToRefreshBase.Mode.BOTH);
        PullToRefreshBase.OnRefreshListener2<ListView> listener = new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resetting first means the reload sends the reset page rather than the last page
                // fetched.
                mPage.resetPage();
                requestData(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // When increment reports no further page, nothing is requested; a toast says there
                // is no more data and the header is closed here because no request will close it.
                if (mPage.increment())
                {
                    requestData(true);
                }else {
                    SDToast.showToast("没有更多数据了");
                    lv_content.onRefreshComplete();
                }
            }
        };
        lv_content.setOnRefreshListener(listener);
        // Shows the header and calls onPullDownToRefresh at once, which makes the first request.
        lv_content.setRefreshing();
        listener.onPullDownToRefresh(lv_content);
    }
    private void bindDefaultLvData() {
        // Built over mListModel, the same list later responses are written into.
        mAdapter = new TuanListAdapter(mListModel, getActivity());
        // The type is set before the adapter is attached to the list.
        mAdapter.setType(4);
        lv_content.setAdapter(mAdapter);
    }

    @Override
    public void setSelect(boolean isSelect) {
        if (isSelect && !isInit) {
            // Here isInit is set before the setup calls, so the flag is already true while they
            // run.
            isInit = true;
            initPullRefreshLv();
            bindDefaultLvData();

        }
    }

    /**
     * Needed before setup, because setup's first pull-down reads modelData at once.
     */
    public void setModelData(Bcate_listModel modelData) {
        this.modelData = modelData;
    }
}
