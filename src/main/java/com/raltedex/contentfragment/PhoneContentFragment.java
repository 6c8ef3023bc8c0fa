/*
 * Fills a two-column, vertically scrolling grid in frag_main_phone_conf with six placeholder
 * listings. init finds the RecyclerView and builds the list through initData. It hands that same
 * list to PhoneContentAdapter, then sets the layout manager, the spacing and an item click handler
 * that toasts the tapped position. setmIndexModel only stores the model passed in.
 */
package com.raltedex.contentfragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.arjinmc.recyclerviewdecoration.RecyclerViewSpaceItemDecoration;
import com.baichuan.o2o.R;
import com.raltedex.fragment.BaseFragment;
import com.raltedex.model.Index_indexActModel;
import com.raltedex.recycler.HomePhoneModel;
import com.raltedex.recycler.PhoneContentAdapter;

import java.util.ArrayList;
import java.util.List;

public class PhoneContentFragment extends BaseFragment {
    private Index_indexActModel actModel;
    private RecyclerView rlv_eat_content;
    private PhoneContentAdapter contentAdapter;
    private List<HomePhoneModel> mDatas;

    public void setmIndexModel(Index_indexActModel actModel) {
        this.actModel = actModel;
    }

    @Override
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup container,
                                       Bundle savedInstanceState) {
        return setContentView(R.layout.frag_main_phone_conf);
    }


    @Override
    protected void init() {
        rlv_eat_content = (RecyclerView) view.findViewById(R.id.rlv_eat_content);
        // A new list on each init call means a repeated init starts again from six items instead
        // of appending to old ones. initData fills the list before the adapter is built, so the
        // first layout already shows every item.
        mDatas = new ArrayList<>();
        initData();

        contentAdapter = new PhoneContentAdapter(getActivity(), mDatas);
        rlv_eat_content.setAdapter(contentAdapter);

        // Two spans with six items give three rows.
        GridLayoutManager layoutManager = new GridLayoutManager(
                getActivity(), 2);
        layoutManager.setOrientation(StaggeredGridLayoutManager.VERTICAL);
        rlv_eat_content.setLayoutManager(layoutManager);

        // The horizontal margin of 10 and vertical margin of 20 go straight to the library's space
        // decoration.
        RecyclerView.ItemDecoration mCurrentItemDecoration = new RecyclerViewSpaceItemDecoration.Builder(getActivity())
                .marginHorizontal(10)
                .marginVertical(20)
                .create();

        rlv_eat_content.addItemDecoration(mCurrentItemDecoration);
        contentAdapter.setOnItemClickListener(new PhoneContentAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position is zero-based, so tapping the third card shows 电脑手机2.
                Toast.makeText(getActivity(), "电脑手机" + position, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initData() {
        // Every item is identical: the default shop image, the same label, now price "100" and old
        // price "200", all prices held as strings.
        for (int i = 0; i < 6; i++) {
            HomePhoneModel phoneModel = new HomePhoneModel();
            phoneModel.setImage(R.drawable.defult_shop);
            phoneModel.setShopClothName("电脑手机");
            phoneModel.setShopNowPrice("100");
            phoneModel.setShopOldPrice("200");
            mDatas.add(phoneModel);
        }
    }
}
