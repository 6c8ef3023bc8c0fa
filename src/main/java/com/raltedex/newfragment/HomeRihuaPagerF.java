/*
 * A pull-to-refresh page that loads its content lazily. The first onSelect call with isFromInit
 * true turns on pull-from-start mode and begins a refresh, and each pull-down refresh calls
 * requestIndex. requestIndex asks the server for the "index" controller. When the reply has status
 * 1, addFragmentsByActModel places three child fragments (adverts, index and content) into their
 * containers. In every case, onFinish closes the refresh header and the progress dialog, and the
 * inherited hasInit flag stops the first setup from running twice.
 */
package com.raltedex.newfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baichuan.o2o.R;
import com.raltedex.contentfragment.RihuaContentFragment;
import com.raltedex.contentfragment.RihuaIndexFragment;
import com.raltedex.fragment.HomeAdvsFragment;
import com.raltedex.http.InterfaceServer;
import com.raltedex.http.SDRequestCallBack;
import com.raltedex.library.dialog.SDDialogManager;
import com.raltedex.model.IndexActAdvsModel;
import com.raltedex.model.Index_indexActModel;
import com.raltedex.model.RequestModel;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.List;

public class HomeRihuaPagerF extends BasePullToRefreshF {

    /**
     * These three fields hold the fragments shown last; every successful load reassigns them to
     * new instances.
     */
    private HomeAdvsFragment mFragAdvs;//图片轮播
    private RihuaIndexFragment mFragIndex;//开始覆盖店铺
    private RihuaContentFragment mFragContent;//内容

    @Override
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return setContentView(R.layout.home_rihua_pager);
    }

    @Override
    protected void init() {

    }

    /**
     * Runs only from onSelect. Pulling is allowed only from the start edge, and a refresh begins
     * at once instead of waiting for the user to pull.
     */
    private void initPullToRefreshScrollView() {
        setModePullFromStart();
        setRefreshing();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshScrollView refreshView) {
        requestIndex();
    }

    @Override
    public void onSelect(boolean isFromInit) {
        // Only the first selection that comes from init does the setup; later selections do
        // nothing, so switching back to this page does not reload it. A call with isFromInit false
        // leaves hasInit false, so a later init call can still set up the page.
        if (!hasInit && isFromInit) {
            initPullToRefreshScrollView();
            hasInit = true;
        }
    }

    /**
     * 获得首页数据
     */
    private void requestIndex() {
        RequestModel model = new RequestModel();
        model.putCtl("index");
        SDRequestCallBack<Index_indexActModel> handler = new SDRequestCallBack<Index_indexActModel>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // actModel is the callback's parsed reply. Only status 1 counts as success; any
                // other status leaves the fragments already on screen in place.
                if (actModel.getStatus() == 1) {
                    addFragmentsByActModel(actModel);
                }
            }

            @Override
            public void onFinish() {
                // onFinish follows both success and failure, so the pull header and the dialog
                // close whether or not data arrived.
                onRefreshComplete();
                SDDialogManager.dismissProgressDialog();
            }
        };
        InterfaceServer.getInstance().requestInterface(model, handler);
    }

    /**
     * 填充视图
     *
     * @param actModel
     */
    private void addFragmentsByActModel(Index_indexActModel actModel) {
        // Each call builds fresh fragments and replaces whatever sat in the three containers, so a
        // repeated refresh swaps in new fragments instead of updating the old ones. A null model
        // leaves the screen unchanged, and the same model instance is shared by the index and
        // content fragments.
        if (actModel != null) {
            //加载图片轮播
            mFragAdvs = new HomeAdvsFragment();
            List<IndexActAdvsModel> listAdvs = actModel.getAdvs();
            mFragAdvs.setListIndexActAdvsModel(listAdvs);
            getSDFragmentManager().replace(R.id.frag_home_new_fl_advs, mFragAdvs);

            //开始覆盖店铺
            mFragIndex = new RihuaIndexFragment();
            mFragIndex.setmIndexModel(actModel);
            getSDFragmentManager().replace(R.id.frag_home_new_fl_index, mFragIndex);

            //内容区域
            mFragContent = new RihuaContentFragment();
            mFragContent.setmIndexModel(actModel);
            getSDFragmentManager().replace(R.id.frag_eat_fl_content,mFragContent);
        }
    }


}
