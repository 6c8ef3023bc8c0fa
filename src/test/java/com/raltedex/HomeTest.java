/*
 * Exercises the home screen against the test server. It covers the pager of category pages, the
 * entry row that starts other screens, pull-up paging and pull-down reload, and the advert
 * banner's automatic turning. It also covers tile and goods navigation, keyword search, a server
 * error, starting without a server, and recreation. Most tests call startMain first, which stores
 * the activity in mMain; select reads the pager from that field, so it only works after that.
 */
package com.raltedex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.baichuan.o2o.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.raltedex.contentfragment.ClothContentFragment;
import com.raltedex.contentfragment.EatContentFragment;
import com.raltedex.model.IndexActIndexsModel;
import com.raltedex.model.Index_indexActModel;
import com.raltedex.newfragment.BasePullToRefreshF;
import com.raltedex.newfragment.HomeMainIndexFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

public class HomeTest extends ServerTest {

    /**
     * Set by startMain or directly by a test; select reads the pager from it.
     */
    private MainActivity mMain;

    @Test
    public void startShowsTheHomeAndEveryTabLoads() throws Exception {
        startMain();
        String home = texts(mMain.findViewById(R.id.vp_main));
        for (String text : new String[] {"外卖", "火锅", "家纺", "领取", "生鲜", "Car Wash", "洗浴", "饮水"}) {
            assertTrue(text, home.contains(text));
        }
        ViewPager vp = mMain.findViewById(R.id.vp_main);
        // 23 pages come with the server's data; without the server only 13 appear.
        assertEquals(23, vp.getAdapter().getCount());
        // Page 0 is already shown; each other page is selected in turn and must render some text
        // before the next one.
        for (int i = 1; i < 23; i++) {
            final Fragment page = select(i);
            TestUtil.waitFor(() -> !texts(page.getView()).isEmpty());
        }
        // Page 2's text is exactly these eight labels, in this order.
        assertEquals("推荐|热门|新品|附近|优惠|品牌|排行|全部|", texts(select(2).getView()));
    }

    @Test
    public void entriesStartTheScreensNothingElseStarts() throws Exception {
        startMain();
        ViewGroup entries = mMain.findViewById(R.id.ll_entries);
        // Ten entries; the checks below rely on the positions 4, 5, 7 and 9.
        assertEquals(10, entries.getChildCount());
        // Entry 7 opens the takeaway list directly, with its category id and name as extras.
        Intent intent = click(mMain, entries.getChildAt(7));
        assertEquals("com.raltedex.WaiMaiActivity", intent.getComponent().getClassName());
        assertEquals(5, intent.getIntExtra("cateId", 0));
        assertEquals("外卖", intent.getStringExtra("name"));
        // Entries 9 and 5 need a user, so with none saved both start the login screen.
        assertEquals("com.raltedex.LoginActivity", click(mMain, entries.getChildAt(9)).getComponent().getClassName());
        assertEquals("com.raltedex.LoginActivity", click(mMain, entries.getChildAt(5)).getComponent().getClassName());
        // Once a user is saved, entry 5 opens the QR code screen with no extras, and that screen
        // draws an image.
        saveUser(2, "13800000002", "123456");
        Intent myCode = click(mMain, entries.getChildAt(5));
        assertEquals("com.raltedex.CreateQRCodeActivity", myCode.getComponent().getClassName());
        assertNull(myCode.getExtras());
        CreateQRCodeActivity qr = Robolectric.buildActivity(CreateQRCodeActivity.class, myCode).setup().get();
        assertNotNull(((ImageView) qr.findViewById(R.id.iv_qr_image)).getDrawable());
    }

    @Test
    public void pullUpPagesTheEatTabUntilTheLastPageAndPullDownReloads() throws Exception {
        startMain();
        BasePullToRefreshF eat = select(1);
        // The eat tab's first page holds 10 items, and the advert pager must be in place before
        // paging starts.
        TestUtil.waitFor(() -> count(eat) == 10 && eat.getView().findViewById(R.id.vp_advs) != null);
        assertEquals(PullToRefreshBase.Mode.BOTH, ((PullToRefreshBase<?>) eat.getView()).getMode());
        // Calling the refresh callback directly with a null view triggers the next page load
        // without a gesture.
        eat.onPullUpToRefresh(null);
        // The second page adds 3 items, for 13.
        TestUtil.waitFor(() -> count(eat) == 13);
        ((EatContentFragment) eat.getChildFragmentManager().findFragmentById(R.id.frag_eat_fl_content))
                .setmIndexModel(null, true);
        // A null next page handed to the content fragment leaves the list at 13.
        assertEquals(13, count(eat));
        eat.onPullUpToRefresh(null);
        // Past the last page, a pull-up only shows the no-more-data toast.
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
        eat.onPullDownToRefresh(null);
        // Pull-down reloads from the first page, so the list is back to 10.
        TestUtil.waitFor(() -> count(eat) == 10);
    }

