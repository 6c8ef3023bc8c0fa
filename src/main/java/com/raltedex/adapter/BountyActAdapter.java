/*
 * Lists one row per day with its bounty amount. setDataSizeANDWeek sets how many rows show and
 * which position is marked as today, then asks the list to redraw.
 */
package com.raltedex.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.baichuan.o2o.R;
import com.raltedex.library.adapter.SDSimpleAdapter;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.model.Bounty_DataModel;

import java.util.List;

/**
 * The bounty of each day; the row of the current week day is marked.
 */
public class BountyActAdapter extends SDSimpleAdapter<Bounty_DataModel> {

    /**
     * Row count reported to the list, independent of the list's own size; it stays 0, so nothing
     * shows, until setDataSizeANDWeek is called.
     */
    private int mSize;
    /**
     * Position of the row to mark; the default -1 matches no position.
     */
    private int mWeek = -1;

    public BountyActAdapter(List<Bounty_DataModel> listModel, Activity activity) {
        super(listModel, activity);
    }

    public void setDataSizeANDWeek(int size, int week) {
        mSize = size;
        mWeek = week;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mSize;
    }

    @Override
    public int getLayoutId(int position, View convertView, ViewGroup parent) {
        return R.layout.item_bounty;
    }

    @Override
    public void bindData(int position, View convertView, ViewGroup parent, Bounty_DataModel model) {
        // With week 2, the third row shows its day followed by "（今天）" ("today").
        SDViewBinder.setTextView(get(R.id.tv_day, convertView), position == mWeek ? model.getDay() + "（今天）" : model.getDay());
        SDViewBinder.setTextView(get(R.id.tv_money, convertView), model.getMoney() + "元");
        // Both branches set a colour, so a recycled row view never keeps a previous row's tint.
        convertView.setBackgroundColor(position == mWeek ? Color.parseColor("#fde3e2") : Color.WHITE);
    }
}
