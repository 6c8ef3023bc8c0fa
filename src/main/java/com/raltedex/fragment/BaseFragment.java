/*
 * Saves the inflater and container from onCreateView, so a subclass can build its content by
 * calling setContentView with only a layout id. setContentView may first wrap the layout under a
 * title bar, then stores the result in view and injects annotated fields. onViewCreated calls init
 * only when view has been set. The child fragment wrapper is created on first use and then shared.
 */
package com.raltedex.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lidroid.xutils.ViewUtils;
import com.raltedex.constant.Constant;
import com.raltedex.library.SDFragmentManager;
import com.raltedex.library.title.SDTitleSimple;

import java.util.List;

/**
 * Base of the app's fragments: onCreateContentView gives the content through setContentView,
 * which adds the title bar when asked and injects the views; init runs once the view is made.
 */
public class BaseFragment extends Fragment implements View.OnClickListener {

    /**
     * Set by setContentView, and it is the title wrapper when a title is used. toggleFragmentView
     * shows and hides this view.
     */
    protected View view;

    /**
     * Created only when the title type is TITLE at the moment setContentView runs; null otherwise.
     */
    protected SDTitleSimple mTitle;

    /**
     * Read only inside setContentView, so setmTitleType must be called before it.
     */
    private Constant.TitleType mTitleType = Constant.TitleType.TITLE_NONE;

    private LayoutInflater mInflater;

    private ViewGroup mContainer;

    private SDFragmentManager mFragmentManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Saved so setContentView can inflate without arguments, which means setContentView works
        // only from onCreateContentView or later.
        mInflater = inflater;
        mContainer = container;
        return onCreateContentView(inflater, container, savedInstanceState);
    }

    protected View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init runs only after the content went through setContentView, so it can rely on the
        // injected views being there.
        if (this.view != null) {
            init();
        }
    }

    protected void init() {
    }

    protected View setContentView(int layoutId) {
        // attachToRoot is false because the fragment system adds the returned view to the
        // container itself. Passing the container still gives the layout its proper layout params.
        View content = mInflater.inflate(layoutId, mContainer, false);
        if (mTitleType == Constant.TitleType.TITLE) {
            mTitle = new SDTitleSimple(getActivity());
            LinearLayout root = new LinearLayout(getActivity());
            root.setOrientation(LinearLayout.VERTICAL);
            root.addView(mTitle);
            // Height 0 with weight 1 makes the content fill all the space left under the title
            // bar.
            root.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
            content = root;
        }
        view = content;
        // Injection runs on the final view, so ids in both the title wrapper and the content are
        // found.
        ViewUtils.inject(this, view);
        return view;
    }

    public void setmTitleType(Constant.TitleType titleType) {
        mTitleType = titleType;
    }

    public SDFragmentManager getSDFragmentManager() {
        // Created on first call and reused after, so every caller shares one wrapper over the
        // child fragment manager.
        if (mFragmentManager == null) {
            mFragmentManager = new SDFragmentManager(getChildFragmentManager());
        }
        return mFragmentManager;
    }

    /**
     * Shows this fragment's view when the list has items, else hides it; true when shown.
     */
    protected boolean toggleFragmentView(List<?> list) {
        boolean show = list != null && !list.isEmpty();
        if (view != null) {
            view.setVisibility(show ? View.VISIBLE : View.GONE);
        }
        return show;
    }

    public void refreshData() {
    }

    @Override
    public void onClick(View v) {
    }
}
