/*
 * Extends CardView with the card's analytics names and reports an impression every time the view
 * is attached to a window. Holders fill major, minor and typeMinor, or install a custom action,
 * before attachment. Whatever is set when the view is attached decides the report. Because a view
 * can be detached and attached again, an impression is reported on each attachment, not once per
 * card.
 */
package com.belravel.nba.mobile.home.cards.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

import com.belravel.nba.mobile.util.config.Config;

/**
 * The card at the root of the home-feed card layouts. It knows the analytics names of the card
 * it shows (major, minor and the type minor of its content) and reports the card's impression
 * when the card comes on screen: the holder's own impression action when it set one, otherwise
 * a plain card impression.
 */
public class AnalyticsReportingCardView extends CardView {
    /**
     * These start as "", so an impression sent before a holder sets them carries empty names
     * rather than the text "null".
     */
    public String major = "";
    public String minor = "";
    public String typeMinor = "";
    /** The card plays its video inline. */
    public boolean isInlineVideo;
    public final RedesignAnalyticsReporter redesignAnalyticsReporter = new RedesignAnalyticsReporter();
    /**
     * When set, it replaces the default report entirely. It stays in place until it is replaced,
     * and null restores the default report.
     */
    private Runnable cardImpCustomAction;

    public AnalyticsReportingCardView(Context context) {
        super(context);
    }

    public AnalyticsReportingCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnalyticsReportingCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Replaces the plain impression report with the holder's own. */
    public void setCardImpCustomAction(Runnable action) {
        cardImpCustomAction = action;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Checked at each attachment, so an action set later takes effect from the next
        // attachment.
        if (cardImpCustomAction != null) {
            cardImpCustomAction.run();
        } else {
            redesignAnalyticsReporter.reportCardImpressionEvent(major, minor, typeMinor, Config.APP_ID);
        }
    }
}
