package com.raltedex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.baichuan.o2o.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.raltedex.constant.ApkConstant;
import com.raltedex.dao.LocalUserModelDao;
import com.raltedex.http.InterfaceServer;
import com.raltedex.http.SDRequestCallBack;
import com.raltedex.model.LocalUserModel;
import com.raltedex.model.RequestModel;
import com.raltedex.model.ScanFinishModel;
import com.raltedex.server.O2oServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs each test against a fresh server stand-in that the app points at, with the helpers the
 * screens' tests share.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {

    protected O2oServer server;

    @Before
    public void startServer() throws Exception {
        // Each test gets a new server, so data changed through db() in one test never reaches
        // another.
        server = O2oServer.start(0);
        // Set before the test builds any screen, since every request made in the test goes to this
        // port.
        ApkConstant.SERVER_PORT = server.getPort();
    }

    /** Lets the requests still under way end, their dialogs closed, before the server stops. */
    @After
    public void stopServer() throws Exception {
        // waitFor ends the test with an AssertionError if a dialog stays open for more than 10
        // seconds.
        TestUtil.waitFor(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        server.stop();
    }

    /** The stand-in's data, for a test to change what the server answers. */
    protected JSONObject db() throws Exception {
        // The field name must match O2oServer. The object returned is the live one, so a change
        // affects every answer made after it.
        Field field = O2oServer.class.getDeclaredField("mDb");
        field.setAccessible(true);
        return (JSONObject) field.get(server);
    }

    /**
     * Saves a user as a login would.
     */
    protected static void saveUser(int id, String mobile, String pwd) {
        // Only the local record is written; the server is not asked.
        LocalUserModel user = new LocalUserModel();
        user.setUser_id(id);
        user.setUser_mobile(mobile);
        user.setUser_pwd(pwd);
        LocalUserModelDao.insertOrUpdateModel(user);
    }

    /** Logs in through the login screen, as the app does. */
    protected static void login(String mobile) throws Exception {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        ((TextView) login.findViewById(R.id.act_login_et_mobile)).setText(mobile);
        ((TextView) login.findViewById(R.id.act_login_et_pwd)).setText("123456");
        login.findViewById(R.id.act_login_btn_login).performClick();
        // A refused login leaves the screen open, so this times out.
        TestUtil.waitFor(login::isFinishing);
    }

    /** The balance in the server's answer to a payment sent without a pay password. */
    protected static double balance(String mobile) throws Exception {
        RequestModel model = new RequestModel();
        model.putCtl("transferrecord");
        model.putAct("ekatong");
        model.put("user_mobile", mobile);
        model.put("user_pwd", "123456");
        // TransferTest reads 500, then 450 after a 50 transfer, so this call of 1 takes no money.
        model.put("store_id", 1);
        model.put("money", 1);
        // A list, because the anonymous callback can only capture an effectively final local.
        final List<Double> yue = new ArrayList<>();
        InterfaceServer.getInstance().requestInterface(model, new SDRequestCallBack<ScanFinishModel>() {
            @Override
            public void onFinish() {
                yue.add(actModel.getYue());
            }
        });
        // The callback runs while waitFor runs the main looper.
        TestUtil.waitFor(() -> yue.size() == 1);
        return yue.get(0);
    }

    /** Clicks the view and gives the intent of the screen that the activity started. */
    protected static Intent click(Activity activity, View view) {
        view.performClick();
        // Robolectric removes the intent it returns, and gives null if the click started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The rows of the list without its headers and footers; -1 while it has no list or adapter. */
    protected static int rows(PullToRefreshListView ptr) {
        ListView list = ptr == null ? null : ptr.getRefreshableView();
        // E.g. a count of 12 with one header and one footer gives 10 rows.
        return list == null || list.getAdapter() == null ? -1
                : list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /**
     * Lets a test call the pull handlers without a drag. Gives null if no listener was set, and
     * the field name must match the library.
     */
    protected static PullToRefreshBase.OnRefreshListener2<?> listener(PullToRefreshBase<?> ptr) throws Exception {
        Field field = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
        field.setAccessible(true);
        return (PullToRefreshBase.OnRefreshListener2<?>) field.get(ptr);
    }

    /**
     * Starts from the whole window, so the action bar and dialogs in it count.
     */
    protected static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The texts of the visible views, each followed by '|'; a list gives those of all its adapter's rows. */
    protected static String texts(View view) {
        StringBuilder out = new StringBuilder();
        // A hidden view skips all its children too.
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return "";
        } else if (view instanceof TextView) {
            // Buttons and edit texts are TextViews, so their texts count as well.
            out.append(((TextView) view).getText()).append('|');
        } else if (view instanceof ListView) {
            ListView list = (ListView) view;
            // getView with no view to reuse builds every row, so rows scrolled off screen count.
            // When the list has headers, getAdapter() is the wrapping adapter, which includes
            // them.
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                out.append(texts(list.getAdapter().getView(i, null, list)));
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
