/*
 * Fills a two-column vertical grid in frag_main_rihua_conf with six placeholder shop cards. init
 * finds the RecyclerView and builds the list with initData. It hands that same list to
 * RihuaContentAdapter, then applies the grid layout manager, the spacing decoration and a click
 * handler that toasts the tapped position. setmIndexModel only stores the model passed in.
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
import com.raltedex.recycler.HomeRihuaModel;
import com.raltedex.recycler.RihuaContentAdapter;

import java.util.ArrayList;
import java.util.List;

public class RihuaContentFragment extends BaseFragment {

    private Index_indexActModel actModel;
    private RecyclerView rlv_eat_content;
    private RihuaContentAdapter contentAdapter;
    private List<HomeRihuaModel> mDatas;

    public void setmIndexModel(Index_indexActModel actModel) {
        this.actModel = actModel;
    }

    @Override
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup container,
                                       Bundle savedInstanceState) {
        return setContentView(R.layout.frag_main_rihua_conf);
    }


    @Override
    protected void init() {
        rlv_eat_content = (RecyclerView) view.findViewById(R.id.rlv_eat_content);
        // A fresh list on each init keeps a repeated init at six items. The list is filled before
        // the adapter is built, so the first layout shows every card.
        mDatas = new ArrayList<>();
        initData();

        contentAdapter = new RihuaContentAdapter(getActivity(), mDatas);
        rlv_eat_content.setAdapter(contentAdapter);

        // Two spans over six items lay out three rows.
        GridLayoutManager layoutManager = new GridLayoutManager(
                getActivity(), 2);
        layoutManager.setOrientation(StaggeredGridLayoutManager.VERTICAL);
        rlv_eat_content.setLayoutManager(layoutManager);

        // The horizontal margin of 10 and vertical margin of 20 are passed straight to the
        // library's space decoration.
        RecyclerView.ItemDecoration mCurrentItemDecoration = new RecyclerViewSpaceItemDecoration.Builder(getActivity())
                .marginHorizontal(10)
                .marginVertical(20)
                .create();

        rlv_eat_content.addItemDecoration(mCurrentItemDecoration);
        contentAdapter.setOnItemClickListener(new RihuaContentAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Concatenating with an empty string turns the zero-based int position into the
                // toast text, so the first card shows "0".
                Toast.makeText(getActivity(), "" + position, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initData() {
        // The items differ only in shop name, which is the fixed prefix with the loop index 0 to 5
        // appended. All of them get star 3 and the same price, type and dish text.
        for (int i = 0; i < 6; i++) {
            HomeRihuaModel rihuaModel = new HomeRihuaModel();
            rihuaModel.setImage(R.drawable.defult_shop);
            rihuaModel.setShopDishName("日化产品");
            rihuaModel.setStar(3);
            rihuaModel.setShopPricePerson("￥15/人");
            rihuaModel.setShopType("酒吧");
            rihuaModel.setShopName("聂家店" + i);
            mDatas.add(rihuaModel);
        }
    }
}
