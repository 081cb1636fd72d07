package c.a.a.a;

import android.os.Bundle;

import java.util.concurrent.Callable;

/**
 * Stand-in for the billing service, which is not served here (see README): the buy-intent call
 * with extra parameters. The intent leads to ProxyBillingActivity.
 */
public final class m implements Callable<Bundle> {

    public m(b_2 client, int apiVersion, String sku, String type, Bundle extraParams) {
    }

    @Override
    public Bundle call() {
        return buyIntent();
    }

    static Bundle buyIntent() {
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", 0);
        return bundle;
    }
}
