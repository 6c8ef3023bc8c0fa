/*
 * Binds four image and text slots by their top ids, and sends taps on the four images to one click
 * handler. init calls findViews, which looks up the widgets in view and registers the fragment as
 * each image's listener. onClick picks a branch by object identity, and only the first image shows
 * a short toast. setmIndexModel stores the model it is given.
 */
package com.raltedex.contentfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.baichuan.o2o.R;
import com.raltedex.fragment.BaseFragment;
import com.raltedex.model.Index_indexActModel;

public class HotelIndexFragment extends BaseFragment {
    private Index_indexActModel actModel;
    private ImageView ivIndexTop1;
    private ImageView ivIndexTop2;
    private ImageView ivIndexTop3;
    private ImageView ivIndexTop4;
    private TextView tvIndexTop1;
    private TextView tvIndexTop2;
    private TextView tvIndexTop3;
    private TextView tvIndexTop4;

    private void findViews() {
        // The lookups require view to hold the frag_main_hotel_index_f layout. A missing id
        // returns null, and the setOnClickListener calls would then throw.
        ivIndexTop1 = (ImageView) view.findViewById(R.id.iv_index_top_1);
        tvIndexTop1 = (TextView) view.findViewById(R.id.tv_index_top_1);
        ivIndexTop2 = (ImageView) view.findViewById(R.id.iv_index_top_2);
        tvIndexTop2 = (TextView) view.findViewById(R.id.tv_index_top_2);
        ivIndexTop3 = (ImageView) view.findViewById(R.id.iv_index_top_3);
        tvIndexTop3 = (TextView) view.findViewById(R.id.tv_index_top_3);
        ivIndexTop4 = (ImageView) view.findViewById(R.id.iv_index_top_4);
        tvIndexTop4 = (TextView) view.findViewById(R.id.tv_index_top_4);

        // Using this as the listener sends all four image taps to onClick.
        ivIndexTop1.setOnClickListener(this);
        ivIndexTop2.setOnClickListener(this);
        ivIndexTop3.setOnClickListener(this);
        ivIndexTop4.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Matches by reference against the widgets captured in findViews, so any other view falls
        // through every branch.
        if (v == ivIndexTop1) {
            Toast.makeText(getActivity(), "hotel", Toast.LENGTH_SHORT).show();
        } else if (v == ivIndexTop2) {


        } else if (v == ivIndexTop3) {

        } else if (v == ivIndexTop4) {

        }
    }

    public void setmIndexModel(Index_indexActModel model) {
        actModel = model;
    }

    @Override
    protected View onCreateContentView(LayoutInflater inflater,
                                       ViewGroup container, Bundle savedInstanceState) {
        // Provides the layout that findViews searches.
        return setContentView(R.layout.frag_main_hotel_index_f);
    }

    @Override
    protected void init() {
        // All widget binding happens here, after the content view exists.
        findViews();
    }

}
