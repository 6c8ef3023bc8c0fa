/*
 * Shows one home-page theme block: a title split from a server-supplied index entry above a fixed
 * four-item grid of sample drinking-water offers, where a tap on the block or on any item opens
 * WaterActivity. setmIndexModel must be called before init, because initView and every later click
 * read the entry it stores. init finds the widgets, then fills the title, then builds the grid. A
 * separate path, loadImageFromNetwork run through DownloadImageTask, downloads an image off the
 * main thread and sets it as the block's background.
 */
package com.raltedex.contentfragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.arjinmc.recyclerviewdecoration.RecyclerViewSpaceItemDecoration;
import com.baichuan.o2o.R;
import com.raltedex.WaterActivity;
import com.raltedex.adapter.ThemeContentAdapter;
import com.raltedex.fragment.BaseFragment;
import com.raltedex.model.IndexActIndexsModel;
import com.raltedex.model.Index_indexActModel;
import com.raltedex.model.ThemeModel;
import com.raltedex.utils.UIHelper;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

//饮用水
public class Them4Fragment extends BaseFragment {
    /**
     * Background container of the block; DownloadImageTask's onPostExecute replaces its background
     * after a download completes.
     */
    private LinearLayout llHomeMainwaterBg;
    private TextView tvHomeMainwaterEnglish, tvHomeMainwaterChinese;
    /**
     * Entry picked by setmIndexModel; it stays null until then and is read by initView and startA.
     */
    private IndexActIndexsModel model;
    private RecyclerView rlv_content;
    private ThemeContentAdapter contentAdapter;
    private LinearLayout ll_home_main_water;

    /**
     * Binds widgets from the fragment's root view and registers this fragment as the click
     * listener for the whole water block.
     */
    private void findViews() {
        llHomeMainwaterBg = (LinearLayout) view.findViewById(R.id.ll_home_main_water_bg);
        tvHomeMainwaterEnglish = (TextView) view.findViewById(R.id.tv_home_main_water_english);
        tvHomeMainwaterChinese = (TextView) view.findViewById(R.id.tv_home_main_water_chinese);
        rlv_content = (RecyclerView) view.findViewById(R.id.rlv_content);
        ll_home_main_water = (LinearLayout) view.findViewById(R.id.ll_home_main_water);
        ll_home_main_water.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The branch does nothing, so every click reaching this method goes on to startA
        // regardless of its source.
        if (v == ll_home_main_water){

        }
        startA();
    }

    public  void setmIndexModel(Index_indexActModel mIndexModel){
        // Keeps the entry at position 18 of the index list; the list needs at least 19 entries or
        // get throws IndexOutOfBoundsException.
        model= mIndexModel.getIndexs().get(18);
    }

    @Override
    protected void init() {
        // findViews must come first, since initView uses the labels and initRV uses the
        // RecyclerView it binds.
        findViews();
        initView();
        initRV();
    }

    private void initRV() {
        // Stops the grid from dispatching nested scroll events to an enclosing scrolling parent.
        rlv_content.setNestedScrollingEnabled(false);
        List<ThemeModel> datas = new ArrayList<>();
        // Four fixed sample offers, filling exactly one row of the four-column grid set up below.
        datas.add(new ThemeModel(R.drawable.test41, "2.00/张", "原价:￥2.00", "纯净水票"));
        datas.add(new ThemeModel(R.drawable.test42, "3.90/张", "原价:￥39.00", "矿泉水票"));
        datas.add(new ThemeModel(R.drawable.test43, "5.90/张", "原价:￥19.00", "矿物质水票"));
        datas.add(new ThemeModel(R.drawable.test44, "7.90/元", "原价:￥20.00", "农夫山泉"));
        contentAdapter = new ThemeContentAdapter(getContext(), datas);
        rlv_content.setAdapter(contentAdapter);
        // Four columns laid out vertically: items fill left to right, so a fifth entry would open
        // a second row.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 4);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        rlv_content.setLayoutManager(layoutManager);
        // Spaces the items horizontally by 3 dp, converted to pixels by UIHelper.dip2px.
        RecyclerView.ItemDecoration mCurrentItemDecoration =
                new RecyclerViewSpaceItemDecoration.Builder(getActivity())
                        .marginHorizontal(UIHelper.dip2px(getContext(),3))
                        .create();
        rlv_content.addItemDecoration(mCurrentItemDecoration);
        contentAdapter.setOnItemClickListener(new ThemeContentAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                startA();
            }
        });
    }

    private void startA() {
        // Passes the stored entry's category id and type under cateId and type. A missing
        // setmIndexModel call makes this throw NullPointerException.
        Intent intent = new Intent(getContext(), WaterActivity.class);
        intent.putExtra("cateId", model.getData().getCate_id());
        intent.putExtra("type",model.getType());
        startActivity(intent);
    }

    @Override
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return setContentView(R.layout.frag_main_water_f);
    }

    private void initView() {
        // The name needs a slash: the text before the first slash sets the Chinese label and the
        // text after it sets the English one, so "A/B" gives [A, B]. A name without a slash leaves
        // one element, and split[1] throws ArrayIndexOutOfBoundsException.
        String[] split = model.getName().split("/");
        tvHomeMainwaterChinese.setText(split[0]);
        tvHomeMainwaterEnglish.setText(split[1]);
    }

    /**
     * Decodes the stream opened on the URL into a Drawable, returning null on IOException or
     * undecodable data. Because it does network I/O, Android requires it to run off the main
     * thread, as DownloadImageTask does.
     */
    private Drawable loadImageFromNetwork(String imageUrl) {
        Drawable drawable = null;
        try {
            drawable = Drawable.createFromStream(
                    new URL(imageUrl).openStream(), null);
        } catch (IOException e) {
            Log.d("loaddebug", e.getMessage());
        }
        if (drawable == null) {
            Log.d("loaddebug", "null drawable");
        } else {
            Log.d("loaddebug", "not null drawable");
        }
        return drawable;
    }

    /**
     * Fetches the first URL passed to execute on a worker thread, then sets the result on the main
     * thread.
     */
    class DownloadImageTask extends AsyncTask<String, Void, Drawable>{
        @Override
        protected Drawable doInBackground(String... strings) {
            return loadImageFromNetwork(strings[0]);
        }
        @Override
        protected void onPostExecute(Drawable drawable) {
            // A null result from a failed download clears the block's background.
            llHomeMainwaterBg.setBackgroundDrawable(drawable);
        }
    }
}
