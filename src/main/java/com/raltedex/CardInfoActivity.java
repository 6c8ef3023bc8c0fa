/*
 * Lists the orders of one card page by page. The card id and a type code come from the launching
 * intent: the type picks the title, and the id goes into each card/my_order_list request.
 * Pull-down resets the shared PageModel and reloads; pull-up advances it and asks for the next
 * page. Both paths end in dealFinishRequest, which closes the progress dialog, ends the refresh
 * state and toggles the empty view. The adapter is bound to mListModel once, before the first
 * request, and later responses update that same list.
 */
package com.raltedex;

import android.os.Bundle;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.baichuan.o2o.R;
import com.raltedex.adapter.CardDingDanAdapter;
import com.raltedex.http.InterfaceServer;
import com.raltedex.http.SDRequestCallBack;
import com.raltedex.library.dialog.SDDialogManager;
import com.raltedex.library.utils.SDToast;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.model.CardDingDanModel;
import com.raltedex.model.PageModel;
import com.raltedex.model.RequestModel;
import com.raltedex.themfragment.HomeThemTitleFragment;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class CardInfoActivity extends BaseActivity {
    @ViewInject(R.id.ll_empty)
    private LinearLayout ll_empty;
    @ViewInject(R.id.ptrlv_content)
    private PullToRefreshListView lv_content;
    private PageModel mPage = new PageModel();
    private CardDingDanAdapter mAdapter = null;
    private List<CardDingDanModel.ListBean> mListModel = new ArrayList<>();
    private int type;
    private int cardId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_info);
        // Both extras default to 0 when absent; a type of 0 matches no title case, and a card id
        // of 0 is still sent.
        cardId = getIntent().getIntExtra("CARDID", 0);
        type = getIntent().getIntExtra("TYPE", 0);
        init();
    }

    private void init() {
        initTitle(type);
        initPullRefreshLv();
        bindDefaultLvData();
    }
    private void initTitle(int type){
        // Only types 1 to 4 add a title fragment; for any other value nothing is placed in
        // fresh_title.
        switch (type){
            case 1:
                initTitle("生鲜订单");
                break;
            case 2:
                initTitle("洗车订单");
                break;
            case 3:
                initTitle("洗浴订单");
                break;
            case 4:
                initTitle("饮用水订单");
                break;
        }
    }
    private void initTitle(String title) {
        HomeThemTitleFragment titleFragment = new HomeThemTitleFragment(this, title);
        titleFragment.setHasSerch(false);
        getSupportFragmentManager().beginTransaction().replace(R.id.fresh_title, titleFragment).commit();
    }

    private void bindDefaultLvData() {
            // mListModel is the same list instance that SDViewUtil.updateAdapterByList changes
            // later, so the adapter shows each response without being rebuilt.
            mAdapter=new CardDingDanAdapter(mListModel,this);
            lv_content.setAdapter(mAdapter);
    }

    private void initPullRefreshLv() {
        // BOTH enables pull-down and pull-up, which the listener below maps to reload and next
        // page.
        lv_content.setMode(PullToRefreshBase.Mode.BOTH);
        PullToRefreshBase.OnRefreshListener2<ListView> listener = new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                mPage.resetPage();
                requestData(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // When increment reports no further page, no request is made, so dealFinishRequest
                // never runs and the refresh header has to be closed here instead.
                if (mPage.increment()) {
                    requestData(true);
                } else {
                    SDToast.showToast("没有更多数据了");
                    lv_content.onRefreshComplete();
                }
            }
        };
        lv_content.setOnRefreshListener(listener);
        // Shows the pull-down header on open and calls its listener once, which loads the first
        // page.
        lv_content.setRefreshing();
        listener.onPullDownToRefresh(lv_content);
    }

    private void requestData(final boolean islodamore) {
            RequestModel model = new RequestModel();
            model.putAct("my_order_list");
            model.putCtl("card");
            // The page number is read when the request is built, so the listener's reset or
            // increment has to happen before this call, as it does.
            model.putPage(mPage.getPage());
            model.put("card_id",cardId);
            SDRequestCallBack<CardDingDanModel> handler = new SDRequestCallBack<CardDingDanModel>() {
                @Override
                public void onStart() {
                    SDDialogManager.showProgressDialog("加载中");
                }

                @Override
                public void onSuccess(CardDingDanModel model) {
                    // Only status 1 updates paging and the list; any other status still reaches
                    // onFinish.
                    if (actModel.getStatus() == 1) {
                        mPage.update(actModel.getPage());
                        Log.e("TAG22",model.toString());
                        // islodamore is false from pull-down and true from pull-up, and it is
                        // passed on so that updateAdapterByList can treat a reload and a next page
                        // differently.
                        SDViewUtil.updateAdapterByList(mListModel, actModel.getList(), mAdapter, islodamore);
                    }
                }

                @Override
                public void onFinish() {
                    // This runs whatever the status was, so the progress dialog opened in onStart
                    // is dismissed and the pull state is closed after every request.
                    dealFinishRequest(actModel.getList());
                }
            };
            InterfaceServer.getInstance().requestInterface(model, handler);
    }

    /**
     * The items are those of the latest page, so emptiness is judged on the latest page only, not
     * the accumulated list.
     */
    protected void dealFinishRequest(List<CardDingDanModel.ListBean> items) {
        SDDialogManager.dismissProgressDialog();
        lv_content.onRefreshComplete();
        SDViewUtil.toggleEmptyMsgByList(items, ll_empty);
    }

}
