/*
 * Builds a category screen of a title fragment, a row of icon tabs over a pager of
 * ThemWaterContentFragment pages, and a card panel. The type extra picks the request for the tabs:
 * 11 asks the tuan controller, 12 the goods controller, and any other value sends none. The
 * matching sub-category list in the reply becomes items, which then drives the pages, tab views
 * and icons by position. The card request runs alongside it, and again after any returning
 * activity result or a login event. It updates cardId, which the charge and order buttons pass on.
 */
package com.raltedex;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baichuan.o2o.R;
import com.raltedex.adapter.ViewPagerFragAdapter;
import com.raltedex.constant.ApkConstant;
import com.raltedex.constant.Constant;
import com.raltedex.event.EnumEventTag;
import com.raltedex.http.InterfaceServer;
import com.raltedex.http.SDRequestCallBack;
import com.raltedex.library.dialog.SDDialogManager;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.model.Bcate_listModel;
import com.raltedex.model.CardModel;
import com.raltedex.model.Goods_indexActModel;
import com.raltedex.model.RequestModel;
import com.raltedex.model.Tuan_indexActModel;
import com.raltedex.newfragment.NewBaseFragment;
import com.raltedex.themcontentfragment.ThemWaterContentFragment;
import com.raltedex.themfragment.HomeThemTitleFragment;
import com.lidroid.xutils.http.ResponseInfo;
import com.sunday.eventbus.SDBaseEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * 饮用水
 */
