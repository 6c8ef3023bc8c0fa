/*
 * Builds a grid of category tiles in code. init splits the list into horizontal rows of mIndexNum
 * tiles, loads each logo from the server root and sets each name. A tap opens IndexInfoActivity
 * with the tile's type, category id, id and name. setIndexNum and setmIndexModel must be called
 * before init runs, because init reads both; the type stays 0 unless setType is called.
 */
package com.raltedex.contentfragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baichuan.o2o.R;
import com.raltedex.IndexInfoActivity;
import com.raltedex.constant.ApkConstant;
import com.raltedex.fragment.BaseFragment;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.model.Bcate_listModel;

import java.util.List;

/**
 * The sub-categories of a page as tiles, mIndexNum to a row; a tile opens its list.
 */
public class ForAllIndexFragment extends BaseFragment {

    private int mIndexNum;
    private List<Bcate_listModel> mIndexModel;
    private int mType;//0 团购 1 商品

    public void setIndexNum(int indexNum) {
        mIndexNum = indexNum;
    }

    public void setmIndexModel(List<Bcate_listModel> indexModel) {
        mIndexModel = indexModel;
    }

    public void setType(int type) {
        mType = type;
    }

    @Override
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return setContentView(R.layout.frag_for_all_index);
    }

    @Override
    protected void init() {
        LinearLayout row = null;
        for (int i = 0; i < mIndexModel.size(); i++) {
            // mIndexNum must be above 0, or % throws. The first pass always starts a row, and with
            // 4 per row six items give a row of four and a row of two.
            if (i % mIndexNum == 0) {
                row = new LinearLayout(getActivity());
                row.setWeightSum(mIndexNum);
                ((ViewGroup) view).addView(row);
            }
            // Final per iteration, so each tile's listener keeps its own category.
            final Bcate_listModel model = mIndexModel.get(i);
            View item = LayoutInflater.from(getActivity()).inflate(R.layout.item_home_index, row, false);
            SDViewBinder.setImageView(ApkConstant.getNetStation() + model.getLogo_default().substring(1), (ImageView) item.findViewById(R.id.iv_image));
            SDViewBinder.setTextView((TextView) item.findViewById(R.id.tv_name), model.getName());
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), IndexInfoActivity.class);
                    // mType is read at tap time, so calling setType after init still changes what
                    // later taps send.
                    intent.putExtra("type", mType);
                    intent.putExtra("cateId", model.getCate_id());
                    intent.putExtra("tid", model.getId());
                    intent.putExtra("name", model.getName());
                    startActivity(intent);
                }
            });
            row.addView(item);
        }
    }
}
