/*
 * Lists balance changes with description, amount in 元 and time. A tap opens MainPayFinshActivity
 * with that record's shop, amount, time, description and type, plus the stored local user's name.
 */
package com.raltedex.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.baichuan.o2o.R;
import com.raltedex.MainPayFinshActivity;
import com.raltedex.dao.LocalUserModelDao;
import com.raltedex.library.adapter.SDSimpleAdapter;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.model.Uc_transactionRecordModel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * One balance change a row; a row opens its payment's detail.
 */
public class TransactionRecordAdapter extends SDSimpleAdapter<Uc_transactionRecordModel> {

    public TransactionRecordAdapter(List<Uc_transactionRecordModel> listModel, Activity activity) {
        super(listModel, activity);
    }

    @Override
    public int getLayoutId(int position, View convertView, ViewGroup parent) {
        return R.layout.item_transaction_record;
    }

    @Override
    public void bindData(int position, View convertView, ViewGroup parent, final Uc_transactionRecordModel model) {
        SDViewBinder.setTextView(get(R.id.tv_info, convertView), model.getLog_info());
        SDViewBinder.setTextView(get(R.id.tv_money, convertView), model.getMoney() + "元");
        SDViewBinder.setTextView(get(R.id.tv_time, convertView),
                new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(model.getLog_time() * 1000L)));
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, MainPayFinshActivity.class);
                intent.putExtra("ShopName", model.getShop_name());
                // The cast cuts a fractional amount, so 12.5 is sent as 12.
                intent.putExtra("Price", (int) model.getMoney());
                // Sent in seconds, as stored, not converted to milliseconds.
                intent.putExtra("Time", model.getLog_time());
                // The stored user is queried when the row is tapped, not when it is bound.
                intent.putExtra("UserName", LocalUserModelDao.queryModel().getUser_name());
                intent.putExtra("Del", model.getLog_info());
                intent.putExtra("Type", model.getType());
                mActivity.startActivity(intent);
            }
        });
    }
}
