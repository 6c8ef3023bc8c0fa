/*
 * Shows six placeholder hotel entries in a two-column, vertical RecyclerView grid, and toasts a
 * label plus the position of a tapped entry. init creates and fills the list, gives it to
 * HotelContentAdapter, then sets the grid layout manager and the spacing decoration before adding
 * the click listener. setmIndexModel stores the model it is given.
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
import com.raltedex.recycler.HomeHotelModel;
import com.raltedex.recycler.HotelContentAdapter;

import java.util.ArrayList;
import java.util.List;

public class HotelContentFragment extends BaseFragment {
    private Index_indexActModel actModel;
    /**
     * The same list instance goes to the adapter. initData fills it in place, so the list is
     * created first.
     */
    private List<HomeHotelModel> mDatas;
    private HotelContentAdapter contentAdapter;
    private RecyclerView rlv_eat_content;

    public void setmIndexModel(Index_indexActModel model) {
        actModel = model;
    }

    @Override
    protected void init() {
        // Needs view to already contain the layout from onCreateContentView.
        rlv_eat_content = (RecyclerView) view.findViewById(R.id.rlv_eat_content);
        mDatas = new ArrayList<>();
        // The entries are added before the adapter exists, so its first bind already has all six.
        initData();

        contentAdapter = new HotelContentAdapter(getActivity(), mDatas);
        rlv_eat_content.setAdapter(contentAdapter);
        // A span count of 2 puts the six entries in three rows of two.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        rlv_eat_content.setLayoutManager(layoutManager);


        // The margins of 10 horizontally and 20 vertically become the gaps between cells.
        RecyclerView.ItemDecoration mCurrentItemDecoration = new RecyclerViewSpaceItemDecoration.Builder(getActivity())
                .marginHorizontal(10)
                .marginVertical(20).create();
        rlv_eat_content.addItemDecoration(mCurrentItemDecoration);



        contentAdapter.setOnItemClickListener(new HotelContentAdapter.OnItemClickListener() {
            @Override
            public void onItemClick( View view,  int position) {
                // The toast text is a fixed prefix followed by the position, so the first entry
                // shows the prefix followed by 0.
                Toast.makeText(getActivity(), "酒店"+position + "", Toast.LENGTH_SHORT).show();
            }
        });

    }

    private void initData() {
        // Builds six models that share the image, name, info and price strings. Only the type
        // differs, because the loop index 0 to 5 is appended to a fixed prefix.
        for (int i = 0; i < 6; i++) {
            HomeHotelModel model = new HomeHotelModel();
            model.setImage(R.drawable.defult_shop);
            model.setHotelName("民俗酒店");
            model.setHotelInfo("这是一个不错的酒店，欢迎入住酒店");
            model.setHotelPrice("1111");
            model.setHoteltype("豪华"+i);
            mDatas.add(model);
        }
    }

    @Override
    protected View onCreateContentView(LayoutInflater inflater,
                                       ViewGroup container, Bundle savedInstanceState) {

        // Supplies the layout that init searches for the RecyclerView.
        return setContentView(R.layout.frag_main_hotel_conf);
    }


}
