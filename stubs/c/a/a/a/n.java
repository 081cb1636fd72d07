package c.a.a.a;

import android.os.Bundle;

import java.util.concurrent.Callable;

/**
 * Stand-in for the billing service, which is not served here (see README): the plain buy-intent
 * call.
 */
public final class n implements Callable<Bundle> {

    public n(b_2 client, String sku, String type) {
    }

    @Override
    public Bundle call() {
        return m.buyIntent();
    }
}
