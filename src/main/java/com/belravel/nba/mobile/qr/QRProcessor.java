/*
 * Parses the scanned text as a Uri and makes one call per process run on the listener given at
 * construction: onIntentReceived with a view intent for a link, or onError otherwise.
 */
package com.belravel.nba.mobile.qr;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Turns the text of a scanned QR code into the screen it leads to: a code holding a link
 * (a scheme followed by its address) opens that link; anything else is an error.
 */
public class QRProcessor {

    /** Told the outcome of {@link #process}. */
    public interface QRProcessorListner {
        void onError(Exception e);

        void onIntentReceived(Intent intent);
    }

    private final QRProcessorListner listener;

    public QRProcessor(QRProcessorListner listener) {
        this.listener = listener;
    }

    public void process(String scanned) {
        // Null or empty text is never parsed. Other text is trimmed first, so surrounding
        // whitespace does not matter, but the error message quotes the untrimmed text.
        Uri uri = TextUtils.isEmpty(scanned) ? null : Uri.parse(scanned.trim());
        // A link needs both a scheme and a scheme-specific part: "hello" has no scheme and
        // "https:" has an empty part, so both fail.
        if (uri == null || TextUtils.isEmpty(uri.getScheme()) || TextUtils.isEmpty(uri.getSchemeSpecificPart())) {
            listener.onError(new IllegalArgumentException("Not a link: " + scanned));
            return;
        }
        // The intent is only built here, never started; the listener decides how to launch it.
        listener.onIntentReceived(new Intent(Intent.ACTION_VIEW, uri));
    }
}
