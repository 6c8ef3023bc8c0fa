/*
 * Stand-in for the RecyclerViewDecoration library (not served by any registry): keeps a space
 * around every item, given in dp.
 */
package com.arjinmc.recyclerviewdecoration;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class RecyclerViewSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int horizontal;
    private final int vertical;

    private RecyclerViewSpaceItemDecoration(int horizontal, int vertical) {
        this.horizontal = horizontal;
        this.vertical = vertical;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(horizontal / 2, vertical / 2, horizontal - horizontal / 2, vertical - vertical / 2);
    }

    public static class Builder {
        private final float density;
        private int horizontal;
        private int vertical;

        public Builder(Context context) {
            density = context.getResources().getDisplayMetrics().density;
        }

        public Builder marginHorizontal(int margin) {
            horizontal = Math.round(margin * density);
            return this;
        }

        public Builder marginVertical(int margin) {
            vertical = Math.round(margin * density);
            return this;
        }

        public RecyclerViewSpaceItemDecoration create() {
            return new RecyclerViewSpaceItemDecoration(horizontal, vertical);
        }
    }
}
