/*
 * Opens a URL in a Chrome Custom Tab whose toolbar uses a fixed color and shows no page title.
 * Both public entry points build a new CustomTabsIntent, set the parsed URL as the data of its
 * intent, and launch that intent with the tab's start animation bundle. One entry point starts it
 * as an ordinary activity and the other starts it for a result.
 */
package com.galrotro.android.sdk.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.galrotro.android.sdk.core.R;

public final class ChromeTabHelper {

    @SuppressWarnings("SameParameterValue")
    public static void openChromeTabForResult(@NonNull Activity context,
                                              @NonNull String url,
                                              int requestCode) {

        // A new builder is used on every call, so each launch gets its own intent and no state is
        // shared between calls.
        CustomTabsIntent customTabsIntent = getCustomTabsIntent(context);

        // Despite its name, addFlagsAndData adds no flags. It only sets the data URI.
        Intent intent = addFlagsAndData(url, customTabsIntent);
        ActivityCompat.startActivityForResult(context, intent, requestCode, customTabsIntent.startAnimationBundle);
    }

    public static void openChromeTab(@NonNull Context context, @NonNull String url) {

        CustomTabsIntent customTabsIntent = getCustomTabsIntent(context);

        Intent intent = addFlagsAndData(url, customTabsIntent);
        ContextCompat.startActivity(context, intent, customTabsIntent.startAnimationBundle);
    }

    @NonNull
    private static Intent addFlagsAndData(@NonNull String url, @NonNull CustomTabsIntent customTabsIntent) {
        // This is the CustomTabsIntent's own intent object, so setting data here also changes what
        // customTabsIntent.intent holds.
        Intent intent = customTabsIntent.intent;
        intent.setData(Uri.parse(url));
        return intent;
    }

    @NonNull
    private static CustomTabsIntent getCustomTabsIntent(@NonNull Context context) {

        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        // The color is resolved through the given context, so that context must be able to read
        // the core module's resources.
        builder.setToolbarColor(ContextCompat.getColor(context, R.color.sge_sg_blue));
        builder.setShowTitle(false);

        return builder.build();
    }

    private ChromeTabHelper() {
        // Throwing here means even reflective instantiation fails.
        throw new AssertionError("No Instances.");
    }
}
