/*
 * Adds one button per entry of the two parallel entry arrays, each starting its screen. It then
 * requests the index from the index controller and builds the tabbed pager when that request ends.
 * The pager holds thirteen fixed category pages, followed by a HomeFragFroAll page for each of the
 * first ten index entries whose type is 11 or 12. addPage fills mPages and mTitles side by side.
 * The pager adapter, the tabs and the page-change listener read them by position, and the listener
 * passes the selection on to the page.
 */
package com.raltedex;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.baichuan.o2o.R;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.raltedex.Transfer.TransferActivity;
import com.raltedex.constant.Constant;
import com.raltedex.dao.LocalUserModelDao;
import com.raltedex.http.InterfaceServer;
import com.raltedex.http.SDRequestCallBack;
import com.raltedex.model.IndexActIndexsModel;
import com.raltedex.model.Index_indexActModel;
import com.raltedex.model.RequestModel;
import com.raltedex.newfragment.BasePullToRefreshF;
import com.raltedex.newfragment.HomeAmusePagerF;
import com.raltedex.newfragment.HomeBeautyPagerF;
import com.raltedex.newfragment.HomeClothePagerF;
import com.raltedex.newfragment.HomeEatPagerF;
import com.raltedex.newfragment.HomeElectricPagerF;
import com.raltedex.newfragment.HomeFragFroAll;
import com.raltedex.newfragment.HomeFurniturePagerF;
import com.raltedex.newfragment.HomeHotelPagerF;
import com.raltedex.newfragment.HomeMainPagerF;
import com.raltedex.newfragment.HomePhonePagerF;
import com.raltedex.newfragment.HomeRihuaPagerF;
import com.raltedex.newfragment.NewBaseFragment;
import com.raltedex.themcontentfragment.ThemJianContentFragment;
import com.raltedex.themcontentfragment.ThemMuContentFragment;
import com.raltedex.themcontentfragment.ThemWuContentFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The start: the home pages as tabs, under a row of entries to the screens no page opens.
 */
public class MainActivity extends BaseActivity {

    /**
     * 外卖's category, a goods category whose sub-categories become its tabs.
     */
    private static final int WAIMAI_CATE_ID = 5;

    /**
     * Index-aligned with ENTRY_SCREENS: button i shows ENTRY_NAMES[i] and opens ENTRY_SCREENS[i],
     * so both arrays must change together and keep the same length.
     */
    private static final String[] ENTRY_NAMES = {"转账", "邀请", "财神爷", "赏金", "积分商城", "我的二维码",
            "注册奖励", "外卖", "交易记录", "登录"};
    private static final Class<?>[] ENTRY_SCREENS = {TransferActivity.class, InviteActivity.class,
            GodMainActitiy.class, BountyActivity.class, ScoresListActivity.class, CreateQRCodeActivity.class,
            RegisterGetRewordActivity.class, WaiMaiActivity.class, TransactionRecordActivity.class,
            LoginActivity.class};

    @ViewInject(R.id.ll_entries)
    private LinearLayout mLlEntries;
    @ViewInject(R.id.tab_main)
    private TabLayout mTabMain;
    @ViewInject(R.id.vp_main)
    private ViewPager mVpMain;

