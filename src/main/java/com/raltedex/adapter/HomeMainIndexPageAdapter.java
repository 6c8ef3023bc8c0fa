/*
 * Pages the home index entries. Each inner list becomes one page, built on demand as a vertical
 * stack of rows, each row holding up to five icon-and-name tiles. Pages are plain views added to
 * and removed from the pager's container, and the page view itself is the key object the pager
 * tracks.
 */
package com.raltedex.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baichuan.o2o.R;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.model.IndexActIndexsModel;

import java.util.List;

/**
 * Pages of the home index: each page shows its entries' icons and names, five to a row.
 */
public class HomeMainIndexPageAdapter extends PagerAdapter {

    private List<List<IndexActIndexsModel>> mListModel;
    private Activity mActivity;

    public HomeMainIndexPageAdapter(List<List<IndexActIndexsModel>> listModel, Activity activity) {
        mListModel = listModel;
        mActivity = activity;
    }

    @Override
    public int getCount() {
        return mListModel.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LinearLayout page = new LinearLayout(mActivity);
        page.setOrientation(LinearLayout.VERTICAL);
        // Starts null, but the first loop pass always creates a row, since 0 % 5 is 0.
        LinearLayout row = null;
        List<IndexActIndexsModel> models = mListModel.get(position);
        for (int i = 0; i < models.size(); i++) {
            // A new row starts at indices 0, 5, 10 and so on, so seven entries give one row of
            // five and one of two.
            if (i % 5 == 0) {
                row = new LinearLayout(mActivity);
                // The weight sum stays 5 even when the last row holds fewer tiles.
                row.setWeightSum(5);
                page.addView(row);
            }
            View item = mActivity.getLayoutInflater().inflate(R.layout.item_home_index, row, false);
            SDViewBinder.setImageView(models.get(i).getImg(), (ImageView) item.findViewById(R.id.iv_image));
            // Only the text before the first "/" is shown, so "A/B" displays "A"; a name without
            // "/" shows in full.
            SDViewBinder.setTextView((TextView) item.findViewById(R.id.tv_name), models.get(i).getName().split("/")[0]);
            row.addView(item);
        }
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself, so identity is the match.
        return view == object;
    }
}
