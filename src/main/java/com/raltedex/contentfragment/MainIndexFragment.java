/*
 * Binds five image and text slots by their top ids and registers the fragment as the click
 * listener for all five images. init calls findViews, which needs view to already hold the layout
 * from onCreateContentView. setmIndexModel stores the given model and, when it is not null, logs
 * the string form of its indexes.
 */
package com.raltedex.contentfragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baichuan.o2o.R;
import com.raltedex.fragment.BaseFragment;
import com.raltedex.model.Index_indexActModel;

public class MainIndexFragment extends BaseFragment {
    private Index_indexActModel actModel;
    private ImageView ivIndexTop1;
    private ImageView ivIndexTop2;
    private ImageView ivIndexTop3;
    private ImageView ivIndexTop4;
    /**
     * The fifth slot's fields are named after their ids but are bound and wired exactly like the
     * first four.
     */
    private ImageView iv_index_top_5;
    private TextView tvIndexTop1;
    private TextView tvIndexTop2;
    private TextView tvIndexTop3;
    private TextView tvIndexTop4;
    private TextView tv_index_top_5;

    private void findViews() {
        // Every lookup searches view for the frag_main_home_index_f layout. A missing id yields
        // null, and the setOnClickListener calls below would then throw.
        ivIndexTop1 = (ImageView) view.findViewById(R.id.iv_index_top_1);
        tvIndexTop1 = (TextView) view.findViewById(R.id.tv_index_top_1);
        ivIndexTop2 = (ImageView) view.findViewById(R.id.iv_index_top_2);
        tvIndexTop2 = (TextView) view.findViewById(R.id.tv_index_top_2);
        ivIndexTop3 = (ImageView) view.findViewById(R.id.iv_index_top_3);
        tvIndexTop3 = (TextView) view.findViewById(R.id.tv_index_top_3);
        ivIndexTop4 = (ImageView) view.findViewById(R.id.iv_index_top_4);
        tvIndexTop4 = (TextView) view.findViewById(R.id.tv_index_top_4);

        iv_index_top_5 = (ImageView) view.findViewById(R.id.iv_index_top_5);
        tv_index_top_5 = (TextView) view.findViewById(R.id.tv_index_top_5);
        // Passing this means taps on all five images are delivered to this fragment's onClick.
        ivIndexTop1.setOnClickListener(this);
        ivIndexTop2.setOnClickListener(this);
        ivIndexTop3.setOnClickListener(this);
        ivIndexTop4.setOnClickListener(this);
        iv_index_top_5.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {

    }

    public void setmIndexModel(Index_indexActModel model) {
        actModel = model;
        // The log runs only for a non-null model. A null model is still stored, with nothing
        // logged.
        if (model != null) {
            // Logs at error level under the tag TAG, concatenating the toString of getIndexs()
            // onto a fixed label.
            Log.e("TAG", "actModel.getIndexs()==" + model.getIndexs().toString());
        }
    }

    @Override
    protected View onCreateContentView(LayoutInflater inflater,
                                       ViewGroup container, Bundle savedInstanceState) {
        // Supplies the layout that findViews looks through.
        return setContentView(R.layout.frag_main_home_index_f);
    }

    @Override
    protected void init() {
        // Widget lookup and listener setup happen only here, so clicks are wired once init runs.
        findViews();
    }

}
