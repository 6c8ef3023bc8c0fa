/*
 * Inflates a row layout only when the list offers no recycled row, then lets bindData fill it. get
 * caches a row's child views in a SparseArray kept as the row's tag, so findViewById runs once per
 * id per row.
 */
package com.raltedex.library.adapter;

import android.app.Activity;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * An adapter whose rows are one layout each, bound by bindData; get finds a row's views once.
 */
public abstract class SDSimpleAdapter<T> extends SDAdapter<T> {

    public SDSimpleAdapter(List<T> listModel, Activity activity) {
        super(listModel, activity);
    }

    public abstract int getLayoutId(int position, View convertView, ViewGroup parent);

    public abstract void bindData(int position, View convertView, ViewGroup parent, T model);

    @Override
    protected View getView(int position, View convertView, ViewGroup parent, T model) {
        if (convertView == null) {
            // Inflating against the parent without attaching gives the row correct layout params;
            // the list adds the row itself.
            convertView = mActivity.getLayoutInflater().inflate(getLayoutId(position, convertView, parent), parent, false);
        }
        bindData(position, convertView, parent, model);
        return convertView;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V get(int id, View convertView) {
        // The row's plain tag belongs to this cache, so bindData must not put anything else there
        // or this cast fails.
        SparseArray<View> views = (SparseArray<View>) convertView.getTag();
        if (views == null) {
            views = new SparseArray<>();
            convertView.setTag(views);
        }
        View view = views.get(id);
        if (view == null) {
            view = convertView.findViewById(id);
            views.put(id, view);
        }
        return (V) view;
    }
}
