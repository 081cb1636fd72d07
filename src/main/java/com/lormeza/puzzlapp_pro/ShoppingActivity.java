/*
 * Shows a store screen that sells one in-app product, "reklamkaldir", and records its purchase in
 * shared preferences. onCreate sets up a full-screen immersive window, reads the saved ad and
 * volume preferences, then starts the billing client. Once setup reports code 0, it queries
 * details for that product, puts the price on the purchase button and keeps the returned details
 * list. A click on that button builds purchase-flow parameters from the first stored entry, checks
 * them against the client's feature flags, fetches a buy intent and starts ProxyBillingActivity
 * with it. Results return to a(e, List<f>), and both back paths go to MainActivity.
 */
package com.lormeza.puzzlapp_pro;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import c.a.a.a.c_2;
import c.a.a.a.d;
import c.a.a.a.e;
import c.a.a.a.f;
import c.a.a.a.i;
import c.a.a.a.j;
import c.a.a.a.k;
import c.a.a.a.l;
import c.a.a.a.m;
import c.a.a.a.n;
import c.a.a.a.s;
import c.a.a.a.w;
import c.a.a.a.y;

import com.android.billingclient.api.ProxyBillingActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONObject;

/**
 * Implements i so that a(e, List<f>) below receives purchase results; the button state and price
 * set in onCreate depend on billing callbacks arriving after setup.
 */
public class ShoppingActivity extends AppCompatActivity implements i {


    public SharedPreferences adPrefs;
    public SharedPreferences.Editor adPrefsEditor;
    public SharedPreferences volumePrefs;
    public String volumeSetting;
    public ImageView backShopButton;
    public c.a.a.a.a_2 billingClient;
    public Button removeAdButton;
    /**
     * Replaced by the details callback in onCreate and read by the purchase button's click
     * handler, which takes entry 0.
     */
    public List<j> skuDetailsList = new ArrayList();
    /**
     * Set from the "urunKontrol" intent extra; when true, the purchase button is shown disabled
     * after billing setup.
     */
    public Boolean productCheck = false;
    public String price;
    public boolean adsRemoved = true;
    /**
     * Gates the click sound of both buttons; taken from the "volumeSettings" string preference.
     */
    public boolean soundEnabled = true;

    public ShoppingActivity() {
    }

    public void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        // Full-screen and keep-screen-on flags are set around setContentView, so the shop never
        // dims while open.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.setContentView(R.layout.activity_shopping);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Below KitKat only the navigation bar is hidden; from KitKat on, IMMERSIVE_STICKY is
        // added so the bar stays hidden after the user swipes it back.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }

        // Mode 0 is MODE_PRIVATE; the editor is kept in a field so the purchase callback can write
        // through it later.
        adPrefs = this.getSharedPreferences("RemoveAdValue", 0);
        adPrefsEditor = adPrefs.edit();
        // Defaults to true when nothing is stored; the purchase callback writes false under this
        // same key once "reklamkaldir" is bought.
        adsRemoved = adPrefs.getBoolean("RemoveAdValue2", true);


        volumePrefs = getSharedPreferences("Volume", MODE_PRIVATE);

        // Stored as a string, with "true" as the default; parseBoolean yields false for any value
        // other than a case-insensitive "true", so sound stays on only for "true".
        volumeSetting = volumePrefs.getString("volumeSettings", String.valueOf(true));
        soundEnabled = Boolean.parseBoolean(volumeSetting);


        productCheck = getIntent().getBooleanExtra("urunKontrol", false);

        backShopButton = findViewById(R.id.fabBackShop);
        removeAdButton = findViewById(R.id.removeAdButton);