public class WaterActivity extends BaseActivity {
    private TabLayout tabWaterIndex;
    private ViewPager vpWaterContent;
    /**
     * Sub-categories shown as tabs, index i being tab i and page i; null until a reply sets it, so
     * the pager and tab helpers run only from the reply callbacks.
     */
    private List<Bcate_listModel> items;
    /**
     * Same order as items; onPageSelected looks pages up by position.
     */
    private List<NewBaseFragment> pagers;
    /**
     * From the cateId extra, -1 when missing; sent with both the tab and card requests and passed
     * on to the charge screen.
     */
    private int cateId;
    private ViewPagerFragAdapter adapter;
    /**
     * From the type extra, -1 when missing; only 11 and 12 start a tab request.
     */
    private int type;
    private TextView tv_charge;
    private Button btn_dingdan;
    private LinearLayout rlQuan;
    private TextView tv_user;
    private TextView tv_money;
    private LinearLayout user_info;
    /**
     * Id from the last card reply with data; 0 until one arrives, and left as it was when a later
     * reply has none.
     */
    private int cardId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No setmTitleType call, so the base class adds no title bar; initTitle places a title
        // fragment in fresh_title instead.
        setContentView(R.layout.activity_water);
        init();
    }

    private void init() {
        initTitle();
        cateId = getIntent().getIntExtra("cateId", -1);
        type = getIntent().getIntExtra("type", -1);
        // Must run before the requests start, since their callbacks write to these views.
        findViews();
        if (type == 11) {
            requestTitleTuanData();
        } else if (type == 12) {
            requestTitleGoodData();
        }
        // Sent whatever the type, so the card panel loads even when no tabs do.
        requestCard();
    }

    /**
     * Order matters: pages before the adapter, the adapter before setupWithViewPager makes the
     * tabs, and the tabs before setupTabIcons gives them custom views.
     */
    private void initPagers() {
        initFragment();
        adapter = new ViewPagerFragAdapter(getSupportFragmentManager(), pagers);
        vpWaterContent.setAdapter(adapter);
        tabWaterIndex.setupWithViewPager(vpWaterContent);
        setupTabIcons();
        // Attached once the custom views exist, because the tab listeners read each custom view's
        // tag.
        initEvent();
        // Page 0 is the one getTabView already drew in the selected look.
        vpWaterContent.setCurrentItem(0);
    }

    private void requestTitleGoodData() {
        RequestModel model = new RequestModel();
        model.putCtl("goods");
        model.put("keyword", null);
        model.put("order_type", null);
        model.put("cate_id", cateId);
        model.put("bid", 0);
        model.putPage(1);
        SDRequestCallBack<Goods_indexActModel> handler = new SDRequestCallBack<Goods_indexActModel>() {
            @Override
            public void onFinish() {
                SDDialogManager.dismissProgressDialog();
            }

            @Override
            public void onStart() {
                SDDialogManager.showProgressDialog("加载中");
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                if (actModel.getStatus() == 1) {
                    // Scans every category group from index 0 and takes the one whose first
                    // sub-category has the reply's cate_id.
                    for (int i = 0; i < actModel.getBcate_list().size(); i++) {
                        if (actModel.getBcate_list().get(i).getBcate_type().get(0).getCate_id() == actModel.getCate_id()) {
                            List<Bcate_listModel> bcateList = actModel.getBcate_list().get(i).getBcate_type();
                            // The first sub-category is dropped before use, so a group of 5 gives
                            // 4 tabs.
                            bcateList.remove(0);
                            items = bcateList;
                            // More than four tabs scroll and four or fewer share the width, so 5
                            // tabs scroll and 4 are fixed.
                            if (items.size() > 4) {
                                tabWaterIndex.setTabMode(TabLayout.MODE_SCROLLABLE);
                            } else {
                                tabWaterIndex.setTabMode(TabLayout.MODE_FIXED);
                            }
                            initPagers();
                        }
                    }
                }
            }
        };
        InterfaceServer.getInstance().requestInterface(model, handler);
    }

    private void requestCard() {
        RequestModel model = new RequestModel();
        model.putCtl("card");
        model.putAct("index");
        model.put("shop_cate_id", cateId);
        // No onStart or onFinish here, so unlike the tab requests this one shows no progress
        // dialog.
        SDRequestCallBack<CardModel> handler = new SDRequestCallBack<CardModel>() {
            @Override
            public void onSuccess(CardModel model) {
                // No data hides the whole card panel. With data the panel shows and cardId is
                // kept, and the user part shows only when the reply has a user.
                if (model.getData() == null) {
                    rlQuan.setVisibility(View.GONE);
                } else {
                    cardId = model.getData().getId();
                    rlQuan.setVisibility(View.VISIBLE);
                    if (model.getUser() == null) {
                        user_info.setVisibility(View.GONE);
                    } else {
                        user_info.setVisibility(View.VISIBLE);
                        tv_money.setText(model.getUser().getUser_balance());
                        tv_user.setText(model.getUser().getUser_name());
                    }
                }
            }
        };
        InterfaceServer.getInstance().requestInterface(model, handler);
    }

    private void requestTitleTuanData() {
        RequestModel model = new RequestModel();
        model.putCtl("tuan");
        model.put("order_type", null);
        model.put("tid", 0);
        model.put("cate_id", cateId);
        model.put("qid", 0);
        model.putPage(1);
        model.put("keyword", null);
        model.put("notice", -1);
        SDRequestCallBack<Tuan_indexActModel> handler = new SDRequestCallBack<Tuan_indexActModel>() {
            @Override
            public void onStart() {
                SDDialogManager.showProgressDialog("加载中...");
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                if (actModel.getStatus() == 1) {
                    // Unlike the goods reply, the scan starts at group 1 and matches each group's
                    // second sub-category; the first one is still the one removed.
                    for (int i = 1; i < actModel.getBcate_list().size(); i++) {
                        if (actModel.getBcate_list().get(i).getBcate_type().get(1).getCate_id() == actModel.getCate_id()) {
                            List<Bcate_listModel> bcateList = actModel.getBcate_list().get(i).getBcate_type();
                            bcateList.remove(0);
                            items = bcateList;
                            if (items.size() > 4) {
                                tabWaterIndex.setTabMode(TabLayout.MODE_SCROLLABLE);
                            } else {
                                tabWaterIndex.setTabMode(TabLayout.MODE_FIXED);
                            }
                            initPagers();
                        }
                    }
                }
            }

            @Override
            public void onFinish() {
                SDDialogManager.dismissProgressDialog();
            }
        };
        InterfaceServer.getInstance().requestInterface(model, handler);
    }

    private void initTitle() {
        HomeThemTitleFragment titleFragment = new HomeThemTitleFragment(this, "饮用水");
        getSDFragmentManager().replace(R.id.fresh_title, titleFragment);
    }

    private void findViews() {
        rlQuan = (LinearLayout) findViewById(R.id.rl_quan);
        tv_user = (TextView) findViewById(R.id.tv_user);
        tv_money = (TextView) findViewById(R.id.tv_money);
        tv_charge = (TextView) findViewById(R.id.tv_charge);
        tabWaterIndex = (TabLayout) findViewById(R.id.tab_fresh_index);
        vpWaterContent = (ViewPager) findViewById(R.id.vp_fresh_content);
        user_info = (LinearLayout) findViewById(R.id.user_info);
        btn_dingdan = (Button) findViewById(R.id.btn_dingdan);
        // This activity is the listener for both, and onClick tells them apart by identity.
        tv_charge.setOnClickListener(this);
        btn_dingdan.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both screens get TYPE 4 and the current cardId; only the charge screen is started for a
        // result, with request code 1.
        if (v == tv_charge) {
            Intent intent = new Intent(this, ChargeThemeActivity.class);
            intent.putExtra("TYPE", 4);
            intent.putExtra("CARDID", cardId);
            intent.putExtra("cateId", cateId);
            startActivityForResult(intent, 1);
        } else if (v == btn_dingdan) {
            Intent intent = new Intent(this, CardInfoActivity.class);
            intent.putExtra("CARDID", cardId);
            intent.putExtra("TYPE", 4);
            startActivity(intent);
        }
    }

    private void initEvent() {
        tabWaterIndex.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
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
        vpWaterContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only the page now shown is called; the page left gets no call.
                pagers.get(position).setSelect(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void changeTabSelect(TabLayout.Tab tab) {
        View v = tab.getCustomView();
        // The tag is the tab's position, set in getTabView, and picks the item whose icon is
        // loaded.
        int i = (int) v.getTag();
        ImageView imageView = (ImageView) v.findViewById(R.id.iv_pager_item);
        TextView textView = (TextView) v.findViewById(R.id.tv_pager_item);
        getPress(i, imageView);
        // Selected tabs use the touch icon and the highlight colour, the same look getTabView
        // gives tab 0.
        textView.setTextColor(Color.parseColor("#ed7732"));
    }

    private void changeTabNormal(TabLayout.Tab tab) {
        View v = tab.getCustomView();
        int i = (int) v.getTag();
        ImageView imageView = (ImageView) v.findViewById(R.id.iv_pager_item);
        TextView textView = (TextView) v.findViewById(R.id.tv_pager_item);
        // Unselected tabs return to the default icon and the normal colour.
        getNomor(i, imageView);
        textView.setTextColor(Color.parseColor("#666666"));
    }

    private void setupTabIcons() {
        // One custom view per item; the tab count matches items.size() because the pages, and so
        // the tabs, were built from the same list.
        for (int i = 0; i < items.size(); i++) {
            tabWaterIndex.getTabAt(i).setCustomView(getTabView(i));
        }
    }

    private View getTabView(int i) {
        View v = View.inflate(this, R.layout.frag_pager_item, null);
        ImageView imageView = (ImageView) v.findViewById(R.id.iv_pager_item);
        TextView textView = (TextView) v.findViewById(R.id.tv_pager_item);
        v.setTag(i);
        // Tab 0 starts in the selected look and the rest in the normal look; each shows its item's
        // name.
        if (i == 0) {
            getPress(i, imageView);
            textView.setTextColor(Color.parseColor("#ed7732"));
            textView.setText(items.get(i).getName());
        } else {
            getNomor(i, imageView);
            textView.setTextColor(Color.parseColor("#666666"));
            textView.setText(items.get(i).getName());
        }
        return v;
    }

    private void initFragment() {
        pagers = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            // Only the first page is built with Constant.WaterEnum.PRUE; every page gets its own
            // item as model data.
            if (i == 0) {
                ThemWaterContentFragment fragment = new ThemWaterContentFragment(Constant.WaterEnum.PRUE);
                fragment.setModelData(items.get(i));
                pagers.add(fragment);
            } else {
                ThemWaterContentFragment fragment = new ThemWaterContentFragment();
                fragment.setModelData(items.get(i));
                pagers.add(fragment);
            }
        }
    }

    /**
     * Default icon of item i: the first character of logo_default is dropped and the rest appended
     * to ApkConstant.getNetStation(), so /img/a.png becomes the station prefix plus img/a.png.
     */
    private void getNomor(int i, ImageView imageView) {
        String logoPath = items.get(i).getLogo_default();
        String relativePath = logoPath.substring(1, logoPath.length());
        SDViewBinder.setImageView(ApkConstant.getNetStation() + relativePath, imageView);
    }

    /**
     * Touch icon of item i, built the same way from logo_touch.
     */
    private void getPress(int i, ImageView imageView) {
        String logoPath = items.get(i).getLogo_touch();
        String relativePath = logoPath.substring(1, logoPath.length());
        SDViewBinder.setImageView(ApkConstant.getNetStation() + relativePath, imageView);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refreshes the card for any request and result code, including a cancelled charge.
        requestCard();
    }

    @Override
    public void onEventMainThread(SDBaseEvent event) {
        super.onEventMainThread(event);
        // Only LOGIN_SUCCESS is acted on: after a login the card is requested again so the user
        // part can appear.
        switch (EnumEventTag.valueOf(event.getTagInt())) {
            case LOGIN_SUCCESS:
                requestCard();
                break;

            default:
                break;
        }
    }
}
