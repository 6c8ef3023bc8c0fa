/*
 * Shows a coupon block from frag_main_quan_f with an amount, a date and a get button, and hides
 * the block once that button is tapped. init binds the views and makes this fragment the button's
 * click listener. setmIndexModel only stores the model passed in.
 */
package com.raltedex.contentfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baichuan.o2o.R;
import com.raltedex.fragment.BaseFragment;
import com.raltedex.model.Index_indexActModel;

public class QuanFragment extends BaseFragment {

    private TextView tvHomeMainQuanMoney;
    private TextView tvHomeMainQuanData;
    private TextView tvHomeMainQuanGet;
    private LinearLayout ll_home_main_quan;//小券


    private Index_indexActModel mIndexModel;

    private void findViews() {
        tvHomeMainQuanMoney = (TextView) view.findViewById(R.id.tv_home_main_quan_money);
        tvHomeMainQuanData = (TextView) view.findViewById(R.id.tv_home_main_quan_data);
        tvHomeMainQuanGet = (TextView) view.findViewById(R.id.tv_home_main_quan_get);
        ll_home_main_quan = (LinearLayout) view.findViewById(R.id.ll_home_main_quan);

        // Only the get text is clickable; the amount and date texts are just bound.
        tvHomeMainQuanGet.setOnClickListener(this);
    }

    @Override
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup container,
                                       Bundle savedInstanceState) {
        return setContentView(R.layout.frag_main_quan_f);
    }

    @Override
    protected void init() {
        findViews();
    }

    @Override
    public void onClick(View v) {
        if (v == tvHomeMainQuanGet) {
            Toast.makeText(getActivity(), "get", Toast.LENGTH_SHORT).show();
            // GONE removes the block from the layout so it takes no space, and nothing in this
            // class shows it again.
            ll_home_main_quan.setVisibility(View.GONE);
        }
    }

    public void setmIndexModel(Index_indexActModel mIndexModel) {
        this.mIndexModel = mIndexModel;
    }
}
