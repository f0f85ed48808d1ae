// Stand-in for Google Mobile Ads' AdListener: the ad events an AdView reports (all no-ops here).
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
