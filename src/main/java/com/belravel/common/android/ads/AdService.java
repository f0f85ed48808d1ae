/*
 * Keeps inline ads per analytics major in a static map that setInlineAds fills and the observables
 * read; the minor is accepted but not used for the lookup.
 */
package com.belravel.common.android.ads;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

/**
 * Stand-in for the ad service (an outside ad network): it serves no ads of its own. A screen asks
 * for the inline ads of its analytics major and minor and gets what was put here for that major
 * (a test's own call), else an empty set.
 */
public final class AdService {
    private static final Map<String, AdsData.InlineAds> INLINE_ADS = new HashMap<>();

    private AdService() {
    }

    /** Puts the inline ads the screens of this analytics major get; null removes them. */
    public static synchronized void setInlineAds(String major, AdsData.InlineAds ads) {
        if (ads == null) {
            INLINE_ADS.remove(major);
        } else {
            INLINE_ADS.put(major, ads);
        }
    }

    public static Observable<AdsData.InlineAds> getInlineAdsObservable(final String major, final String minor) {
        // fromCallable defers the lookup to subscription, so ads set after the observable is built
        // are still seen; both sides lock AdService.class.
        return Observable.fromCallable(() -> {
            synchronized (AdService.class) {
                AdsData.InlineAds ads = INLINE_ADS.get(major);
                // The fallback holds no ads, so its isEmpty() is true.
                return ads != null ? ads : new AdsData.InlineAds(0, 0);
            }
        });
    }
}
