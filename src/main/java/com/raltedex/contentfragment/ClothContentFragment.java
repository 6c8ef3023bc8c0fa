/*
 * Shows goods as a two-column vertical grid in the layout frag_main_cloth_conf, and swaps in an
 * empty-state layout when there are none. A caller feeds data through setmIndexModel, which either
 * replaces the held list or appends a page to it. Before init that only fills goodsList; after
 * init it also refreshes the adapter and, on a replace, toggles the empty and content layouts.
 * init sets the starting visibility from the list size and builds the grid around goodsList.
 * Tapping an item opens TuanDetailActivity with that goods' id.
 */
package com.raltedex.contentfragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.arjinmc.recyclerviewdecoration.RecyclerViewSpaceItemDecoration;
import com.baichuan.o2o.R;
import com.raltedex.TuanDetailActivity;
import com.raltedex.app.App;
import com.raltedex.fragment.BaseFragment;
import com.raltedex.model.GoodsModel;
import com.raltedex.recycler.ClothContentAdapter;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class ClothContentFragment extends BaseFragment{

    private RecyclerView rlv_eat_content;
    /**
     * This and ll_empty are never assigned in this class; init and setmIndexModel rely on them
     * having been filled from their ViewInject ids.
     */
    @ViewInject(R.id.ll_home_main_top_hot)
    private LinearLayout ll_home_main_top_hot;
    @ViewInject(R.id.ll_empty)
    private LinearLayout ll_empty;
    /**
     * Stays null until init runs; setmIndexModel uses that to decide whether to refresh the views
     * or only store data.
     */
    private ClothContentAdapter contentAdapter;
    private List<GoodsModel> goodsList;

    @Override
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return setContentView(R.layout.frag_main_cloth_conf);
    }

    @Override
    protected void init() {
        // Unlike the two layouts, the recycler is looked up by hand here rather than through an
        // annotation.
        rlv_eat_content = (RecyclerView) view.findViewById(R.id.rlv_eat_content);
        // goodsList must be set through setmIndexModel before init runs; if it never was, the field
        // is still null and size() throws.
        if (goodsList.size() ==0){
            ll_empty.setVisibility(View.VISIBLE);
            ll_home_main_top_hot.setVisibility(View.GONE);
        }else {
            ll_empty.setVisibility(View.GONE);
            ll_home_main_top_hot.setVisibility(View.VISIBLE);
        }
        // Turns off nested scrolling for the recycler, so it does not share scroll events with a
        // nested-scrolling parent.
        rlv_eat_content.setNestedScrollingEnabled(false);
        contentAdapter = new ClothContentAdapter(getActivity(), goodsList);
        rlv_eat_content.setAdapter(contentAdapter);
        // Two columns; with five goods the rows hold 2, 2 and 1 item.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(),2);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlv_eat_content.setLayoutManager(layoutManager);
        RecyclerViewSpaceItemDecoration.Builder mBuilder = new RecyclerViewSpaceItemDecoration.Builder(getActivity());
        // Adds spacing of 10 horizontally and 20 vertically between grid cells, in whatever unit
        // the decoration library uses.
        RecyclerView.ItemDecoration mCurrentItemDecoration = mBuilder.marginHorizontal(10).marginVertical(20).create();
        rlv_eat_content.addItemDecoration(mCurrentItemDecoration);

        contentAdapter.setOnItemClickListener(new ClothContentAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes the shared goodsList, so it stays in step with the adapter
                // as long as that list is only changed through setmIndexModel.
                GoodsModel model = goodsList.get(position);
                Intent intent = new Intent(App.getApplication(),TuanDetailActivity.class);
                // The detail screen reads the goods id under the key extra_goods_id.
                intent.putExtra("extra_goods_id",model.getId());
                startActivity(intent);
            }

        });



    }

    /**
     * Once created, goodsList is only cleared and refilled in place, never replaced. Example:
     * holding 10 goods, a load-more call with 5 gives 15; a later replace call with an empty list
     * clears it, and once init has run the empty layout shows.
     */
    public void setmIndexModel(List<GoodsModel> goodsList, boolean isLoadMore) {
        if (this.goodsList == null){//后台给的数据是空，需要自动创建对象，显示数据为空的布局
            this.goodsList = new ArrayList<>();
        }
        if (isLoadMore){
            // A null page while loading more adds nothing, as the replace branch checks for null.
            if (goodsList != null){
                this.goodsList.addAll(goodsList);
            }
        }else {
            if (goodsList==null||goodsList.size()==0){
                this.goodsList.clear();
            }else {
                this.goodsList.clear();
                this.goodsList.addAll(goodsList);
            }
        }
        // Before init the adapter is null, so only the data changes here and init sets the
        // visibility from the list size.
        if (contentAdapter != null){
            contentAdapter.notifyDataSetChanged();
            // Visibility is only updated on a replace; after a load-more the layouts keep their
            // state, so a list that was empty keeps showing the empty layout even after rows are
            // appended.
            if (!isLoadMore){
                if (goodsList==null||goodsList.size()==0){
                    ll_empty.setVisibility(View.VISIBLE);
                    ll_home_main_top_hot.setVisibility(View.GONE);
                }else {
                    ll_empty.setVisibility(View.GONE);
                    ll_home_main_top_hot.setVisibility(View.VISIBLE);
                }
            }

        }
    }
}
