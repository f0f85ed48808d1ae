/*
 * Gives other screens a place to store saved photos. Both helpers resolve to the same File, and
 * getOutputMediaFileUri only wraps that File in a URI.
 */
package com.belravel.nba.mobile.keepsake;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import com.belravel.common.android.ui.menu.YinzMenuActivity;

import java.io.File;

/**
 * The keepsake photo screen. Other screens use its place for the photos the app saves: the app's
 * pictures folder on external storage (its files folder when there is no external storage).
 */
public class KeepsakeActivity extends YinzMenuActivity {

    /** The file of this name in the app's pictures folder (the folder is made when missing). */
    public static File getOutputMediaFile(Context context, String fileName) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // getExternalFilesDir returns null when shared storage isn't available, so the internal
        // fallback keeps dir non-null.
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        if (!dir.exists()) {
            // Only the folder is made here. The file itself is not created, and callers write to
            // the returned path.
            dir.mkdirs();
        }
        return new File(dir, fileName);
    }

    /** The file URI of {@link #getOutputMediaFile}. */
    public static Uri getOutputMediaFileUri(Context context, String fileName) {
        // Gives a file: scheme URI for the path above.
        return Uri.fromFile(getOutputMediaFile(context, fileName));
    }
}
