/*
 * Shows a two-column grid of entertainment venue cards built from six sample models, and shows a
 * toast with the position of a tapped card. onCreateContentView sets the layout. init then reads
 * the inherited view field, so it must run after that layout step. init fills the list, attaches
 * the adapter, the grid manager and the spacing decoration, and registers the click callback.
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
import com.raltedex.recycler.AmuseContentAdapter;
import com.raltedex.recycler.HomeAmuseModel;

import java.util.ArrayList;
import java.util.List;

public class AmuseContentFragment extends BaseFragment {
    private Index_indexActModel actModel;
    private RecyclerView rlv_eat_content;
    private AmuseContentAdapter contentAdapter;
    private List<HomeAmuseModel> mDatas;

    public void setmIndexModel(Index_indexActModel actModel) {
        this.actModel = actModel;
    }

    @Override
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return setContentView(R.layout.frag_main_amuse_conf);
    }

    @Override
    protected void init() {
        // 内容显示RecyclerView
        rlv_eat_content = (RecyclerView) view.findViewById(R.id.rlv_eat_content);
        // 模拟数据
        mDatas = new ArrayList<>();
        // The list is filled before the adapter is built, so the first layout already has all six
        // items. Adding items later would require the adapter to be notified.
        initData();
        // 适配器
        contentAdapter = new AmuseContentAdapter(getActivity(), mDatas);
        rlv_eat_content.setAdapter(contentAdapter);
        // 布局
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        // With vertical orientation, the span count of 2 means two columns that scroll downward.
        // The six sample items form three rows.
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlv_eat_content.setLayoutManager(layoutManager);
        //设置item间距
        RecyclerView.ItemDecoration mCurrentItemDecoration = new RecyclerViewSpaceItemDecoration
                .Builder(getActivity())
                .marginHorizontal(10)
                .marginVertical(20)
                .create();
        // addItemDecoration adds to the existing decorations rather than replacing them. If init
        // ran twice on the same RecyclerView, the 10 and 20 margins would stack.
        rlv_eat_content.addItemDecoration(mCurrentItemDecoration);

        contentAdapter.setOnItemClickListener(new AmuseContentAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The empty string turns the position into a String. Passing the int alone would
                // select the makeText overload that takes a resource id.
                Toast.makeText(getActivity(), "" + position, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Builds six sample entries that share the image, dish name, star count of 3, price and type,
     * and differ only in the shop name suffix. For example, i = 2 gives "聂家店2".
     */
    private void initData() {
        for (int i = 0; i < 6; i++) {
            HomeAmuseModel amuseModel = new HomeAmuseModel();
            amuseModel.setImage(R.drawable.defult_shop);
            amuseModel.setShopDishName("蚂蚁酒吧");
            amuseModel.setStar(3);
            amuseModel.setShopPricePerson("￥15/人");
            amuseModel.setShopType("酒吧");
            amuseModel.setShopName("聂家店" + i);
            mDatas.add(amuseModel);
        }
    }
}
