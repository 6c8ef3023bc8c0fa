/*
 * Category screen with a tab strip of subcategories, one content page per tab, plus a card panel.
 * init reads cateId, type and tid from the intent and finds the views. For type 12 it requests the
 * goods index, and for type 11 the group-buy index. The matching subcategory list becomes items,
 * which drives the fragments, adapter, tab views and tab listeners built in initPagers. The card
 * request runs on creation, after any activity result and on a LOGIN_SUCCESS event; it toggles the
 * card panel and the user balance row. The charge text and order button pass cardId on to other
 * screens.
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
import com.raltedex.themcontentfragment.ThemContentFragment;
import com.raltedex.themfragment.HomeThemTitleFragment;
import com.lidroid.xutils.http.ResponseInfo;
import com.sunday.eventbus.SDBaseEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * 生鲜
 */
public class HomeFreshActivity extends BaseActivity {

    private TabLayout tabFreshIndex;
    private ViewPager vpFreshContent;
    private ViewPagerFragAdapter adapter;
    /**
     * Holds one page per entry of items, in the same order, so a tab index, a page index and an
     * items index all refer to the same subcategory.
     */
    private List<NewBaseFragment> pagers;//装viewpager的容器
    /**
     * Set only when a title response contains a matching group; setupTabIcons, getTabView and the
     * logo helpers all index into it.
     */
    private List<Bcate_listModel> items;//tablayout的标题
    /**
     * Read from the intent with a default of -1. It is sent with both the card request and the
     * title request, and forwarded to the charge screen.
     */
    private int cateId;
    /**
     * Chooses the title request in init: 12 means goods and 11 means group-buy. Any other value,
     * including the -1 default, builds no tabs.
     */
    private int type;
    private ThemContentFragment fragment;
    private int tid;
    private LinearLayout rlQuan;//我的券
    private TextView tv_user;
    private TextView tv_money;
    private TextView tv_charge;
    private LinearLayout user_info;
    private Button btn_dingdan;
    /**
     * Assigned only from a card response that has data. Until then it is 0, so a click before the
     * first such response passes 0 to the next screen.
     */
    private int cardId;


    /**
     * init calls this before sending any request, so the asynchronous callbacks always find these
     * fields assigned.
     */
    private void findViews() {

        rlQuan = (LinearLayout) findViewById(R.id.rl_quan);
        tv_user = (TextView) findViewById(R.id.tv_user);
        tv_money = (TextView) findViewById(R.id.tv_money);
        tv_charge = (TextView) findViewById(R.id.tv_charge);
        tabFreshIndex = (TabLayout) findViewById(R.id.tab_fresh_index);
        vpFreshContent = (ViewPager) findViewById(R.id.vp_fresh_content);
        user_info = (LinearLayout) findViewById(R.id.user_info);
        btn_dingdan = (Button) findViewById(R.id.btn_dingdan);
        tv_charge.setOnClickListener(this);
        btn_dingdan.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Both targets receive TYPE 1 and CARDID, but only the charge screen also gets cateId and
        // is started for a result.
        if (v == tv_charge) {
            Intent it = new Intent(HomeFreshActivity.this, ChargeThemeActivity.class);
            it.putExtra("TYPE", 1);
            it.putExtra("CARDID", cardId);
            it.putExtra("cateId", cateId);
            // Request code 1 is never checked on return; onActivityResult refreshes the card for
            // any result.
            startActivityForResult(it, 1);
        } else if (v == btn_dingdan) {
            Intent it = new Intent(HomeFreshActivity.this, CardInfoActivity.class);
            it.putExtra("CARDID", cardId);
            it.putExtra("TYPE", 1);
            startActivity(it);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_fresh);
        init();
    }

    /**
     * 初始化相关操作
     */
    private void init() {
        initTitle();
        // Must run before the requests below, because they send cateId and type decides which
        // title request is made.
        initIntentData();
        findViews();

        if (type == 12) {
            requestTitleGoodData();
        } else if (type == 11) {
            requestTitleTuanData();
        }
        // Runs whatever the type is, so the card panel is filled even when no tabs are built.
        requestCard();

    }

