package com.raltedex.contentfragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.baichuan.o2o.R;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.model.IndexActAdvsModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Auto-scrolling advert banner. The pager reports Integer.MAX_VALUE pages and maps each one onto
 * the real list with a modulo, so it can keep scrolling forward and appears to wrap around.
 */
public class EatAdvsFragment extends Fragment {

    private View rootView;
    private Context context;
    private ViewPager vp_advs;
    private LinearLayout ll_pioint;
    private List<ImageView> views;
    private List<IndexActAdvsModel> listAdvs;
    private ViewAdapter adapter;
    /**
     * Each message moves one page forward and schedules the next one 3000 ms later. removeMessages
     * first keeps only one pending tick, so the timer does not speed up when more ticks have been
     * posted.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            vp_advs.setCurrentItem(vp_advs.getCurrentItem()+1);
            removeMessages(1);
            sendEmptyMessageDelayed(1,3000);
        }
    };
    private int prePosition = 0;

    /**
     * For the system's re-creation; onCreateView then takes the activity as the context.
     */
    public EatAdvsFragment() {
    }

    /**
     * The context is kept to inflate views and to build the banner ImageViews.
     */
    public EatAdvsFragment(Context context) {
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        if (context == null) {
            context = getActivity();
        }
        rootView = View.inflate(context, R.layout.frag_home_eat_advs_f,null);
        vp_advs = (ViewPager) rootView.findViewById(R.id.vp_advs);
        ll_pioint = (LinearLayout) rootView.findViewById(R.id.ll_pioint);
        views = new ArrayList<>();
        if (listAdvs != null) {
            setListIndexActAdvsModel(listAdvs);
        }
        return rootView;
    }

    /**
     * Builds one ImageView per advert plus a row of indicator dots, then starts the pager and the
     * timer, or keeps the list for onCreateView when the view is not made yet. An empty list shows
     * no banner. Calling it again adds more views and dots on top of the old ones.
     */
    public void setListIndexActAdvsModel(List<IndexActAdvsModel> listAdvs){
        this.listAdvs = listAdvs;
        if (rootView == null || listAdvs.isEmpty()) {
            return;
        }
        for(int i = 0 ; i <listAdvs.size() ; i++){
            Log.e("LIST",listAdvs.toString());
            ImageView advImage = new ImageView(context);
            Log.e("LIST","TEST");
            IndexActAdvsModel adv = listAdvs.get(i);
            Log.e("LIST",adv.toString());
            SDViewBinder.setImageView(adv.getImg(),advImage);
            views.add(advImage);
            // Dots are shown only when there is more than one advert. The first dot starts
            // enabled, and every later dot is spaced 10 px to the left.
            if (listAdvs.size()>1){//viewPager圆点的初始化要放在循环里，否则无法展示多个圆点
                ImageView point = new ImageView(getActivity());
                point.setBackgroundResource(R.drawable.point_selector);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(12,12);
                params.bottomMargin = 8;
                if (i == 0){
                    point.setEnabled(true);
                }else {
                    point.setEnabled(false);
                    params.leftMargin = 10;
                }
                point.setLayoutParams(params);
                ll_pioint.addView(point);
            }
        }
        adapter = new ViewAdapter();

        vp_advs.setAdapter(adapter);
        vp_advs.addOnPageChangeListener(new pagerChangeListener());
        // start near the middle of the virtually endless pager
        int item = 1073741820;
        vp_advs.setCurrentItem(item);
        handler.sendEmptyMessageDelayed(1,3000);
    }

    /**
     * The view is gone, so the timer stops; onCreateView starts it again with a new view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        handler.removeMessages(1);
    }

    class pagerChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Maps the virtual page to the real advert, for example page 1073741825 with 3 adverts
            // gives index 2. An empty list never gets here, as it sets no adapter.
            int i = position % listAdvs.size();
            if (listAdvs.size()>1){

                // The dots exist only when the size is greater than 1, so this guard keeps
                // getChildAt from returning null for a single advert.
                ll_pioint.getChildAt(prePosition).setEnabled(false);
                ll_pioint.getChildAt(i).setEnabled(true);
                prePosition = i;
            }

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    class ViewAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // A practically endless count lets the pager keep going forward without ever reaching
            // an end.
            return Integer.MAX_VALUE;
        }

        @Override
        public Object instantiateItem(final ViewGroup container, int position) {
            // Real views are reused through the modulo. With few adverts a neighbouring page of the
            // same advert may still hold that ImageView; that page keeps it and this one gets its
            // own, so destroyItem removes only the view of the page it ends.
            int i = position % listAdvs.size();
            ImageView imageView = views.get(i);
            if (imageView.getParent() != null) {
                imageView = new ImageView(context);
                SDViewBinder.setImageView(listAdvs.get(i).getImg(), imageView);
            }
            container.addView(imageView);
            imageView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // While a finger is down the auto-advance timer is paused, and it restarts on
                    // release, or on cancel when the pager takes the swipe over. Returning false
                    // lets the click and the pager's swipe still happen.
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            handler.removeMessages(1);
                            break;
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            handler.sendEmptyMessageDelayed(1,3000);
                            break;
                    }
                    return false;
                }
            });
            // The tag stores the real advert index, not the virtual page.
            imageView.setTag(i);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (int) v.getTag();

                }
            });

            return imageView;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

}
