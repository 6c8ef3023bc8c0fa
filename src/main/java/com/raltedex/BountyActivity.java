/*
 * Shows the user's bounty list. On creation it lays out the screen and, only when a local user
 * record exists, sends a bill/bounty request. A response with status 1 is bound into a new
 * BountyActAdapter on the list view, together with the item count and the week value from that
 * response.
 */
package com.raltedex;

import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;

import com.baichuan.o2o.R;
import com.raltedex.adapter.BountyActAdapter;
import com.raltedex.dao.LocalUserModelDao;
import com.raltedex.http.InterfaceServer;
import com.raltedex.http.SDRequestCallBack;
import com.raltedex.model.BountyActModel;
import com.raltedex.model.Bounty_DataModel;
import com.raltedex.model.RequestModel;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

public class BountyActivity extends BaseActivity {
    @ViewInject(R.id.list_view_bounty)
    private ListView list_view_bounty;
    private BountyActAdapter bountyActAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bounty_act_layout);
        init();
    }

    private void init() {
        initTitle();
        requestMyAccount();
    }

    private void initTitle() {
    }

    /**
     * Handle of the request in flight, kept so that a repeated call to requestMyAccount cancels
     * the earlier request before starting another.
     */
    private HttpHandler<String> mHttpHandler;



  public void requestMyAccount()
  {
      // With no locally stored user the method does nothing, and the list stays without an
      // adapter.
      if (LocalUserModelDao.queryModel()!=null)
      {
          if (mHttpHandler!=null)
          {
              mHttpHandler.cancel();
          }

          RequestModel model = new RequestModel();
          model.putCtl("bill");
          model.putAct("bounty");
          model.putUser();
          SDRequestCallBack<BountyActModel> handler = new SDRequestCallBack<BountyActModel>() {

              @Override
              public void onSuccess(ResponseInfo<String> responseInfo) {
                  // Any other status leaves the list as it was.
                  if (actModel.getStatus() == 1) {
                      bindData(actModel);
                  }
              }

              @Override
              public void onFinish() {
              }
          };
          mHttpHandler = InterfaceServer.getInstance().requestInterface(model,handler);
      }
  }

    private void bindData(BountyActModel actModel)
    {
        List<Bounty_DataModel> bounty_dataModels = actModel.getData();
        Log.e("TAG", "actModel.getData==" + actModel.getData());

        int  currentWeek = actModel.getWeek();
        int size =bounty_dataModels.size();
        // A new adapter is built on each successful response rather than refilling an old one; the
        // size passed next comes from the same list, so the two agree.
        bountyActAdapter = new BountyActAdapter(bounty_dataModels,this);
        bountyActAdapter.setDataSizeANDWeek(size,currentWeek);
       list_view_bounty.setAdapter(bountyActAdapter);
    }

}
