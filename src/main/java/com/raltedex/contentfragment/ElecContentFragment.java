/*
 * Shows six placeholder product cards in a two-column, vertically scrolling RecyclerView grid, and
 * toasts the position of a tapped card. init fills the list, wraps it in ElecContentAdapter, then
 * attaches a grid layout manager and a spacing decoration before it sets the click listener.
 * setmIndexModel just keeps the model it is given.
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
import com.raltedex.recycler.ElecContentAdapter;
import com.raltedex.recycler.HomeElecModel;

import java.util.ArrayList;
import java.util.List;

public class ElecContentFragment extends BaseFragment {
    private Index_indexActModel actModel;
    /**
     * Shared with the adapter. initData fills it in place, so it must be created before initData
     * runs.
     */
    private List<HomeElecModel> mDatas;
    private ElecContentAdapter contentAdapter;
    private RecyclerView rlv_eat_content;

    public void setmIndexModel(Index_indexActModel model) {
        actModel = model;
    }

    @Override
    protected void init() {
        // The lookup searches view, so that field must already hold the layout returned by
        // onCreateContentView.
        rlv_eat_content = (RecyclerView) view.findViewById(R.id.rlv_eat_content);
        mDatas = new ArrayList<>();
        // The data is loaded before the adapter is built, so the first layout pass already sees
        // all six items.
        initData();

        contentAdapter = new ElecContentAdapter(getActivity(), mDatas);
        rlv_eat_content.setAdapter(contentAdapter);
        // A span count of 2 lays the six items out as three rows of two.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        rlv_eat_content.setLayoutManager(layoutManager);


        // The builder gets a horizontal margin of 10 and a vertical margin of 20, which set the
        // gaps between grid cells.
        RecyclerView.ItemDecoration mCurrentItemDecoration = new RecyclerViewSpaceItemDecoration.Builder(getActivity())
                .marginHorizontal(10)
                .marginVertical(20).create();
        rlv_eat_content.addItemDecoration(mCurrentItemDecoration);



        contentAdapter.setOnItemClickListener(new ElecContentAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Appending "" turns the position into text, so tapping the first card shows 0.
                Toast.makeText(getActivity(), position + "", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initData() {
        // Each pass adds a new model with the same image and the same name and price strings,
        // giving exactly six identical cards.
        for (int i = 0; i < 6; i++) {
            HomeElecModel model = new HomeElecModel();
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

        // Supplies the layout that init later searches for the RecyclerView.
        return setContentView(R.layout.frag_main_elec_conf);
    }
}
