/*
 * Binds eight image and text slots by their top and bottom ids, and sends taps on the eight images
 * to one click handler. init calls findViews, which looks up every widget inside view and
 * registers the fragment itself as each image's listener. onClick then tells the images apart by
 * object identity. Only the first top image responds, with a short toast. setmIndexModel stores
 * the model it is given.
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

public class ElecIndexFragment extends BaseFragment {
    private Index_indexActModel actModel;
    /**
     * Each image field pairs with the text field of the same position. Only the images get click
     * listeners; the text fields are only looked up.
     */
    private ImageView ivIndexTop1;
    private ImageView ivIndexTop2;
    private ImageView ivIndexTop3;
    private ImageView ivIndexTop4;
    private ImageView ivIndexBottom1;
    private ImageView ivIndexBottom2;
    private ImageView ivIndexBottom3;
    private ImageView ivIndexBottom4;
    private TextView tvIndexTop1;
    private TextView tvIndexTop2;
    private TextView tvIndexTop3;
    private TextView tvIndexTop4;
    private TextView tvIndexBottom1;
    private TextView tvIndexBottom2;
    private TextView tvIndexBottom3;
    private TextView tvIndexBottom4;

    private void findViews() {
        // Every lookup needs view to hold the frag_main_elec_index_f layout already. If an id is
        // missing, findViewById returns null and the setOnClickListener call below would then
        // throw.
        ivIndexTop1 = (ImageView) view.findViewById(R.id.iv_index_top_1);
        tvIndexTop1 = (TextView) view.findViewById(R.id.tv_index_top_1);
        ivIndexTop2 = (ImageView) view.findViewById(R.id.iv_index_top_2);
        tvIndexTop2 = (TextView) view.findViewById(R.id.tv_index_top_2);
        ivIndexTop3 = (ImageView) view.findViewById(R.id.iv_index_top_3);
        tvIndexTop3 = (TextView) view.findViewById(R.id.tv_index_top_3);
        ivIndexTop4 = (ImageView) view.findViewById(R.id.iv_index_top_4);
        tvIndexTop4 = (TextView) view.findViewById(R.id.tv_index_top_4);

        ivIndexBottom1 = (ImageView) view.findViewById(R.id.iv_index_bottom_1);
        tvIndexBottom1 = (TextView) view.findViewById(R.id.tv_index_bottom_1);
        ivIndexBottom2 = (ImageView) view.findViewById(R.id.iv_index_bottom_2);
        tvIndexBottom2 = (TextView) view.findViewById(R.id.tv_index_bottom_2);
        ivIndexBottom3 = (ImageView) view.findViewById(R.id.iv_index_bottom_3);
        tvIndexBottom3 = (TextView) view.findViewById(R.id.tv_index_bottom_3);
        ivIndexBottom4 = (ImageView) view.findViewById(R.id.iv_index_bottom_4);
        tvIndexBottom4 = (TextView) view.findViewById(R.id.tv_index_bottom_4);

        // Passing this means the fragment is a View.OnClickListener, so a tap on any of these
        // eight images lands in onClick.
        ivIndexTop1.setOnClickListener(this);
        ivIndexTop2.setOnClickListener(this);
        ivIndexTop3.setOnClickListener(this);
        ivIndexTop4.setOnClickListener(this);


        ivIndexBottom1.setOnClickListener(this);
        ivIndexBottom2.setOnClickListener(this);
        ivIndexBottom3.setOnClickListener(this);
        ivIndexBottom4.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // The views are compared by reference, not by id, so only the exact widgets captured in
        // findViews can match. A click from any other view falls through every branch.
        if (v == ivIndexTop1) {
            Toast.makeText(getActivity(), "elec", Toast.LENGTH_SHORT).show();
        } else if (v == ivIndexTop2) {


        } else if (v == ivIndexTop3) {

        } else if (v == ivIndexTop4) {

        } else if (v == ivIndexBottom1) {

        } else if (v == ivIndexBottom2) {

        } else if (v == ivIndexBottom3) {

        } else if (v == ivIndexBottom4) {

        }
    }

    /**
     * Replaces any previously stored model. Nothing in this class reads it back.
     */
    public void setmIndexModel(Index_indexActModel model) {
        actModel = model;
    }

    @Override
    protected View onCreateContentView(LayoutInflater inflater,
                                       ViewGroup container, Bundle savedInstanceState) {
        // Supplies the layout that findViews searches.
        return setContentView(R.layout.frag_main_elec_index_f);
    }

    @Override
    protected void init() {
        // All lookups and listener wiring happen here, so taps are handled only after init has
        // run.
        findViews();
    }

}
