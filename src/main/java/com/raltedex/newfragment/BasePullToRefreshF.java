/*
 * Wraps a fragment's inflated layout in a pull-to-refresh scroll view and sends the view's pull
 * events to hooks that subclasses override. setContentView builds the wrapper and stores it in
 * mPtrsvAll. For that reason the mode setters, setRefreshing and onRefreshComplete only work after
 * setContentView has run, since before then the field is null.
 */
package com.raltedex.newfragment;

import android.view.View;
import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.raltedex.fragment.BaseFragment;

/**
 * A home page whose content scrolls inside a PullToRefreshScrollView; pulls reach
 * onPullDownToRefresh and onPullUpToRefresh.
 */
public abstract class BasePullToRefreshF extends BaseFragment {

    /**
     * Flag for subclasses; nothing in this class reads or sets it.
     */
    protected boolean hasInit;

    private PullToRefreshScrollView mPtrsvAll;

    @Override
    protected View setContentView(int layoutId) {
        View content = super.setContentView(layoutId);
        mPtrsvAll = new PullToRefreshScrollView(getActivity());
        // The inflated layout becomes the scroll view's single child, as a ScrollView holds only
        // one.
        mPtrsvAll.getRefreshableView().addView(content);
        mPtrsvAll.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Passes the stored wrapper instead of refreshView; both refer to the same view,
                // because the listener is registered on mPtrsvAll.
                BasePullToRefreshF.this.onPullDownToRefresh(mPtrsvAll);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                BasePullToRefreshF.this.onPullUpToRefresh(mPtrsvAll);
            }
        });
        // Stores the wrapper in the inherited view field and returns it, so callers get the scroll
        // view rather than the bare layout.
        view = mPtrsvAll;
        return view;
    }

    public abstract void onSelect(boolean firstSelected);

    public void onPullDownToRefresh(PullToRefreshScrollView view) {
    }

    public void onPullUpToRefresh(PullToRefreshScrollView view) {
    }

    public void setModePullFromStart() {
        mPtrsvAll.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
    }

    public void setModeBoth() {
        mPtrsvAll.setMode(PullToRefreshBase.Mode.BOTH);
    }

    /**
     * Shows the refreshing header and loads as a pull-down would.
     */
    public void setRefreshing() {
        // The header is shown first, then the load runs through the same hook a pull-down calls;
        // onRefreshComplete must be called afterwards to hide the header.
        mPtrsvAll.setRefreshing();
        onPullDownToRefresh(mPtrsvAll);
    }

    public void onRefreshComplete() {
        mPtrsvAll.onRefreshComplete();
    }
}
