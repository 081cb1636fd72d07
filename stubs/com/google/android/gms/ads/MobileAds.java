package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the ads library, which is not served here (see README): starting the library. There
 * is nothing to start: no address is called.
 */
public final class MobileAds {

    private MobileAds() {
    }

    public static void initialize(Context context, String appId) {
    }
}
