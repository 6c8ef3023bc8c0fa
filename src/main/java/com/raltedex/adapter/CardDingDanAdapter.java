/*
 * Renders one top-up order per row: its order number, the paid and credited amounts, and a line
 * joining payment way, pay status and creation time.
 */
package com.raltedex.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.baichuan.o2o.R;
import com.raltedex.library.adapter.SDSimpleAdapter;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.model.CardDingDanModel;

import java.util.List;

/**
 * The top-up orders of a card.
 */
public class CardDingDanAdapter extends SDSimpleAdapter<CardDingDanModel.ListBean> {

    public CardDingDanAdapter(List<CardDingDanModel.ListBean> listModel, Activity activity) {
        super(listModel, activity);
    }

    @Override
    public int getLayoutId(int position, View convertView, ViewGroup parent) {
        return R.layout.item_card_dingdan;
    }

    @Override
    public void bindData(int position, View convertView, ViewGroup parent, CardDingDanModel.ListBean model) {
        SDViewBinder.setTextView(get(R.id.tv_order_sn, convertView), "订单号：" + model.getOrder_sn());
        // For pay_money 100 and had_money 110 the text reads "充值100元，到账110元": paid 100 yuan, 110
        // yuan credited.
        SDViewBinder.setTextView(get(R.id.tv_money, convertView),
                "充值" + model.getPay_money() + "元，到账" + model.getHad_money() + "元");
        // The three fields are joined with two spaces between each.
        SDViewBinder.setTextView(get(R.id.tv_status, convertView),
                model.getPayment() + "  " + model.getPay_status() + "  " + model.getCreate_time());
    }
}
