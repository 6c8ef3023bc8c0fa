/*
 * Renders each store model as a list row showing its preview image, name, rating, address,
 * formatted distance and promotion text, and opens the store detail screen when the row is tapped.
 * The base adapter gets the row layout from getLayoutId and binds it with bindData, which receives
 * the row view and the item model. The detail screen is started through the inherited mActivity.
 */
package com.raltedex.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.baichuan.o2o.R;
import com.raltedex.StoreDetailActivity;
import com.raltedex.app.App;
import com.raltedex.library.adapter.SDSimpleAdapter;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.model.StoreModel;

import java.util.List;

public class StorePayListAdapter extends SDSimpleAdapter<StoreModel> {
    public StorePayListAdapter(List<StoreModel> listModel, Activity activity) {
        super(listModel, activity);
    }

    @Override
    public int getLayoutId(int position, View convertView, ViewGroup parent) {
        // Every position returns the same layout, so all rows share a single view type.
        return R.layout.item_store_pay_list;
    }

    @Override
    public void bindData(int position, View convertView, ViewGroup parent, final StoreModel model) {
        // Each view is looked up inside the row passed in, and every field is rewritten on each
        // call, so a recycled row never keeps text from the item it showed before.
        ImageView iv_image = get(R.id.iv_image, convertView);
        TextView tv_name = get(R.id.tv_name, convertView);
        TextView tv_distance = get(R.id.tv_distance, convertView);
        RatingBar rb_rating = get(R.id.rb_rating, convertView);
        TextView tv_address = get(R.id.tv_address, convertView);
        TextView tv_promote = get(R.id.tv_promote, convertView);

        SDViewBinder.setImageView(model.getPreview(), iv_image);
        SDViewBinder.setTextView(tv_name, model.getName());
        SDViewBinder.setRatingBar(rb_rating, model.getAvg_point());
        SDViewBinder.setTextView(tv_address, model.getAddress());
        SDViewBinder.setTextView(tv_distance, model.getDistanceFormat());
        SDViewBinder.setTextView(tv_promote, model.getPromote_description());

        // A new listener is set on each bind, replacing the previous one. Because model is final,
        // the anonymous class captures the item for this position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent itemintent = new Intent();
                // The store id is sent under the key "extra_merchant_id", so any screen that reads
                // it must use the same key.
                itemintent.putExtra("extra_merchant_id", model.getId());
                // The target class is named with the application context, but the start call goes
                // through mActivity. Because an Activity starts it, no new-task flag is needed.
                itemintent.setClass(App.getApplication(), StoreDetailActivity.class);
                mActivity.startActivity(itemintent);
            }
        });

    }
}
