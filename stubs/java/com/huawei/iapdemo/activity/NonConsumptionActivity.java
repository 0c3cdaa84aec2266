// Stand-in for the Huawei in-app purchase demo screen (NonConsumptionActivity): no registry serves HMS IAP.
package com.huawei.iapdemo.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

/** No payment service is reachable here, so every purchase stays unpaid and nothing is written. */
public class NonConsumptionActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toast.makeText(this, "未支付，无法购买背景", Toast.LENGTH_LONG).show();
        setResult(RESULT_CANCELED);
        finish();
    }
}
