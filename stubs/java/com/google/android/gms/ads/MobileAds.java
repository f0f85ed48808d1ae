// Stand-in for Google Mobile Ads (com.google.android.gms.ads.MobileAds), which no build here
// serves: there is no ad service to start, so initialising does nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    private MobileAds() {
    }

    public static void initialize(Context context) {
    }
}
