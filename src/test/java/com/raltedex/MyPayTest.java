/*
 * Covers the top-up screen against the test server: its amount slots with prices and links, and
 * its input checks. It also checks a top-up that needs a paid order and succeeds only once per
 * order number.
 */
package com.raltedex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSONArray;
import com.baichuan.o2o.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class MyPayTest extends ServerTest {

    @Test
    public void showsTheSlotsOpensTheirUrlsAndTopsUpOncePerPaidOrder() throws Exception {
        saveUser(2, "13800000002", "123456");
        MyPayActivity activity = Robolectric.setupActivity(MyPayActivity.class);
        // Each slot shows its face value and selling price; for example, 100 sells for 97.
        TestUtil.waitFor(() -> texts(activity).contains("500元|售价475元|"));
        assertTrue(texts(activity).contains("充值|") && texts(activity).contains("50元|售价49元|100元|售价97元|"));
        // Tapping a slot opens its image URL through a view intent.
        activity.findViewById(R.id.onClick_layout2).performClick();
        Intent browse = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browse.getAction());
        assertTrue(browse.getDataString().endsWith("/images/recharge100.png"));

        activity.findViewById(R.id.comnfirm_btn).performClick();
        assertEquals("金额不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.money_text_edit)).setText("97");
        // The checks run in order: amount first, then order number.
        activity.findViewById(R.id.comnfirm_btn).performClick();
        assertEquals("请输入淘宝订单号", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.order_num_text_edit)).setText("20170701001");
        activity.findViewById(R.id.comnfirm_btn).performClick();
        // The order is not paid yet, so the balance stays 0 and the screen stays open.
        TestUtil.waitFor(() -> "订单未支付".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertEquals(0, balance("13800000002"), 0);

        // Marks the order as paid for 97 on the test server, so the same submit now succeeds.
        server.paid("20170701001", 97);
        activity.findViewById(R.id.comnfirm_btn).performClick();
        TestUtil.waitFor(activity::isFinishing);
        assertEquals("充值成功，余额97.00元", ShadowToast.getTextOfLatestToast());
        // 97 is credited to an empty balance, and the screen finishes with result code 129.
        assertEquals(129, shadowOf(activity).getResultCode());

        MyPayActivity again = Robolectric.setupActivity(MyPayActivity.class);
        ((EditText) again.findViewById(R.id.money_text_edit)).setText("97");
        ((EditText) again.findViewById(R.id.order_num_text_edit)).setText("20170701001");
        again.findViewById(R.id.comnfirm_btn).performClick();
        // Reusing the order number is refused, and the balance stays 97.
        TestUtil.waitFor(() -> "该订单已充值".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.isFinishing());
        assertEquals(97, balance("13800000002"), 0);
    }

    @Test
    public void aSlotWithoutAUrlOpensNothing() throws Exception {
        saveUser(2, "13800000002", "123456");
        JSONArray slots = db().getJSONArray("recharge");
        // Index 3 is removed before index 2, so the second removal still hits the intended slot;
        // the first two slots remain.
        slots.remove(3);
        slots.remove(2);
        MyPayActivity activity = Robolectric.setupActivity(MyPayActivity.class);
        TestUtil.waitFor(() -> texts(activity).contains("100元|售价97元|"));
        // Slot 4 then has no URL and starts nothing, while slot 2 still opens its link.
        activity.findViewById(R.id.onClick_layout4).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        activity.findViewById(R.id.onClick_layout2).performClick();
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().endsWith("/images/recharge100.png"));
    }
}