    /**
     * Filled only through addPage, so index i here and in mTitles always describe the same tab.
     */
    private final List<Fragment> mPages = new ArrayList<>();
    private final List<String> mTitles = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // the pages are built anew from a fresh index request, so neither the old ones nor the
        // page shown (the pager saves no state) are restored
        super.onCreate(null);
        setContentView(R.layout.act_main);
        for (int i = 0; i < ENTRY_NAMES.length; i++) {
            final int entry = i;
            Button button = new Button(this);
            button.setText(ENTRY_NAMES[i]);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startEntry(entry);
                }
            });
            mLlEntries.addView(button);
        }
        // The tabs stay empty until this request finishes, because initPages is called only from
        // its onFinish.
        requestIndex();
    }

    private void startEntry(int entry) {
        // Example: the sixth button, entry 5, maps to CreateQRCodeActivity and goes to
        // LoginActivity instead when no user is saved.
        Class<?> screen = ENTRY_SCREENS[entry];
        // the QR code shows the saved user, so it needs a login first
        if (screen == CreateQRCodeActivity.class && LocalUserModelDao.queryModel() == null) {
            screen = LoginActivity.class;
        }
        Intent intent = new Intent(this, screen);
        // Only these two screens get the button label as name; the 外卖 button, entry 7, also gets
        // cateId 5 from WAIMAI_CATE_ID.
        if (screen == ScoresListActivity.class || screen == WaiMaiActivity.class) {
            intent.putExtra("name", ENTRY_NAMES[entry]);
        }
        if (screen == WaiMaiActivity.class) {
            intent.putExtra("cateId", WAIMAI_CATE_ID);
        }
        startActivity(intent);
    }

    private void requestIndex() {
        RequestModel model = new RequestModel();
        model.putCtl("index");
        InterfaceServer.getInstance().requestInterface(model, new SDRequestCallBack<Index_indexActModel>() {
            @Override
            public void onFinish() {
                // Pages are built in onFinish rather than onSuccess; initPages accepts a null list
                // and still adds the thirteen fixed pages.
                initPages(actModel.getIndexs());
            }
        });
    }

    /**
     * Appends to mPages and mTitles without clearing them, and relies on running once, which
     * requestIndex called only from onCreate ensures.
     */
    private void initPages(List<IndexActIndexsModel> indexs) {
        addPage(new HomeMainPagerF(), "首页");
        addPage(new HomeEatPagerF(), "美食");
        addPage(new HomeClothePagerF(), "服装");
        addPage(new HomeBeautyPagerF(), "美容");
        addPage(new HomeAmusePagerF(), "娱乐");
        addPage(new HomeElectricPagerF(), "电器");
        addPage(new HomeFurniturePagerF(), "家具");
        addPage(new HomeHotelPagerF(), "酒店");
        addPage(new HomePhonePagerF(), "手机");
        addPage(new HomeRihuaPagerF(), "日化");
        addPage(new ThemJianContentFragment(Constant.JianEnum.ALL), "建材");
        addPage(new ThemMuContentFragment(Constant.MuEnum.ALL), "母婴");
        addPage(new ThemWuContentFragment(Constant.WuEnum.ALL), "五金");
        // Only the first ten index entries are looked at, kept or not: with 15 entries, entries 10
        // to 14 never become tabs.
        for (int i = 0; indexs != null && i < 10 && i < indexs.size(); i++) {
            IndexActIndexsModel index = indexs.get(i);
            if (index.getType() == 11 || index.getType() == 12) {
                HomeFragFroAll page = new HomeFragFroAll(index);
                // The type is the entry's 1-based position in indexs, counting skipped entries:
                // entry 3 gets type 4 even when entries 0 to 2 were skipped.
                page.setType(i + 1);
                // The tab title is the name up to the first slash, so A/B gives A, and a name with
                // no slash is used whole.
                addPage(page, index.getName().split("/")[0]);
            }
        }
        // Pages and titles are served straight from the two lists by position.
        mVpMain.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mPages.get(position);
            }

            @Override
            public int getCount() {
                return mPages.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTitles.get(position);
            }
        });
        // Creates one tab per page, titled by getPageTitle, and keeps tab and page selection in
        // step.
        mTabMain.setupWithViewPager(mVpMain);
        mVpMain.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Only the newly shown page is told it is selected, through whichever base type it
                // has; pages of neither type get no call, and the page left gets none either.
                Fragment page = mPages.get(position);
                if (page instanceof BasePullToRefreshF) {
                    ((BasePullToRefreshF) page).onSelect(true);
                } else if (page instanceof NewBaseFragment) {
                    ((NewBaseFragment) page).setSelect(true);
                }
            }
        });
    }

    private void addPage(Fragment page, String title) {
        mPages.add(page);
        mTitles.add(title);
    }
}
