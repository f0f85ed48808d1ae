package com.belravel.nba.mobile.social;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.belravel.common.android.analytics.AnalyticsManager;
import com.belravel.nba.mobile.media.news.NewsData;
import com.belravel.nba.mobile.rewards.LoyaltyManager;

/**
 * Shares an article through the system's share sheet: the headline and the article's web address.
 * The share is registered for analytics under the screen's names; a share that comes back
 * finished earns the loyalty "share content" action.
 */
public class ShareLauncher {
    /** The request code of the share sheet. */
    public static final int REQUEST_SHARE = 4201;

    private final Activity activity;
    private final String analyticsMajor;
    private final String analyticsMinor;
    private String subject;
    private String text;

    public ShareLauncher(Activity activity, String analyticsMajor, String analyticsMinor) {
        this.activity = activity;
        this.analyticsMajor = analyticsMajor;
        this.analyticsMinor = analyticsMinor;
    }

    public void setShareData(NewsData data) {
        subject = data.headline;
        text = TextUtils.isEmpty(data.storyUrl) ? data.headline : data.headline + " " + data.storyUrl;
    }

    public void systemShare() {
        if (text == null) {
            return;
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, subject);
        send.putExtra(Intent.EXTRA_TEXT, text);
        AnalyticsManager.registerEvent(analyticsMajor, analyticsMinor, "SHARE");
        activity.startActivityForResult(Intent.createChooser(send, null), REQUEST_SHARE);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_SHARE && resultCode == Activity.RESULT_OK) {
            LoyaltyManager.reportAction(activity, new LoyaltyManager.UserAction(LoyaltyManager.UserActionType.SHARE_CONTENT));
        }
    }
}
