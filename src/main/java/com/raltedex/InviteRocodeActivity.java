/*
 * Lists the users this account has invited, loaded page by page from the "bill" controller's
 * "get_invite_user_list" action, with a header line showing the total count. Pull-down resets
 * mPage and reloads. Pull-up asks for the next page only when increment() allows it. Each request
 * shows a progress dialog; on finish the dialog is closed, the refresh animation ends and the
 * empty view is toggled from that response's list.
 */
package com.raltedex;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baichuan.o2o.R;
import com.raltedex.adapter.InvientFriendAdapter;
import com.raltedex.http.InterfaceServer;
import com.raltedex.http.SDRequestCallBack;
import com.raltedex.library.dialog.SDDialogManager;
import com.raltedex.library.utils.SDToast;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.model.InvientFriendModel;
import com.raltedex.model.PageModel;
import com.raltedex.model.RequestModel;
import com.raltedex.themfragment.HomeThemTitleFragment;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

/**
 * 邀请记录 Activity
 */
public class InviteRocodeActivity extends BaseActivity {

    @ViewInject(R.id.ptrlv_content)
    private PullToRefreshListView lv_content;
    @ViewInject(R.id.tv_all)
    private TextView tv_all;
    @ViewInject(R.id.ll_empty)
    private LinearLayout ll_empty;

    private InvientFriendAdapter mAdapter;

    /**
     * Paging cursor: reset on pull-down, advanced on pull-up, and overwritten from each successful
     * response.
     */
    private PageModel mPage = new PageModel();
    private List<InvientFriendModel.ListBean> mListModel = new ArrayList<InvientFriendModel.ListBean>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_rocode);
        init();
    }

    private void init() {
        initTitle();
        // initPullRefreshLv() here starts the first load before initAdapter(), so the adapter has to
        // be set by the time the response callback runs.
        initPullRefreshLv();
        initAdapter();
    }

    private void initTitle() {

        HomeThemTitleFragment titleFragment = new HomeThemTitleFragment(this, "邀请记录");
        // Hides the search entry in the shared title fragment for this screen.
        titleFragment.setHasSerch(false);
        getSDFragmentManager().replace(R.id.title, titleFragment);

    }

    private void initAdapter() {
        mAdapter = new InvientFriendAdapter(mListModel, this);
        lv_content.setAdapter(mAdapter);
    }

    private void initPullRefreshLv() {
        lv_content.setMode(PullToRefreshBase.Mode.BOTH);
        lv_content.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                mPage.resetPage();
                requestData(false);
            }

            @Override
            public void onPullUpToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                if (mPage.increment()) {
                    requestData(true);
                } else {
                    SDToast.showToast("没有更多数据了");
                    lv_content.onRefreshComplete();
                }
            }
        });
        // setRefreshing only shows the header. The direct requestData call makes the first load
        // without going through the listener, so mPage is not reset and starts from its initial
        // value.
        lv_content.setRefreshing();
        requestData(false);
    }

    private void requestData(final boolean islodamore) {
        RequestModel model = new RequestModel();
        model.putCtl("bill");
        model.putAct("get_invite_user_list");
        model.putPage(mPage.getPage());
        SDRequestCallBack<InvientFriendModel> handler = new SDRequestCallBack<InvientFriendModel>() {
            @Override
            public void onStart() {
                SDDialogManager.showProgressDialog("加载中...");
            }

            @Override
            public void onFinish() {
                SDDialogManager.dismissProgressDialog();
                // The dialog is dismissed here, and the empty state is then set from the latest
                // response's list.
                dealFinishRequest(actModel.getList());
            }

            @Override
            public void onSuccess(InvientFriendModel model) {
                // Only status 1 updates the page, the total label and the list.
                if (actModel.getStatus() == 1) {
                    mPage.update(actModel.getPage());
                    // The count comes from the server's page data_total rather than mListModel's
                    // size, so it does not change as more pages are appended.
                    tv_all.setText("共邀请" + actModel.getPage().getData_total() + "人");
                    SDViewUtil.updateAdapterByList(mListModel, actModel.getList(), mAdapter, islodamore);

                }
            }


        };
        InterfaceServer.getInstance().requestInterface(model, handler);
    }

    /**
     * Leaves the dialog to onFinish, which dismisses it before calling this.
     */
    protected void dealFinishRequest(List<InvientFriendModel.ListBean> items) {
        lv_content.onRefreshComplete();
        SDViewUtil.toggleEmptyMsgByList(items, ll_empty);
    }

}
