/*
 * Shows the bathing category screen: sub-category tabs over a ViewPager of content fragments, plus
 * a card panel with the user's name and balance and buttons to top up or view orders. The intent's
 * type picks where the tabs come from: 11 requests the tuan list, 12 the goods list, and any other
 * value loads no tabs. Either reply fills items and then builds the pager, fragments and custom
 * tab views. requestCard runs at start, after any activity result and on a login-success event; it
 * toggles the card and user panels and stores the card id that both buttons pass on. Tab and page
 * listeners swap tab colours and logos and mark the shown fragment as selected.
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
import com.raltedex.themcontentfragment.ThemBodyContentFragment;
import com.raltedex.themfragment.HomeThemTitleFragment;
import com.lidroid.xutils.http.ResponseInfo;
import com.sunday.eventbus.SDBaseEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe:洗浴页面
 */
public class WashBodyActivity extends BaseActivity {
    private TabLayout tabBodyIndex;
    private ViewPager vpBodyContent;
    /**
     * Sub-category tabs from whichever list reply arrives; null until then, and every tab and
     * fragment method reads it.
     */
    private List<Bcate_listModel> items;
    private List<NewBaseFragment> pagers;
    private int cateId;//分类id
    private ViewPagerFragAdapter adapter;
    /**
     * -1 when the extra is missing, in which case init sends no tab request.
     */
    private int type;//type11票券12洗浴
    private TextView tv_charge;//充值
    private Button btn_dingdan;//订单点击
    private LinearLayout rlQuan;//票券可见
    private TextView tv_user;//用户名
    private TextView tv_money;//账户余额钱
    private LinearLayout user_info;//用户信息可见
    /**
     * Id from the last card reply with data; stays 0 until one arrives, and both buttons send it
     * as CARDID.
     */
    private int cardId;//余额id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wash_body);
        init();
    }

    private void init() {
        // The title text is fixed, so it does not depend on the extras read after it.
        initTitle();
        cateId = getIntent().getIntExtra("cateId", -1);
        type = getIntent().getIntExtra("type", -1);
        findViews();
        if (type == 11) {
            requestTitleTuanData();
        } else if (type == 12) {
            requestTitleGoodData();
        }

        // The card request does not depend on type, so the card panel loads even when no tabs are
        // requested.
        requestCard();
    }

    private void initPagers() {
        // Order matters: pages must exist before the adapter, tabs before custom views, and custom
        // views before the listeners that read their tags.
        initFragment();
        adapter = new ViewPagerFragAdapter(getSupportFragmentManager(), pagers);
        vpBodyContent.setAdapter(adapter);
        tabBodyIndex.setupWithViewPager(vpBodyContent);
        setupTabIcons();
        initEvent();
        vpBodyContent.setCurrentItem(0);
    }

    /**
     * 二级页面商品数据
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
                    for (int i = 0; i < actModel.getBcate_list().size(); i++) {
                        // A group matches when its first type entry has the reply's cate_id; each
                        // matching group rebuilds the pager.
                        if (actModel.getBcate_list().get(i).getBcate_type().get(0).getCate_id() == actModel.getCate_id()) {
                            List<Bcate_listModel> bcateList = actModel.getBcate_list().get(i).getBcate_type();
                            // Removes the entry for the category itself so only sub-categories
                            // remain, e.g. [7, 71, 72, 73] gives three tabs in fixed mode; the
                            // list inside actModel is changed in place.
                            bcateList.remove(0);
                            items = bcateList;
                            // More than four tabs, e.g. five, scroll; up to four share the width.
                            if (items.size() > 4) {
                                tabBodyIndex.setTabMode(TabLayout.MODE_SCROLLABLE);
                            } else {
                                tabBodyIndex.setTabMode(TabLayout.MODE_FIXED);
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
     * 获取用户信息
     */

    private void requestCard() {
        RequestModel model = new RequestModel();
        model.putCtl("card");
        model.putAct("index");
        model.put("shop_cate_id", cateId);
        SDRequestCallBack<CardModel> handler = new SDRequestCallBack<CardModel>() {
            @Override
            public void onSuccess(CardModel model) {
                Log.e("TAG11", model.toString());
                // Without card data the whole card panel is hidden, user info included, and cardId
                // keeps its earlier value.
                if (model.getData() == null) {
                    rlQuan.setVisibility(View.GONE);
                } else {
                    cardId = model.getData().getId();
                    rlQuan.setVisibility(View.VISIBLE);
                    // With a card but no user, only the name and balance row is hidden; the card
                    // panel stays visible.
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
     * 票券二级页面数据请求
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
        // The tuan list takes more filters than the goods list: tid and qid are 0, notice is -1,
        // and keyword and order_type are sent empty.
        model.put("notice", -1);
        SDRequestCallBack<Tuan_indexActModel> handler = new SDRequestCallBack<Tuan_indexActModel>() {
            @Override
            public void onStart() {
                SDDialogManager.showProgressDialog("加载中...");
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                if (actModel.getStatus() == 1) {
                    // Starts from group 1, skipping group 0, and compares each group's second type
                    // entry, so a checked group needs at least two entries; index 0 is still the
                    // entry removed.
                    for (int i = 1; i < actModel.getBcate_list().size(); i++) {
                        if (actModel.getBcate_list().get(i).getBcate_type().get(1).getCate_id() == actModel.getCate_id()) {
                            List<Bcate_listModel> bcateList = actModel.getBcate_list().get(i).getBcate_type();
                            bcateList.remove(0);
                            items = bcateList;
                            // Same rule as the goods reply: more than four tabs scroll.
                            if (items.size() > 4) {
                                tabBodyIndex.setTabMode(TabLayout.MODE_SCROLLABLE);
                            } else {
                                tabBodyIndex.setTabMode(TabLayout.MODE_FIXED);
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
        HomeThemTitleFragment titleFragment = new HomeThemTitleFragment(this, "洗浴");
        getSDFragmentManager().replace(R.id.fresh_title, titleFragment);
    }

    private void findViews() {

        rlQuan = (LinearLayout) findViewById(R.id.rl_quan);
        tv_user = (TextView) findViewById(R.id.tv_user);
        tv_money = (TextView) findViewById(R.id.tv_money);
        tv_charge = (TextView) findViewById(R.id.tv_charge);
        tabBodyIndex = (TabLayout) findViewById(R.id.tab_fresh_index);
        vpBodyContent = (ViewPager) findViewById(R.id.vp_fresh_content);
        user_info = (LinearLayout) findViewById(R.id.user_info);
        btn_dingdan = (Button) findViewById(R.id.btn_dingdan);
        // Both views send their clicks to onClick below.
        tv_charge.setOnClickListener(this);
        btn_dingdan.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Views are matched by reference to the fields bound in findViews.
        if (v == tv_charge) {
            Intent intent = new Intent(this, ChargeThemeActivity.class);
            intent.putExtra("TYPE", 3);
            intent.putExtra("CARDID", cardId);
            intent.putExtra("cateId", cateId);
            // Started for a result so that onActivityResult reloads the card and balance after a
            // top-up.
            startActivityForResult(intent, 1);
        } else if (v == btn_dingdan) {
            // Started without a result, so returning from it does not reload the card.
            Intent intent = new Intent(this, CardInfoActivity.class);
            intent.putExtra("CARDID", cardId);
            intent.putExtra("TYPE", 3);
            startActivity(intent);
        }
    }

    private void initEvent() {
        tabBodyIndex.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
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
        vpBodyContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                pagers.get(position).setSelect(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * tab选中不选中
     *
     * @param tab
     */
    private void changeTabSelect(TabLayout.Tab tab) {
        View v = tab.getCustomView();
        // The tag is the item index stored by getTabView, giving the item whose logos are shown.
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

    private void setupTabIcons() {
        for (int i = 0; i < items.size(); i++) {
            // One tab per item exists because initFragment made one page per item before
            // setupWithViewPager.
            tabBodyIndex.getTabAt(i).setCustomView(getTabView(i));
        }
    }

    private View getTabView(int i) {
        View v = View.inflate(this, R.layout.frag_pager_item, null);
        ImageView imageView = (ImageView) v.findViewById(R.id.iv_pager_item);
        TextView textView = (TextView) v.findViewById(R.id.tv_pager_item);
        v.setTag(i);
        // Tab 0 starts pressed to match setCurrentItem(0); later tabs start in the default style.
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
            if (i == 0) {
                // Only the first page uses the WashBody mode; the rest use the no-argument
                // constructor.
                ThemBodyContentFragment fragment = new ThemBodyContentFragment(Constant.BodyEnum.WashBody);
                fragment.setModelData(items.get(i));
                pagers.add(fragment);
            } else {
                ThemBodyContentFragment fragment = new ThemBodyContentFragment();
                fragment.setModelData(items.get(i));
                pagers.add(fragment);
            }
        }
    }

    private void getNomor(int i, ImageView imageView) {
        String logoPath = items.get(i).getLogo_default();
        // Drops the first character of the default logo path and joins the rest to the station
        // base, e.g. "/img/b.png" becomes base + "img/b.png"; an empty path is not allowed.
        String relativePath = logoPath.substring(1, logoPath.length());
        SDViewBinder.setImageView(ApkConstant.getNetStation() + relativePath, imageView);
    }

    private void getPress(int i, ImageView imageView) {
        String logoPath = items.get(i).getLogo_touch();
        // Same as getNomor, but uses the touch logo shown on the selected tab.
        String relativePath = logoPath.substring(1, logoPath.length());
        SDViewBinder.setImageView(ApkConstant.getNetStation() + relativePath, imageView);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads the card for any request and result code, so a cancelled top-up also triggers a
        // request.
        requestCard();
    }

    @Override
    public void onEventMainThread(SDBaseEvent event) {
        super.onEventMainThread(event);
        // Only a login success reloads the card, filling the user panel once the user is known;
        // other events pass through unchanged.
        switch (EnumEventTag.valueOf(event.getTagInt())) {
            case LOGIN_SUCCESS:
                requestCard();
                break;

            default:
                break;
        }
    }
}
