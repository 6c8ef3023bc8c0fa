/*
 * Shows a pull-to-refresh list of product rows for one MuEnum tab, built locally with no server
 * call. init wires both pull directions to requestData. requestData appends nine rows to
 * contentInfos, then creates or refreshes the adapter. init then forces the first pull-down, so a
 * batch shows on open. The head flag links the first pull-down to later ones: only the first
 * loads, and each later pull-down just closes the header, while each pull-up adds nine more rows
 * with no end.
 */
package com.raltedex.themcontentfragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.baichuan.o2o.R;
import com.raltedex.adapter.ThemContentAdapter;
import com.raltedex.constant.Constant;
import com.raltedex.model.ThemContentInfoModel;
import com.raltedex.newfragment.NewBaseFragment;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

/**
 * List tab that fills itself with local placeholder rows, nine per requestData call. tabType holds
 * the MuEnum value given at construction.
 */
public class ThemMuContentFragment extends NewBaseFragment {
    /**
     * Bound by the id ptrlv_content, so the layout inflated in onCreateContentView must hold a
     * view with that id; every list call below goes through this field.
     */
    @ViewInject(R.id.ptrlv_content)
    private PullToRefreshListView lv_content;
    private ThemContentAdapter adapter;
    private Constant.MuEnum tabType;
    private List<ThemContentInfoModel> contentInfos;
    /**
     * False until the first pull-down has loaded rows; from then on a pull-down only ends the
     * refresh and adds nothing.
     */
    private boolean head;

    /**
     * For the system's re-creation of the tab, with the type the app gives it.
     */
    public ThemMuContentFragment(){
        // Delegates to the typed constructor, so a tab made this way has the type ALL.
        this(Constant.MuEnum.ALL);
    }

    public ThemMuContentFragment(Constant.MuEnum tabType){
        this.tabType = tabType;
        // Created once here rather than in requestData, so rows from every call pile up in one
        // list that nothing clears.
        contentInfos = new ArrayList<>();
        switchByType();
    }


    @Override
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return setContentView(R.layout.them_content_frag);
    }

    @Override
    protected void init() {
        // Each call rewires the listener and runs the pull-down path again, but once head is true
        // that path only closes the header instead of loading.
        initPullToRefreshListView();
    }

    /**
     * The end shows the header and calls onPullDownToRefresh once, which performs the initial load.
     */
    private void initPullToRefreshListView() {
        lv_content.setMode(PullToRefreshBase.Mode.BOTH);
        PullToRefreshBase.OnRefreshListener2<ListView> listener = new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Example: the first pull-down adds 9 rows and sets head; a pull-up makes 18; a
                // later pull-down leaves 18 and just hides the header.
                if (!head) {
                    requestData();
                    head = true;
                } else {
                    lv_content.onRefreshComplete();
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // There is no page count or end check here, so every pull-up appends another nine
                // rows.
                requestData();
            }
        };
        lv_content.setOnRefreshListener(listener);
        // 模拟网络请求数据
        lv_content.setRefreshing();
        listener.onPullDownToRefresh(lv_content);
    }

    private void requestData() {
        Log.e("requestData", "requestData");
        // Each row gets the same fixed strings; only the shop name changes, ending in the loop
        // index 0 to 8.
        for (int i = 0; i < 9; i++) {
            ThemContentInfoModel model = new ThemContentInfoModel();
            model.setGoodsname("新鲜果蔬");
            model.setInfo("果蔬介绍，服务介绍品质介绍XXXXXXXXXX");
            model.setPrice("￥45/kg");
            model.setShopName("良子果蔬" + i);
            model.setSellCount("已售: 55");
            model.setCommentCount("好评: 100%");
            model.setDistance("0.2km");
            contentInfos.add(model);
        }

        // The adapter is built on the first call and told of the new rows on later ones.
        // onRefreshComplete must follow, or the pull indicator stays visible.
        if (adapter == null) {
            adapter = new ThemContentAdapter(getContext(), contentInfos);
            lv_content.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        lv_content.onRefreshComplete();
    }

    @Override
    public void setSelect(boolean isSelect) {

    }

    private void switchByType() {
        if (tabType == Constant.MuEnum.ALL) {

        } else if (tabType == Constant.MuEnum.NAI) {

        } else if (tabType == Constant.MuEnum.FU) {

        } else if (tabType == Constant.MuEnum.NIAO) {

        } else if (tabType == Constant.MuEnum.WEI) {

        } else if (tabType == Constant.MuEnum.XI) {

        } else if (tabType == Constant.MuEnum.CHE) {

        } else if (tabType == Constant.MuEnum.YI) {

        }  else if (tabType == Constant.MuEnum.XIE) {

        }
    }


}
