/*
 * Shows a category screen whose tabs are the sub-categories of the category id passed in the
 * intent, with one content fragment per tab in a ViewPager. onCreate reads the intent extras,
 * places a title fragment, binds the tab strip and pager, then requests the goods list. Only when
 * that reply arrives does initPagers build the fragments, the adapter and the custom tab views
 * from the shared items list. Selecting a tab swaps its text colour and its logo between the
 * pressed and default images, and selecting a page marks that fragment as selected.
 */
package com.raltedex;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baichuan.o2o.R;
import com.raltedex.adapter.ViewPagerFragAdapter;
import com.raltedex.constant.ApkConstant;
import com.raltedex.constant.Constant;
import com.raltedex.http.InterfaceServer;
import com.raltedex.http.SDRequestCallBack;
import com.raltedex.library.dialog.SDDialogManager;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.model.Bcate_listModel;
import com.raltedex.model.Goods_indexActModel;
import com.raltedex.model.RequestModel;
import com.raltedex.newfragment.NewBaseFragment;
import com.raltedex.themcontentfragment.ThemWaiContentFragment;
import com.raltedex.themfragment.HomeThemTitleFragment;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 外卖
 */
public class WaiMaiActivity extends BaseActivity {
    private TabLayout tabWaiIndex;
    private ViewPager vpWaiContent;
    /**
     * Sub-categories shown as tabs, set only from the network reply and null before it, so every
     * method that reads it must run after onSuccess.
     */
    private List<Bcate_listModel> items;
    private List<NewBaseFragment> pagers;
    /**
     * -1 when the intent has no "cateId" extra; sent as cate_id in the request.
     */
    private int cateId;//分类id
    private String name;//标题名称
    private ViewPagerFragAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wai_mai);
        init();
    }

    private void initIntentData() {
        cateId = getIntent().getIntExtra("cateId",-1);
        name = getIntent().getStringExtra("name");
    }

    private void init() {
        // Intent data is read first because initTitle passes name to the title fragment.
        initIntentData();
        initTitle();
        findViews();
        requestTitleData();
    }

    private void requestTitleData() {
        RequestModel model = new RequestModel();
        model.putCtl("goods");
        model.put("keyword",null);
        model.put("order_type",null);
        // Only cate_id varies; keyword and order_type are sent empty, bid is 0 and the first page
        // is asked for.
        model.put("cate_id",cateId);
        model.put("bid",0);
        model.putPage(1);
        SDRequestCallBack<Goods_indexActModel> handler = new SDRequestCallBack<Goods_indexActModel>() {
            @Override
            public void onStart() {
                SDDialogManager.showProgressDialog("加载中...");
            }

            @Override
            public void onFinish() {
                SDDialogManager.dismissProgressDialog();
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // Only status 1 counts as success; any other status leaves the pager without tabs.
                if (actModel.getStatus() == 1) {
                    for (int i = 0;i<actModel.getBcate_list().size();i++){
                        // A group matches when its first type entry has the reply's cate_id; each
                        // matching group rebuilds the whole pager.
                        if (actModel.getBcate_list().get(i).getBcate_type().get(0).getCate_id() == actModel.getCate_id()){
                            List<Bcate_listModel> bcateList = actModel.getBcate_list().get(i).getBcate_type();
                            // The first entry is the category itself, so removing it leaves only
                            // sub-categories, e.g. entries [5, 51, 52] become two tabs, 51 and 52.
                            // The list inside actModel is changed in place.
                            bcateList.remove(0);
                            items = bcateList;
                            // More than four tabs scroll, e.g. five; four or fewer share the width
                            // in fixed mode.
                            if (items.size() > 4) {
                                tabWaiIndex.setTabMode(TabLayout.MODE_SCROLLABLE);
                            } else {
                                tabWaiIndex.setTabMode(TabLayout.MODE_FIXED);
                            }
                            initPagers();
                        }
                    }
                }
            }
        };
        InterfaceServer.getInstance().requestInterface(model, handler);
    }

    private void initPagers() {
        initFragment();
        adapter = new ViewPagerFragAdapter(getSupportFragmentManager(), pagers);
        vpWaiContent.setAdapter(adapter);
        // setupWithViewPager makes one tab per adapter page, so custom tab views can only be
        // attached after this call.
        tabWaiIndex.setupWithViewPager(vpWaiContent);
        setupTabIcons();
        // Listeners are added after the custom views exist because both handlers read each view's
        // tag.
        initEvent();
        vpWaiContent.setCurrentItem(0);
    }

    private void initTitle() {
        HomeThemTitleFragment titleFragment = new HomeThemTitleFragment(this, name);
        getSDFragmentManager().replace(R.id.fresh_title, titleFragment);
    }

    private void findViews() {
        tabWaiIndex = (TabLayout) findViewById(R.id.tab_fresh_index);
        vpWaiContent = (ViewPager) findViewById(R.id.vp_fresh_content);

    }

    private void initEvent() {
        tabWaiIndex.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                changeTabSelect(tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                changeTabNormal(tab);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        vpWaiContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only marks the newly shown page; nothing here clears the flag on the page that
                // was left.
                pagers.get(position).setSelect(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * tab选中不选中
     * @param tab
     */
    private void changeTabSelect(TabLayout.Tab tab) {
        View v = tab.getCustomView();
        // The tag is the item index stored by getTabView, used to pick that item's logos.
        int i = (int) v.getTag();
        ImageView imageView = (ImageView) v.findViewById(R.id.iv_pager_item);
        TextView textView = (TextView) v.findViewById(R.id.tv_pager_item);
        textView.setTextColor(Color.parseColor("#ed7732"));
        getPress(i,imageView);
    }

    private void changeTabNormal(TabLayout.Tab tab) {
        View v = tab.getCustomView();
        int i = (int) v.getTag();
        ImageView imageView = (ImageView) v.findViewById(R.id.iv_pager_item);
        TextView textView = (TextView) v.findViewById(R.id.tv_pager_item);
        textView.setTextColor(Color.parseColor("#666666"));
        getNomor(i,imageView);
    }

    private void setupTabIcons() {
        for (int i=0;i<items.size();i++){
            // getTabAt(i) is not null here because initFragment made one page per item, so there
            // are items.size() tabs.
            tabWaiIndex.getTabAt(i).setCustomView(getTabView(i));
        }
    }

    private View getTabView(int i) {
        View v = View.inflate(this, R.layout.frag_pager_item,null);
        ImageView imageView = (ImageView) v.findViewById(R.id.iv_pager_item);
        TextView textView = (TextView) v.findViewById(R.id.tv_pager_item);
        v.setTag(i);
        // Tab 0 starts in the pressed style to match setCurrentItem(0) in initPagers; the others
        // start in the default style.
        if (i == 0){
            textView.setTextColor(Color.parseColor("#ed7732"));
            textView.setText(items.get(i).getName());
            getPress(i,imageView);
        }else{
            textView.setTextColor(Color.parseColor("#666666"));
            textView.setText(items.get(i).getName());
            getNomor(i,imageView);
        }
        return v;
    }
    private void initFragment() {
        pagers = new ArrayList<>();
        for (int i = 0;i<items.size();i++){
            ThemWaiContentFragment fragment;
            if (i == 0){
                // Only the first page is built with the MEI mode; later pages use the no-argument
                // constructor.
                fragment = new ThemWaiContentFragment(Constant.WaiEnum.MEI);
                fragment.setModelData(items.get(i));
            }else{
                fragment = new ThemWaiContentFragment();
                fragment.setModelData(items.get(i));
            }
            pagers.add(fragment);
        }
    }

    private void getNomor(int i,ImageView imageView){
        String logoPath = items.get(i).getLogo_default();
        // Drops the first character of the logo path before joining it to the station base, e.g.
        // "/img/a.png" becomes base + "img/a.png"; the path must not be empty.
        String relativePath = logoPath.substring(1,logoPath.length());
        SDViewBinder.setImageView(ApkConstant.getNetStation() + relativePath, imageView);
    }
    private void getPress(int i,ImageView imageView){
        // Same as getNomor, but uses the touch logo, which marks the selected tab.
        String logoPath = items.get(i).getLogo_touch();
        String relativePath = logoPath.substring(1,logoPath.length());
        SDViewBinder.setImageView(ApkConstant.getNetStation() + relativePath, imageView);
    }

}
