/*
 * Robolectric tests that drive ShoppingActivity through its billing flow and read the ads flag,
 * key RemoveAdValue2 in the RemoveAdValue preferences, afterwards. One test follows the remove-ads
 * click into ProxyBillingActivity, which answers with a cancellation. The other test hands
 * purchase lists straight to the activity's purchases listener.
 */
package com.lormeza.puzzlapp_pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.SharedPreferences;

import c.a.a.a.f;
import c.a.a.a.s;

import com.android.billingclient.api.ProxyBillingActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/** The shop, on the billing stand-in that never sells. */
@RunWith(RobolectricTestRunner.class)
public class ShoppingActivityTest extends AppTestBase {

    @Test
    public void buyingEndsCancelledAndAdsStayOn() {
        ShoppingActivity shop = start(ShoppingActivity.class, new Intent());
        assertTrue(shop.removeAdButton.isEnabled());
        assertTrue(shop.removeAdButton.getText().toString().startsWith("REMOVE ADS ("));
        shop.removeAdButton.performClick();
        Intent store = nextStarted(shop);
        assertEquals(ProxyBillingActivity.class.getName(), store.getComponent().getClassName());

        // ProxyBillingActivity reads the result receiver from this intent and sends code 1, so the
        // shop hears a user cancel.
        start(ProxyBillingActivity.class, store);
        assertEquals("Payment Canceled", ShadowToast.getTextOfLatestToast());
        // The default true means the check fails only if the key was stored as false.
        assertTrue(context.getSharedPreferences("RemoveAdValue", 0).getBoolean("RemoveAdValue2", true));
    }

    @Test
    public void boughtProductSwitchesAdsOff() throws Exception {
        ShoppingActivity shop = start(ShoppingActivity.class, new Intent());
        SharedPreferences ads = context.getSharedPreferences("RemoveAdValue", 0);
        // s.l is the ok result (code 0), so only the product id decides whether ads go off.
        shop.a(s.l, Collections.singletonList(new f(new JSONObject().put("productId", "other"))));
        assertTrue(ads.getBoolean("RemoveAdValue2", true));
        shop.a(s.l, Collections.singletonList(new f(new JSONObject().put("productId", "reklamkaldir"))));
        assertFalse(ads.getBoolean("RemoveAdValue2", true));
    }
}
