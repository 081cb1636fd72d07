package com.google.android.gms.ads;

/**
 * Stand-in for the ads library, which is not served here (see README): the ad listener. The stand-
 * in loads nothing, so it calls none of these.
 */
public abstract class AdListener {

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdLoaded() {
    }

    public void onAdClicked() {
    }
}