        // The field must hold a b_2, since both the details query and the click handler cast it
        // back to b_2.
        this.billingClient = new c.a.a.a.b_2(null, true, 0, this, this, 0);
        this.billingClient.a(new c_2() {
            @Override
            public void a(e billingResult) {
                if (billingResult.a == 0) {
                    removeAdButton.setEnabled(true);
                    if (productCheck == true){
                        removeAdButton.setEnabled(false);
                        removeAdButton.setBackgroundResource(R.drawable.buy_product_disabled);

                    }
                    else {
                        removeAdButton.setEnabled(true);
                        removeAdButton.setBackgroundResource(R.drawable.buy_product);

                    }
                    final List<String> skuList = new ArrayList<>();
                    skuList.add("reklamkaldir");
                    final ArrayList<String> productList = new ArrayList<>(skuList);
                    // For each returned entry, matches productId "reklamkaldir" and writes its
                    // price into the button, so a price string such as "1,99" becomes "REMOVE ADS
                    // (1,99)". The whole list is then stored for the click handler.
                    final c.a.a.a.k skuDetailsListener = new k() {
                        @Override
                        public void a(e billingResult, List<j> billingList) {
                            for (j skuDetails : billingList) {
                                String sku = skuDetails.b.optString("productId");
                                String price = skuDetails.b.optString("price");
                                if ("reklamkaldir".equals(sku)) {
                                    ShoppingActivity.this.price = price;
                                    removeAdButton.setText("REMOVE ADS (" + ShoppingActivity.this.price + ")");

                                }
                            }
                            skuDetailsList = billingList;
                            Log.e("skuINAPPDetayListesi", String.valueOf(skuDetailsList));
                        }
                    };
                    c.a.a.a.b_2 clientImpl = (c.a.a.a.b_2) ShoppingActivity.this.billingClient;
                    // Each of these failure paths ends in a NullPointerException.
                    if (!clientImpl.a()) {
                        e disconnectedResult = s.m;
                        throw null;
                    }
                    if (TextUtils.isEmpty("inapp")) {
                        c.a.a.b.a_2.b("BillingClient", "Please fix the input params. SKU type can't be empty.");
                        e invalidTypeResult = s.f;
                        throw null;
                    }
                    // Submits a w task carrying type "inapp", the one-item product list and the
                    // listener, with 30000L and a y wrapping the same listener as the other
                    // arguments; a null return from this call takes the path noted above.
                    if (clientImpl.a(new w(clientImpl, "inapp", productList, null, skuDetailsListener), 30000L, new y(skuDetailsListener)) == null) {
                        clientImpl.b();
                        throw null;
                    }
                } else {
                    removeAdButton.setEnabled(false);
                    Toast.makeText(getApplicationContext(), "Check the Google Play Account for the payment system.", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void a() {
                removeAdButton.setEnabled(false);
                Toast.makeText(getApplicationContext(), "The payment system is not currently valid.", Toast.LENGTH_SHORT).show();
            }
        });
        this.removeAdButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if(soundEnabled) {
                    // The player is released 200 ms after it starts, which frees it even if the
                    // user leaves the screen; any part of the sound past that point is not heard.
                    final MediaPlayer buttonSound = MediaPlayer.create(ShoppingActivity.this.getApplicationContext(), R.raw.nln_button);
                    buttonSound.start();
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            buttonSound.release();
                        }
                    }, 200L);
                }
                // Relies on the details callback having already stored at least one entry; the
                // first entry is the product bought.
                j skuDetails = skuDetailsList.get(0);
                // Every optional field is cleared and only g carries the product details, so the
                // checks below see no account, profile, replacement or proration data.
                d billingFlowParams = new d();
                billingFlowParams.a = null;
                billingFlowParams.b = null;
                billingFlowParams.e = null;
                billingFlowParams.c = null;
                billingFlowParams.d = null;
                billingFlowParams.f = 0;
                billingFlowParams.g = skuDetails;
                billingFlowParams.h = false;
                ShoppingActivity shopActivity = ShoppingActivity.this;
                c.a.a.a.b_2 clientImpl = (c.a.a.a.b_2) shopActivity.billingClient;
                e launchResult;
                launch:
                {
                    if (!clientImpl.a()) {
                        launchResult = s.m;
                        break launch;
                    }
                    j flowSkuDetails = billingFlowParams.g;
                    // optString returns an empty string for a missing key, so sku and skuType can
                    // only be null here when flowSkuDetails itself is null.
                    String skuType = flowSkuDetails == null ? null : flowSkuDetails.b.optString("type");
                    String sku = flowSkuDetails == null ? null : flowSkuDetails.b.optString("productId");
                    boolean hasRewardToken = flowSkuDetails != null && flowSkuDetails.b.has("rewardToken");
                    if (sku == null) {
                        c.a.a.b.a_2.b("BillingClient", "Please fix the input params. SKU can't be null.");
                        launchResult = s.j;
                        break launch;
                    }
                    if (skuType == null) {
                        c.a.a.b.a_2.b("BillingClient", "Please fix the input params. SkuType can't be null.");
                        launchResult = s.k;
                        break launch;
                    }
                    // Only "subs" needs the j flag; an "inapp" entry passes this check.
                    if (skuType.equals("subs") && !clientImpl.j) {
                        c.a.a.b.a_2.b("BillingClient", "Current client doesn't support subscriptions.");
                        launchResult = s.o;
                        break launch;
                    }
                    // Always false here because c was set to null above, so the k check and the l
                    // task further down are not used by this button.
                    boolean isSkuUpdate = billingFlowParams.c != null;
                    if (isSkuUpdate && !clientImpl.k) {
                        c.a.a.b.a_2.b("BillingClient", "Current client doesn't support subscriptions update.");
                        launchResult = s.p;
                        break launch;
                    }
                    // With all other fields cleared, this depends only on g.a(), the same value
                    // sent as "skuPackageName". Because && binds tighter than ||, the test below
                    // rejects extra params or a reward token whenever l is false.
                    boolean hasExtraParams = billingFlowParams.h || billingFlowParams.b != null || billingFlowParams.a != null
                            || billingFlowParams.e != null || billingFlowParams.f != 0 || billingFlowParams.g.a() != null;
                    if (hasExtraParams && !clientImpl.l || hasRewardToken && !clientImpl.l) {
                        c.a.a.b.a_2.b("BillingClient", "Current client doesn't support extra params for buy intent.");
                        launchResult = s.g;
                        break launch;
                    }
                    c.a.a.b.a_2.a("BillingClient", "Constructing buy intent for " + sku + ", item type: " + skuType);
                    Future future;
                    // When l is set, all optional data goes in a Bundle passed to an m task;
                    // otherwise an l or n task is built from the sku and type alone.
                    if (clientImpl.l) {
                        Bundle extraParams = new Bundle();
                        extraParams.putString("playBillingLibraryVersion", clientImpl.b);
                        if (billingFlowParams.f != 0) {
                            extraParams.putInt("prorationMode", billingFlowParams.f);
                        }
                        if (!TextUtils.isEmpty(billingFlowParams.b)) {
                            extraParams.putString("accountId", billingFlowParams.b);
                        }
                        if (!TextUtils.isEmpty(billingFlowParams.e)) {
                            extraParams.putString("obfuscatedProfileId", billingFlowParams.e);
                        }
                        if (billingFlowParams.h) {
                            extraParams.putBoolean("vr", true);
                        }
                        if (!TextUtils.isEmpty(billingFlowParams.c)) {
                            extraParams.putStringArrayList("skusToReplace", new ArrayList<>(Arrays.asList(new String[]{billingFlowParams.c})));
                        }
                        if (!TextUtils.isEmpty(billingFlowParams.d)) {
                            extraParams.putString("oldSkuPurchaseToken", billingFlowParams.d);
                        }
                        if (!TextUtils.isEmpty(billingFlowParams.a)) {
                            extraParams.putString("developerId", billingFlowParams.a);
                        }
                        // The pending-purchases flag is sent only when both n and r are set.
                        if (clientImpl.n && clientImpl.r) {
                            extraParams.putBoolean("enablePendingPurchases", true);
                        }
                        if (!flowSkuDetails.b.optString("skuDetailsToken").isEmpty()) {
                            extraParams.putString("skuDetailsToken", flowSkuDetails.b.optString("skuDetailsToken"));
                        }
                        if (!TextUtils.isEmpty(flowSkuDetails.a())) {
                            extraParams.putString("skuPackageName", flowSkuDetails.a());
                        }
                        // The two age-related ints are added only alongside a reward token, and
                        // each only when nonzero.
                        if (hasRewardToken) {
                            extraParams.putString("rewardToken", flowSkuDetails.b.optString("rewardToken"));
                            if (clientImpl.f != 0) {
                                extraParams.putInt("childDirected", clientImpl.f);
                            }
                            if (clientImpl.g != 0) {
                                extraParams.putInt("underAgeOfConsent", clientImpl.g);
                            }
                        }
                        if (!TextUtils.isEmpty(clientImpl.t)) {
                            extraParams.putString("accountName", clientImpl.t);
                        }
                        // Picks 9 when n is set, else 7 when h is set, else 6; since h was cleared
                        // above, a client without n sends 6.
                        int apiVersion = clientImpl.n ? 9 : billingFlowParams.h ? 7 : 6;
                        future = clientImpl.a(new m(clientImpl, apiVersion, sku, skuType, extraParams), 5000L, null);
                    } else {
                        future = clientImpl.a(isSkuUpdate ? new l(clientImpl, billingFlowParams, sku) : new n(clientImpl, sku, skuType), 5000L, null);
                    }
                    try {
                        // Waits up to 5000 ms for the buy-intent bundle. A timeout or cancellation
                        // maps to s.n, and any other exception maps to s.m; both leave through the
                        // labelled block to the report at the end.
                        Bundle buyIntentBundle = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                        int responseCode = c.a.a.b.a_2.b(buyIntentBundle, "BillingClient");
                        String debugMessage = c.a.a.b.a_2.a(buyIntentBundle, "BillingClient");
                        // A nonzero response code is passed with a null purchase list through the
                        // client's d.b.a chain, and the method returns without reaching the final
                        // report.
                        if (responseCode != 0) {
                            c.a.a.b.a_2.b("BillingClient", "Unable to buy item, Error response code: " + responseCode);
                            e.a_2 resultBuilder = e.a();
                            resultBuilder.a = responseCode;
                            resultBuilder.b = debugMessage;
                            e errorResult = resultBuilder.a();
                            clientImpl.d.b.a.a(errorResult, null);
                            return;
                        }
                        // ProxyBillingActivity receives the client's result receiver and the
                        // PendingIntent taken from the bundle under "BUY_INTENT", so the purchase
                        // outcome can come back to the client.
                        Intent buyIntent = new Intent(shopActivity, ProxyBillingActivity.class);
                        buyIntent.putExtra("result_receiver", clientImpl.u);
                        buyIntent.putExtra("BUY_INTENT", (PendingIntent) buyIntentBundle.getParcelable("BUY_INTENT"));
                        shopActivity.startActivity(buyIntent);
                    } catch (TimeoutException | CancellationException exception) {
                        c.a.a.b.a_2.b("BillingClient", "Time out while launching billing flow: ; for sku: " + sku + "; try to reconnect");
                        launchResult = s.n;
                        break launch;
                    } catch (Exception exception) {
                        c.a.a.b.a_2.b("BillingClient", "Exception while launching billing flow: ; for sku: " + sku + "; try to reconnect");
                        launchResult = s.m;
                        break launch;
                    }
                    e okResult = s.l;
                    return;
                }
                // Reached only through break launch, meaning a failed check or exception; the
                // success path and the response-code error path both return earlier.
                clientImpl.a(launchResult);
            }
        });
        this.backShopButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if(soundEnabled) {
                    // Plays the same click sound as the purchase button, with the same 200 ms
                    // release.
                    final MediaPlayer buttonSound = MediaPlayer.create(ShoppingActivity.this.getApplicationContext(), R.raw.nln_button);
                    buttonSound.start();
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            buttonSound.release();
                        }
                    }, 200L);
                }
                // Starts MainActivity and finishes this activity, so a later back press does not
                // return to the shop.
                Intent backIntent = new Intent(ShoppingActivity.this, MainActivity.class);
                ShoppingActivity.this.startActivity(backIntent);
                ShoppingActivity.this.finish();
            }
        });

    }

    public void onDestroy() {
        super.onDestroy();

    }

    public void onRestart() {
        super.onRestart();
    }

    public void onStart() {
        super.onStart();
    }

    public void onStop() {
        super.onStop();
    }


    public void onPause() {
        super.onPause();
    }


    public void onResume() {
        super.onResume();
    }

    @Override
    public void a(e billingResult, List<f> purchases) {
        if (billingResult.a == 0 && purchases != null) {
            Iterator purchaseIterator = purchases.iterator();

            while (purchaseIterator.hasNext()) {
                f purchase = (f) purchaseIterator.next();
                if (!purchase.c.optBoolean("acknowledged", true)) {
                    JSONObject purchaseJson = purchase.c;
                    String token = purchaseJson.optString("token", purchaseJson.optString("purchaseToken"));
                }
                if (purchase.c.optString("productId").equals("reklamkaldir")) {
                    adPrefsEditor.putBoolean("RemoveAdValue2", false);
                    // commit writes synchronously, so the flag is on disk before the toast and
                    // before any screen that reads "RemoveAdValue2".
                    adPrefsEditor.commit();
                }
                Toast.makeText(this.getApplicationContext(), "Purchase Successful!", Toast.LENGTH_SHORT).show();
            }
        }
        // Code 1 is shown as a cancellation; codes other than 0 and 1 produce no message.
        if (billingResult.a == 1){
            Toast.makeText(this.getApplicationContext(), "Payment Canceled", Toast.LENGTH_SHORT).show();
        }

    }
    /**
     * Calls BackPressHandler.handle() before the same navigation as the back button, and it does
     * not call super, so the default back behaviour is replaced.
     */
    public void onBackPressed() {
        BackPressHandler.handle();
        startActivity(new Intent(ShoppingActivity.this, MainActivity.class));
        ShoppingActivity.this.finish();
        return;
    }
}
