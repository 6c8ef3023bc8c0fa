/*
 * Fills views without failing on null views or null values. Images are fetched on a shared
 * two-thread pool and applied on the main thread. Null text becomes empty, and ratings are passed
 * on as floats.
 */
package com.raltedex.library.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.baichuan.o2o.R;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SDViewBinder {

    /**
     * Two threads means at most two downloads at once; the others wait in the queue.
     */
    private static final ExecutorService LOADER = Executors.newFixedThreadPool(2);
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * Loads the image at the url into the view, in the background; a view that was given another
     * url meanwhile keeps that one.
     */
    public static void setImageView(final String url, final ImageView imageView) {
        if (imageView == null || TextUtils.isEmpty(url)) {
            return;
        }
        // The url is tagged under its own id so the later check can tell whether the view was
        // given another url. This leaves the plain tag free for SDSimpleAdapter's view cache.
        imageView.setTag(R.id.sd_view_binder_url, url);
        LOADER.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap;
                try {
                    // Nothing is cached, so every call downloads the image again.
                    InputStream in = new URL(url).openStream();
                    try {
                        bitmap = BitmapFactory.decodeStream(in);
                    } finally {
                        in.close();
                    }
                } catch (Exception e) {
                    // A failed load leaves the view's current image as it is.
                    return;
                }
                if (bitmap != null) {
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            // Example: a row is given url A, then is recycled and given url B. If
                            // A finishes last, its bitmap is dropped because the tag now holds B.
                            if (url.equals(imageView.getTag(R.id.sd_view_binder_url))) {
                                imageView.setImageBitmap(bitmap);
                            }
                        }
                    });
                }
            }
        });
    }

    public static void setTextView(TextView textView, CharSequence text) {
        if (textView != null) {
            // Null becomes empty text, so a recycled view does not keep its old text.
            textView.setText(text == null ? "" : text);
        }
    }

    /**
     * Shows a score out of five.
     */
    public static void setRatingBar(RatingBar ratingBar, double rating) {
        if (ratingBar != null) {
            // The double is narrowed to a float.
            ratingBar.setRating((float) rating);
        }
    }
}
