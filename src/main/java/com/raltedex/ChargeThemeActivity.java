/*
 * Drives a themed card top-up screen: it loads the top-up amounts for a card, lists payment
 * methods, and starts the payment the server chooses. Start-up runs in a fixed order: views are
 * found, intent extras are read and a theme is applied, then the rule request runs. When that
 * request returns at least one rule, a second request fetches the payment list for the first rule.
 * The user then taps an amount and a payment method, which set payMoneyId and payTypeId. The
 * charge button sends both to the server and hands the returned payment code to a web page or a
 * wallet SDK. The balance and user name are fetched again each time the screen starts.
 */
package com.raltedex;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.arjinmc.recyclerviewdecoration.RecyclerViewSpaceItemDecoration;
import com.baichuan.o2o.R;
import com.raltedex.adapter.ChargeAdapter;
import com.raltedex.adapter.StoreOrderDetailPaymentListAdapter;
import com.raltedex.app.App;
import com.raltedex.http.InterfaceServer;
import com.raltedex.http.SDRequestCallBack;
import com.raltedex.library.adapter.SDAdapter;
import com.raltedex.library.customview.SDGridLinearLayout;
import com.raltedex.library.dialog.SDDialogManager;
import com.raltedex.library.pay.alipay.PayResult;
import com.raltedex.library.pay.alipay.SDAlipayer;
import com.raltedex.library.utils.SDNumberUtil;
import com.raltedex.library.utils.SDToast;
import com.raltedex.model.CardModel;
import com.raltedex.model.ChargeMoneyModel;
import com.raltedex.model.Deal_attrModel;
import com.raltedex.model.Deal_attrValueModel;
import com.raltedex.model.IndexActIndexsModel;
import com.raltedex.model.Index_indexActModel;
import com.raltedex.model.MalipayModel;
import com.raltedex.model.Payment_codeModel;
import com.raltedex.model.Payment_doneActModel;
import com.raltedex.model.Payment_listModel;
import com.raltedex.model.RequestModel;
import com.raltedex.model.Uc_chargeIndexActModel;
import com.raltedex.model.UpacpappModel;
import com.raltedex.model.WxappModel;
import com.raltedex.themfragment.HomeThemTitleFragment;
import com.raltedex.wxapp.SDWxappPay;
import com.lidroid.xutils.http.ResponseInfo;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

import java.util.List;

/**
 * 充值  各主题共用
 */
public class ChargeThemeActivity extends BaseActivity {
    /**
     * Root layout whose background InitIntent swaps for the theme chosen by the TYPE extra.
     */
    private LinearLayout llChagerBg;
    private ImageView ivChargeCard;
    private Button btnCharge;
    private RecyclerView ry_content;
    private TextView tv_charge_type,tv_count,tv_user;
    /**
     * Top-up rules parsed from the get_rule response; they back both the amount grid and the first
     * rule_id sent by requestPay.
     */
    private List<ChargeMoneyModel> infos;
    private ChargeAdapter chargeAdapter;
    /**
     * Stays -1 until a payment method is selected in bindData, and onClick refuses to charge while
     * it is -1.
     */
    private int payTypeId = -1;
    private StoreOrderDetailPaymentListAdapter mAdapterPaymentList;
    private SDGridLinearLayout ll_payment;

    /**
     * Theme selector from the TYPE extra; only values 1 to 4 change the look.
     */
    private int type;
    private IndexActIndexsModel indexModel;
    private int cateId;
    /**
     * Card id from the CARDID extra, defaulting to 0; every card request sends it as card_id.
     */
    private int cardId;


    /**
     * Never assigned in this class, so getSelectedAttrPrice sees null and returns 0.
     */
    private List<Deal_attrModel> deal_attr;
    private TextView mTvCurrentPrice;

