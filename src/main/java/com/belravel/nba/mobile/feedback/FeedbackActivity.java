package com.belravel.nba.mobile.feedback;

import com.belravel.nba.mobile.reporting.NotificationActivity;

/**
 * The feedback screen: the problem-report form (which also takes suggestions), reported under
 * the feedback analytics name it defaults to.
 */
public class FeedbackActivity extends NotificationActivity {
}
