/*
 * Requests one store from the store controller by the id in extra_merchant_id. On a status-1 reply
 * it fills the image, name, address and promotion text. mStore links loading and paying: only a
 * successful reply sets it, and the pay button opens EpayActivity with the store's id and discount
 * only once it is set.
 */
package com.raltedex;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.baichuan.o2o.R;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.raltedex.constant.Constant;
import com.raltedex.e_pay.EpayActivity;
import com.raltedex.http.InterfaceServer;
import com.raltedex.http.SDRequestCallBack;
import com.raltedex.library.dialog.SDDialogManager;
import com.raltedex.library.utils.SDToast;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.model.RequestModel;
import com.raltedex.model.StoreModel;
import com.raltedex.model.Store_indexActModel;

/**
 * 门店详情: the store from extra_merchant_id, and paying it by e-card.
 */
public class StoreDetailActivity extends BaseActivity {

    @ViewInject(R.id.act_store_detail_iv_image)
    private ImageView mIvImage;
    @ViewInject(R.id.act_store_detail_tv_name)
    private TextView mTvName;
    @ViewInject(R.id.act_store_detail_tv_address)
    private TextView mTvAddress;
    @ViewInject(R.id.act_store_detail_tv_promote)
    private TextView mTvPromote;
    @ViewInject(R.id.act_store_detail_btn_pay)
    private Button mBtnPay;

    /**
     * Null until a status-1 reply arrives, so a press during loading or after a failed load does
     * nothing.
     */
    private StoreModel mStore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setmTitleType(Constant.TitleType.TITLE);
        setContentView(R.layout.act_store_detail);
        mTitle.setMiddleTextTop("门店详情");
        mBtnPay.setOnClickListener(this);
        requestStore();
    }

    private void requestStore() {
        RequestModel model = new RequestModel();
        model.putCtl("store");
        // A missing extra gives data_id 0, which is still sent.
        model.put("data_id", getIntent().getIntExtra("extra_merchant_id", 0));
        InterfaceServer.getInstance().requestInterface(model, new SDRequestCallBack<Store_indexActModel>() {
            @Override
            public void onStart() {
                SDDialogManager.showProgressDialog("请稍候");
            }

            @Override
            protected void onSuccess(Store_indexActModel actModel) {
                // Only status 1 counts as success; otherwise the server's info is toasted and the
                // views keep their layout values.
                if (actModel.getStatus() == 1) {
                    mStore = actModel.getStore();
                    SDViewBinder.setImageView(mStore.getPreview(), mIvImage);
                    SDViewBinder.setTextView(mTvName, mStore.getName());
                    SDViewBinder.setTextView(mTvAddress, mStore.getAddress());
                    SDViewBinder.setTextView(mTvPromote, mStore.getPromote_description());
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

    @Override
    public void onClick(View v) {
        // This activity is the click listener, so the identity check limits payment to the pay
        // button.
        if (v == mBtnPay && mStore != null) {
            Intent intent = new Intent(this, EpayActivity.class);
            // Both values come from the loaded store, so payment uses the store shown on screen.
            intent.putExtra("store_id", mStore.getId());
            intent.putExtra("discount", mStore.getDiscount());
            startActivity(intent);
        }
    }
}