    private void requestCard() {
        RequestModel model = new RequestModel();
        model.putCtl("card");
        model.putAct("index");
        // Unlike the title requests, the category id goes out here under the key shop_cate_id.
        model.put("shop_cate_id", cateId);
        SDRequestCallBack<CardModel> handler = new SDRequestCallBack<CardModel>() {

            @Override
            public void onStart() {
                SDDialogManager.showProgressDialog("请稍候...");

            }

            @Override
            public void onSuccess(CardModel model) {
                // Missing card data hides the whole panel and leaves cardId at its previous value.
                // When data is present, the user row appears only if the response carries a user.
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


            @Override
            public void onFinish() {
                SDDialogManager.dismissProgressDialog();
            }
        };
        InterfaceServer.getInstance().requestInterface(model, handler);
    }

    /**
     * 请求生鲜商品的标题数据
     */
    private void requestTitleGoodData() {
        // Asks for page 1 of the goods index in category cateId, with null keyword and order type
        // and bid 0. Only the category list in the response is used here.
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

                // Only status 1 is handled; any other status builds no tabs, and onFinish still
                // closes the dialog.
                if (actModel.getStatus() == 1) {
                    int groupCount = actModel.getBcate_list().size();
                    for (int i = 0; i < groupCount; i++) {
                        List<Bcate_listModel> bcateTypes = actModel.getBcate_list().get(i)
                                .getBcate_type();
                        // The first entry of each group stands for the group's own category and is
                        // compared with the cate_id echoed back. Example: groups [[5, 51, 52], [6,
                        // 61]] with response cate_id 5 matches the first group.
                        int groupCateId = bcateTypes.get(0).getCate_id();
                        int responseCateId = actModel.getCate_id();
                        if (groupCateId == responseCateId) {
                            List<Bcate_listModel> bcateList = actModel.getBcate_list().get(i)
                                    .getBcate_type();
                            // Dropping the group's own entry leaves only subcategories as tabs; in
                            // the example, items becomes [51, 52]. This changes the list held by
                            // the response model.
                            bcateList.remove(0);
                            items = bcateList;

                            // More than four tabs scroll and four or fewer share the width; for
                            // example, 5 items give a scrollable strip and 3 give a fixed one.
                            if (items.size() > 4) {
                                tabFreshIndex.setTabMode(TabLayout.MODE_SCROLLABLE);
                            } else {
                                tabFreshIndex.setTabMode(TabLayout.MODE_FIXED);
                            }
                            // Called once for each matching group, and every call rebuilds items,
                            // pages and adapter, so if several groups match, the last one decides
                            // what is shown.
                            initPagers();
                        }
                    }
                }

            }
        };
        InterfaceServer.getInstance().requestInterface(model, handler);
    }

    /**
     * 请求团购商品的标题数据
     */
    private void requestTitleTuanData() {
        // Asks for page 1 of the group-buy index in category cateId, with tid and qid 0, notice
        // -1, and null keyword and order type.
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
                    List<Bcate_listModel> groups = actModel.getBcate_list();
                    int groupCount = groups.size();
                    // The scan starts at index 1, so the first group is never checked, and each
                    // group is matched on its second entry rather than its first. Example: group
                    // [7, 9, 10] with response cate_id 9 matches; entry 7 is then removed, leaving
                    // tabs 9 and 10.
                    for (int i = 1; i < groupCount; i++) {
                        List<Bcate_listModel> bcateTypes = actModel.getBcate_list().get(i)
                                .getBcate_type();
                        int groupCateId = bcateTypes.get(1).getCate_id();
                        int responseCateId = actModel.getCate_id();
                        if (groupCateId == responseCateId) {
                            List<Bcate_listModel> bcateList = actModel.getBcate_list().get(i)
                                    .getBcate_type();
                            bcateList.remove(0);
                            items = bcateList;

                            if (items.size() > 4) {
                                tabFreshIndex.setTabMode(TabLayout.MODE_SCROLLABLE);
                            } else {
                                tabFreshIndex.setTabMode(TabLayout.MODE_FIXED);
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

    /**
     * The order matters: pages must exist before the adapter, tabs exist only after
     * setupWithViewPager, and setupTabIcons needs those tabs to attach custom views. The listeners
     * are added after that, and then page 0 is selected.
     */
    private void initPagers() {
        initFragment();
        adapter = new ViewPagerFragAdapter(getSupportFragmentManager(), pagers);
        vpFreshContent.setAdapter(adapter);
        tabFreshIndex.setupWithViewPager(vpFreshContent);
        setupTabIcons();
        initEvent();
        vpFreshContent.setCurrentItem(0);

    }

    private void initIntentData() {
        // Missing extras fall back to -1.
        cateId = getIntent().getIntExtra("cateId", -1);
        type = getIntent().getIntExtra("type", -1);
        tid = getIntent().getIntExtra("tid", -1);
    }

    /**
     * 为TabLayout设置Tab
     */
    private void setupTabIcons() {
        // getTabAt(i) finds a tab for every item because the adapter holds exactly one page per
        // item.
        for (int i = 0; i < items.size(); i++) {
            tabFreshIndex.getTabAt(i).setCustomView(getTabView(i));
        }
    }

    /**
     * 得到Tab的View
     *
     * @param i
     * @return
     */
    private View getTabView(int i) {
        View v = View.inflate(this, R.layout.frag_pager_item, null);
        ImageView imageView = (ImageView) v.findViewById(R.id.iv_pager_item);
        TextView textView = (TextView) v.findViewById(R.id.tv_pager_item);
        // The item index stored as the tag is how the select and unselect handlers later find the
        // right logos.
        v.setTag(i);
        // Tab 0 starts in the selected style, with orange text and the touch logo, matching the
        // initial page 0. Other tabs get grey text and the default logo.
        if (i == 0) {
            textView.setTextColor(Color.parseColor("#ed7732"));
            textView.setText(items.get(i).getName());
            getPress(i, imageView);
        } else {
            textView.setTextColor(Color.parseColor("#666666"));
            textView.setText(items.get(i).getName());
            getNomor(i, imageView);
        }

        return v;
    }

    private void initFragment() {
        pagers = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            // Only the first page is built in FRESHFOOD mode. Each page receives its own
            // subcategory model, and the fragment field ends up referring to the last page built.
            if (i == 0) {
                fragment = new ThemContentFragment(Constant.FreshEnum.FRESHFOOD);
                fragment.setModelData(items.get(i));
                pagers.add(fragment);
            } else {
                fragment = new ThemContentFragment();
                fragment.setModelData(items.get(i));
                pagers.add(fragment);
            }
        }
    }

    /**
     * 初始化标题
     */
    private void initTitle() {
        // The title bar is a fragment placed into the fresh_title container, not the base class's
        // title, so no title type is set in onCreate.
        HomeThemTitleFragment fragment = new HomeThemTitleFragment(this, "生鲜");
        getSDFragmentManager().replace(R.id.fresh_title, fragment);
    }

    private void initEvent() {
        // Attached after setupTabIcons, because the handlers read each tab's custom view and its
        // tag.
        tabFreshIndex.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                changeTabSelect(tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {//此时Tab没选中
                changeTabNormal(tab);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        vpFreshContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each page reached by swipe or tab gets setSelect(true); nothing here ever passes
                // false to the page being left.
                pagers.get(position).setSelect(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void changeTabSelect(TabLayout.Tab tab) {
        View v = tab.getCustomView();
        // The tag holds the item index set in getTabView, so both the logo and the name colour
        // follow that item.
        int i = (int) v.getTag();
        ImageView imageView = (ImageView) v.findViewById(R.id.iv_pager_item);
        TextView textView = (TextView) v.findViewById(R.id.tv_pager_item);

        getPress(i, imageView);
        textView.setTextColor(Color.parseColor("#ed7732"));
    }

    private void changeTabNormal(TabLayout.Tab tab) {
        View v = tab.getCustomView();
        int i = (int) v.getTag();
        ImageView imageView = (ImageView) v.findViewById(R.id.iv_pager_item);
        TextView textView = (TextView) v.findViewById(R.id.tv_pager_item);
        getNomor(i, imageView);
        textView.setTextColor(Color.parseColor("#666666"));
    }

    private void getNomor(int i, ImageView imageView) {
        String logoPath = items.get(i).getLogo_default();
        // The first character of the stored path is dropped before it is joined to the station
        // base; for example, "/img/a.png" is loaded from the base plus "img/a.png".
        String relativePath = logoPath.substring(1, logoPath.length());
        SDViewBinder.setImageView(ApkConstant.getNetStation() + relativePath, imageView);
    }

    private void getPress(int i, ImageView imageView) {
        // Same path handling as getNomor, but uses the touch logo that marks the selected tab.
        String logoPath = items.get(i).getLogo_touch();
        String relativePath = logoPath.substring(1, logoPath.length());
        SDViewBinder.setImageView(ApkConstant.getNetStation() + relativePath, imageView);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code and any result, including a cancel, triggers a fresh card request, so
        // card and user data are fetched again after the charge screen closes.
        requestCard();
    }

    @Override
    public void onEventMainThread(SDBaseEvent event) {
        super.onEventMainThread(event);

        // The event's integer tag is mapped to an EnumEventTag; only LOGIN_SUCCESS reloads the
        // card panel, and every other tag is ignored.
        EnumEventTag tag = EnumEventTag.valueOf(event.getTagInt());
        switch (tag) {
            case LOGIN_SUCCESS:
                requestCard();
                break;

            default:
                break;
        }
    }
}
