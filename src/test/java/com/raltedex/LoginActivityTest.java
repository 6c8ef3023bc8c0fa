/*
 * Drives the login screen through its checks in order: empty phone, empty password and a wrong
 * password. It then makes a successful login that saves the user locally, closes the screen and
 * posts a login-success event.
 */
package com.raltedex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.baichuan.o2o.R;
import com.raltedex.dao.LocalUserModelDao;
import com.raltedex.event.EnumEventTag;
import com.raltedex.model.LocalUserModel;
import com.sunday.eventbus.SDBaseEvent;
import com.sunday.eventbus.SDEventManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class LoginActivityTest extends ServerTest {

    /**
     * Tags of the events received while this test is registered.
     */
    private final List<Integer> events = new ArrayList<>();

    /**
     * Public handler that the event manager delivers to; it records each event's tag as an int.
     */
    public void onEventMainThread(SDBaseEvent event) {
        events.add(event.getTagInt());
    }

    @Test
    public void logsInSavesTheUserAndTellsTheApp() throws Exception {
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        EditText mobile = activity.findViewById(R.id.act_login_et_mobile);
        EditText pwd = activity.findViewById(R.id.act_login_et_pwd);
        activity.findViewById(R.id.act_login_btn_login).performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        mobile.setText("13800000001");
        activity.findViewById(R.id.act_login_btn_login).performClick();
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());

        pwd.setText("654321");
        activity.findViewById(R.id.act_login_btn_login).performClick();
        TestUtil.waitFor(() -> "登录密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused login saves no user and keeps the screen open.
        assertNull(LocalUserModelDao.queryModel());
        assertFalse(activity.isFinishing());

        // The test registers only around the good login, so the events list holds what that login
        // posts.
        SDEventManager.register(this);
        pwd.setText("123456");
        activity.findViewById(R.id.act_login_btn_login).performClick();
        TestUtil.waitFor(activity::isFinishing);
        SDEventManager.unregister(this);
        LocalUserModel user = LocalUserModelDao.queryModel();
        assertEquals(1, user.getUser_id());
        assertEquals("张小明 13800000001 123456", user.getUser_name() + " " + user.getUser_mobile() + " " + user.getUser_pwd());
        // Event tags are compared as ordinals of EnumEventTag.
        assertTrue(events.contains(EnumEventTag.LOGIN_SUCCESS.ordinal()));
    }
}
