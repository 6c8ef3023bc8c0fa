/*
 * Checks the invite screen and its two record screens for a logged-in user against the test
 * server. The invite code is fetched, kept in shared preferences and drawn as an image. The invite
 * records page ten at a time.
 */
package com.raltedex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import com.baichuan.o2o.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.raltedex.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class InviteTest extends ServerTest {

    @Test
    public void showsTheInviteCodeSavesItAndOpensTheRecords() throws Exception {
        login("13800000001");
        InviteActivity invite = Robolectric.setupActivity(InviteActivity.class);
        // The screen stores the code under my_invite_code once the server answers, so waiting on
        // that value shows the load is done.
        TestUtil.waitFor(() -> "YQ80000001".equals(SPUtils.get(invite, "my_invite_code", "")));
        assertNotNull(((ImageView) invite.findViewById(R.id.iv_code)).getDrawable());
        invite.findViewById(R.id.ll_save).performClick();
        assertEquals("以保存", ShadowToast.getTextOfLatestToast());
        // Each button starts its own screen; the started intents are read in order.
        invite.findViewById(R.id.btn_invite_rocode).performClick();
        assertEquals(InviteRocodeActivity.class.getName(), shadowOf(invite).getNextStartedActivity().getComponent().getClassName());
        invite.findViewById(R.id.btn_invite_income).performClick();
        assertEquals(InviteRocodeFriendActivity.class.getName(), shadowOf(invite).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void inviteRecordsPageUntilTheLastAndShowTheTotals() throws Exception {
        login("13800000001");
        InviteRocodeActivity records = Robolectric.setupActivity(InviteRocodeActivity.class);
        PullToRefreshListView list = records.findViewById(R.id.ptrlv_content);
        // 12 people were invited, and the first page shows 10 of them.
        TestUtil.waitFor(() -> texts(records).contains("共邀请12人"));
        assertEquals(10, rows(list));
        PullToRefreshBase.OnRefreshListener2<?> pull = listener(list);
        pull.onPullUpToRefresh(null);
        // Page two adds the last 2; a third pull-up only shows the no-more-data toast, and
        // pull-down returns to page one.
        TestUtil.waitFor(() -> rows(list) == 12);
        pull.onPullUpToRefresh(null);
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
        pull.onPullDownToRefresh(null);
        TestUtil.waitFor(() -> rows(list) == 10);
        assertTrue(texts(records).contains("邀请记录"));

        InviteRocodeFriendActivity income = Robolectric.setupActivity(InviteRocodeFriendActivity.class);
        // The income screen totals 60.00 and lists each reward with its date.
        TestUtil.waitFor(() -> texts(income).contains("共收益60.00元"));
        assertTrue(texts(income).contains("10.00元|2017-04-03|"));
    }
}
