/*
 * Shows the user's invite code as a QR image. It also has buttons that open the invite-record and
 * income-record screens, and a tap area that saves the content panel to the device gallery.
 * onCreate first draws the QR from the code cached by SPUtils under "my_invite_code", if one is
 * cached, and then always asks the server for the current code. The callback caches the code and
 * redraws only when the server returns a non-empty code that differs from the cached one.
 */
package com.raltedex;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.baichuan.o2o.R;
import com.raltedex.encoding.EncodingHandler;
import com.raltedex.http.InterfaceServer;
import com.raltedex.http.SDRequestCallBack;
import com.raltedex.model.RequestModel;
import com.raltedex.model.User_infoModel;
import com.raltedex.utils.SPUtils;
import com.githang.statusbar.StatusBarCompat;
import com.google.zxing.WriterException;

public class InviteActivity extends BaseActivity {

    private ImageView ivInviteLeft;
    private Button btnInviteRocode;
    private Button btnInviteIncome;
    private ImageView iv_code;
    /**
     * ll_content is the panel captured as a bitmap when saving; ll_save is the tap target that
     * starts the save.
     */
    private LinearLayout ll_content,ll_save;

    private void findViews() {
        ivInviteLeft = (ImageView) findViewById(R.id.iv_invite_left);
        btnInviteRocode = (Button) findViewById(R.id.btn_invite_rocode);
        btnInviteIncome = (Button) findViewById(R.id.btn_invite_income);
        iv_code = (ImageView) findViewById(R.id.iv_code);
        ll_content= (LinearLayout) findViewById(R.id.ll_content);
        ll_save= (LinearLayout) findViewById(R.id.ll_save);

        // The activity itself is the click listener, and onClick tells the views apart by
        // reference.
        ivInviteLeft.setOnClickListener(this);
        btnInviteRocode.setOnClickListener(this);
        btnInviteIncome.setOnClickListener(this);
        ll_save.setOnClickListener(this);


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite);
        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#d42e2b"), true);
        findViews();
        InitCode();
    }

    //生成二维码
    private void InitCode() {
        // With the empty-string default, a first launch with no cached code skips drawing and
        // waits for the server response.
        String code = (String) SPUtils.get(getApplicationContext(), "my_invite_code", "");
        if (!code.equals("")) {
                try {
                    // 450 is passed as the QR size. A WriterException is printed and leaves the
                    // image view as it was.
                    Bitmap bitmap = EncodingHandler.createQRCode(code, 450);
                    iv_code.setImageBitmap(bitmap);
                } catch (WriterException e) {
                    e.printStackTrace();
                }
            }
        requesCode();
    }

    //请求二维码数据
    private void requesCode() {

        RequestModel model = new RequestModel();
        model.putCtl("user");
        model.putAct("my_invite_code");
        SDRequestCallBack<User_infoModel> handler = new SDRequestCallBack<User_infoModel>() {
            @Override
            public void onSuccess(User_infoModel model) {
                // The code arrives in the model's data field. Comparing it with the cached copy
                // avoids encoding the same QR again.
                String serverCode = model.getData();
                String code = (String) SPUtils.get(getApplicationContext(), "my_invite_code", "");
                // TextUtils.isEmpty covers both null and "", so an empty server value never
                // replaces a cached code.
                if (!code.equals(serverCode) && !TextUtils.isEmpty(serverCode)) {
                    SPUtils.put(getApplicationContext(),"my_invite_code",serverCode);
                    try {
                        Bitmap bitmap = EncodingHandler.createQRCode(serverCode, 450);
                        iv_code.setImageBitmap(bitmap);
                    } catch (WriterException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        InterfaceServer.getInstance().requestInterface(model, handler);

    }


    @Override
    public void onClick(View v) {
        if (v == ivInviteLeft) {
            finish();
        } else if (v == btnInviteRocode) {
            Intent it = new Intent(InviteActivity.this, InviteRocodeActivity.class);
            startActivity(it);
        } else if (v == btnInviteIncome) {
            Intent it = new Intent(InviteActivity.this, InviteRocodeFriendActivity.class);
            startActivity(it);
        }else if (v==ll_save){
            // Captures ll_content as it is drawn now, so the QR image appears in the saved picture
            // only if it was set beforehand.
            Bitmap bitmap=convertViewToBitmap(ll_content);
            // An empty title and description are passed, and the toast is shown without checking
            // the returned value.
            MediaStore.Images.Media.insertImage(getContentResolver(),bitmap,"","");
            Toast.makeText(this, "以保存", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns a copy made with Bitmap.createBitmap, so the result stays usable after the drawing
     * cache is turned off and released.
     */
    public Bitmap convertViewToBitmap(View view) {
        //打开图像缓存
        view.setDrawingCacheEnabled(true);
        // 构建绘图缓存
        view.buildDrawingCache();
        // 复制缓存中的 bitmap
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
        //关闭图像缓存
        view.setDrawingCacheEnabled(false);
        return bitmap;
    }
}
