/*
 * Shows a two-column vertical grid of beauty-service cards built from six sample models, and shows
 * a toast when a card is tapped. After onCreateContentView sets the layout, init finds the
 * RecyclerView in the inherited view, fills mDatas, attaches the adapter, the grid manager and the
 * spacing decoration, and then registers the click callback. It follows the amuse grid step for
 * step and differs only in the layout, the model and adapter types, and the sample text.
 */
package com.raltedex.contentfragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.arjinmc.recyclerviewdecoration.RecyclerViewSpaceItemDecoration;
import com.baichuan.o2o.R;
import com.raltedex.fragment.BaseFragment;
import com.raltedex.model.Index_indexActModel;
import com.raltedex.recycler.BeautyContentAdapter;
import com.raltedex.recycler.HomeBeautyModel;

import java.util.ArrayList;
import java.util.List;

public class BeautyContentFragment extends BaseFragment {
    private Index_indexActModel actModel;
    private RecyclerView rlv_eat_content;
    private BeautyContentAdapter contentAdapter;
    private List<HomeBeautyModel> mDatas;

    public void setmIndexModel(Index_indexActModel actModel) {
        this.actModel = actModel;
    }

    @Override
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return setContentView(R.layout.frag_main_beauty_conf);
    }

    @Override
    protected void init() {
        // 内容显示RecyclerView
        rlv_eat_content = (RecyclerView) view.findViewById(R.id.rlv_eat_content);
        // 模拟数据
        mDatas = new ArrayList<>();
        // mDatas is created and filled before it is handed to the adapter. That way, the adapter's
        // first pass already sees six items and no change notification is needed.
        initData();
        // 适配器
        contentAdapter = new BeautyContentAdapter(getActivity(), mDatas);
        // RecyclerView lays out items only after both an adapter and a layout manager are set, so
        // the order of these two steps does not matter.
        rlv_eat_content.setAdapter(contentAdapter);
        // 布局
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        // The span count of 2 counts columns in vertical orientation. Six items therefore fill
        // three rows of two cards each.
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlv_eat_content.setLayoutManager(layoutManager);
        //设置item间距
        RecyclerView.ItemDecoration mCurrentItemDecoration = new RecyclerViewSpaceItemDecoration
                .Builder(getActivity())
                .marginHorizontal(10)
                .marginVertical(20)
                .create();
        // Each call adds one more decoration. Calling init again on the same RecyclerView would
        // double the 10 horizontal and 20 vertical margins.
        rlv_eat_content.addItemDecoration(mCurrentItemDecoration);

        contentAdapter.setOnItemClickListener(new BeautyContentAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // String concatenation turns the position into text. For example, tapping the
                // fourth card shows the prefix followed by 3.
                Toast.makeText(getActivity(), "酒店" + position, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Adds six sample entries with the same drawable, star count of 3, price and type. The shop
     * names run from "法式美甲0" to "法式美甲5".
     */
    private void initData() {
        for (int i = 0; i < 6; i++) {
            HomeBeautyModel beautyModel = new HomeBeautyModel();
            beautyModel.setImage(R.drawable.defult_shop);
            beautyModel.setShopDishName("法式美甲");
            beautyModel.setStar(3);
            beautyModel.setShopPricePerson("￥15/人");
            beautyModel.setShopType("美甲");
            beautyModel.setShopName("法式美甲" + i);
            mDatas.add(beautyModel);
        }
    }
}
