/*
 * Draws one stat comparison as a horizontal bar split by layout weights. The constructor builds a
 * name label above a row holding the left value, the bar and the right value. setColors and
 * enableRoundedCorners repaint the two bar halves. setValue fills the texts, may move the name
 * below the row, and sets the halves' weights from the parsed numbers. Until those setters run,
 * the colours stay 0 and the corners square, and they may be called before or after setValue.
 */
package com.belravel.nba.mobile.gamestats.boxscore;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreStat;

/**
 * One compared stat of a box score: the stat's name above a bar split between the two teams, with
 * the left team's value at the left end and the right team's at the right end. The left part of
 * the bar has the left colour and takes the left value's share (the away value, as the box score
 * graphs put the away team on the left); an even split when both values are zero or unreadable.
 */
public class LinearGraphStatView extends LinearLayout {

    /** BOX_SCORE: the box score screens; BOX_SCORE_LFP: the match centre, name below the bar. */
    public enum Type {
        BOX_SCORE,
        BOX_SCORE_LFP
    }

    private final TextView nameView;
    private final TextView leftValueView;
    private final TextView rightValueView;
    private final LinearLayout bar;
    private final View leftBar;
    private final View rightBar;
    private int leftColor;
    private int rightColor;
    /**
     * Stays 0 until enableRoundedCorners runs, which gives square ends; paint reads it, so it must
     * be set before the repaint.
     */
    private float cornerRadius;

    public LinearGraphStatView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        int pad = dp(4);
        setPadding(pad, pad, pad, pad);

        nameView = new TextView(context);
        nameView.setGravity(Gravity.CENTER);

        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        leftValueView = new TextView(context);
        leftValueView.setGravity(Gravity.START);
        rightValueView = new TextView(context);
        rightValueView.setGravity(Gravity.END);
        bar = new LinearLayout(context);
        bar.setOrientation(HORIZONTAL);
        leftBar = new View(context);
        rightBar = new View(context);
        // Both halves start at weight 1, an even split, until setValue replaces the weights; a
        // width of 0 lets the weights alone share the bar's width.
        bar.addView(leftBar, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        bar.addView(rightBar, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        // The fixed 48dp value columns on both sides leave the bar all the remaining width of the
        // row, at 10dp high.
        row.addView(leftValueView, new LayoutParams(dp(48), LayoutParams.WRAP_CONTENT));
        row.addView(bar, new LayoutParams(0, dp(10), 1f));
        row.addView(rightValueView, new LayoutParams(dp(48), LayoutParams.WRAP_CONTENT));

        addView(nameView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** The left (away) and right (home) colours of the bar. */
    public void setColors(int left, int right) {
        leftColor = left;
        rightColor = right;
        paint();
    }

    /** Rounds the ends of the bar. */
    public void enableRoundedCorners() {
        cornerRadius = dp(5);
        paint();
    }

    public void setValue(BoxScoreStat stat, Type type) {
        nameView.setText(stat.name);
        leftValueView.setText(stat.away);
        rightValueView.setText(stat.home);
        // Checking index 0 makes the move happen once: the name is appended after the row, so a
        // repeated call finds it at index 1 and leaves it; no branch puts it back on top.
        if (type == Type.BOX_SCORE_LFP && indexOfChild(nameView) == 0) {
            removeView(nameView);
            addView(nameView);
        }
        // Example: an empty awayValue with away "45%" gives 45, and homeValue "55" gives 55, so
        // the left half takes 45/100 of the bar.
        float left = number(stat.awayValue, stat.away);
        float right = number(stat.homeValue, stat.home);
        // Two zeros, or unreadable texts, which number returns as 0, would leave both weights at
        // 0, so an even 1:1 split is used instead.
        if (left + right <= 0f) {
            left = 1f;
            right = 1f;
        }
        ((LayoutParams) leftBar.getLayoutParams()).weight = left;
        ((LayoutParams) rightBar.getLayoutParams()).weight = right;
        // Changing weight on the existing LayoutParams does not trigger a layout by itself, hence
        // the explicit request.
        bar.requestLayout();
    }

    private void paint() {
        // GradientDrawable radii come as x,y pairs for top-left, top-right, bottom-right and
        // bottom-left, so the left half rounds only its left corners and the right half only its
        // right ones.
        leftBar.setBackground(part(leftColor, new float[]{cornerRadius, cornerRadius, 0, 0, 0, 0, cornerRadius, cornerRadius}));
        rightBar.setBackground(part(rightColor, new float[]{0, 0, cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0, 0}));
    }

    private static GradientDrawable part(int color, float[] radii) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadii(radii);
        return drawable;
    }

    /** The number in value, else the leading number of the shown text (e.g. "45%"), else 0. */
    private static float number(String value, String text) {
        for (String s : new String[]{value, text}) {
            if (s == null) {
                continue;
            }
            // The regex keeps the leading unsigned number: "45%" becomes "45" and "12.5 pts"
            // becomes "12.5". Text not starting with a digit or dot stays whole, so "abc" or ""
            // fails to parse and the next source is tried. A negative such as "-3" parses and is
            // clamped to 0 rather than falling through.
            String digits = s.trim().replaceAll("^([0-9]*\\.?[0-9]+).*$", "$1");
            try {
                return Math.max(0f, Float.parseFloat(digits));
            } catch (NumberFormatException ignored) {
                // try the next
            }
        }
        return 0f;
    }

    private int dp(int value) {
        // Converts dp to pixels with the screen density, rounded; at density 2.75, dp(4) is 11
        // pixels.
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
