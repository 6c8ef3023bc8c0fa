/*
 * Gives every screen an optional title bar, view injection and event delivery. setContentView
 * reads the title type to decide whether to wrap the content in a vertical layout under a new
 * SDTitleSimple, so subclasses call setmTitleType first; otherwise mTitle stays null. The activity
 * is registered with SDEventManager from onCreate until onDestroy, and onEventMainThread can only
 * be called in that span.
 */
package com.raltedex;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.lidroid.xutils.ViewUtils;
import com.raltedex.constant.Constant;
import com.raltedex.library.SDFragmentManager;
import com.raltedex.library.title.SDTitleSimple;
import com.sunday.eventbus.SDBaseEvent;
import com.sunday.eventbus.SDEventManager;

/**
 * Base of the app's screens: an optional title bar above the content, injected views, and the
 * app's events.
 */
public class BaseActivity extends FragmentActivity implements View.OnClickListener {

    protected Activity mActivity;

    protected SDTitleSimple mTitle;

    /**
     * Defaults to none; only TITLE makes setContentView add the title bar.
     */
    private Constant.TitleType mTitleType = Constant.TitleType.TITLE_NONE;

    private SDFragmentManager mFragmentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        SDEventManager.register(this);
    }

    @Override
    protected void onDestroy() {
        SDEventManager.unregister(this);
        super.onDestroy();
    }

    public void setmTitleType(Constant.TitleType titleType) {
        mTitleType = titleType;
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflated without a parent so setContentView(View) can place the view under the title
        // bar.
        setContentView(LayoutInflater.from(this).inflate(layoutResID, null));
    }

    @Override
    public void setContentView(View view) {
        if (mTitleType == Constant.TitleType.TITLE) {
            mTitle = new SDTitleSimple(this);
            LinearLayout root = new LinearLayout(this);
            root.setOrientation(LinearLayout.VERTICAL);
            root.addView(mTitle);
            // Zero height with weight 1 gives the content all the height the title bar leaves.
            root.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
            view = root;
        }
        super.setContentView(view);
        // Injection runs after the content is attached, so @ViewInject fields are null until
        // setContentView returns.
        ViewUtils.inject(this);
    }

    /**
     * Built around the support fragment manager on the first call, then reused.
     */
    public SDFragmentManager getSDFragmentManager() {
        if (mFragmentManager == null) {
            mFragmentManager = new SDFragmentManager(getSupportFragmentManager());
        }
        return mFragmentManager;
    }

    public void onEventMainThread(SDBaseEvent event) {
    }

    @Override
    public void onClick(View v) {
    }
}