    @Test
    public void aNullMorePageOrAShortIconListIsTakenAsItIs() {
        // The test passes if these calls return without throwing: a null more-page, an empty index
        // model, and twelve entries that all share one model instance.
        new ClothContentFragment().setmIndexModel(null, true);
        Index_indexActModel index = new Index_indexActModel();
        new HomeMainIndexFragment().setmIndexModel(index);
        index.setIndexs(new ArrayList<>(Collections.nCopies(12, new IndexActIndexsModel())));
        new HomeMainIndexFragment().setmIndexModel(index);
    }

    /** Two, one or no adverts; the banner turns by itself, also after a swipe, until its view is gone. */
    @Test
    public void theBannerTurnsWithFewAdvertsAndStopsWithItsView() throws Exception {
        JSONArray advs = db().getJSONArray("advs");
        for (int n = 2; n >= 0; n--) {
            // subList(n, size).clear() removes every advert from index n on, leaving the first n
            // in place: 2, then 1, then none.
            advs.subList(n, advs.size()).clear();
            startMain();
            BasePullToRefreshF cloth = select(2);
            TestUtil.waitFor(() -> cloth.getView().findViewById(R.id.vp_advs) != null);
            ViewPager vp = cloth.getView().findViewById(R.id.vp_advs);
            // With no adverts the banner is laid out but never gets an adapter, and the loop ends.
            if (n == 0) {
                TestUtil.waitFor(vp::isLaidOut);
                assertNull(vp.getAdapter());
                break;
            }
            // Waits for the banner to hold three child pages; this holds for one advert as well as
            // for two.
            TestUtil.waitFor(() -> vp.getChildCount() == 3);
            int item = vp.getCurrentItem();
            // Stepping back one item and then sending a touch down followed by a cancel acts like
            // a finished swipe. The banner must keep turning after it.
            vp.setCurrentItem(item - 1);
            View image = vp.getChildAt(0);
            image.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
            image.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 0, 0, 0));
            // Idling 3100 ms lets the banner turn once, back to the item it showed before the step
            // back.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
            assertEquals(item, vp.getCurrentItem());
            // A pull-down replaces the banner view. The old pager must then stop, so it still
            // shows the same item after another 3100 ms.
            cloth.onPullDownToRefresh(null);
            TestUtil.waitFor(() -> cloth.getView().findViewById(R.id.vp_advs) != vp);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
            assertEquals(item, vp.getCurrentItem());
        }
    }

    @Test
    public void aTileOpensItsListAndAGoodsItemItsDetail() throws Exception {
        startMain();
        // Page 22 holds the fresh-goods tiles.
        Fragment fresh = select(22);
        TestUtil.waitFor(() -> texts(fresh.getView()).contains("水果"));
        View tile = find(fresh.getView(), "水果");
        // The click is sent to the label's parent, the tile around the text found.
        Intent intent = click(mMain, (View) tile.getParent());
        assertEquals(1, intent.getIntExtra("type", -1));
        assertEquals(101, intent.getIntExtra("tid", 0));
        IndexInfoActivity info = Robolectric.buildActivity(IndexInfoActivity.class, intent).setup().get();
        ListView list = ((PullToRefreshListView) info.findViewById(R.id.ptrlv_content)).getRefreshableView();
        // The adapter count includes header and footer views, so it is 4 goods rows plus those.
        TestUtil.waitFor(() -> list.getAdapter().getCount() == 4 + list.getHeaderViewsCount() + list.getFooterViewsCount());
        assertTrue(texts(info).contains("水果"));
        // The first goods row sits right after the headers and opens goods 35.
        Intent detail = click(info, list.getAdapter().getView(list.getHeaderViewsCount(), null, list));
        assertEquals(35, detail.getIntExtra("extra_goods_id", 0));
        Activity deal = Robolectric.buildActivity(TuanDetailActivity.class, detail).setup().get();
        TestUtil.waitFor(() -> texts(deal).contains("鲜果多生鲜超市"));
        assertTrue(texts(deal).contains("红富士苹果5斤"));
    }

    @Test
    public void indexInfoPagesUntilTheLastPageAndPullDownGoesBackToTheFirst() throws Exception {
        // Builds the list directly with the extras a tile would pass, without the home screen.
        Intent intent = new Intent().putExtra("type", 1).putExtra("tid", 1).putExtra("name", "生鲜");
        IndexInfoActivity info = Robolectric.buildActivity(IndexInfoActivity.class, intent).setup().get();
        PullToRefreshListView ptr = info.findViewById(R.id.ptrlv_content);
        PullToRefreshBase.OnRefreshListener2<?> listener = listener(ptr);
        TestUtil.waitFor(() -> rows(ptr) == 10);
        listener.onPullUpToRefresh(null);
        // Page one holds 10 rows and page two adds 2, for 12; a third pull-up only shows the
        // toast.
        TestUtil.waitFor(() -> rows(ptr) == 12);
        listener.onPullUpToRefresh(null);
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
        listener.onPullDownToRefresh(null);
        // Pull-down goes back to page one's 10 rows.
        TestUtil.waitFor(() -> rows(ptr) == 10);
    }

    @Test
    public void scoresListFromItsEntryLoadsAndSaysWhenNoMore() throws Exception {
        startMain();
        Intent intent = click(mMain, ((ViewGroup) mMain.findViewById(R.id.ll_entries)).getChildAt(4));
        ScoresListActivity scores = Robolectric.buildActivity(ScoresListActivity.class, intent).setup().get();
        PullToRefreshListView ptr = scores.findViewById(R.id.ptrlv_content);
        // Six rows fit on one page, so the first pull-up already reports that there is no more
        // data.
        TestUtil.waitFor(() -> rows(ptr) == 6);
        assertTrue(texts(scores).contains("积分商城"));
        listener(ptr).onPullUpToRefresh(null);
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theTitleSearchFindsGoodsByKeyword() throws Exception {
        IndexInfoActivity info = Robolectric.buildActivity(IndexInfoActivity.class,
                new Intent().putExtra("type", 1).putExtra("tid", 1).putExtra("name", "生鲜")).setup().get();
        // The search screen is built from the intent that the title's search icon starts.
        HomeSearchActivity search = Robolectric.buildActivity(HomeSearchActivity.class,
                click(info, info.findViewById(R.id.iv_serch))).setup().get();
        ((EditText) search.findViewById(R.id.et_keyword)).setText("苹果");
        search.findViewById(R.id.btn_search).performClick();
        ListView list = search.findViewById(R.id.lv_content);
        // Exactly one goods item matches the keyword.
        TestUtil.waitFor(() -> list.getCount() == 1);
        assertTrue(texts(list.getAdapter().getView(0, null, list)).contains("红富士苹果5斤"));
    }

    @Test
    public void unknownGoodsShowsTheServersReason() throws Exception {
        // Goods 999 does not exist on the server, and the screen shows the server's message as a
        // toast.
        Robolectric.buildActivity(TuanDetailActivity.class, new Intent().putExtra("extra_goods_id", 999)).setup();
        TestUtil.waitFor(() -> "商品不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void withoutTheServerTheStartStillHasItsFixedTabs() throws Exception {
        // With the server stopped, the pager falls back to 13 fixed pages and the water label
        // never appears. startMain would wait for that label, so this test builds the activity
        // itself.
        server.stop();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager vp = main.findViewById(R.id.vp_main);
        TestUtil.waitFor(() -> vp.getAdapter() != null);
        assertEquals(13, vp.getAdapter().getCount());
        assertNull(main.findViewById(R.id.tv_home_main_water_chinese));
    }

    @Test
    public void theStartAndATitledScreenComeBackWhenRecreated() throws Exception {
        // Keeps the controller so the same activity can be recreated.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        mMain = main.get();
        TestUtil.waitFor(() -> mMain.findViewById(R.id.tv_home_main_water_chinese) != null);
        final Fragment all = select(13);
        TestUtil.waitFor(() -> texts(all.getView()).contains("火锅"));
        // recreate yields a new instance, so mMain is reassigned for select to find the new pager.
        mMain = main.recreate().get();
        TestUtil.waitFor(() -> mMain.findViewById(R.id.tv_home_main_water_chinese) != null);
        final Fragment again = select(13);
        TestUtil.waitFor(() -> texts(again.getView()).contains("火锅"));

        Intent intent = new Intent().putExtra("type", 1).putExtra("tid", 1).putExtra("name", "生鲜");
        // The list is recreated straight after setup and must still show its title and first row.
        IndexInfoActivity info = Robolectric.buildActivity(IndexInfoActivity.class, intent).setup().recreate().get();
        TestUtil.waitFor(() -> texts(info).startsWith("返回|生鲜|红富士苹果5斤|"));
    }

    /**
     * Waits for the water label, which appears only once the server's home data is shown.
     */
    private void startMain() throws Exception {
        mMain = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestUtil.waitFor(() -> mMain.findViewById(R.id.tv_home_main_water_chinese) != null);
    }

    @SuppressWarnings("unchecked")
    private <T extends Fragment> T select(int position) {
        ViewPager vp = mMain.findViewById(R.id.vp_main);
        vp.setCurrentItem(position);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return (T) ((android.support.v4.app.FragmentPagerAdapter) vp.getAdapter()).getItem(position);
    }

    private static int count(Fragment page) {
        // Returns -1 while the list is not built yet, so wait conditions keep waiting instead of
        // matching.
        RecyclerView list = page.getView().findViewById(R.id.rlv_eat_content);
        return list == null ? -1 : list.getAdapter().getItemCount();
    }

    private static View find(View view, String text) {
        // contentEquals compares the text as a CharSequence, so styled text matches too.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        // Searches the children depth first; the first match in child order wins, and the result
        // is null if none matches.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
