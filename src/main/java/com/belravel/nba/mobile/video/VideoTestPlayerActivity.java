package com.belravel.nba.mobile.video;

/**
 * The media-player test build's video screen (used when {@code MediaActivity.MP_VIDEO} is set):
 * the same extras and playback as {@link VideoPlayerActivity}.
 */
public class VideoTestPlayerActivity extends VideoPlayerActivity {
}
