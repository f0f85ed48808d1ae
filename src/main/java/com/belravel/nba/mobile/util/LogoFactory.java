/*
 * Builds team logo addresses and picks team colours. logoUrl trims and lower-cases the id, adds
 * the light or dark suffix and passes the address through the back-end setting; logoForTriCode
 * hands that address to the image cache. Colours come from a static table keyed by upper-case
 * tricode, with a default for any team not in it.
 */
package com.belravel.nba.mobile.util;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.widget.ImageView;

import com.belravel.common.android.util.ImageCache;
import com.lanmefen.fcc.network.Backend;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Team logos and colours. A logo is an image of the league's image host named by the team's
 * tricode or logo id and the background it is drawn on:
 * image_base_url + "logos/" + id (lower case) + "_light.png" or "_dark.png"
 * (on the stand-in: data file league/logos/&lt;id&gt;_light.png).
 */
public final class LogoFactory {
    /** The same value as R.string.image_base_url. */
    private static final String IMAGE_BASE_URL = "https://images.league.example/league/";

    /** The background a logo is shown on: LIGHT takes the normal logo, DARK the reversed one. */
    public enum BackgroundType {
        LIGHT,
        DARK
    }

    /** A team's primary colour when the team is not one of the known ones. */
    public static final int DEFAULT_PRIMARY_COLOR = Color.rgb(0x26, 0x3B, 0x80);

    /**
     * Keyed by upper-case tricode; it is filled once in the static block and only read after that.
     */
    private static final Map<String, Integer> PRIMARY_COLORS = new HashMap<>();

    static {
        PRIMARY_COLORS.put("CIN", Color.rgb(0xF0, 0x53, 0x23));
    }

    /**
     * No instances are made; every member is static.
     */
    private LogoFactory() {
    }

    public static String logoUrl(String id, BackgroundType background) {
        // Example: " CIN " with DARK gives IMAGE_BASE_URL + "logos/cin_dark.png" before the
        // back-end mapping. A null id gives an address ending in "logos/_light.png" or
        // "logos/_dark.png".
        String name = id == null ? "" : id.trim().toLowerCase(Locale.US);
        // Any value other than DARK, null included, takes the light logo.
        String suffix = background == BackgroundType.DARK ? "_dark.png" : "_light.png";
        return Backend.INSTANCE.url(IMAGE_BASE_URL + "logos/" + name + suffix);
    }

    /** Fetches the team's logo through the image cache; the listener gets it on the handler's thread. */
    public static void logoForTriCode(String triCode, BackgroundType background, Handler handler,
                                      ImageCache.ImageCacheListener listener, Object tag) {
        ImageCache.retreiveImage(handler, logoUrl(triCode, background), listener, tag);
    }

    public static int primaryColorIntForTriCode(String triCode) {
        // The code is trimmed and upper-cased before the lookup, so "cin " finds the same entry as
        // "CIN". A null or unknown code gets DEFAULT_PRIMARY_COLOR.
        Integer color = triCode == null ? null : PRIMARY_COLORS.get(triCode.trim().toUpperCase(Locale.US));
        return color == null ? DEFAULT_PRIMARY_COLOR : color;
    }

    /** Logo ids are the teams' tricodes in this league's feeds. */
    public static int primaryColorIntForLogoId(String logoId) {
        return primaryColorIntForTriCode(logoId);
    }

    /** Smooths a scaled logo: filtering and anti-aliasing on the image's bitmap. */
    public static void antiAliasLogo(ImageView view) {
        Drawable drawable = view.getDrawable();
        // Only bitmap drawables are changed; any other drawable, or no drawable at all, is left as
        // it is.
        if (drawable instanceof BitmapDrawable) {
            ((BitmapDrawable) drawable).setAntiAlias(true);
            ((BitmapDrawable) drawable).setFilterBitmap(true);
        }
    }
}
