/*
 * Lists per-user amounts; each row shows a user name, an amount with 元 (yuan) appended and a
 * creation time.
 */
package com.raltedex.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.baichuan.o2o.R;
import com.raltedex.library.adapter.SDSimpleAdapter;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.model.InviteFriendIncomeModel;

import java.util.List;

public class InvientFriendIncomeAdapter extends SDSimpleAdapter<InviteFriendIncomeModel.ListBean> {

    public InvientFriendIncomeAdapter(List<InviteFriendIncomeModel.ListBean> listModel, Activity activity) {
        super(listModel, activity);
    }

    @Override
    public int getLayoutId(int position, View convertView, ViewGroup parent) {
        return R.layout.item_invite_friend_income;
    }

    @Override
    public void bindData(int position, View convertView, ViewGroup parent, InviteFriendIncomeModel.ListBean model) {
        SDViewBinder.setTextView(get(R.id.tv_user_name, convertView), model.getUser_name());
        // The amount is concatenated as is, with no rounding or formatting, so 8 reads "8元".
        SDViewBinder.setTextView(get(R.id.tv_money, convertView), model.getMoney() + "元");
        SDViewBinder.setTextView(get(R.id.tv_time, convertView), model.getCreate_time());
    }
}
