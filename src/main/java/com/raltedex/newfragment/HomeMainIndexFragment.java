/*
 * Shows a slice of the server's index icons in a paged sliding view. setmIndexModel copies icons
 * 10 to 14 into mListIndexsModel, and init must run after it so bindData sees that list. bindData
 * sets nothing up unless toggleFragmentView accepts the list; otherwise it splits the list into
 * pages of 10 for HomeMainIndexPageAdapter. The dot drawables set in initSlidingPlayView mark the
 * current page.
 */
package com.raltedex.newfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baichuan.o2o.R;
import com.raltedex.adapter.HomeMainIndexPageAdapter;
import com.raltedex.fragment.BaseFragment;
import com.raltedex.library.customview.SDSlidingPlayView;
import com.raltedex.library.utils.SDCollectionUtil;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.model.IndexActIndexsModel;
import com.raltedex.model.Index_indexActModel;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class HomeMainIndexFragment extends BaseFragment {
    @ViewInject(R.id.spv_content)
    private SDSlidingPlayView mSpvAd;
    private HomeMainIndexPageAdapter mAdapter;
    private List<IndexActIndexsModel> mListIndexsModel;
    private Index_indexActModel mIndexModel;

    /**
     * The list is rebuilt on every call; a null model or icon list leaves it empty so bindData
     * shows nothing, and a short icon list gives only the icons it has from index 10 on.
     */
    public void setmIndexModel(Index_indexActModel indexModel) {
        this.mIndexModel = indexModel;
        mListIndexsModel = new ArrayList<IndexActIndexsModel>();
        if (mIndexModel != null) {
            List<IndexActIndexsModel> indexs = mIndexModel.getIndexs();

            //以下截取的是 MAIN主页上中部的图标 的 下标从 10 到 14
            for (int i=10; indexs != null && i< 15 && i < indexs.size(); i++){
                mListIndexsModel.add(indexs.get(i));
            }
        }
    }

    @Override
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return setContentView(R.layout.frag_home_index);
    }

    @Override
    protected void init() {
        initSlidingPlayView();
        bindData();
    }

    private void initSlidingPlayView() {
        // Normal and selected dot images for the sliding view's page marks; set before the adapter
        // is attached in bindData.
        mSpvAd.setmImageNormalResId(R.drawable.ic_main_dot2_normal);
        mSpvAd.setmImageSelectedResId(R.drawable.ic_main_dot2_foused);
    }

    private void bindData() {
        // The adapter is only built when toggleFragmentView accepts the list, so an empty list
        // leaves the view without pages.
        if (toggleFragmentView(mListIndexsModel)) {
            if (mListIndexsModel.size()>8){
                SDViewUtil.setViewMarginBottom(mSpvAd.mVpgContent, SDViewUtil.dp2px(10.0f));
            }
            // splitList groups the icons 10 per page; the at most 5 items from setmIndexModel fill
            // a single page.
            mAdapter = new HomeMainIndexPageAdapter(SDCollectionUtil.splitList(mListIndexsModel, 10), getActivity());
            mSpvAd.setAdapter(mAdapter);
        }
    }
}
