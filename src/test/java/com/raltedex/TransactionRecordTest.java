package com.raltedex;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baichuan.o2o.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;


public class TransactionRecordTest extends ServerTest {

    @Test
    public void listsTheRecordsNewestFirstAndARowShowsItsPayment() throws Exception {
        saveUser(1, "13800000001", "123456");
        TransactionRecordActivity activity = Robolectric.setupActivity(TransactionRecordActivity.class);
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.trlv_content)).getRefreshableView();
        // The list's adapter also counts its header and footer views, so more than two means
        // records have arrived.
        TestUtil.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 2);
        // The received transfer must come before the top-up order, newest first; an amount is
        // followed by 元 in a separate view.
        assertTrue(texts(activity).matches(".*收到李小红的转账\\|50.0元.*充值订单20170601001\\|1500.0元.*"));
        // Rows are taken from the wrapped adapter, so position 0 is the first record and not a
        // header.
        ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        rows.getView(0, null, list).performClick();
        MainPayFinshActivity finish = Robolectric.buildActivity(MainPayFinshActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        assertTrue(texts(finish).contains("李小红|50元|"));
        assertTrue(texts(finish).contains("收款|"));
    }

    @Test
    public void aRecordWithANestedListKeepsTheOthersAndNoListShowsTheEmptyView() throws Exception {
        saveUser(1, "13800000001", "123456");
        JSONArray users = db().getJSONArray("users");
        // The second record of the first user gets a "tags" array, and the list must still show
        // four rows.
        users.getJSONObject(0).getJSONArray("log").getJSONObject(1).put("tags", new JSONArray().fluentAdd("a"));
        TransactionRecordActivity activity = Robolectric.setupActivity(TransactionRecordActivity.class);
        PullToRefreshListView ptr = activity.findViewById(R.id.trlv_content);
        TestUtil.waitFor(() -> rows(ptr) == 4);
        assertTrue(texts(activity).contains("充值订单20170601001|"));

        // With no log left for the user, the new screen shows its empty view.
        users.getJSONObject(0).remove("log");
        TransactionRecordActivity empty = Robolectric.setupActivity(TransactionRecordActivity.class);
        TestUtil.waitFor(() -> empty.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
    }
}
