package com.raltedex.library.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.raltedex.app.App;

import java.util.List;

public class SDViewUtil {

    /**
     * Appends the new items to the list when loading more, else replaces the list with them, and
     * refreshes the adapter.
     */
    public static <T> void updateAdapterByList(List<T> listOriginal, List<T> listNew, BaseAdapter adapter, boolean isLoadMore) {
        if (listOriginal == null) {
            // Without the adapter's own list nothing happens, not even a refresh.
            return;
        }
        if (!isLoadMore) {
            // Cleared when not loading more, so a null new list leaves the adapter empty.
            listOriginal.clear();
        }
        if (listNew != null) {
            listOriginal.addAll(listNew);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows the empty message when the list is null or empty, else hides it.
     */
    public static void toggleEmptyMsgByList(List<?> list, View emptyView) {
        if (emptyView != null) {
            emptyView.setVisibility(list == null || list.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    public static void setViewMarginBottom(View view, int bottom) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Only views whose params carry margins get the bottom margin; others are left alone.
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).bottomMargin = bottom;
            view.setLayoutParams(params);
        }
    }

    public static int dp2px(float dp) {
        // Adding 0.5 rounds to the nearest pixel; for example, 3dp at density 1.5 gives 4.5 + 0.5,
        // so 5.
        return (int) (dp * App.getApplication().getResources().getDisplayMetrics().density + 0.5f);
    }
}
