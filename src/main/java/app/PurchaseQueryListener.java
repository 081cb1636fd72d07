package app;

import com.lormeza.puzzlapp_pro.MainActivity;

import c.a.a.a.e;
import c.a.a.a.f;
import c.a.a.a.i;

import java.util.List;

/**
 * Receives the owned purchases that MainActivity queries at start. When "reklamkaldir" is among
 * them, the activity's productOwned is set, and the buy button hands it on to the shop.
 */
public class PurchaseQueryListener implements i {

    public final MainActivity mainActivity;

    public PurchaseQueryListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void a(e billingResult, List<f> purchases) {
        if (billingResult.a != 0 || purchases == null) {
            return;
        }
        for (f purchase : purchases) {
            if ("reklamkaldir".equals(purchase.c.optString("productId"))) {
                mainActivity.productOwned = true;
            }
        }
    }
}
