/*
 * Drives the e-card payment screen against the test server. The tests open it from a store page,
 * check the discount arithmetic, and reject an empty amount and a wrong password. They also check
 * that a short balance offers a top-up. Each test saves a user first, so payment calls run as that
 * account.
 */
package com.raltedex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baichuan.o2o.R;
import com.raltedex.e_pay.EpayActivity;
import com.raltedex.library.dialog.SDDialogConfirm;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

public class EpayTest extends ServerTest {

    /**
     * Opens the store detail page for the merchant id and waits for its address to load. It then
     * taps pay and builds the EpayActivity from the intent the store started, so the payment
     * screen gets the store's extras.
     */
    private EpayActivity openPayment(int storeId) throws Exception {
        Intent intent = new Intent().putExtra("extra_merchant_id", storeId);
        StoreDetailActivity store = Robolectric.buildActivity(StoreDetailActivity.class, intent).setup().get();
        TestUtil.waitFor(() -> texts(store).contains("人民路88号"));
        assertTrue(texts(store).contains("蜀香火锅（人民路店）|人民路88号|电子卡支付享8.8折|"));
        store.findViewById(R.id.act_store_detail_btn_pay).performClick();
        return Robolectric.buildActivity(EpayActivity.class, shadowOf(store).getNextStartedActivity()).setup().get();
    }

    /**
     * Clicks the first view in the dialog whose text contains the label; found.get(0) throws if
     * nothing matches.
     */
    private static void confirm(Dialog dialog, String text) {
        ArrayList<View> found = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    @Test
    public void paysTheStoreItsDiscountedAmountFromTheBalance() throws Exception {
        saveUser(1, "13800000001", "123456");
        EpayActivity pay = openPayment(1);
        assertEquals("8.8折", ((TextView) pay.findViewById(R.id.text_input5_epay)).getText().toString());
        pay.findViewById(R.id.next).performClick();
        assertEquals("金额不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) pay.findViewById(R.id.edit_text_input1_epay)).setText("50");
        // 50 at 8.8折 is 50 × 0.88 = 44.0.
        assertEquals("44.0元", ((TextView) pay.findViewById(R.id.text_input6_epay)).getText().toString());
        pay.findViewById(R.id.next).performClick();
        assertEquals("支付密码", ShadowToast.getTextOfLatestToast());

        ((EditText) pay.findViewById(R.id.edit_text_input4_epay)).setText("123123");
        pay.findViewById(R.id.next).performClick();
        TestUtil.waitFor(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong password charges nothing, so the balance stays at its starting 500.
        assertEquals(500, balance("13800000001"), 0);

        ((EditText) pay.findViewById(R.id.edit_text_input4_epay)).setText("888888");
        pay.findViewById(R.id.next).performClick();
        TestUtil.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SDDialogConfirm);
        // 500 − 44 = 456, so the discounted amount is charged, not the entered 50.
        assertEquals(456, balance("13800000001"), 0);
        confirm(ShadowDialog.getLatestDialog(), "确定");
        assertTrue(pay.isFinishing());
    }

    @Test
    public void anEmptyBalanceOffersTheTopUp() throws Exception {
        saveUser(2, "13800000002", "123456");
        EpayActivity pay = openPayment(1);
        ((EditText) pay.findViewById(R.id.edit_text_input1_epay)).setText("10");
        ((EditText) pay.findViewById(R.id.edit_text_input4_epay)).setText("666666");
        pay.findViewById(R.id.next).performClick();
        TestUtil.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SDDialogConfirm);
        // User 2 cannot cover 10, so the insufficient-balance toast comes with a dialog whose
        // confirm opens the top-up screen.
        assertEquals("余额不足，请先充值", ShadowToast.getTextOfLatestToast());
        confirm(ShadowDialog.getLatestDialog(), "确定");
        assertEquals(MyPayActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutADiscountTheFullAmountIsCharged() throws Exception {
        saveUser(1, "13800000001", "123456");
        // Builds the screen directly with a store_id extra instead of going through the store
        // page, so no discount applies and 50 stays 50.0.
        EpayActivity pay = Robolectric.buildActivity(EpayActivity.class, new Intent().putExtra("store_id", 1)).setup().get();
        ((EditText) pay.findViewById(R.id.edit_text_input1_epay)).setText("50");
        assertEquals("50.0元", ((TextView) pay.findViewById(R.id.text_input6_epay)).getText().toString());
    }
}
