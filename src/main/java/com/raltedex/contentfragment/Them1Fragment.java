/*
 * Shows one home-page theme block: a title taken from a server-supplied index entry above a fixed
 * four-item grid of sample products, where a tap on the block or on any grid item opens
 * HomeFreshActivity. The host must call setmIndexModel before init runs, because initView reads
 * the stored entry's name and every later click reads its data and type. init binds the widgets
 * first, then fills the title, then builds the grid, so each step finds the views it needs.
 * loadImageFromNetwork and DownloadImageTask form a separate path that fetches an image off the
 * main thread and applies it as the block's background.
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
import com.raltedex.HomeFreshActivity;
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

//新鲜推荐
public class Them1Fragment extends BaseFragment {


    /**
     * Background container of the block; DownloadImageTask's onPostExecute replaces its background
     * when a download finishes.
     */
    private LinearLayout llHomeMainHotBg;
    private LinearLayout ll_home_main_top_hot;
    private TextView tvHomeMainHotEnglish, tvHomeMainHotChinese;
    /**
     * Entry picked from the index list in setmIndexModel; it stays null until that call, and both
     * initView and startA read it.
     */
    private IndexActIndexsModel model;
    private RecyclerView rlv_content;
    private ThemeContentAdapter contentAdapter;
    private LinearLayout ll_home_mian_1;

    /**
     * Looks up the widgets in the fragment's root view, so it must run after that view exists. It
     * registers this fragment as the click listener for the whole block and forces the top header
     * row visible.
     */
    private void findViews() {
        llHomeMainHotBg = (LinearLayout) view.findViewById(R.id.ll_home_main_hot_bg);
        ll_home_main_top_hot = (LinearLayout) view.findViewById(R.id.ll_home_main_top_hot);
        tvHomeMainHotEnglish = (TextView) view.findViewById(R.id.tv_home_main_hot_english);
        tvHomeMainHotChinese = (TextView) view.findViewById(R.id.tv_home_main_hot_chinese);
        rlv_content = (RecyclerView) view.findViewById(R.id.rlv_content);
        ll_home_mian_1 = (LinearLayout) view.findViewById(R.id.ll_home_mian_1);
        ll_home_mian_1.setOnClickListener(this);
        ll_home_main_top_hot.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Every click delivered here opens the same screen, whichever view it came from.
        startA();
    }

    public  void setmIndexModel(Index_indexActModel mIndexModel){
        // Keeps the entry at position 15 of the index list, so the list needs at least 16 entries
        // or get throws IndexOutOfBoundsException.
        model= mIndexModel.getIndexs().get(15);
    }

    @Override
    protected void init() {
        // The order matters: initView needs the text views found here, and initRV needs the
        // RecyclerView.
        findViews();
        initView();
        initRV();
    }

    private void initRV() {
        List<ThemeModel> datas = new ArrayList<>();
        // Stops the grid from dispatching nested scroll events to an enclosing scrolling parent.
        rlv_content.setNestedScrollingEnabled(false);
        // Four fixed sample entries; with the four columns set below they fill exactly one row.
        datas.add(new ThemeModel(R.drawable.test11, "1.00斤/元", "原价:￥2.50", "香蕉"));
        datas.add(new ThemeModel(R.drawable.test12, "7.90斤/元", "原价:￥12.00", "猪肉"));
        datas.add(new ThemeModel(R.drawable.test13, "19.00斤/元", "原价:￥39.00", "虾"));
        datas.add(new ThemeModel(R.drawable.test14, "1.00斤/元", "原价:￥3.00", "手工面"));
        contentAdapter = new ThemeContentAdapter(getContext(), datas);
        rlv_content.setAdapter(contentAdapter);
        // Four columns laid out vertically: items fill left to right, so a fifth entry would start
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

    /**
     * Sends the stored entry's category id and type under the keys cateId and type. It throws
     * NullPointerException if setmIndexModel was never called.
     */
    private void startA() {
        Intent intent = new Intent(getActivity(), HomeFreshActivity.class);
        intent.putExtra("cateId", model.getData().getCate_id());
        intent.putExtra("type",model.getType());
        startActivity(intent);
    }

    private void initView() {
        // The name must contain a slash. The text before the first slash goes to the Chinese label
        // and the text after it goes to the English label, so "A/B" splits into [A, B]. A name
        // with no slash gives a one-element array, and split[1] then throws
        // ArrayIndexOutOfBoundsException.
        String[] split = model.getName().split("/");
        tvHomeMainHotChinese.setText(split[0]);
        tvHomeMainHotEnglish.setText(split[1]);
        UIHelper.decodeResource(getResources(), R.drawable.test1);
    }
    @Override
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return setContentView(R.layout.frag_main_hot_f);
    }
    /**
     * Blocking download: opens a stream on the URL and decodes it into a Drawable. It returns null
     * when opening or reading throws IOException or the data cannot be decoded. Android forbids
     * network access on the main thread, so this must run from DownloadImageTask.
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
     * Runs loadImageFromNetwork on a background thread with the first URL passed to execute, then
     * hands the result to the main thread.
     */
    class DownloadImageTask extends AsyncTask<String, Void, Drawable>{
        @Override
        protected Drawable doInBackground(String... strings) {
            return loadImageFromNetwork(strings[0]);
        }
        @Override
        protected void onPostExecute(Drawable drawable) {
            // A null result clears the block's background rather than keeping the previous one.
            llHomeMainHotBg.setBackgroundDrawable(drawable);
        }
    }
}