    /**
     * Empty until an amount is tapped, then holds that rule's id; onClick checks it before
     * charging.
     */
    private String payMoneyId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge_theme);
        init();
    }

    private void init() {
        // findViews must run before InitIntent because InitIntent styles the views it finds, and
        // InitIntent must run before requestCard so that cardId is already set when the request is
        // built.
        initTitle();
        findViews();
        InitIntent();
        requestCard();
    }

    /**
     * Asks the server for the payment methods for this card. Only the first rule's id is sent, so
     * it must be called after infos holds at least one entry, as requestCard ensures.
     */
    private void requestPay(){
        RequestModel model = new RequestModel();
        model.putCtl("card");
        model.putAct("open_card");
        model.put("card_id",cardId);
        model.put("rule_id",infos.get(0).getId());
        SDRequestCallBack<Uc_chargeIndexActModel> handler = new SDRequestCallBack<Uc_chargeIndexActModel>(){
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // Only a status of 1 builds the payment list; any other status leaves ll_payment
                // empty, and payTypeId then stays -1.
                if(actModel.getStatus()==1){
                    bindData(actModel);
                }
                super.onSuccess(responseInfo);
            }
        };
        InterfaceServer.getInstance().requestInterface(model,handler);
    }

    private void initTitle() {
        HomeThemTitleFragment titleFragment = new HomeThemTitleFragment(this,"充值");
        getSDFragmentManager().replace(R.id.fresh_title,titleFragment);
    }

    /**
     * Fetches the top-up rules for cardId. A progress dialog covers the request from onStart to
     * onFinish. On success it fills infos, starts requestPay when there is any rule, and builds
     * the amount grid.
     */
    private void requestCard() {
        RequestModel model = new RequestModel();
        model.putCtl("card");
        model.putAct("get_rule");
        model.put("card_id",cardId);

        SDRequestCallBack<String> handler = new SDRequestCallBack<String>(){
            @Override
            public void onStart() {
                SDDialogManager.showProgressDialog("请稍候");
            }

            @Override
            public void onFinish() {
                SDDialogManager.dismissProgressDialog();
            }
            @Override
            public void onSuccess(String data) {
                /**
                 * 解析json
                 */
                Log.e("TAG22", data);
                // The response is cut by hand instead of parsed whole: the slice runs from the
                // first '[' at index 2 or later to just past the last ']' that starts no later
                // than length-2. With data = {"a":[{..}]} beg points at '[' and end at the index
                // after ']'.
                int beg = data.indexOf("[",2);
                int end = data.lastIndexOf("]",data.length()-2)+1;

                String rulesJson = null;
                // If either bracket is missing, beg is -1 and substring throws, so the handler
                // tells so and returns early, and infos keeps its old value (null on the first load).
                try {
                    rulesJson = data.substring(beg,end);
                } catch (Exception e) {
                    Log.e("ERROR","json解析错误");
                    SDToast.showToast("获取充值规则失败");
                    return;
                }
                // Replaces any previous list; the grid built by initData below reads this same
                // list object.
                infos = JSON.parseArray(rulesJson, ChargeMoneyModel.class);

                // With an empty list the rule label stays hidden and no payment methods are
                // requested, but initData still builds an empty grid.
                if(infos.size()>0){
                    tv_charge_type.setVisibility(View.VISIBLE);
                    requestPay();

                }


                initData();
            }
        };
        InterfaceServer.getInstance().requestInterface(model,handler);
    }

    /**
     * Loads the home index and keeps the entry at position 15 in indexModel; only its onFinish
     * dismisses the progress dialog.
     */
    private void requestIndex(){
        RequestModel model = new RequestModel();
        model.putCtl("index");
        SDRequestCallBack<Index_indexActModel> handler = new SDRequestCallBack<Index_indexActModel>(){
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                if (actModel.getStatus() == 1) {
                    List<IndexActIndexsModel> indexs = actModel.getIndexs();
                    indexModel = indexs.get(15);
                    indexModel.getData().getCate_id();
                }
            }

            @Override
            public void onFinish() {
                SDDialogManager.dismissProgressDialog();
            }
        };
        InterfaceServer.getInstance().requestInterface(model,handler);
    }

    /**
     * 初始化充值金额列表
     */
    private void initData() {
        // A new adapter is built on every call, so calling initData again rebinds the grid to the
        // current infos.
        chargeAdapter = new ChargeAdapter(this,infos);
        ry_content.setAdapter(chargeAdapter);
        // Lets the grid scroll along with its parent instead of scrolling on its own.
        ry_content.setNestedScrollingEnabled(false);
        //两列显示
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        //纵向排列
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        ry_content.setLayoutManager(layoutManager);
        //添加分割线
        RecyclerView.ItemDecoration mCurrentItemDecoration = new RecyclerViewSpaceItemDecoration.Builder(this)
                .marginHorizontal(2)
                .marginVertical(2)
                .create();
        ry_content.addItemDecoration(mCurrentItemDecoration);

        //设置Item点击监听
        chargeAdapter.setOnItemClickListener(new ChargeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The tapped position indexes infos directly, so the adapter must list the rules
                // in the same order as infos.
                payMoneyId = infos.get(position).getId();

                // Clears the selected state on each child view and then sets it on the tapped one,
                // so only one amount looks selected at a time.
                for (int i = 0; i < chargeAdapter.getItemCount(); i++) {
                    View v = ry_content.getChildAt(i);
                    ChargeAdapter.ItemViewHolder viewHolder = (ChargeAdapter.ItemViewHolder) ry_content.getChildViewHolder(v);
                    viewHolder.getTv_charge().setSelected(false);
                }
                View v = ry_content.getChildAt(position);
                ChargeAdapter.ItemViewHolder viewHolder= (ChargeAdapter.ItemViewHolder) ry_content.getChildViewHolder(v);
                viewHolder.getTv_charge().setSelected(true);
            }
        });
    }

    /**
     * 查找控件，并设置监听器
     */
    private void findViews() {
        llChagerBg = (LinearLayout) findViewById(R.id.ll_chager_bg);
        ivChargeCard = (ImageView) findViewById(R.id.iv_charge_card);
        btnCharge = (Button) findViewById(R.id.btn_charge);
        ry_content = (RecyclerView) findViewById(R.id.ry_content);
        ll_payment = (SDGridLinearLayout) findViewById(R.id.ll_payment);
        tv_charge_type = (TextView)findViewById(R.id.tv_charge_type);
        tv_count = (TextView)findViewById(R.id.tv_count);
        tv_user = (TextView)findViewById(R.id.tv_user);


        // The activity itself is the click listener; onClick tells the charge button apart by
        // comparing view identity.
        btnCharge.setOnClickListener(this);
    }



    /**
     * 获取属性费用
     */
    public double getSelectedAttrPrice() {
        // Sums the price of the selected value of each attribute, skipping attributes with no
        // selection. For example, selections priced 1.5 and 2.25 are added through
        // SDNumberUtil.add to give 3.75, and a null deal_attr gives 0.
        double price = 0;
        if (deal_attr != null) {
            for (Deal_attrModel attrModel : deal_attr) {
                Deal_attrValueModel attrValueModel = attrModel.getSelectedAttr();
                if (attrValueModel != null) {
                    double attrPrice = attrValueModel.getPrice_double();
                    price = SDNumberUtil.add(price, attrPrice, 2);
                }
            }
        }
        return price;
    }


    /**
     * 事件监听
     */
    @Override
    public void onClick(View v) {
        // Checks run in order: the amount is checked first, then the payment method, and only with
        // both set is a confirm request sent. Tapping with nothing chosen shows the amount
        // message, not the payment message.
        if (v == btnCharge) {
            //去充值
            if(payMoneyId.equals("")){
                Toast.makeText(this, "请选择支付金额", Toast.LENGTH_SHORT).show();
            }else if(payTypeId==-1){
                Toast.makeText(this, "请选择支付方式", Toast.LENGTH_SHORT).show();
            }else {
                requestConfirm(payMoneyId,payTypeId);
            }
        }
    }

    /**
     * Refreshes the balance and user name for the shop category from the cateId extra; onStart
     * calls it, so the values reload each time the screen becomes visible again.
     */
    private void requestUserInfo(){
        RequestModel model = new RequestModel();
        model.putCtl("card");
        model.putAct("index");
        model.put("shop_cate_id",cateId);
        SDRequestCallBack<CardModel> handler = new SDRequestCallBack<CardModel>(){
            @Override
            public void onStart() {
                SDDialogManager.showProgressDialog("请稍候...");
            }

            @Override
            public void onSuccess(CardModel model) {
                // Both data and user must be present; if either is missing, the labels keep their
                // earlier text.
                if(model.getData()!=null&&model.getUser()!=null){
                    tv_count.setText("余额:"+model.getUser().getUser_balance());
                    tv_user.setText("用户:"+model.getUser().getUser_name());
                }
            }

            @Override
            public void onFinish() {
                SDDialogManager.dismissProgressDialog();
            }

        };
        InterfaceServer.getInstance().requestInterface(model,handler);
    }

    /**
     * Creates the card order on the server from the chosen rule and payment method. On status 1
     * the returned payment code goes to startPay. The progress dialog spans the whole request.
     */
    private void requestConfirm(String id,final int payTypeId){
        RequestModel model = new RequestModel();
        model.putCtl("card");
        model.putAct("open_card_done");
        model.put("card_id",cardId);
        model.put("rule_id",id);
        model.put("payment_id", payTypeId);

        SDRequestCallBack<Payment_doneActModel> handler = new SDRequestCallBack<Payment_doneActModel>(){
            @Override
            public void onStart() {
                SDDialogManager.showProgressDialog("请稍候...");
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // A non-1 status starts no payment; the call to super.onSuccess below is still
                // made in both cases.
                if(actModel.getStatus()==1){
                    startPay(actModel.getPayment_code());
                }
                super.onSuccess(responseInfo);

            }

            @Override
            public void onFinish() {
                SDDialogManager.dismissProgressDialog();
            }
        };
        InterfaceServer.getInstance().requestInterface(model, handler);
    }


    /**
     * Fills the payment grid from the response and records the chosen method. A null model is
     * ignored, so no method can be picked.
     */
    protected void bindData(Uc_chargeIndexActModel actModel) {
        if (actModel != null) {

            List<Payment_listModel> listPayment = actModel.getPayment_list();
            mAdapterPaymentList = new StoreOrderDetailPaymentListAdapter(listPayment, this);
            ll_payment.setAdapter(mAdapterPaymentList);

            mAdapterPaymentList.setListenerItemState(new SDAdapter.ItemStateListener<Payment_listModel>() {

                @Override
                public void onSelected(int position, Payment_listModel item) {
                    if (item != null) {
                        // Only selection updates payTypeId; onNormal does nothing, so the id of
                        // the last selected method stays until another is selected.
                        payTypeId = item.getId();
                    }
                }

                @Override
                public void onNormal(int position, Payment_listModel item) {
                }
            });
        }
    }

    /**
     * Picks the payment path from the server reply. A non-empty pay_action always wins: with
     * pay_action set and class_name "WxApp", the web view opens and no wallet SDK is called.
     * Otherwise class_name selects the handler, and an unknown class_name or a null model does
     * nothing.
     */
    protected void startPay(Payment_codeModel model) {
        if (model != null) {
            String payAction = model.getPay_action();
            String className = model.getClass_name();
            if (!TextUtils.isEmpty(payAction)) {
                Intent intent = new Intent(App.getApplication(), AppWebViewActivity.class);
                intent.putExtra("extra_url", payAction);
                startActivity(intent);
            } else if ("Malipay".equals(className) || "Aliapp".equals(className)) {
                payMalipay(model.getMalipay());
            } else if ("WxApp".equals(className)) {
                payWxapp(model.getWxapp());
            } else if ("Upacpapp".equals(className)) {
                payUpacpapp(model.getUpacpapp());
            }
        }
    }



    /**
     * Starts the UPPayAssistEx payment with the transaction number tn. A missing model and an
     * empty tn each stop with their own toast.
     */
    protected void payUpacpapp(UpacpappModel model) {
        if (model == null) {
            SDToast.showToast("获取银联支付参数失败");
        } else {
            String tn = model.getTn();
            if (TextUtils.isEmpty(tn)) {
                SDToast.showToast("tn 为空");
            } else {
                //银联支付
                UPPayAssistEx.startPayByJAR(mActivity, PayActivity.class, null, null, tn, "00");
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, not only the first, so returning from a payment screen reloads the
        // balance.
        requestUserInfo();
    }

    /**
     * Checks the seven PayReq fields in a fixed order: appid, partnerid, prepayid, noncestr,
     * timestamp, packagevalue, sign. The first empty one is named in a toast and nothing is sent;
     * for example, an empty prepayid stops the check before noncestr is read.
     */
    protected void payWxapp(WxappModel model) {
        Log.i("weixin","---->>"+model);
        if (model == null) {
            SDToast.showToast("获取微信支付参数失败");
        } else {
            String appId = model.getAppid();
            if (TextUtils.isEmpty(appId)) {
                SDToast.showToast("appId为空");
            } else {
                String partnerId = model.getPartnerid();
                if (TextUtils.isEmpty(partnerId)) {
                    SDToast.showToast("partnerId为空");
                } else {
                    String prepayId = model.getPrepayid();
                    if (TextUtils.isEmpty(prepayId)) {
                        SDToast.showToast("prepayId为空");
                    } else {
                        String nonceStr = model.getNoncestr();
                        if (TextUtils.isEmpty(nonceStr)) {
                            SDToast.showToast("nonceStr为空");
                        } else {
                            String timeStamp = model.getTimestamp();
                            if (TextUtils.isEmpty(timeStamp)) {
                                SDToast.showToast("timeStamp为空");
                            } else {
                                String packageValue = model.getPackagevalue();
                                if (TextUtils.isEmpty(packageValue)) {
                                    SDToast.showToast("packageValue为空");
                                } else {
                                    String sign = model.getSign();
                                    if (TextUtils.isEmpty(sign)) {
                                        SDToast.showToast("sign为空");
                                    } else {
                                        // The app id is set on the SDWxappPay singleton before pay
                                        // is called with the request built below.
                                        SDWxappPay.getInstance().setAppId(appId);

                                        PayReq req = new PayReq();
                                        req.appId = appId;
                                        req.partnerId = partnerId;
                                        req.prepayId = prepayId;
                                        req.nonceStr = nonceStr;
                                        req.timeStamp = timeStamp;
                                        req.packageValue = packageValue;
                                        req.sign = sign;
                                        SDWxappPay.getInstance().pay(req);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Checks order_spec, sign and sign_type in that order and stops at the first empty one. With
     * all three set, it runs SDAlipayer and reports the result through toasts.
     */
    protected void payMalipay(MalipayModel model) {
        if (model == null) {
            SDToast.showToast("获取支付宝支付参数失败");
        } else {
            String orderSpec = model.getOrder_spec();
            String sign = model.getSign();
            String signType = model.getSign_type();

            if (TextUtils.isEmpty(orderSpec)) {
                SDToast.showToast("order_spec为空");
            } else if (TextUtils.isEmpty(sign)) {
                SDToast.showToast("sign为空");
            } else if (TextUtils.isEmpty(signType)) {
                SDToast.showToast("signType为空");
            } else {
                SDAlipayer payer = new SDAlipayer(mActivity);
                payer.setListener(new SDAlipayer.SDAlipayerListener() {

                    @Override
                    public void onResult(PayResult result) {
                        String info = result.getMemo();
                        String status = result.getResultStatus();
                        // Result status "9000" is reported as success and "8000" as pending; any
                        // other status shows the memo returned with the result.
                        if (("9000").equals(status)) {
                            SDToast.showToast("支付成功");

                        } else if (("8000").equals(status)) {
                            SDToast.showToast("支付结果确认中");

                        } else {
                            SDToast.showToast(info);
                        }
                    }

                    @Override
                    public void onFailure(Exception e, String msg) {
                        // An exception takes precedence over the message; when both are absent,
                        // nothing is shown.
                        if (e != null) {
                            SDToast.showToast("错误:" + e.toString());
                        } else {
                            if (!TextUtils.isEmpty(msg)) {
                                SDToast.showToast(msg);
                            }
                        }
                    }
                });
                payer.pay(orderSpec, sign, signType);
            }
        }
    }

    /**
     * 读取Intent参数并设置主题
     */
    private void InitIntent() {
        // All three extras default to 0 when absent, so a missing CARDID sends card_id 0 in every
        // card request.
        type = getIntent().getIntExtra("TYPE",0);
        cardId = getIntent().getIntExtra("CARDID",0);
        cateId = getIntent().getIntExtra("cateId",0);
        // Each theme sets a background, a card image and a text colour for the balance and user
        // labels. The colour is white on themes 1 and 4 and black on themes 2 and 3; any other
        // type, including the default 0, keeps the layout's own look.
        switch (type){
            case 1:
                llChagerBg.setBackgroundResource(R.drawable.fresh_them_gb);
                ivChargeCard.setBackgroundResource(R.drawable.fresh_theme_card);
                tv_count.setTextColor(Color.WHITE);
                tv_user.setTextColor(Color.WHITE);
                break;
            case 2:
                llChagerBg.setBackgroundResource(R.drawable.wash_theme_bg);
                ivChargeCard.setBackgroundResource(R.drawable.wash_car_card);
                tv_count.setTextColor(Color.BLACK);
                tv_user.setTextColor(Color.BLACK);
                break;
            case 3:
                llChagerBg.setBackgroundResource(R.drawable.wash_body_bg);
                ivChargeCard.setBackgroundResource(R.drawable.wash_body_card);
                tv_count.setTextColor(Color.BLACK);
                tv_user.setTextColor(Color.BLACK);
                break;
            case 4:
                llChagerBg.setBackgroundResource(R.drawable.water_theme);
                ivChargeCard.setBackgroundResource(R.drawable.water_card);
                tv_count.setTextColor(Color.WHITE);
                tv_user.setTextColor(Color.WHITE);
                break;
        }
    }
}
