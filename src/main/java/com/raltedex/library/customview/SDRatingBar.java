package com.raltedex.library.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

/**
 * Five small stars; setProgress takes a score out of 10, so 10 fills all five.
 */
public class SDRatingBar extends RatingBar {

    public SDRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.ratingBarStyleSmall);
        setNumStars(5);
        // A max of 10 over 5 stars makes each step half a star; for example, progress 7 shows 3.5
        // stars.
        setMax(10);
    }
}
