package com.raltedex;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.Callable;

/**
 * Runs the main looper until a condition holds, for answers that arrive from other threads.
 */
public final class TestUtil {

    private TestUtil() {
    }

    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // Ten seconds, then an AssertionError.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // The sleep lets answers from other threads arrive; idle then runs what they posted to
            // the main looper.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
