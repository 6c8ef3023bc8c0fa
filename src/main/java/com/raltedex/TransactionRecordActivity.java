/*
 * Shows a TransactionRecordFragment in the act_transaction_record_fl container, with no title bar,
 * through the base class's lazily created SDFragmentManager.
 */
package com.raltedex;

import android.os.Bundle;

import com.baichuan.o2o.R;
import com.raltedex.fragment.TransactionRecordFragment;

public class TransactionRecordActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_transaction_record);
        getSDFragmentManager().replace(R.id.act_transaction_record_fl, new TransactionRecordFragment());
    }
}
