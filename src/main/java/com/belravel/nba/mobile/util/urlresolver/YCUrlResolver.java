package com.belravel.nba.mobile.util.urlresolver;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.belravel.common.android.util.YCUrl;
import com.belravel.common.integration.util.URLResolver;

/** Opens the action links that messages and cards carry. */
public final class YCUrlResolver {
    private static final YCUrlResolver INSTANCE = new YCUrlResolver();

    public static YCUrlResolver get() {
        return INSTANCE;
    }

    /** Opens the link with whatever handles it; returns false when it is empty or nothing does. */
    public boolean resolveUrl(String url, Context context) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    public boolean resolveUrl(YCUrl url, Context context) {
        return resolveUrl(url.toString(), context);
    }

    /**
     * The Intent that opens the link; DO_NOT_LAUNCH only builds it, PUSH_TOP also starts it and
     * REPLACE_TOP starts it in place of the context's screen.
     */
    public Intent resolveUrl(String url, Context context, URLResolver.LaunchType launchType) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url == null ? "" : url));
        if (launchType != URLResolver.LaunchType.DO_NOT_LAUNCH) {
            try {
                context.startActivity(intent);
                if (launchType == URLResolver.LaunchType.REPLACE_TOP && context instanceof android.app.Activity) {
                    ((android.app.Activity) context).finish();
                }
            } catch (ActivityNotFoundException e) {
                // nothing handles the link: the Intent is still returned
            }
        }
        return intent;
    }
}
