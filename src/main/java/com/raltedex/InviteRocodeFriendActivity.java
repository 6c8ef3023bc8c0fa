/*
 * Lists the reward records earned from invited users, loaded page by page from the "bill"
 * controller's "get_invite_reward_list" action, with a header showing the total amount. The first
 * page is requested directly during init, after setRefreshing shows the header. Pull-down then
 * reloads from a reset page, and pull-up fetches the next page while increment() reports one. Each
 * response's list decides whether the empty view is shown.
 */
package com.raltedex;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baichuan.o2o.R;
import com.raltedex.adapter.InvientFriendIncomeAdapter;
import com.raltedex.http.InterfaceServer;
import com.raltedex.http.SDRequestCallBack;
import com.raltedex.library.dialog.SDDialogManager;
import com.raltedex.library.utils.SDToast;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.model.InviteFriendIncomeModel;
import com.raltedex.model.PageModel;
import com.raltedex.model.RequestModel;
import com.raltedex.themfragment.HomeThemTitleFragment;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class InviteRocodeFriendActivity extends BaseActivity {

    @ViewInject(R.id.ptrlv_content)
    private PullToRefreshListView lv_content;
    @ViewInject(R.id.tv_all)
    private TextView tv_all;
    @ViewInject(R.id.ll_empty)
    private LinearLayout ll_empty;

    private InvientFriendIncomeAdapter mAdapter;

    /**
     * Paging state shared by both pull directions and updated from every successful response.
     */
    private PageModel mPage = new PageModel();
    private List<InviteFriendIncomeModel.ListBean> mListModel = new ArrayList<InviteFriendIncomeModel.ListBean>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_rocode_friend);
        init();
    }

    private void init() {
        initTitle();
        // Starts the first load in initPullRefreshLv() before the adapter is attached in
        // initAdapter().
        initPullRefreshLv();
        initAdapter();
    }

    private void initTitle() {

        HomeThemTitleFragment titleFragment = new HomeThemTitleFragment(this, "收益记录");
        // Turns off search in the title fragment for this screen.
        titleFragment.setHasSerch(false);
        getSDFragmentManager().replace(R.id.title, titleFragment);

    }

    private void initAdapter() {
        mAdapter = new InvientFriendIncomeAdapter(mListModel, this);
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
                // When increment() returns false no request is made, so onRefreshComplete is
                // called here to close the loading footer.
                if (mPage.increment()) {
                    requestData(true);
                } else {
                    SDToast.showToast("没有更多数据了");
                    lv_content.onRefreshComplete();
                }
            }
        });
        // Shows the refreshing header; the following requestData call, not the listener, performs
        // the first load.
        lv_content.setRefreshing();
        requestData(false);
    }

    private void requestData(final boolean islodamore) {

        RequestModel model = new RequestModel();
        model.putCtl("bill");
        model.putAct("get_invite_reward_list");
        model.putPage(mPage.getPage());
        SDRequestCallBack<InviteFriendIncomeModel> handler = new SDRequestCallBack<InviteFriendIncomeModel>() {
            @Override
            public void onStart() {
                SDDialogManager.showProgressDialog("加载中...");
            }

            @Override
            public void onFinish() {
                SDDialogManager.dismissProgressDialog();
                // Closes the progress dialog, then ends the refresh and sets the empty view from
                // the latest page's list.
                dealFinishRequest(actModel.getList());
            }

            @Override
            public void onSuccess(InviteFriendIncomeModel model) {
                // Only status 1 changes the total label, the paging state and the list.
                if (actModel.getStatus() == 1) {
                    // The total comes from the response's all_money field, not from summing the
                    // loaded rows, so it stays the same as more pages are appended.
                    tv_all.setText("共收益" + actModel.getAll_money() + "元");
                    mPage.update(actModel.getPage());
                    // islodamore tells the helper whether this response is the next page or a
                    // reload.
                    SDViewUtil.updateAdapterByList(mListModel, actModel.getList(), mAdapter, islodamore);
                }
            }


        };
        InterfaceServer.getInstance().requestInterface(model, handler);

    }

    /**
     * Dialog handling stays in onFinish; this only ends the refresh and toggles ll_empty.
     */
    protected void dealFinishRequest(List<InviteFriendIncomeModel.ListBean> items) {
        lv_content.onRefreshComplete();
        SDViewUtil.toggleEmptyMsgByList(items, ll_empty);
    }
}
