/*
 * Callbacks for a paging layout: page count with the clamped index, page changes, and taps.
 */
package com.belravel.common.android.ui.flinger;

/** Hears a {@link HorizontalFlingerLayout}: its pages, the page shown and taps. */
public interface FlingerListener {
    void onChildCountChanged(int count, int selected);

    void onSelectedChildChanged(int selected);

    void onFlingerClicked();
}
