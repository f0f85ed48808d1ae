/*
 * Holds a shared, static list of raw resource ids read by the highlight and camera screens. It
 * starts empty, and nothing in this class adds to it.
 */
package com.belravel.nba.mobile.live.highlights;

import com.belravel.common.android.ui.menu.YinzMenuActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The game highlights screen. Its canned (demo) feeds are raw resources, one per highlight in
 * order; the camera screen's replays read the same list.
 */
public class HighlightActivity extends YinzMenuActivity {
    public static List<Integer> canned_resources = new ArrayList<>();
}
