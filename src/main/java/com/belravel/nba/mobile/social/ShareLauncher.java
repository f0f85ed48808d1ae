/*
 * Holds the share content for one activity. setShareData fills the subject, text and link from a
 * MediaItem or a NewsData, and systemShare builds the send intent from whichever was set last.
 * onActivityResult must be fed the activity's results so that the chooser's return is reported.
 * All three fields start empty, and setAnalyticsMinor can change the minor name between shares.
 */
package com.belravel.nba.mobile.social;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.belravel.common.android.analytics.AnalyticsManager;
import com.belravel.common.android.model.MediaItem;
import com.belravel.nba.mobile.media.news.NewsData;
import com.belravel.nba.mobile.rewards.LoyaltyManager;

/**
 * Shares a piece of content through the system's share sheet. The text shared is the content's
 * share text (else its title) followed by its link; coming back from the share sheet counts as a
 * share, reported to the analytics (major and minor of the screen) and the loyalty rewards.
 */
public class ShareLauncher {
    /**
     * The request code given to startActivityForResult; onActivityResult ignores every other code.
     */
    public static final int REQUEST_SHARE = 0x5A7E;

    private final Activity activity;
    private final String analyticsMajor;
    private String analyticsMinor;
    private String subject = "";
    private String text = "";
    private String link = "";

    public ShareLauncher(Activity activity, String analyticsMajor, String analyticsMinor) {
        this.activity = activity;
        this.analyticsMajor = analyticsMajor;
        this.analyticsMinor = analyticsMinor;
    }

    public void setAnalyticsMinor(String analyticsMinor) {
        this.analyticsMinor = analyticsMinor;
    }

    public void setShareData(MediaItem item) {
        subject = item.title;
        // The text prefers the social text over the title, and the link prefers the social URL
        // over the item URL. item.social must not be null, because its fields are read.
        text = TextUtils.isEmpty(item.social.text) ? item.title : item.social.text;
        link = TextUtils.isEmpty(item.social.url) ? item.url : item.social.url;
    }

    public void setShareData(NewsData data) {
        subject = data.headline;
        // News uses the headline as both subject and text, and the story URL as the link.
        text = data.headline;
        link = data.storyUrl;
    }

    /** Opens the share sheet with the content set last. */
    public void systemShare() {
        // With no link the body is just the text, and with no text it is just the link. Otherwise
        // the two are joined by one space, so text "Win" and link "u" give "Win u".
        String body = TextUtils.isEmpty(link) ? text : (TextUtils.isEmpty(text) ? link : text + " " + link);
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, subject)
                .putExtra(Intent.EXTRA_TEXT, body);
        // The chooser's title is the subject, the same string placed in EXTRA_SUBJECT.
        activity.startActivityForResult(Intent.createChooser(send, subject), REQUEST_SHARE);
    }

    /** Hand the screen's activity results here; the share sheet's return is reported. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_SHARE) {
            return;
        }
        // Neither resultCode nor data is read: any return with REQUEST_SHARE is reported once to
        // analytics as "SHARE" under the current major and minor, then to LoyaltyManager as
        // SHARE_CONTENT.
        AnalyticsManager.registerEvent(analyticsMajor, analyticsMinor, "SHARE");
        LoyaltyManager.reportAction(activity, new LoyaltyManager.UserAction(LoyaltyManager.UserActionType.SHARE_CONTENT));
    }
}
