/*
 * Builds a horizontal title bar in code: a back item that finishes its activity, a centered title
 * that takes all the free width, and a right item that stays invisible until initRightItem gets a
 * positive count. All items are white text on a fixed background color with 12 dp of padding.
 */
package com.raltedex.library.title;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltedex.utils.UIHelper;

/**
 * The title bar: a back item that closes the screen, the title in the middle and an item on the
 * right, hidden until initRightItem.
 */
public class SDTitleSimple extends LinearLayout {

    private final TextView mTvMiddle;
    private final TextView mTvRight;

    public SDTitleSimple(Context context) {
        super(context);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.parseColor("#d42e2b"));
        int padding = UIHelper.dip2px(context, 12);
        setPadding(padding, padding, padding, padding);
        // Chinese labels for back and, further down, for more.
        TextView back = newItem("返回");
        back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish runs only when the bar's context is an Activity; with any other context
                // the back item does nothing.
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        });
        mTvMiddle = newItem(null);
        mTvMiddle.setGravity(Gravity.CENTER);
        mTvMiddle.setTextSize(18);
        mTvRight = newItem("更多");
        // INVISIBLE rather than GONE keeps the item's space, so the title does not shift when the
        // item appears.
        mTvRight.setVisibility(View.INVISIBLE);
        addView(back);
        // Width 0 with weight 1 gives the title all the space between the two side items.
        addView(mTvMiddle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(mTvRight);
    }

    private TextView newItem(String text) {
        TextView item = new TextView(getContext());
        item.setTextColor(Color.WHITE);
        item.setText(text);
        return item;
    }

    public void setMiddleTextTop(String text) {
        mTvMiddle.setText(text);
    }

    /**
     * Shows the right item and returns it, for its click listener.
     */
    public View initRightItem(int count) {
        // A count of zero or less makes the item invisible again. The item is returned in either
        // case.
        mTvRight.setVisibility(count > 0 ? View.VISIBLE : View.INVISIBLE);
        return mTvRight;
    }
}
