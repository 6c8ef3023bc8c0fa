/*
 * A BaseAdapter over a list it holds by reference. getCount treats a null list as empty, and
 * getView passes each row's model to the subclass's typed getView. Selection is one position, and
 * select reports the old position as normal before it reports the new one as selected, then
 * redraws.
 */
package com.raltedex.library.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A list adapter over models, with single selection: selecting an item makes the one selected
 * before it normal again.
 */
public abstract class SDAdapter<T> extends BaseAdapter {

    public interface ItemStateListener<T> {
        void onSelected(int position, T item);

        void onNormal(int position, T item);
    }

    protected List<T> mListModel;
    protected Activity mActivity;
    private ItemStateListener<T> mListenerItemState;
    /**
     * -1 means nothing is selected.
     */
    private int mSelectedPosition = -1;

    public SDAdapter(List<T> listModel, Activity activity) {
        mListModel = listModel;
        mActivity = activity;
    }

    public void setListenerItemState(ItemStateListener<T> listener) {
        mListenerItemState = listener;
    }

    public int getSelectedPosition() {
        return mSelectedPosition;
    }

    public void select(int position) {
        int old = mSelectedPosition;
        // Selecting the current position again does nothing: no callbacks and no redraw.
        if (old == position) {
            return;
        }
        mSelectedPosition = position;
        if (mListenerItemState != null) {
            // On the first selection old is -1, so only onSelected fires. For example, select(2)
            // then select(5) gives onNormal(2), then onSelected(5).
            if (old >= 0) {
                mListenerItemState.onNormal(old, getItem(old));
            }
            // When a listener is set, position must be inside the list, because getItem is called
            // on it.
            mListenerItemState.onSelected(position, getItem(position));
        }
        // The redraw happens whether or not a listener is set, so rows can reflect
        // getSelectedPosition.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mListModel == null ? 0 : mListModel.size();
    }

    @Override
    public T getItem(int position) {
        return mListModel.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids do not follow items when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getView(position, convertView, parent, getItem(position));
    }

    protected abstract View getView(int position, View convertView, ViewGroup parent, T model);
}
