package com.belravel.nba.mobile.util.urlresolver;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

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
}
