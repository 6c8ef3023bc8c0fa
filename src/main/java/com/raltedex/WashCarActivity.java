/*
 * Shows a car-wash screen in which a tab strip and a ViewPager page through subcategories of one
 * shop category, above a panel that shows the user's card and balance. On start it reads cateId
 * and type from the Intent, and it uses type to choose between the "tuan" list request and the
 * "goods" list request. The chosen request's callback fills items and then calls initPagers, which
 * builds one content fragment per item, binds the tabs, and gives each tab a custom icon-and-label
 * view. The card request runs on creation, again after the charge screen returns, and after a
 * login-success event.
 */
package com.raltedex;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.Log;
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
import com.raltedex.themcontentfragment.ThemCarContentFragment;
import com.raltedex.themfragment.HomeThemTitleFragment;
import com.lidroid.xutils.http.ResponseInfo;
import com.sunday.eventbus.SDBaseEvent;

import java.util.ArrayList;
import java.util.List;

public class WashCarActivity extends BaseActivity {
    private TabLayout tabCarIndex;
    private ViewPager vpCarContent;
    /**
     * Subcategories shown as tabs; index i here matches tab i, page i in pagers, and the Integer
     * tag on tab i's custom view.
     */
    private List<Bcate_listModel> items;

    private ViewPagerFragAdapter adapter;
    private List<NewBaseFragment> pagers;

    /**
     * Shop category id from the Intent, or -1 when the extra is absent; it is sent as cate_id and
     * shop_cate_id.
     */
    private int cateId;

    private TextView tv_user;
    private TextView tv_money;
    private LinearLayout user_info;


