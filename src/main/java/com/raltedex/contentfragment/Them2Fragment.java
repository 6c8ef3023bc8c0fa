/*
 * Shows one home-page theme block: a title split from a server-supplied index entry and a fixed
 * four-item grid of sample car-wash services, where a tap on the block or on any item opens
 * WashCarActivity. setmIndexModel must be called before init, because initView and every later
 * click read the entry it stores. init finds the widgets, sets the title and then builds the grid,
 * in that order. A separate path, loadImageFromNetwork driven by DownloadImageTask, fetches an
 * image off the main thread and sets it as the block's background.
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
import com.raltedex.WashCarActivity;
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

//洗车
public class Them2Fragment extends BaseFragment {


    /**
     * Background container of the block; DownloadImageTask's onPostExecute replaces its background
     * after a download.
     */
    private LinearLayout llHomeMainCarBg;
    private TextView tvHomeMainCarEnglish, tvHomeMainCarChinese;
    /**
     * Entry chosen in setmIndexModel; it stays null until then, and initView and startA read it.
     */
    private IndexActIndexsModel model;
    private RecyclerView rlv_content;
    private ThemeContentAdapter contentAdapter;
    private LinearLayout ll_home_main_car;

    /**
     * Binds widgets from the fragment's root view and makes this fragment the click listener for
     * the whole car block.
     */
    private void findViews() {
        llHomeMainCarBg = (LinearLayout) view.findViewById(R.id.ll_home_main_car_bg);
        tvHomeMainCarEnglish = (TextView) view.findViewById(R.id.tv_home_main_car_english);
        tvHomeMainCarChinese = (TextView) view.findViewById(R.id.tv_home_main_car_chinese);
        rlv_content = (RecyclerView) view.findViewById(R.id.rlv_content);
        ll_home_main_car = (LinearLayout) view.findViewById(R.id.ll_home_main_car);
        ll_home_main_car.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // This branch is empty, so the block and any other view that routes here behave the same:
        // both reach startA below.
        if (v == ll_home_main_car) {

        }
        startA();
    }

    public  void setmIndexModel(Index_indexActModel mIndexModel){
        // Keeps the entry at position 16 of the index list, so the list needs at least 17 entries
        // or get throws IndexOutOfBoundsException.
        model= mIndexModel.getIndexs().get(16);
    }

    @Override
    protected void init() {
        // initView needs the text views bound here, and initRV needs the RecyclerView, so this
        // order must hold.
        findViews();
        initView();
        initRV();
    }

    private void initRV() {
        // Stops the grid from dispatching nested scroll events to an enclosing scrolling parent.
        rlv_content.setNestedScrollingEnabled(false);
        List<ThemeModel> datas = new ArrayList<>();
        // Four fixed sample services, one row in the four-column grid built below.
        datas.add(new ThemeModel(R.drawable.test21, "5.00/次", "原价:￥15.50", "洗车"));
        datas.add(new ThemeModel(R.drawable.test22, "29.90/次", "原价:￥69.00", "精洗"));
        datas.add(new ThemeModel(R.drawable.test23, "49.00/次", "原价:￥219.00", "打蜡"));
        datas.add(new ThemeModel(R.drawable.test24, "19.90/次", "原价:￥50.00", "内室清洗"));
        contentAdapter = new ThemeContentAdapter(getContext(), datas);
        rlv_content.setAdapter(contentAdapter);
        // Four columns laid out vertically: items fill left to right, so a fifth entry would wrap
        // to a second row.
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
        // Passes the stored entry's category id and type under the keys cateId and type. It throws
        // NullPointerException if setmIndexModel was never called.
        Intent intent = new Intent(getContext(), WashCarActivity.class);
        intent.putExtra("cateId", model.getData().getCate_id());
        intent.putExtra("type",model.getType());
        startActivity(intent);
    }

    @Override
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return setContentView(R.layout.frag_main_car_f);
    }

    private void initView() {
        // The name must hold a slash: the part before the first slash fills the Chinese label and
        // the part after it fills the English one, so "A/B" gives [A, B]. A name with no slash
        // gives one element, and split[1] then throws ArrayIndexOutOfBoundsException.
        String[] split = model.getName().split("/");
        tvHomeMainCarChinese.setText(split[0]);
        tvHomeMainCarEnglish.setText(split[1]);
        UIHelper.decodeResource(getResources(), R.drawable.test2);
    }
    /**
     * Blocking download that decodes the URL's stream into a Drawable. It returns null if opening
     * or reading throws IOException or if decoding fails. Android forbids this on the main thread,
     * so it belongs in DownloadImageTask.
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
     * Downloads the first URL given to execute on a background thread, then delivers the Drawable
     * on the main thread.
     */
    class DownloadImageTask extends AsyncTask<String, Void, Drawable>{
        @Override
        protected Drawable doInBackground(String... strings) {
            return loadImageFromNetwork(strings[0]);
        }
        @Override
        protected void onPostExecute(Drawable drawable) {
            // A null Drawable clears the block's background instead of keeping the old one.
            llHomeMainCarBg.setBackgroundDrawable(drawable);
        }
    }
}
