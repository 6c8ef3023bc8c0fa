/*
 * Lists payment ways with logo and name, and keeps one selected through the base adapter's
 * selection state. A tap calls select with the row's position, and each bind marks the row
 * selected when its position matches getSelectedPosition.
 */
package com.raltedex.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.baichuan.o2o.R;
import com.raltedex.library.adapter.SDSimpleAdapter;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.model.Payment_listModel;

import java.util.List;

/**
 * The payment ways of an order; a tapped row becomes the one selected.
 */
public class StoreOrderDetailPaymentListAdapter extends SDSimpleAdapter<Payment_listModel> {

    public StoreOrderDetailPaymentListAdapter(List<Payment_listModel> listModel, Activity activity) {
        super(listModel, activity);
    }

    @Override
    public int getLayoutId(int position, View convertView, ViewGroup parent) {
        return R.layout.item_payment;
    }

    @Override
    public void bindData(final int position, View convertView, ViewGroup parent, Payment_listModel model) {
        SDViewBinder.setImageView(model.getLogo(), get(R.id.iv_logo, convertView));
        SDViewBinder.setTextView(get(R.id.tv_name, convertView), model.getName());
        // Set on every bind, both true and false, so a recycled view never carries over another
        // row's selection.
        convertView.setSelected(position == getSelectedPosition());
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The final position is captured per bind, so each listener selects the row it was
                // bound for.
                select(position);
            }
        });
    }
}
