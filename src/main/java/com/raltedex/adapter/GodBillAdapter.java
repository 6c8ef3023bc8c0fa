/*
 * Binds one bill entry per row: its type, its amount followed by 元 (yuan), and its creation time
 * as received.
 */
package com.raltedex.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.baichuan.o2o.R;
import com.raltedex.library.adapter.SDSimpleAdapter;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.model.GodData;

import java.util.List;

/**
 * Item storage and row reuse come from the base adapter; this class only picks the row layout and
 * fills it.
 */
public class GodBillAdapter extends SDSimpleAdapter<GodData> {

    public GodBillAdapter(List<GodData> listModel, Activity activity) {
        super(listModel, activity);
    }

    @Override
    public int getLayoutId(int position, View convertView, ViewGroup parent) {
        return R.layout.item_god_bill;
    }

    @Override
    public void bindData(int position, View convertView, ViewGroup parent, GodData model) {
        SDViewBinder.setTextView(get(R.id.tv_type, convertView), model.getType());
        SDViewBinder.setTextView(get(R.id.tv_money, convertView), model.getMoney() + "元");
        SDViewBinder.setTextView(get(R.id.tv_time, convertView), model.getCreate_time());
    }
}
