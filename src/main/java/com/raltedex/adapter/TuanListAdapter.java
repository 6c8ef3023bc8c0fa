/*
 * Binds goods rows from the model's preformatted strings: icon, name, current price,
 * struck-through original price, buy count and distance. Tapping a row opens TuanDetailActivity
 * for that item by its id.
 */
package com.raltedex.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baichuan.o2o.R;
import com.raltedex.TuanDetailActivity;
import com.raltedex.library.adapter.SDSimpleAdapter;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.model.GoodsModel;

import java.util.List;

/**
 * Rows of deals or goods; a row opens its detail.
 */
public class TuanListAdapter extends SDSimpleAdapter<GoodsModel> {

    public TuanListAdapter(List<GoodsModel> listModel, Activity activity) {
        super(listModel, activity);
    }

    /**
     * The row is the same for every type the lists pass.
     */
    public void setType(int type) {
    }

    @Override
    public int getLayoutId(int position, View convertView, ViewGroup parent) {
        return R.layout.item_tuan_list;
    }

    @Override
    public void bindData(int position, View convertView, ViewGroup parent, final GoodsModel model) {
        ImageView iv_image = get(R.id.iv_image, convertView);
        TextView tv_old_price = get(R.id.tv_old_price, convertView);
        SDViewBinder.setImageView(model.getIcon(), iv_image);
        SDViewBinder.setTextView(get(R.id.tv_name, convertView), model.getName());
        SDViewBinder.setTextView(get(R.id.tv_price, convertView), model.getCurrent_price_format());
        SDViewBinder.setTextView(tv_old_price, model.getOrigin_price_format());
        // Applied on every bind; OR-ing a flag that is already set changes nothing, so repeated
        // binds of a recycled row are harmless.
        tv_old_price.setPaintFlags(tv_old_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        SDViewBinder.setTextView(get(R.id.tv_buy_count, convertView), model.getBuy_countFormat());
        SDViewBinder.setTextView(get(R.id.tv_distance, convertView), model.getDistanceFormat());
        // The listener is replaced on each bind and closes over the final model, so a recycled row
        // opens the item it currently shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, TuanDetailActivity.class);
                // The id goes under the "extra_goods_id" key, and the opened activity must read
                // that same key.
                intent.putExtra("extra_goods_id", model.getId());
                mActivity.startActivity(intent);
            }
        });
    }
}
