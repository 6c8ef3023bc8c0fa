/*
 * Lists goods for one WaiEnum tab from a paged server request keyed by the category in modelData.
 * Only the MEI tab sets up in init; any other tab, including one built without a type, waits for
 * setSelect(true), and isInit keeps setup to one run. Setup makes pull-down reset the page and
 * reload, and pull-up ask for the next page until mPage reports none left. It then fires the first
 * pull-down itself and attaches a TuanListAdapter over mListModel. Each response updates mPage and
 * mListModel, and the end of each request hides the dialog, closes the header and toggles the
 * empty view.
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
 * 外卖
 */
public class ThemWaiContentFragment extends NewBaseFragment {
    /**
     * Shown or hidden by dealFinishRequest according to the items of the latest response.
     */
    @ViewInject(R.id.ll_empty)
    private LinearLayout ll_empty;
    @ViewInject(R.id.ptrlv_content)
    private PullToRefreshListView lv_content;
    /**
     * Stays null until bindDefaultLvData, which in both setup paths runs right after the first
     * request has been sent.
     */
    private TuanListAdapter mAdapter = null;
    /**
     * Backing list for mAdapter; each successful response's items are passed with it to
     * SDViewUtil.updateAdapterByList.
     */
    private List<GoodsModel> mListModel = new ArrayList<GoodsModel>();
    private ThemContentAdapter adapter;
    private Constant.WaiEnum tabType;
    /**
     * Set once setup has run, from init or setSelect, so selecting the tab again does not wire the
     * list a second time.
     */
    private boolean isInit;
    private List<ThemContentInfoModel> contentInfos;

    private boolean head;
    /**
     * Paging state: reset on pull-down, advanced on pull-up, and updated from the page data of
     * each successful response.
     */
    private PageModel mPage = new PageModel();
    /**
     * Category whose id goes into every request; it has no default, so setModelData must be called
     * before setup runs.
     */
    private Bcate_listModel modelData;



    /**
     * Leaves tabType null, so init does no setup and the list loads only after setSelect(true).
     */
    public ThemWaiContentFragment(){
        contentInfos = new ArrayList<>();
    }

    public ThemWaiContentFragment(Constant.WaiEnum tabType){
        this.tabType = tabType;
        contentInfos = new ArrayList<>();
    }


    @Override
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return setContentView(R.layout.them_content_frag);
    }

    @Override
    protected void init() {
        // Only the MEI tab loads as soon as its view is ready; the other tabs defer to setSelect.
        if (tabType == Constant.WaiEnum.MEI) {
            initPullRefreshLv();
            bindDefaultLvData();
            isInit = true;
        }
    }

    /**
     * islodamore is false for a pull-down after the page reset and true for a pull-up that
     * advanced mPage; it is handed on to updateAdapterByList with the new items.
     */
    private void requestData(final boolean islodamore)
    {
        RequestModel model = new  RequestModel();
        model.putCtl("goods");
        model.put("keyword", null);//检索关键字
        model.put("order_type", null);//排序类型
        // modelData.getId() is read here, so modelData must already be set when setup fires the
        // first pull-down.
        model.put("cate_id",modelData.getId());  //分类ID
        model.put("bid", 0);           //商家ID
        // Sends whatever page mPage holds at this moment, so the reset or increment in the
        // listener has to come before this call.
        model.putPage(mPage.getPage());
        SDRequestCallBack<Goods_indexActModel> handler = new SDRequestCallBack<Goods_indexActModel>()
        {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo)
            {
                // Only a status of 1 changes mPage or the list; any other status leaves both as
                // they were.
                if(actModel.getStatus()==1)
                {
                    mPage.update(actModel.getPage()); //更新分页数据
                    SDViewUtil.updateAdapterByList(mListModel,actModel.getItem(),mAdapter,islodamore);
                }

            }

            @Override
            public void onFinish()
            {
                // Cleanup is kept apart from the status check in onSuccess, so closing the header
                // and updating the empty view do not depend on status being 1.
                dealFinishRequest(actModel.getItem());
            }


        };
        InterfaceServer.getInstance().requestInterface(model,handler);

    }
    /**
     * Closes both progress indicators, the dialog and the pull header, before deciding whether the
     * empty view shows.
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
                // The reset comes before the request so the reload sends the reset page number
                // rather than the last one fetched.
                mPage.resetPage();
                requestData(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // increment reports whether another page exists; when it does not, no request is
                // sent, a toast says there is no more data and the header is closed here, since no
                // request will finish to close it.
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
        // Shows the pull-down header and calls its listener at once, which makes the first request.
        lv_content.setRefreshing();
        listener.onPullDownToRefresh(lv_content);
    }
    private void bindDefaultLvData() {
        // The adapter is given mListModel, the same list that later responses are written into
        // through updateAdapterByList.
        mAdapter = new TuanListAdapter(mListModel, getActivity());
        lv_content.setAdapter(mAdapter);
    }
    @Override
    public void setSelect(boolean isSelect) {
        // Setup runs on the first selection only; deselection and any later selection do nothing.
        if (isSelect && !isInit) {
            initPullRefreshLv();
            bindDefaultLvData();
            isInit = true;

        }

    }


    /**
     * Must be called before the tab is set up, since the first request reads modelData straight
     * away.
     */
    public void setModelData(Bcate_listModel modelData) {
        this.modelData = modelData;
    }
}
