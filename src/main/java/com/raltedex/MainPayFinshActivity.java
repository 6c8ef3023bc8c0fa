/*
 * Shows a payment receipt built only from intent extras: shop name, amount, payer, type,
 * description and time, with no network request. The time extra is read as an int number of
 * seconds and formatted as a date-time string. Tapping tvFinsh closes the screen.
 */
package com.raltedex;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.baichuan.o2o.R;

import java.sql.Date;
import java.text.SimpleDateFormat;

public class MainPayFinshActivity extends BaseActivity {

    private TextView tvFinsh;
    private TextView shopName;
    private TextView price;
    private TextView tvUser;
    private TextView tvType;
    private TextView tvTime;
    private TextView tvPrice;
    private TextView tvShopDetile;

    private void findViews() {
        tvFinsh = (TextView) findViewById(R.id.tv_finsh);
        shopName = (TextView) findViewById(R.id.shop_name);
        price = (TextView) findViewById(R.id.price);
        tvUser = (TextView) findViewById(R.id.tv_user);
        tvType = (TextView) findViewById(R.id.tv_type);
        tvTime = (TextView) findViewById(R.id.tv_time);
        tvPrice = (TextView) findViewById(R.id.tv_price);
        tvShopDetile = (TextView) findViewById(R.id.tv_shop_detile);
        tvFinsh.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_pay_finsh);
        init();
    }

    private void init() {
        findViews();
        initData();
    }

    private void initData() {
        Intent intent = getIntent();
        String ShopName = intent.getStringExtra("ShopName");
        shopName.setText(ShopName);
        // Price is read as an int with 0 as the default, so a missing extra, or one stored under
        // another type, shows "0元" in both price fields.
        int Price = intent.getIntExtra("Price", 0);
        price.setText(Price + "元");
        tvPrice.setText(Price + "元");

        // A missing Time gives 0, which times() formats as the Unix epoch in the device's default
        // time zone.
        int Time = intent.getIntExtra("Time", 0);
        tvTime.setText(times(Time + ""));

        String UserName = intent.getStringExtra("UserName");
        tvUser.setText(UserName);


        String Del = intent.getStringExtra("Del");
        tvShopDetile.setText(Del);

        String Type = intent.getStringExtra("Type");
        tvType.setText(Type);
    }

    /**
     * Parses the string as seconds and multiplies by 1000L, so the product is a long and cannot
     * overflow an int. For example, "60" becomes 60000 ms, formatted as yyyy-MM-dd HH:mm:ss in the
     * default time zone. A non-numeric string throws NumberFormatException.
     */
    public String times(String time) {
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Long.valueOf(time);
        int seconds = Integer.parseInt(time);
        String times = sdr.format(new Date(seconds * 1000L));
        return times;

    }

    @Override
    public void onClick(View v) {
        // Calls the base handler first, then closes the screen only when the view is tvFinsh.
        super.onClick(v);
        if (v == tvFinsh) finish();
    }
}
