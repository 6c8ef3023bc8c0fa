package com.raltedex;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start, run by the README: the launcher screen against the server stand-in, its texts
 * printed and a picture of it saved as target/start.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h1200dp")
public class Start extends ServerTest {

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // waitFor idles the main looper between checks, so the activity's posted work and server
        // answers run while this loops.
        TestUtil.waitFor(() -> activity.findViewById(com.baichuan.o2o.R.id.tv_home_main_water_chinese) != null);
        long loaded = System.currentTimeMillis() + 2000;
        // The condition ignores the views, so this only idles the looper for about two seconds;
        // the ten-second limit in waitFor is never reached here.
        TestUtil.waitFor(() -> System.currentTimeMillis() > loaded);
        View root = activity.getWindow().getDecorView();
        print(root);
        // The decor view has already been laid out at the 411 by 1200 dp window that the Config
        // qualifiers set, so its width and height are not zero.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream throws
        // FileNotFoundException if the target folder does not exist.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved target/start.png");
    }

    private static void print(View view) {
        // An invisible or gone view hides its whole subtree, so none of its children are printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are skipped, so blank labels add no blank lines to the output.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
