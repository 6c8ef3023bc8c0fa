/*
 * Lists users, one row each with the user name and the creation time, both shown as received.
 */
package com.raltedex.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.baichuan.o2o.R;
import com.raltedex.library.adapter.SDSimpleAdapter;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.model.InvientFriendModel;

import java.util.List;

/**
 * Item storage and row reuse come from the base adapter; this class only picks the row layout and
 * fills it.
 */
public class InvientFriendAdapter extends SDSimpleAdapter<InvientFriendModel.ListBean> {

    public InvientFriendAdapter(List<InvientFriendModel.ListBean> listModel, Activity activity) {
        super(listModel, activity);
    }

    @Override
    public int getLayoutId(int position, View convertView, ViewGroup parent) {
        return R.layout.item_invite_friend;
    }

    @Override
    public void bindData(int position, View convertView, ViewGroup parent, InvientFriendModel.ListBean model) {
        SDViewBinder.setTextView(get(R.id.tv_user_name, convertView), model.getUser_name());
        SDViewBinder.setTextView(get(R.id.tv_time, convertView), model.getCreate_time());
    }
}
