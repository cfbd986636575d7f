/*
 * Stand-in for Google Mobile Ads' AdRequest (play-services-ads is not served here): a request
 * with no targeting, which the AdView stand-in accepts and serves nothing for.
 */
package com.google.android.gms.ads;

public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
