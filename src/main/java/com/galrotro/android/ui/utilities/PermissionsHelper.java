/*
 * Helpers for runtime permission and URI grant handling. After a permission is refused, the
 * snackbar methods show the message with a Settings action that opens this app's details screen,
 * or a more general settings screen when that one cannot be found. The result goes back through
 * startActivityForResult with the caller's request code. The other two methods grant read/write
 * URI access to resolved packages and check whether every requested permission is granted.
 */
package com.galrotro.android.ui.utilities;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;
import com.galrotro.android.ui.R;

import java.util.List;

/**
 * Permissions helper methods that depend on the support libs
 */
public final class PermissionsHelper {

    private PermissionsHelper() {
        throw new AssertionError("No new instances");
    }

    /**
     * Attaches to the fragment's root view, so the fragment must already have its view.
     */
    public static Snackbar showPermissionDeniedSnackbar(Fragment fragment, String message, int snackDuration, final int requestCode) {
        final Snackbar settingsSnack = Snackbar.make(fragment.getView(), message, snackDuration)
                .setAction(R.string.sg_settings, v -> {
                    // Only open the settings while the fragment is resumed
                    if (!fragment.isResumed()) {
                        return;
                    }

                    // Tries app details, then the app list, then the main settings screen, moving
                    // on whenever no activity handles the intent.
                    try {
                        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.parse("package:" + fragment.getContext().getPackageName()));
                        // The request code lets the fragment's onActivityResult recognise the
                        // return from settings.
                        fragment.startActivityForResult(intent, requestCode);
                    } catch (ActivityNotFoundException a1) {
                        try {
                            Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
                            fragment.startActivityForResult(intent, requestCode);
                        } catch (ActivityNotFoundException a2) {
                            Intent intent = new Intent(android.provider.Settings.ACTION_SETTINGS);
                            fragment.startActivityForResult(intent, requestCode);
                        }
                    }
                });

        settingsSnack.show();
        // Let the snackbar text wrap over any number of lines
        ((TextView) settingsSnack.getView().findViewById(R.id.snackbar_text)).setMaxLines(Integer.MAX_VALUE);

        return settingsSnack;
    }

    /**
     * Resolves the string resource and delegates to the String overload.
     */
    public static Snackbar showPermissionDeniedSnackbar(Fragment fragment, @StringRes int messageRes, int snackDuration, final int requestCode) {
        return showPermissionDeniedSnackbar(fragment, fragment.getResources().getString(messageRes), snackDuration, requestCode);
    }

    /**
     * Same flow as the fragment version, but shown on the given view and with no resumed-state
     * check before starting settings.
     */
    public static Snackbar showPermissionDeniedSnackbar(Activity activity, View coordinatorLayout, String message, int snackDuration, final int requestCode) {
        final Snackbar settingsSnack = Snackbar.make(coordinatorLayout, message, snackDuration)
                .setAction(R.string.sg_settings, v -> {
                    try {
                        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.parse("package:" + activity.getPackageName()));
                        activity.startActivityForResult(intent, requestCode);
                    } catch (ActivityNotFoundException a1) {
                        try {
                            Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
                            activity.startActivityForResult(intent, requestCode);
                        } catch (ActivityNotFoundException a2) {
                            Intent intent = new Intent(android.provider.Settings.ACTION_SETTINGS);
                            activity.startActivityForResult(intent, requestCode);
                        }
                    }
                });

        settingsSnack.show();
        // Let the snackbar text wrap over any number of lines
        ((TextView) settingsSnack.getView().findViewById(R.id.snackbar_text)).setMaxLines(Integer.MAX_VALUE);

        return settingsSnack;
    }

    /**
     * Resolves the string resource through the activity and delegates.
     */
    public static Snackbar showPermissionDeniedSnackbar(Activity activity, View coordinatorLayout, @StringRes int messageRes, int snackDuration, final int requestCode) {
        return showPermissionDeniedSnackbar(activity, coordinatorLayout, activity.getResources().getString(messageRes), snackDuration, requestCode);
    }

    /**
     * Grants every URI to every resolved package; an empty package list or no URIs grants nothing
     * and returns true.
     */
    public static boolean grantReadWritePermissions(final Context context, final List<ResolveInfo> resolveInfo, final Uri... uris) {
        try
        {
            for (ResolveInfo info : resolveInfo)
            {
                final String packageName = info.activityInfo.packageName;

                for (Uri uri : uris)
                {
                    // Example: 2 packages and 3 URIs give 6 grant calls, each with both read and
                    // write flags.
                    context.grantUriPermission(packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                }
            }
        }
        catch (SecurityException e)
        {
            // Grants made before the SecurityException are not undone; false only means the loop
            // stopped early.
            return false;
        }

        return true;
    }

    /**
     * Stops at the first permission that is not granted; with no permissions passed it returns
     * true.
     */
    public static boolean hasAllPermissions(final Context context, final String... permissions) {
        for (String permission : permissions)
        {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED)
            {
                return false;
            }
        }
        return true;
    }
}
