package c.a.a.a;

import android.os.Bundle;

import java.util.concurrent.Callable;

/**
 * Stand-in for the billing service, which is not served here (see README): the buy-intent call
 * that replaces a subscription.
 */
public final class l implements Callable<Bundle> {

    public l(b_2 client, d params, String sku) {
    }

    @Override
    public Bundle call() {
        return m.buyIntent();
    }
}
