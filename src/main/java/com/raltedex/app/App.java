/*
 * Keeps a static handle to the application instance and tracks the foreground activity through
 * lifecycle callbacks, which it registers on itself in onCreate.
 */
package com.raltedex.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * The application; it also remembers the activity in front, which the dialogs attach to.
 */
public class App extends Application implements Application.ActivityLifecycleCallbacks {

    private static App mApp;

    private Activity mCurrentActivity;

    /**
     * Returns null until onCreate has run.
     */
    public static App getApplication() {
        return mApp;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mApp = this;
        registerActivityLifecycleCallbacks(this);
    }

    public Activity getCurrentActivity() {
        return mCurrentActivity;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Set on creation as well as on resume, so a new activity counts as current even before it
        // resumes.
        mCurrentActivity = activity;
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        mCurrentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared only when the destroyed activity is the current one; if B resumed after A,
        // destroying A leaves B current.
        if (mCurrentActivity == activity) {
            mCurrentActivity = null;
        }
    }
}
