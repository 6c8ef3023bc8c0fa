/*
 * A vertical layout of a ViewPager that fills the height left over, above a centered row of dots
 * with one ImageView per page. A page listener gives the dot at the current page the selected
 * image and all others the normal image. The dot images must be set before setAdapter, because the
 * dots are painted then and on each page change.
 */
package com.raltedex.library.customview;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Pages that slide sideways, with a row of dots below that marks the page shown.
 */
public class SDSlidingPlayView extends LinearLayout {

    public ViewPager mVpgContent;
    private LinearLayout mLlDots;
    private int mImageNormalResId;
    private int mImageSelectedResId;

    public SDSlidingPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mVpgContent = new ViewPager(context);
        // Height 0 with weight 1 gives the pager all the space above the dots row.
        addView(mVpgContent, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        mLlDots = new LinearLayout(context);
        mLlDots.setGravity(Gravity.CENTER);
        addView(mLlDots, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mVpgContent.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectDot(position);
            }
        });
    }

    public void setmImageNormalResId(int resId) {
        mImageNormalResId = resId;
    }

    public void setmImageSelectedResId(int resId) {
        mImageSelectedResId = resId;
    }

    public void setAdapter(PagerAdapter adapter) {
        mVpgContent.setAdapter(adapter);
        mLlDots.removeAllViews();
        // The number of dots is fixed when the adapter is set; pages the adapter gains later get
        // no dots.
        for (int i = 0; i < adapter.getCount(); i++) {
            ImageView dot = new ImageView(getContext());
            // The padding is in raw pixels, not dp.
            dot.setPadding(4, 4, 4, 4);
            mLlDots.addView(dot);
        }
        // Marks the dot for the page shown now, so one dot is lit before any swipe.
        selectDot(mVpgContent.getCurrentItem());
    }

    private void selectDot(int position) {
        for (int i = 0; i < mLlDots.getChildCount(); i++) {
            ((ImageView) mLlDots.getChildAt(i)).setImageResource(i == position ? mImageSelectedResId : mImageNormalResId);
        }
    }
}
