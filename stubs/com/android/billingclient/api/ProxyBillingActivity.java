package com.android.billingclient.api;

import android.app.Activity;
import android.os.Bundle;
import android.os.ResultReceiver;

/**
 * Stand-in for the billing service, which is not served here (see README): the store's purchase
 * screen. No purchase can be made here: it answers "user cancelled" (1) through the client's
 * result receiver and closes.
 */
public class ProxyBillingActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ResultReceiver receiver = getIntent().getParcelableExtra("result_receiver");
        Bundle answer = new Bundle();
        answer.putString("DEBUG_MESSAGE", "User cancelled.");
        receiver.send(1, answer);
        finish();
    }
}
