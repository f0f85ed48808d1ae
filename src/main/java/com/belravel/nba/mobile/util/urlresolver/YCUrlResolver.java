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

    /**
     * The Intent that opens an in-app link; it is also started unless the launch type is
     * DO_NOT_LAUNCH. Null when the link is empty.
     */
    public Intent resolveUrl(YCUrl url, Context context, URLResolver.LaunchType launchType) {
        if (url == null || TextUtils.isEmpty(url.toString())) {
            return null;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url.toString()));
        if (launchType != URLResolver.LaunchType.DO_NOT_LAUNCH) {
            resolveUrl(url.toString(), context);
        }
        return intent;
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
}
