/*
 * A LinearLayout that turns every adapter row into a child view, with no recycling, and rebuilds
 * them all whenever the adapter reports a change.
 */
package com.raltedex.library.customview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

/**
 * A LinearLayout that shows every row of its adapter, laid out again when the adapter changes.
 */
public class SDGridLinearLayout extends LinearLayout {

    private BaseAdapter mAdapter;

    public SDGridLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(BaseAdapter adapter) {
        mAdapter = adapter;
        // Any notifyDataSetChanged on the adapter triggers a full rebuild here.
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                bindRows();
            }
        });
        bindRows();
    }

    private void bindRows() {
        // Every row is rebuilt from scratch with a null convertView, so each getView inflates
        // again; the cost grows with the row count.
        removeAllViews();
        for (int i = 0; i < mAdapter.getCount(); i++) {
            addView(mAdapter.getView(i, null, this));
        }
    }
}
