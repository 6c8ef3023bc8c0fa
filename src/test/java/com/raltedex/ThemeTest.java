package com.raltedex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baichuan.o2o.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.raltedex.http.InterfaceServer;
import com.raltedex.http.SDRequestCallBack;
import com.raltedex.model.BaseActModel;
import com.raltedex.model.RequestModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ThemeTest extends ServerTest {

    @Test
    public void eachThemeSectionOpensItsScreenWithCardPanelTabsAndAListPerTab() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The section views exist only after the looper has run the main screen's setup, so the
        // loop below waits for them first.
        TestUtil.waitFor(() -> main.findViewById(R.id.ll_home_main_water) != null);
        // Matched by index with screens, and with the expected TYPE and CARDID of i + 1 further
        // down.
        int[] sections = {R.id.ll_home_mian_1, R.id.ll_home_main_car, R.id.ll_wash_body, R.id.ll_home_main_water};
        // Each string is split on spaces, and every piece must be the whole text of one visible
        // view, because texts ends each one with '|'.
        String[] screens = {"生鲜 水果 蔬菜 肉禽蛋 海鲜水产 红富士苹果5斤 ￥29.90", "洗车 标准洗车 精洗打蜡 内饰清洗 5座轿车标准洗车",
                "洗浴 洗浴门票 足浴 推拿按摩 温泉门票", "饮用水 桶装水 矿泉水 水票"};
        for (int i = 0; i < 4; i++) {
            Activity screen = open(main, main.findViewById(sections[i]));
            ViewPager vp = screen.findViewById(R.id.vp_fresh_content);
            // list gives null until the page fragment has its view, and rows gives -1 until the
            // list has an adapter, so this passes only once page 0 shows a row.
            TestUtil.waitFor(() -> vp.getAdapter() != null && rows(list(vp, 0)) > 0);
            for (String text : screens[i].split(" ")) {
                assertTrue(text, texts(screen).contains(text + "|"));
            }
            assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_quan).getVisibility());
            vp.setCurrentItem(1);
            // Page 1's fragment may load only after the pager moves to it, so its rows are awaited
            // separately.
            TestUtil.waitFor(() -> rows(list(vp, 1)) > 0);
            // Calls the listener straight away with a null view, as the pull-up gesture would; the
            // toast shows the server has no second page.
            listener(list(vp, 1)).onPullUpToRefresh(null);
            assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
            // The expected value is the class name followed by TYPE and CARDID, both i + 1; for
            // the car wash section (i = 1) it ends in "ChargeThemeActivity11"... rather
            // "ChargeThemeActivity22".
            assertEquals(ChargeThemeActivity.class.getName() + (i + 1) + (i + 1), started(screen, R.id.tv_charge));
            assertEquals(CardInfoActivity.class.getName() + (i + 1) + (i + 1), started(screen, R.id.btn_dingdan));
        }
    }

    @Test
    public void takeawayFromItsStartEntryShowsItsTabsAndList() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Opens the eighth child of the entry row (index 7), which is expected to start the
        // takeaway screen.
        Activity waimai = open(main, ((ViewGroup) main.findViewById(R.id.ll_entries)).getChildAt(7));
        ViewPager vp = waimai.findViewById(R.id.vp_fresh_content);
        // The first tab must settle at exactly three rows, not just at more than zero.
        TestUtil.waitFor(() -> vp.getAdapter() != null && rows(list(vp, 0)) == 3);
        String texts = texts(waimai);
        for (String text : new String[] {"外卖", "快餐简餐", "奶茶饮品", "甜点蛋糕"}) {
            assertTrue(text, texts.contains(text + "|"));
        }
    }

    @Test
    public void cardPanelHidesWithoutCardOrUserAndReloadsOnLoginAndOnReturn() throws Exception {
        // For cateId 5 the card panel rl_quan is expected to end up GONE.
        Activity noCard = Robolectric.buildActivity(WashCarActivity.class, new Intent().putExtra("cateId", 5)).setup().get();
        TestUtil.waitFor(() -> noCard.findViewById(R.id.rl_quan).getVisibility() == View.GONE);
        Activity fresh = Robolectric.buildActivity(HomeFreshActivity.class,
                new Intent().putExtra("cateId", 1).putExtra("type", 12)).setup().get();
        // No user is saved at this point, so the user panel hides.
        TestUtil.waitFor(() -> fresh.findViewById(R.id.user_info).getVisibility() == View.GONE);
        login("13800000001");
        // The screen was built before the login, so it must update without being rebuilt.
        TestUtil.waitFor(() -> fresh.findViewById(R.id.user_info).getVisibility() == View.VISIBLE);
        assertEquals("张小明 200.00", text(fresh, R.id.tv_user) + " " + text(fresh, R.id.tv_money));
        Activity water = Robolectric.buildActivity(WaterActivity.class, new Intent().putExtra("cateId", 4)).setup().get();
        // The same user shows a 0.00 balance on the water screen (cateId 4).
        TestUtil.waitFor(() -> "0.00".equals(text(water, R.id.tv_money)));
        RequestModel other = new RequestModel();
        other.putCtl("user");
        other.putAct("login");
        other.put("user_mobile", "13800000002");
        other.put("user_pwd", "123456");
        // Logs in as the second user directly through the interface rather than the login screen;
        // the screen does not change until it reloads.
        request(other);
        // A cancelled result for the intent that the charge button started imitates coming back
        // from that screen; the reload then shows the second user's name.
        shadowOf(water).receiveResult(click(water, water.findViewById(R.id.tv_charge)), Activity.RESULT_CANCELED, null);
        TestUtil.waitFor(() -> "李小红".equals(text(water, R.id.tv_user)));
    }

    @Test
    public void topUpRefusesWithoutAmountOrWayAndEachWayLeavesTheOrderUnpaidAndTheBalance() throws Exception {
        login("13800000001");
        Activity fresh = Robolectric.buildActivity(HomeFreshActivity.class,
                new Intent().putExtra("cateId", 1).putExtra("type", 12)).setup().get();
        // The charge button is clicked only once the balance has loaded.
        TestUtil.waitFor(() -> "200.00".equals(text(fresh, R.id.tv_money)));
        // The controller is kept so that later steps can drive the screen through its lifecycle.
        ActivityController<ChargeThemeActivity> controller = Robolectric.buildActivity(ChargeThemeActivity.class,
                click(fresh, fresh.findViewById(R.id.tv_charge))).setup();
        ChargeThemeActivity charge = controller.get();
        RecyclerView amounts = charge.findViewById(R.id.ry_content);
        ViewGroup ways = charge.findViewById(R.id.ll_payment);
        // Three payment ways, four amount items and the user's name all load on their own, so all
        // are awaited together.
        TestUtil.waitFor(() -> ways.getChildCount() == 3 && amounts.getChildCount() == 4
                && text(charge, R.id.tv_user).equals("用户:张小明"));
        String texts = texts(charge);
        // An amount item's label holds two lines in one TextView, joined by "\n".
        for (String text : new String[] {"余额:200.00", "充100.00元\n得110.00元", "充1000.00元\n得1250.00元", "支付宝", "微信支付", "银联支付"}) {
            assertTrue(text, texts.contains(text + "|"));
        }
        charge.findViewById(R.id.btn_charge).performClick();
        // With nothing chosen, the amount is checked before the payment way.
        assertEquals("请选择支付金额", ShadowToast.getTextOfLatestToast());
        amounts.getChildAt(1).performClick();
        // Choosing an amount selects only that item; the first item stays unselected.
        assertTrue(amounts.getChildAt(1).isSelected() && !amounts.getChildAt(0).isSelected());
        charge.findViewById(R.id.btn_charge).performClick();
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        // Way 0 is Alipay, whose stubbed PayTask answers unpaid and so raises a toast. Way 2
        // starts another screen for a result. Way 1 has no extra check.
        for (int way = 0; way < 3; way++) {
            ways.getChildAt(way).performClick();
            assertTrue(ways.getChildAt(way).isSelected());
            charge.findViewById(R.id.btn_charge).performClick();
            if (way == 0) {
                TestUtil.waitFor(() -> "支付宝支付：未支付".equals(ShadowToast.getTextOfLatestToast()));
            } else if (way == 2) {
                TestUtil.waitFor(() -> shadowOf(charge).getNextStartedActivityForResult() != null);
            }
            // The progress dialog closes when the payment request ends, so the next step runs
            // after it.
            TestUtil.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
            // back from the payment app, the screen reloads the balance, which no payment changed
            ((TextView) charge.findViewById(R.id.tv_count)).setText("");
            // Running the lifecycle from pause back to resume imitates a return from the payment
            // app.
            controller.pause().stop().start().resume();
            TestUtil.waitFor(() -> "余额:200.00".equals(text(charge, R.id.tv_count)));
        }
        CardInfoActivity orders = (CardInfoActivity) open(fresh, fresh.findViewById(R.id.btn_dingdan));
        PullToRefreshListView list = orders.findViewById(R.id.ptrlv_content);
        // The order list for this card is expected to hold four rows.
        TestUtil.waitFor(() -> rows(list) == 4);
        String shown = texts(list);
        for (String text : new String[] {"银联支付  未支付", "微信支付  未支付", "支付宝  未支付", "充值200.00元，到账230.00元"}) {
            assertTrue(text, shown.contains(text));
        }
    }

    @Test
    public void cardOrdersPageUntilTheLastPageUnderATitleForEachType() throws Exception {
        login("13800000001");
        // Eleven card orders are one more than the ten rows of a first page, so the list needs a
        // second page.
        for (int i = 0; i < 11; i++) {
            RequestModel model = new RequestModel();
            model.putCtl("card");
            model.putAct("open_card_done");
            model.put("card_id", 2);
            model.put("rule_id", 21);
            model.put("payment_id", 3);
            request(model);
        }
        String[] titles = {"生鲜订单", "洗车订单", "洗浴订单", "饮用水订单"};
        for (int type = 1; type <= 4; type++) {
            Activity orders = Robolectric.buildActivity(CardInfoActivity.class,
                    new Intent().putExtra("CARDID", 2).putExtra("TYPE", type)).setup().get();
            // Each TYPE from 1 to 4 gives the screen its own title, from the titles array at index
            // type - 1.
            assertTrue(texts(orders).contains(titles[type - 1] + "|"));
        }
        CardInfoActivity orders = Robolectric.buildActivity(CardInfoActivity.class,
                new Intent().putExtra("CARDID", 2).putExtra("TYPE", 2)).setup().get();
        PullToRefreshListView list = orders.findViewById(R.id.ptrlv_content);
        // The first page holds 10 rows.
        TestUtil.waitFor(() -> rows(list) == 10);
        listener(list).onPullUpToRefresh(null);
        // Pulling up appends the eleventh.
        TestUtil.waitFor(() -> rows(list) == 11);
        listener(list).onPullUpToRefresh(null);
        // A second pull up finds no more orders and only shows the toast.
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
        listener(list).onPullDownToRefresh(null);
        // Pulling down reloads from the first page, so the list drops back to 10 rows.
        TestUtil.waitFor(() -> rows(list) == 10);
    }

    /**
     * done turns true only when the answer has status 1. Any other status or a failed request
     * leaves it false, so waitFor throws its timeout AssertionError after ten seconds.
     */
    private static void request(RequestModel model) throws Exception {
        final boolean[] done = new boolean[1];
        InterfaceServer.getInstance().requestInterface(model, new SDRequestCallBack<BaseActModel>() {
            @Override
            public void onFinish() {
                done[0] = actModel.getStatus() == 1;
            }
        });
        TestUtil.waitFor(() -> done[0]);
    }

    private static String started(Activity activity, int id) {
        Intent intent = click(activity, activity.findViewById(id));
        // A missing extra reads as 0, so a screen started without TYPE and CARDID gives the class
        // name followed by "00".
        return intent.getComponent().getClassName() + intent.getIntExtra("TYPE", 0) + intent.getIntExtra("CARDID", 0);
    }

    private static Activity open(Activity from, View view) throws Exception {
        Intent intent = click(from, view);
        @SuppressWarnings("unchecked")
        Class<Activity> type = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // One idle runs the work the new screen posted during setup before the caller looks at it.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static PullToRefreshListView list(ViewPager vp, int page) {
        // Asks the adapter for the fragment it keeps for that page; its view stays null until the
        // fragment has been created.
        Fragment fragment = (Fragment) vp.getAdapter().instantiateItem(vp, page);
        return fragment.getView() == null ? null : (PullToRefreshListView) fragment.getView().findViewById(R.id.ptrlv_content);
    }

    private static String text(Activity activity, int id) {
        // Throws if the id is missing or is not a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
