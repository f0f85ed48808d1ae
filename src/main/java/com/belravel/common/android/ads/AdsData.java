/*
 * Holds plain public fields describing where a list places its inline ads; InlineAds bundles the
 * placement numbers with the ads array.
 */
package com.belravel.common.android.ads;

/** Ads data of a screen: the inline ads a list places among its rows. */
public class AdsData {

    /** One inline ad: the ad unit it shows. */
    public static class InlineAd {
        /**
         * The ad unit id is fixed at construction.
         */
        public final String adUnitId;

        public InlineAd(String adUnitId) {
            this.adUnitId = adUnitId;
        }
    }

    /**
     * The inline ads of one screen: the first goes before row {@code starting_index}, then one
     * every {@code frequency} rows, taking the ads in turn.
     */
    public static class InlineAds {
        public int starting_index;
        public int frequency;
        public InlineAd[] ads;

        /**
         * Passing no ads gives a zero-length array, not null, so isEmpty() is true either way.
         */
        public InlineAds(int startingIndex, int frequency, InlineAd... ads) {
            this.starting_index = startingIndex;
            this.frequency = frequency;
            this.ads = ads;
        }

        public boolean isEmpty() {
            return ads == null || ads.length == 0;
        }
    }
}
