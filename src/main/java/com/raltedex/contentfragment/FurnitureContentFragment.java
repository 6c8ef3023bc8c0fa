/*
 * Shows six placeholder furniture cards in a two-column, vertical RecyclerView grid, and toasts a
 * label plus the position of a tapped card. init builds the list, wraps it in FurnContentAdapter,
 * then sets the grid layout manager and the spacing decoration before it registers the click
 * listener. setmIndexModel stores the model it is given.
 */
package com.raltedex.contentfragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.arjinmc.recyclerviewdecoration.RecyclerViewSpaceItemDecoration;
import com.baichuan.o2o.R;
import com.raltedex.fragment.BaseFragment;
import com.raltedex.model.Index_indexActModel;
import com.raltedex.recycler.FurnContentAdapter;
import com.raltedex.recycler.HomeFurnModel;

import java.util.ArrayList;
import java.util.List;

public class FurnitureContentFragment extends BaseFragment {
    private Index_indexActModel actModel;
    /**
     * Shared with the adapter. initData adds to it in place, so it has to exist before initData is
     * called.
     */
    private List<HomeFurnModel> mDatas;
    private FurnContentAdapter contentAdapter;
    private RecyclerView rlv_eat_content;

    public void setmIndexModel(Index_indexActModel model) {
        actModel = model;
    }

    @Override
    protected void init() {
        // This lookup depends on view already holding the layout from onCreateContentView.
        rlv_eat_content = (RecyclerView) view.findViewById(R.id.rlv_eat_content);
        mDatas = new ArrayList<>();
        // The list is filled before the adapter is created, so the adapter sees all six entries
        // from its first bind.
        initData();

        contentAdapter = new FurnContentAdapter(getActivity(), mDatas);
        rlv_eat_content.setAdapter(contentAdapter);
        // Two columns: the six items form three rows of two.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        rlv_eat_content.setLayoutManager(layoutManager);


        // The horizontal margin of 10 and vertical margin of 20 set the spacing between cells
        // through the library's builder.
        RecyclerView.ItemDecoration mCurrentItemDecoration = new RecyclerViewSpaceItemDecoration.Builder(getActivity())
                .marginHorizontal(10)
                .marginVertical(20).create();
        rlv_eat_content.addItemDecoration(mCurrentItemDecoration);



        contentAdapter.setOnItemClickListener(new FurnContentAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The toast shows a fixed prefix followed by the position, so the fourth card
                // shows the prefix followed by 3.
                Toast.makeText(getActivity(), "家具" + position + "", Toast.LENGTH_SHORT).show();
            }
        });

    }

    private void initData() {
        // Always adds six models with the same default image, name and string prices, so every
        // card looks the same.
        for (int i = 0; i < 6; i++) {
            HomeFurnModel model = new HomeFurnModel();
            model.setImage(R.drawable.defult_shop);
            model.setShopClothName("家具");
            model.setShopNowPrice("100");
            model.setShopOldPrice("200");
            mDatas.add(model);
        }
    }

    @Override
    protected View onCreateContentView(LayoutInflater inflater,
                                       ViewGroup container, Bundle savedInstanceState) {

        // Supplies the layout in which init looks up the RecyclerView.
        return setContentView(R.layout.frag_main_furn_conf);
    }


}
