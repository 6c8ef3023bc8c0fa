/*
 * Shows one home-page theme block: a title drawn from a server-supplied index entry and a fixed
 * four-item grid of sample bath and massage offers, where a tap on the block or on any item opens
 * WashBodyActivity. The entry is stored by setmIndexModel, which must run before init, because
 * initView and every later click read it. init binds the widgets, sets the title, then builds the
 * grid. It alone among these blocks sets an adapter type before attaching the grid's adapter.
 * loadImageFromNetwork with DownloadImageTask fetches an image off the main thread and sets it as
 * the block's background.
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
import com.raltedex.WashBodyActivity;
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

//洗浴
public class Them3Fragment extends BaseFragment {

    /**
     * Background container of the block; DownloadImageTask's onPostExecute replaces its background
     * once an image arrives.
     */
    private LinearLayout llHomeMainFreshBg;
    private TextView tvHomeMainFreshEnglish, tvHomeMainFreshChinese;
    /**
     * Entry stored by setmIndexModel and read by initView and startA; it is null before that call.
     */
    private IndexActIndexsModel model;
    private RecyclerView rlv_content;
    private ThemeContentAdapter contentAdapter;
    private LinearLayout ll_wash_body;

    /**
     * Finds widgets in the fragment's root view and makes this fragment the click listener for the
     * whole block.
     */
    private void findViews() {
        llHomeMainFreshBg = (LinearLayout) view.findViewById(R.id.ll_home_main_fresh_bg);
        tvHomeMainFreshEnglish = (TextView) view.findViewById(R.id.tv_home_main_fresh_english);
        tvHomeMainFreshChinese = (TextView) view.findViewById(R.id.tv_home_main_fresh_chinese);
        rlv_content = (RecyclerView) view.findViewById(R.id.rlv_content);
        ll_wash_body = (LinearLayout) view.findViewById(R.id.ll_wash_body);
        ll_wash_body.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // This branch is empty, so whichever view triggers the click, control falls through to
        // startA.
        if (v == ll_wash_body){

        }
        startA();
    }

    public  void setmIndexModel(Index_indexActModel mIndexModel){
        // Keeps the entry at position 17 of the index list; a list with fewer than 18 entries
        // makes get throw IndexOutOfBoundsException.
        model= mIndexModel.getIndexs().get(17);
    }

    @Override
    protected void init() {
        // The views must be bound before initView and initRV touch them, which this order
        // guarantees.
        findViews();
        initView();
        initRV();
    }

    private void initRV() {
        // Stops the grid from dispatching nested scroll events to an enclosing scrolling parent.
        rlv_content.setNestedScrollingEnabled(false);
        List<ThemeModel> datas = new ArrayList<>();
        // Four fixed sample offers, filling one row of the four-column grid below.
        datas.add(new ThemeModel(R.drawable.test31, "3.00/元", "原价:￥10.50", "洗浴门票"));
        datas.add(new ThemeModel(R.drawable.test32, "29.90/元", "原价:￥80.00", "洗浴+按摩"));
        datas.add(new ThemeModel(R.drawable.test33, "19.00/元", "原价:￥58.00", "足浴"));
        datas.add(new ThemeModel(R.drawable.test34, "59.90/元", "原价:￥150.00", "足浴+按摩"));
        contentAdapter = new ThemeContentAdapter(getContext(), datas);
        // Type 3 is handed to the adapter before it is attached, so it already applies when the
        // first items are bound.
        contentAdapter.setType(3);
        rlv_content.setAdapter(contentAdapter);
        // Four columns laid out vertically: items fill left to right, so a fifth entry would begin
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
        // Sends the entry's category id and type as cateId and type. It throws
        // NullPointerException if setmIndexModel has not run.
        Intent intent = new Intent(getContext(), WashBodyActivity.class);
        intent.putExtra("cateId", model.getData().getCate_id());
        intent.putExtra("type",model.getType());
        startActivity(intent);
    }

    @Override
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return setContentView(R.layout.frag_main_fresh_f);
    }

    private void initView() {
        // The name must hold a slash: before the first slash goes to the Chinese label and after
        // it to the English label, so "A/B" yields [A, B]. With no slash the array has one
        // element, and split[1] throws ArrayIndexOutOfBoundsException.
        String[] split = model.getName().split("/");
        tvHomeMainFreshChinese.setText(split[0]);
        tvHomeMainFreshEnglish.setText(split[1]);
    }

    /**
     * Opens the URL's stream and decodes it into a Drawable. It returns null when an IOException
     * occurs or decoding fails. This is network I/O, which Android rejects on the main thread,
     * hence the background task below.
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
     * Runs the download for the first URL passed to execute on a worker thread, then applies the
     * result on the main thread.
     */
    class DownloadImageTask extends AsyncTask<String, Void, Drawable>{
        @Override
        protected Drawable doInBackground(String... strings) {
            return loadImageFromNetwork(strings[0]);
        }
        @Override
        protected void onPostExecute(Drawable drawable) {
            // If the download failed, the null result clears the block's background.
            llHomeMainFreshBg.setBackgroundDrawable(drawable);
        }
    }
}
