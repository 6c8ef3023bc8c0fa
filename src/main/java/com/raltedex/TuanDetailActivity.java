/*
 * Requests one deal from the deal controller by the id in extra_goods_id. On a status-1 reply it
 * fills the image, name, current and original price and buy count, and lists the deal's stores in
 * a StorePayListAdapter. Nothing is kept in fields: the views and the new adapter hold everything
 * loaded.
 */
package com.raltedex;

import android.graphics.Paint;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.baichuan.o2o.R;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.raltedex.adapter.StorePayListAdapter;
import com.raltedex.constant.Constant;
import com.raltedex.http.InterfaceServer;
import com.raltedex.http.SDRequestCallBack;
import com.raltedex.library.dialog.SDDialogManager;
import com.raltedex.library.utils.SDToast;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.model.Deal_indexActModel;
import com.raltedex.model.GoodsModel;
import com.raltedex.model.RequestModel;

/**
 * A deal or goods item, with the stores that sell it.
 */
public class TuanDetailActivity extends BaseActivity {

    @ViewInject(R.id.iv_image)
    private ImageView mIvImage;
    @ViewInject(R.id.tv_name)
    private TextView mTvName;
    @ViewInject(R.id.tv_price)
    private TextView mTvPrice;
    @ViewInject(R.id.tv_old_price)
    private TextView mTvOldPrice;
    @ViewInject(R.id.tv_buy_count)
    private TextView mTvBuyCount;
    @ViewInject(R.id.lv_stores)
    private ListView mLvStores;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setmTitleType(Constant.TitleType.TITLE);
        setContentView(R.layout.act_tuan_detail);
        mTitle.setMiddleTextTop("详情");
        // OR-ing in the strike-through flag keeps the view's other paint flags, so the original
        // price is drawn crossed out.
        mTvOldPrice.setPaintFlags(mTvOldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // A missing extra gives id 0, which is still requested.
        requestDetail(getIntent().getIntExtra("extra_goods_id", 0));
    }

    private void requestDetail(int id) {
        RequestModel model = new RequestModel();
        model.putCtl("deal");
        model.put("data_id", id);
        InterfaceServer.getInstance().requestInterface(model, new SDRequestCallBack<Deal_indexActModel>() {
            @Override
            public void onStart() {
                SDDialogManager.showProgressDialog("请稍候...");
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // Any other status toasts the server's info and leaves the views at their layout
                // values.
                if (actModel.getStatus() == 1) {
                    GoodsModel deal = actModel.getDeal();
                    SDViewBinder.setImageView(deal.getIcon(), mIvImage);
                    SDViewBinder.setTextView(mTvName, deal.getName());
                    // Prices are shown as the preformatted strings, with no formatting done here.
                    SDViewBinder.setTextView(mTvPrice, deal.getCurrent_price_format());
                    SDViewBinder.setTextView(mTvOldPrice, deal.getOrigin_price_format());
                    SDViewBinder.setTextView(mTvBuyCount, deal.getBuy_countFormat());
                    // Each reply gets a new adapter on the deal's own store list; mActivity is the
                    // context because inside the callback this is the callback object.
                    mLvStores.setAdapter(new StorePayListAdapter(deal.getStore_list(), mActivity));
                } else {
                    SDToast.showToast(actModel.getInfo());
                }
            }

            @Override
            public void onFinish() {
                SDDialogManager.dismissProgressDialog();
            }
        });
    }
}
