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
 * List tab filled with nine local placeholder rows per requestData call. tabType holds its WuEnum
 * type.
 */
public class ThemWuContentFragment extends NewBaseFragment {
    @ViewInject(R.id.ptrlv_content)
    private PullToRefreshListView lv_content;
    private ThemContentAdapter adapter;
    private Constant.WuEnum tabType;
    /**
     * True after the first pull-down load. Later pull-downs only close the refresh header.
     */
    private boolean head;
    private List<ThemContentInfoModel> contentInfos;

    /**
     * For the system's re-creation of the tab, with the type the app gives it.
     */
    public ThemWuContentFragment() {
        this(Constant.WuEnum.ALL);
    }

    public ThemWuContentFragment(Constant.WuEnum tabType) {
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
     * Both directions are enabled. The end shows the header and calls onPullDownToRefresh, which
     * starts the first load without user input.
     */
    private void initPullToRefreshListView() {
        lv_content.setMode(PullToRefreshBase.Mode.BOTH);
        PullToRefreshBase.OnRefreshListener2<ListView> listener = new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Only the first pull-down loads. Later ones must still call onRefreshComplete, or
                // the spinner stays.
                if (!head) {
                    requestData();
                    head = true;
                } else {
                    lv_content.onRefreshComplete();
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Each pull-up appends nine more rows, with no upper bound.
                requestData();
            }
        };
        lv_content.setOnRefreshListener(listener);
        // 模拟网络请求数据
        lv_content.setRefreshing();
        listener.onPullDownToRefresh(lv_content);
    }

    /**
     * contentInfos keeps growing across calls, to 9 × n rows after n calls; for example, 2 calls
     * give 18.
     */
    private void requestData() {
        Log.e("requestData", "requestData");
        for (int i = 0; i < 9; i++) {
            ThemContentInfoModel model = new ThemContentInfoModel();
            model.setGoodsname("新鲜果蔬");
            model.setInfo("果蔬介绍，服务介绍品质介绍XXXXXXXXXX");
            model.setPrice("￥45/kg");
            model.setShopName("良子果蔬" + i);
            model.setSellCount("已售: 55");
            model.setCommentCount("好评: 100%");
            model.setDistance("0.3km");
            contentInfos.add(model);
        }

        // The adapter is built on the first call and told of the new rows on later ones.
        // onRefreshComplete then ends whichever refresh started this call.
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
        if (tabType == Constant.WuEnum.ALL) {

        } else if (tabType == Constant.WuEnum.CHA) {

        } else if (tabType == Constant.WuEnum.DENG) {

        } else if (tabType == Constant.WuEnum.JIN) {

        } else if (tabType == Constant.WuEnum.DIAN) {

        } else if (tabType == Constant.WuEnum.WEI) {

        }

    }


}
