/*
 * Covers the fund screen with its transfers in and out, and the bounty calendar, against the test
 * server. The first test follows a transfer out from input checks through the success dialog and
 * back to a freshly built list. The second checks that the bounty list stays empty without a saved
 * user.
 */
package com.raltedex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baichuan.o2o.R;
import com.raltedex.dao.LocalUserModelDao;
import com.raltedex.dialog.GetMoneyDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class GodAndBountyTest extends ServerTest {

    @Test
    public void godListAndMoneyOutBackToTheRefreshedList() throws Exception {
        saveUser(1, "13800000001", "123456");
        GodMainActitiy god = Robolectric.setupActivity(GodMainActitiy.class);
        TestUtil.waitFor(() -> texts(god).contains("转入|1000.00元|2017-06-02 09:30|"));
        assertTrue(texts(god).contains("收益|￥0.38|累计收益|￥26.50|"));
        god.findViewById(R.id.moneyInto).performClick();
        assertEquals(GodIntoActivity.class.getName(), shadowOf(god).getNextStartedActivity().getComponent().getClassName());
        god.findViewById(R.id.moneyOut).performClick();
        // Builds the transfer-out screen from the intent the money-out tap started, so it receives
        // the same extras.
        GodOutActivity out = Robolectric.buildActivity(GodOutActivity.class, shadowOf(god).getNextStartedActivity()).setup().get();
        assertTrue(texts(out).contains("转出财神爷"));
        out.findViewById(R.id.act_god_money_btn_confirm).performClick();
        assertEquals("金额不能为空", ShadowToast.getTextOfLatestToast());
        EditText money = out.findViewById(R.id.act_god_money_et_money);
        money.setText("2000");
        out.findViewById(R.id.act_god_money_btn_confirm).performClick();
        // 2000 exceeds the fund's 1000, so the server refuses it.
        TestUtil.waitFor(() -> "财神爷余额不足".equals(ShadowToast.getTextOfLatestToast()));

        money.setText("100");
        out.findViewById(R.id.act_god_money_btn_confirm).performClick();
        TestUtil.waitFor(() -> ShadowDialog.getLatestDialog() instanceof GetMoneyDialog);
        Dialog done = ShadowDialog.getLatestDialog();
        // 1000 − 100 leaves 900.00 in the fund.
        assertEquals("转出成功，财神爷余额900.00元", ((TextView) done.findViewById(R.id.tv_info)).getText().toString());
        done.findViewById(R.id.btn_confirm).performClick();
        assertFalse(done.isShowing());
        // Confirming starts the list screen again and finishes this one; that started intent is
        // used to build the refreshed list.
        Intent back = shadowOf(out).getNextStartedActivity();
        assertTrue(out.isFinishing());
        GodMainActitiy refreshed = Robolectric.buildActivity(GodMainActitiy.class, back).setup().get();
        TestUtil.waitFor(() -> texts(refreshed).contains("转出|100.00元|"));
        // This matches the 500 that EpayTest reads for this user at the start, plus the 100 moved
        // out.
        assertEquals(600, balance("13800000001"), 0);
    }

    @Test
    public void bountyMarksTodayAndNeedsAUser() throws Exception {
        BountyActivity none = Robolectric.setupActivity(BountyActivity.class);
        // With no saved user, the list never gets an adapter.
        assertNull(((ListView) none.findViewById(R.id.list_view_bounty)).getAdapter());
        assertNull(LocalUserModelDao.queryModel());

        saveUser(1, "13800000001", "123456");
        BountyActivity bounty = Robolectric.setupActivity(BountyActivity.class);
        TestUtil.waitFor(() -> texts(bounty).contains("周五六"));
        String shown = texts(bounty);
        // The week's rows start at Sunday.
        assertTrue(shown, shown.startsWith("周日") && shown.contains("3.00元|"));
        // Splitting on the marker gives one more piece than it occurs, so "a（今天）b" yields two
        // pieces and a count of one: exactly one day is today.
        assertEquals(1, shown.split("（今天）").length - 1);
    }
}