    private TextView tv_charge;//充值
    private Button btn_dingdan;
    /**
     * Set only when the card response has data; it stays 0 until then but is still sent by both
     * click targets.
     */
    private int cardId;
    private int type;//取值 11 ，12
    private LinearLayout rlQuan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wash_car);
        init();
    }

    private void init() {
        initTitle();
        cateId = getIntent().getIntExtra("cateId", -1);
        // Only 11 (tuan request) and 12 (goods request) load tabs; any other value leaves the
        // pager empty and only the card panel is requested.
        type = getIntent().getIntExtra("type", -1);
        findViews();
        if (type == 11) {
            requestTitleTuanData();

        } else if (type == 12) {
            requestTitleGoodData();
        }
        requestCard();
    }

    /**
     * Requests page 1 of the goods list for cateId with no keyword or ordering. Tabs are built
     * only when the status is 1 and a matching group is found.
     */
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
                    // Picks the group whose first entry's cate_id equals the response cate_id,
                    // drops that first entry and keeps the rest as tabs. Example: [A(5),B,C,D,E,F]
                    // with cate_id 5 gives items [B..F]. The remove changes the response's own
                    // list. Each further matching group rebuilds the pagers, so the last match
                    // wins.
                    for (int i = 0; i < actModel.getBcate_list().size(); i++) {
                        if (actModel.getBcate_list().get(i).getBcate_type().get(0).getCate_id() == actModel.getCate_id()) {
                            List<Bcate_listModel> bcateList = actModel.getBcate_list().get(i).getBcate_type();
                            bcateList.remove(0);
                            items = bcateList;
                            // More than four tabs scroll, so 5 items give MODE_SCROLLABLE and 4
                            // give MODE_FIXED.
                            if (items.size() > 4) {
                                tabCarIndex.setTabMode(TabLayout.MODE_SCROLLABLE);
                            } else {
                                tabCarIndex.setTabMode(TabLayout.MODE_FIXED);
                            }
                            initPagers();
                        }
                    }
                }
            }
        };
        InterfaceServer.getInstance().requestInterface(model, handler);
    }

    /**
     * Asks for the card tied to cateId. With no card data the whole panel is hidden and cardId
     * keeps its old value. With data, the user row is shown only when user info is present.
     */
    private void requestCard() {
        RequestModel model = new RequestModel();
        model.putCtl("card");
        model.putAct("index");
        model.put("shop_cate_id", cateId);
        SDRequestCallBack<CardModel> handler = new SDRequestCallBack<CardModel>() {
            @Override
            public void onSuccess(CardModel model) {
                Log.e("TAG", model.toString());
                if (model.getData() == null) {
                    rlQuan.setVisibility(View.GONE);
                } else {
                    rlQuan.setVisibility(View.VISIBLE);
                    cardId = model.getData().getId();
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

    /**
     * Tuan counterpart of requestTitleGoodData. It sends extra tid, qid and notice filters, and
     * the callback also builds tabs only when the status is 1.
     */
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
                    // This scan starts at the second group and compares each group's second entry,
                    // but it still removes the first entry. Example: [X,A(5),B,C] with cate_id 5
                    // gives items [A,B,C], so the tabs are fixed.
                    for (int i = 1; i < actModel.getBcate_list().size(); i++) {
                        if (actModel.getBcate_list().get(i).getBcate_type().get(1).getCate_id() == actModel.getCate_id()) {
                            List<Bcate_listModel> bcateList = actModel.getBcate_list().get(i).getBcate_type();
                            bcateList.remove(0);
                            items = bcateList;
                            if (items.size() > 4) {
                                tabCarIndex.setTabMode(TabLayout.MODE_SCROLLABLE);
                            } else {
                                tabCarIndex.setTabMode(TabLayout.MODE_FIXED);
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
     * The order matters. pagers must exist before the adapter, setupWithViewPager creates one tab
     * per page so that getTabAt works in setupTabIcons, and the listeners are attached after the
     * custom views exist, since they read those views' tags.
     */
    private void initPagers() {
        initFragment();
        adapter = new ViewPagerFragAdapter(getSupportFragmentManager(), pagers);
        vpCarContent.setAdapter(adapter);
        tabCarIndex.setupWithViewPager(vpCarContent);
        setupTabIcons();
        initEvent();
        vpCarContent.setCurrentItem(0);
    }

    private void initTitle() {
        HomeThemTitleFragment titleFragment = new HomeThemTitleFragment(this, "洗车");
        getSDFragmentManager().replace(R.id.fresh_title, titleFragment);
    }

    private void findViews() {
        rlQuan = (LinearLayout) findViewById(R.id.rl_quan);
        tv_user = (TextView) findViewById(R.id.tv_user);
        tv_money = (TextView) findViewById(R.id.tv_money);
        tv_charge = (TextView) findViewById(R.id.tv_charge);
        tabCarIndex = (TabLayout) findViewById(R.id.tab_fresh_index);
        vpCarContent = (ViewPager) findViewById(R.id.vp_fresh_content);
        user_info = (LinearLayout) findViewById(R.id.user_info);
        btn_dingdan = (Button) findViewById(R.id.btn_dingdan);
        // The activity itself is the click listener, and onClick tells the two views apart by
        // identity.
        tv_charge.setOnClickListener(this);
        btn_dingdan.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == tv_charge) {
            Intent intent = new Intent(this, ChargeThemeActivity.class);
            intent.putExtra("TYPE", 2);
            intent.putExtra("CARDID", cardId);
            intent.putExtra("cateId", cateId);
            // Request code 1. onActivityResult reloads the card whatever the code or result, so
            // the balance is refreshed after charging.
            startActivityForResult(intent, 1);
        } else if (v == btn_dingdan) {
            Intent intent = new Intent(this, CardInfoActivity.class);
            intent.putExtra("CARDID", cardId);
            intent.putExtra("TYPE", 2);
            startActivity(intent);
        }
    }

    /**
     * The first page is built with the WASHCAR variant and the others with the default
     * constructor. Each fragment gets its matching item.
     */
    private void initFragment() {
        pagers = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            if (i == 0) {
                ThemCarContentFragment fragment = new ThemCarContentFragment(Constant.CarEnum.WASHCAR);
                fragment.setModelData(items.get(i));
                pagers.add(fragment);
            } else {
                ThemCarContentFragment fragment = new ThemCarContentFragment();
                fragment.setModelData(items.get(i));
                pagers.add(fragment);
            }
        }
    }

    private void setupTabIcons() {
        for (int i = 0; i < items.size(); i++) {
            // getTabAt returns a tab for each index only because the adapter has exactly
            // items.size() pages.
            tabCarIndex.getTabAt(i).setCustomView(getTabView(i));
        }
    }

    private View getTabView(int i) {
        View v = View.inflate(this, R.layout.frag_pager_item, null);
        ImageView imageView = (ImageView) v.findViewById(R.id.iv_pager_item);
        TextView textView = (TextView) v.findViewById(R.id.tv_pager_item);
        // The index tag lets changeTabSelect and changeTabNormal find which item's icons to load.
        v.setTag(i);
        // Tab 0 starts in the pressed style because setCurrentItem(0) in initPagers selects it.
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

    private void initEvent() {
        tabCarIndex.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Swaps the icon and text colour on the custom view. The pager keeps its own
                // listener for page changes.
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

        vpCarContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Called for each page that becomes current, including one reached by tapping a
                // tab.
                pagers.get(position).setSelect(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void changeTabSelect(TabLayout.Tab tab) {
        View v = tab.getCustomView();
        // Unboxes the index set in getTabView; a tab without that custom view would fail here.
        int i = (Integer) v.getTag();
        ImageView imageView = (ImageView) v.findViewById(R.id.iv_pager_item);
        TextView textView = (TextView) v.findViewById(R.id.tv_pager_item);
        getPress(i, imageView);
        textView.setTextColor(Color.parseColor("#ed7732"));
    }

    private void changeTabNormal(TabLayout.Tab tab) {
        View v = tab.getCustomView();
        int i = (Integer) v.getTag();
        ImageView imageView = (ImageView) v.findViewById(R.id.iv_pager_item);
        TextView textView = (TextView) v.findViewById(R.id.tv_pager_item);
        getNomor(i, imageView);
        textView.setTextColor(Color.parseColor("#666666"));
    }

    private void getNomor(int i, ImageView imageView) {
        String logoPath = items.get(i).getLogo_default();
        // Drops the first character of the logo path before appending it to the server base. For
        // example, "/upload/a.png" becomes "upload/a.png". An empty path makes substring throw.
        String relativePath = logoPath.substring(1, logoPath.length());
        SDViewBinder.setImageView(ApkConstant.getNetStation() + relativePath, imageView);
    }

    private void getPress(int i, ImageView imageView) {
        // Same URL building as getNomor, but with the touch (selected) logo.
        String logoPath = items.get(i).getLogo_touch();
        String relativePath = logoPath.substring(1, logoPath.length());
        SDViewBinder.setImageView(ApkConstant.getNetStation() + relativePath, imageView);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        requestCard();
    }

    @Override
    public void onEventMainThread(SDBaseEvent event) {
        super.onEventMainThread(event);
        // valueOf maps the event's integer tag to an enum constant. Only LOGIN_SUCCESS reloads the
        // card, so the user row can appear once the user has logged in.
        switch (EnumEventTag.valueOf(event.getTagInt())) {
            case LOGIN_SUCCESS:
                requestCard();
                break;
            default:
                break;
        }
    }
}
