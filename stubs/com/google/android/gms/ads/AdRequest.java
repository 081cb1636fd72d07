package com.google.android.gms.ads;

/**
 * Stand-in for the ads library, which is not served here (see README): an ad request and its
 * builder.
 */
public final class AdRequest {

    AdRequest(Builder builder) {
    }

    public static final class Builder {

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
