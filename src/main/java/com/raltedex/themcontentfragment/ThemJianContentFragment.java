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
 * List tab whose rows come from requestData, which fills the list locally with nine fixed items
 * per call rather than querying a server. tabType holds the JianEnum value the tab was built with.
 */
public class ThemJianContentFragment extends NewBaseFragment {

    @ViewInject(R.id.ptrlv_content)
    private PullToRefreshListView lv_content;
    private ThemContentAdapter adapter;
    private Constant.JianEnum tabType;
    private List<ThemContentInfoModel> contentInfos;
    /**
     * Becomes true after the first pull-down load. Later pull-downs only close the refresh header
     * and add nothing.
     */
    private boolean head;
    /**
     * For the system's re-creation of the tab, with the type the app gives it.
     */
    public ThemJianContentFragment(){
        this(Constant.JianEnum.ALL);
    }

    public ThemJianContentFragment(Constant.JianEnum tabType){
        this.tabType = tabType;
        contentInfos = new ArrayList<>();
        switchByType();
    }

    @Override
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return setContentView(R.layout.them_content_frag);
    }

    @Override
    protected void init() {
        initPullToRefreshListView();
    }

    /**
     * Both pull directions are enabled. The closing lines show the header and call the pull-down
     * listener straight away, so the first batch appears without user input.
     */
    private void initPullToRefreshListView() {
        lv_content.setMode(PullToRefreshBase.Mode.BOTH);
        PullToRefreshBase.OnRefreshListener2<ListView> listener = new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Only the first pull-down loads data. Any later one must still call
                // onRefreshComplete, or the header keeps spinning.
                if (!head) {
                    requestData();
                    head = true;
                } else {
                    lv_content.onRefreshComplete();
                }

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Every pull-up appends another nine rows, with no page limit.
                requestData();
            }
        };
        lv_content.setOnRefreshListener(listener);
        // 模拟网络请求数据
        lv_content.setRefreshing();
        listener.onPullDownToRefresh(lv_content);
    }

    /**
     * Appends to contentInfos instead of replacing it, so after n calls the list holds 9 × n rows.
     * For example, the first load plus two pull-ups gives 27 rows.
     */
    private void requestData() {
        Log.e("requestData", "requestData");
        for (int i = 0; i < 9; i++) {
            ThemContentInfoModel model = new ThemContentInfoModel();
            model.setGoodsname("新鲜果蔬");
            model.setInfo("果蔬介绍，服务介绍品质介绍XXXXXXXXXX");
            model.setPrice("￥45/kg");
            // The loop index makes the shop names distinct, numbered 0 to 8 within each batch.
            model.setShopName("良子果蔬" + i);
            model.setSellCount("已售: 55");
            model.setCommentCount("好评: 100%");
            model.setDistance("0.5km");
            contentInfos.add(model);
        }

        // The adapter is built and set on the first call; later calls only tell it of the new
        // rows, so the list keeps its place. onRefreshComplete ends the refresh that triggered
        // this call.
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
        if (tabType == Constant.JianEnum.ALL) {

        } else if (tabType == Constant.JianEnum.JIAN) {

        } else if (tabType == Constant.JianEnum.JIA) {

        } else if (tabType == Constant.JianEnum.GONG) {

        } else if (tabType == Constant.JianEnum.XIU) {

        } else if (tabType == Constant.JianEnum.DI) {

        } else if (tabType == Constant.JianEnum.YOU) {

        } else if (tabType == Constant.JianEnum.MEN) {

        } else if (tabType == Constant.JianEnum.ZHAO) {

        }  else if (tabType == Constant.JianEnum.MU) {

        }
    }


}
