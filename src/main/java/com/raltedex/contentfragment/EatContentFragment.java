/*
 * Shows goods as a two-column vertical grid in the layout frag_main_eat_conf, with an empty-state
 * layout in place of the grid's section when there are none. setmIndexModel feeds the data: it
 * replaces the held list or appends a page, and once init has built the adapter it also refreshes
 * the grid and, on a replace, the empty and content layouts. init chooses the starting visibility
 * from the list size and then calls initRecycler, so setmIndexModel must come first. A tapped item
 * opens TuanDetailActivity with its goods id.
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
import com.raltedex.recycler.EatContentAdapter;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class EatContentFragment extends BaseFragment {

    /**
     * All three views are filled from their ViewInject ids; no line in this class assigns them.
     */
    @ViewInject(R.id.rlv_eat_content)
    private RecyclerView rlv_eat_content;
    @ViewInject(R.id.ll_home_main_top_hot)
    private LinearLayout ll_home_main_top_hot;
    @ViewInject(R.id.ll_empty)
    private LinearLayout ll_empty;
    private List<GoodsModel> goodsList;
    /**
     * Null until initRecycler runs, which tells setmIndexModel whether there are views to update
     * yet.
     */
    private EatContentAdapter contentAdapter;

    /**
     * Changes goodsList only in place after first creating it. Example: 8 goods plus a load-more
     * page of 4 gives 12; a replace with null or an empty list clears all of them.
     */
    public void setmIndexModel(List<GoodsModel> goodsList,boolean isLoadMore) {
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
        // Before init there is no adapter, so only the data is stored; init sets the layouts from
        // the list size later.
        if (contentAdapter != null){
            contentAdapter.notifyDataSetChanged();
            // A load-more never changes visibility, so appending to an empty list leaves the empty
            // layout showing until the next replace.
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

    @Override
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return setContentView(R.layout.frag_main_eat_conf);
    }

    @Override
    protected void init() {
        // setmIndexModel must be called before init; if it wasn't, goodsList is null and this line
        // throws.
        if (goodsList.size() ==0){
            ll_empty.setVisibility(View.VISIBLE);
            ll_home_main_top_hot.setVisibility(View.GONE);
        }else {
            ll_empty.setVisibility(View.GONE);
            ll_home_main_top_hot.setVisibility(View.VISIBLE);
        }
        initRecycler();
    }

    private void initRecycler(){

        // The adapter is built once here around goodsList; later changes reach it through
        // notifyDataSetChanged in setmIndexModel.
        contentAdapter = new EatContentAdapter(getActivity(), goodsList);
        rlv_eat_content.setAdapter(contentAdapter);
        // Stops the recycler from taking part in nested scrolling with its parent.
        rlv_eat_content.setNestedScrollingEnabled(false);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(),2);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlv_eat_content.setLayoutManager(layoutManager);
        RecyclerViewSpaceItemDecoration.Builder mBuilder = new RecyclerViewSpaceItemDecoration.Builder(getActivity());
        // Spacing between cells: 10 horizontally, 20 vertically, in the decoration library's
        // units.
        RecyclerView.ItemDecoration mCurrentItemDecoration = mBuilder.marginHorizontal(10).marginVertical(20).create();
        rlv_eat_content.addItemDecoration(mCurrentItemDecoration);
        contentAdapter.setOnItemClickListener(new EatContentAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position is looked up in goodsList, the same list setmIndexModel mutates before
                // it notifies the adapter.
                GoodsModel model = goodsList.get(position);
                Intent intent = new Intent(App.getApplication(),TuanDetailActivity.class);
                intent.putExtra("extra_goods_id",model.getId());
                startActivity(intent);
            }

        });


    }
}
