/*
 * Shows a pull-to-refresh, paged list of goods items, and the "type" intent extra picks where they
 * come from: 0 sends a "tuan" request, 1 sends a "goods" request, and any other value sends
 * nothing. onCreate reads the extras and sets the title, then builds the list and adapter, then
 * attaches the refresh listener and calls its pull-down handler once to load the first page. Both
 * request paths share mPage and mListModel: pull-down resets the page and reloads, and pull-up
 * advances the page and loads more. Each finished request ends the refresh animation and toggles
 * the empty view.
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
import com.raltedex.library.dialog.SDDialogManager;
import com.raltedex.library.utils.SDToast;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.model.GoodsModel;
import com.raltedex.model.Goods_indexActModel;
import com.raltedex.model.PageModel;
import com.raltedex.model.RequestModel;
import com.raltedex.model.Tuan_indexActModel;
import com.raltedex.themfragment.HomeThemTitleFragment;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.ArrayList;
import java.util.List;

public class IndexInfoActivity extends BaseActivity
{

    private PullToRefreshListView mPtrlvContent;
    private LinearLayout ll_empty;

    /**
     * Paging cursor shared by both request paths. Pull-down resets it, pull-up advances it, and
     * each successful response overwrites it with the server's page data.
     */
    private PageModel mPage = new PageModel();
    private TuanListAdapter mAdapter = null;
    /**
     * Backing list handed to mAdapter. Responses are merged into this same list object, so the
     * adapter always keeps the same reference.
     */
    private List<GoodsModel> mListModel = new ArrayList<GoodsModel>();
    private int type;//0 团购 1 商品
    /**
     * cateId and tid default to -1 when an extra is missing. They stay 0 when type is neither 0
     * nor 1, because getIntentDate only reads them in those two branches.
     */
    private int cateId;
    private int tid;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index_info);
        // Must run before init(), because the refresh listener reads type, cateId and tid when
        // init() calls it for the first load.
        getIntentDate();
        init();
    }

    private void init()
    {
        findViews();
        bindDefaultLvData();
        initPullRefreshLv();
    }

    private void findViews()
    {
        mPtrlvContent = (PullToRefreshListView) findViewById(R.id.ptrlv_content);
        ll_empty= (LinearLayout) findViewById(R.id.ll_empty);
    }

    private void getIntentDate()
    {
        Intent intent = getIntent();
        // A missing extra gives -1, which matches no branch here or in the refresh listener, so
        // the screen then never requests data.
        type = intent.getIntExtra("type", -1);
        if (type == 0)
        {
            cateId = intent.getIntExtra("cateId", -1);
            tid = intent.getIntExtra("tid", -1);
        }else if (type ==1)
        {
            cateId = intent.getIntExtra("cateId", -1);
            tid = intent.getIntExtra("tid",-1);
        }
        // The title fragment is placed here, before init() builds the list. A missing "name" extra
        // passes null to the fragment.
        String name = intent.getStringExtra("name");
        initTitle(name);
    }

    private void initTitle(String name)
    {
        HomeThemTitleFragment titleFragment = new HomeThemTitleFragment(this, name);
        getSDFragmentManager().replace(R.id.fresh_title, titleFragment);
    }

    private void initPullRefreshLv()
    {
        // BOTH enables the pull-down header for reloading and the pull-up footer for the next
        // page.
        mPtrlvContent.setMode(PullToRefreshBase.Mode.BOTH);
        PullToRefreshBase.OnRefreshListener2<ListView> listener = new PullToRefreshBase.OnRefreshListener2<ListView>()
        {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
            {
                // The page is reset before the request reads mPage.getPage(), so a reload always
                // asks for the first page.
                mPage.resetPage();
                if (type == 0)
                {
                    requestTuan(false);
                } else if (type == 1)
                {
                    requestGood(false);
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
            {
                // increment() decides whether another page exists. When it returns false no
                // request is sent, so onRefreshComplete must be called here, or the footer stays
                // in its loading state.
                if (mPage.increment())
                {
                    if (type == 0)
                    {
                        requestTuan(true);
                    } else if (type == 1)
                    {
                        requestGood(true);
                    }
                } else
                {
                    SDToast.showToast("没有更多数据了");
                    mPtrlvContent.onRefreshComplete();
                }
            }
        };
        mPtrlvContent.setOnRefreshListener(listener);
        // Triggers the initial load through onPullDownToRefresh rather than through a separate
        // request call; setRefreshing only shows the header.
        mPtrlvContent.setRefreshing();
        listener.onPullDownToRefresh(mPtrlvContent);
    }

    private void bindDefaultLvData()
    {
        // The adapter wraps mListModel itself, so later changes to that list show through it.
        mAdapter = new TuanListAdapter(mListModel, this);
        mPtrlvContent.setAdapter(mAdapter);
    }


    private void requestGood(final boolean isLoadMore)
    {
        RequestModel model = new RequestModel();
        model.putCtl("goods");
        // keyword and order_type are sent as null. This path sends tid under the "cate_id" key and
        // does not use cateId.
        model.put("keyword", null);
        model.put("order_type", null);
        model.put("cate_id", tid);
        model.put("bid", 0);
        // The page is read when the request is built, after the listener has already reset or
        // incremented it.
        model.putPage(mPage.getPage());
        SDRequestCallBack<Goods_indexActModel> handler = new SDRequestCallBack<Goods_indexActModel>()
        {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo)
            {

                // Only status 1 updates paging and the list; any other status leaves both as they
                // were.
                if (actModel.getStatus() == 1)
                {
                    mPage.update(actModel.getPage());
                    // isLoadMore carries the pull direction into the helper, so it can tell a
                    // next-page load from a reload.
                    SDViewUtil.updateAdapterByList(mListModel, actModel.getItem(), mAdapter, isLoadMore);

                }
            }

            @Override
            public void onFinish()
            {
                // There is no onStart in this callback, so this request opens no progress dialog
                // for dealFinishRequest to close.
                dealFinishRequest(actModel.getItem());
            }
        };
        InterfaceServer.getInstance().requestInterface(model, handler);
    }

    private void requestTuan(final boolean isLoadMore)
    {

        RequestModel model = new RequestModel();
        model.putCtl("tuan");
        model.put("order_type", null);
        model.put("tid", tid);
        model.put("cate_id", cateId);
        model.put("qid", 0);
        model.putPage(mPage.getPage());
        model.put("keyword", null);
        model.put("notice", -1);
        SDRequestCallBack<Tuan_indexActModel> handler = new SDRequestCallBack<Tuan_indexActModel>()
        {

            @Override
            public void onStart()
            {
                // Only the tuan request shows a progress dialog; dealFinishRequest dismisses it.
                SDDialogManager.showProgressDialog("请稍候...");
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo)
            {

                if (actModel.getStatus() == 1)
                {
                    mPage.update(actModel.getPage());
                    SDViewUtil.updateAdapterByList(mListModel, actModel.getItem(), mAdapter, isLoadMore);
                }
            }

            @Override
            public void onFinish()
            {
                dealFinishRequest(actModel.getItem());
            }
        };
        InterfaceServer.getInstance().requestInterface(model, handler);
    }


    /**
     * Finish step shared by both request paths. It receives the latest response's items rather
     * than mListModel, so the empty-view check follows the last page fetched, not the whole list
     * built so far.
     */
    protected void dealFinishRequest(List<GoodsModel> items)
    {
        SDDialogManager.dismissProgressDialog();
        mPtrlvContent.onRefreshComplete();
        SDViewUtil.toggleEmptyMsgByList(items, ll_empty);
    }
}
