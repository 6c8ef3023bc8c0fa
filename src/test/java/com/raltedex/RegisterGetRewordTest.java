/*
 * Runs the registration screen without the test server. It checks the phone number, the
 * sixty-second resend countdown, and the step to the success screen.
 */
package com.raltedex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;

import com.baichuan.o2o.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * Uses the Robolectric runner directly rather than extending ServerTest.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterGetRewordTest {

    @Test
    public void checksThePhoneCountsDownAndRegisters() {
        RegisterGetRewordActivity activity = Robolectric.setupActivity(RegisterGetRewordActivity.class);
        Button getCode = activity.findViewById(R.id.btn_get_code);
        EditText phone = activity.findViewById(R.id.et_phone);
        getCode.performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // Seven digits is too short and gets the invalid-number toast.
        phone.setText("1380000");
        getCode.performClick();
        assertEquals("请正确输入手机号", ShadowToast.getTextOfLatestToast());

        phone.setText("13800000001");
        getCode.performClick();
        // Runs the queued main-thread work so the button shows the start of the countdown.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("60s后重发", getCode.getText().toString());
        assertFalse(getCode.isClickable());
        // After 30 s the button is still locked. Another 31 s, 61 in all, passes the 60 s
        // countdown and restores the label and clicks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertFalse(getCode.isClickable());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals("获取验证码", getCode.getText().toString());
        assertTrue(getCode.isClickable());

        // Register opens the success screen; its back icon is then clicked to run that handler.
        activity.findViewById(R.id.btn_register).performClick();
        assertEquals(RegisterSuccActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        Robolectric.setupActivity(RegisterSuccActivity.class).findViewById(R.id.iv_registe_left).performClick();
    }
}
