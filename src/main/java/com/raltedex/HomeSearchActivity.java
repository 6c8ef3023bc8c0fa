/*
 * Searches the goods controller with the typed keyword when the search button is pressed, asking
 * for page 1 only, and shows the matches in a TuanListAdapter list. mListModel is the list handed
 * to that adapter. Results reach the screen by refreshing its contents through
 * SDViewUtil.updateAdapterByList, not by building a new adapter.
 */
package com.raltedex;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.baichuan.o2o.R;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.raltedex.adapter.TuanListAdapter;
import com.raltedex.constant.Constant;
import com.raltedex.http.InterfaceServer;
import com.raltedex.http.SDRequestCallBack;
import com.raltedex.library.dialog.SDDialogManager;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.model.GoodsModel;
import com.raltedex.model.Goods_indexActModel;
import com.raltedex.model.RequestModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds goods whose name holds the keyword.
 */
public class HomeSearchActivity extends BaseActivity {

    @ViewInject(R.id.et_keyword)
    private EditText mEtKeyword;
    @ViewInject(R.id.lv_content)
    private ListView mLvContent;

    /**
     * Shared with mAdapter from onCreate on, so it must be changed in place and never replaced.
     */
    private List<GoodsModel> mListModel = new ArrayList<GoodsModel>();
    private TuanListAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setmTitleType(Constant.TitleType.TITLE);
        setContentView(R.layout.act_home_search);
        mTitle.setMiddleTextTop("搜索");
        mAdapter = new TuanListAdapter(mListModel, this);
        mLvContent.setAdapter(mAdapter);
        // The button is looked up rather than injected; its listener is this activity, whose
        // onClick starts the search.
        findViewById(R.id.btn_search).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        RequestModel model = new RequestModel();
        model.putCtl("goods");
        // Nothing checks for empty text, so an empty keyword is sent like any other.
        model.put("keyword", mEtKeyword.getText().toString());
        model.putPage(1);
        InterfaceServer.getInstance().requestInterface(model, new SDRequestCallBack<Goods_indexActModel>() {
            @Override
            public void onStart() {
                SDDialogManager.showProgressDialog("请稍候...");
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // A status other than 1 leaves the previous results on screen.
                if (actModel.getStatus() == 1) {
                    SDViewUtil.updateAdapterByList(mListModel, actModel.getItem(), mAdapter, false);
                }
            }

            @Override
            public void onFinish() {
                SDDialogManager.dismissProgressDialog();
            }
        });
    }
}
