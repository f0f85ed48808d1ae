/*
 * Draws a vertical bar chart from BarGraphData into this FrameLayout. setData stores the data,
 * chart type and two colors, then populate clears old children, inflates a container layout, sets
 * its labels and adds one inflated bar cell per data point. Each bar's height is scaled against
 * data.max_value, and the value label above it takes the leftover space within fixed limits.
 * Career charts also paint each bar with a rounded shape, the last in the primary color and the
 * rest in the secondary one.
 */
package com.belravel.nba.mobile.statistics.player;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.lanmefen.fcc.R;
import com.belravel.common.android.ui.UiUtils;
import com.belravel.common.android.ui.ViewFormatter;
import com.belravel.nba.mobile.statistics.player.data.BarGraphData;

public class RedesignedVerticalBarStatView extends FrameLayout {

    public enum Type {
        PLAYER_SEASON,
        PLAYER_CAREER
    }

    private BarGraphData data;
    private ViewFormatter format;
    private Context context;
    private Type type;

    private LinearLayout statsFrame;
    private HorizontalScrollView scrollView;

    /**
     * Bar fill colors, read only by the career chart and set through setData.
     */
    private int primaryColor, secondaryColor;


    public RedesignedVerticalBarStatView(Context context) {
        this(context, null);
    }

    public RedesignedVerticalBarStatView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RedesignedVerticalBarStatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        format = new ViewFormatter();
    }

    /**
     * Rebuilds the whole chart on each call; with no data set it returns before removing anything,
     * so earlier children stay.
     */
    private void populate() {
        if(data == null)
            return;

        // Removing all children first keeps repeated setData calls from stacking charts.
        super.removeAllViews();
        String xLabelText = "OPP";
        switch(type) {
            case PLAYER_SEASON:
                // Both cases inflate the same container layout; they differ in loop form and in
                // bar coloring.
                View viewSeason = inflate(context, R.layout.redesign_player_vertical_bar_stat_view, null);
                super.addView(viewSeason);

                format.formatTextView(viewSeason, R.id.primary_value, data.primary_label);
                if (type == Type.PLAYER_SEASON) {
                    xLabelText = "OPP";
                } else {
                    xLabelText = data.x_axis_label;
                }
                format.formatTextView(viewSeason, R.id.x_label, xLabelText);

                statsFrame = (LinearLayout) viewSeason.findViewById(R.id.stats_frame);
                for(BarGraphData.GraphPoint point : data.points) {
                    View old = inflate(context, R.layout.redesign_vertical_bar_stat, null);

                    // The value label shows the point value truncated to an integer, e.g. 12.8
                    // becomes "12".
                    format.formatTextView(old, R.id.primary_value, String.valueOf((int) point.value));
                    format.formatTextView(old, R.id.x_label, point.label);

                    float bar_height = getResources().getDimension(R.dimen.player_bar_graph_bar_height);

                    View primary_label = old.findViewById(R.id.primary_value);
                    // The label gets the space above the bar, clamped to at least 24dp and at most
                    // the bar area minus 5dp. Example: bar area 200px, max 40, value 10 gives
                    // (40-10)*200/40 = 150px, used as is when it lies between those limits; value
                    // 40 gives 0, raised to 24dp.
                    float text_height = Math.min(Math.max((data.max_value - point.value) * bar_height / data.max_value, UiUtils.pixelsFromDips(24, getContext())), bar_height - UiUtils.pixelsFromDips(5, getContext()));
                    LinearLayout.LayoutParams plp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (int)text_height);
                    plp.gravity = Gravity.CENTER_HORIZONTAL;
                    primary_label.setLayoutParams(plp);

                    View bar = old.findViewById(R.id.bar);
                    // Bar height is proportional to value over max_value: with a 200px area, max
                    // 40 and value 10 the bar is 50px, and a point equal to max fills the area.
                    float bar_point_height = (bar_height * point.value / data.max_value);
                    float bar_width = getResources().getDimension(R.dimen.redesign_player_bar_graph_bar_width);
                    LinearLayout.LayoutParams blp = new LinearLayout.LayoutParams((int) bar_width, (int) bar_point_height);
                    blp.gravity = Gravity.CENTER_HORIZONTAL;
                    bar.setLayoutParams(blp);

                    // Cells are added in data order, so the first point appears first in the stats
                    // frame.
                    statsFrame.addView(old);
                }

                statsFrame = (LinearLayout) viewSeason.findViewById(R.id.stats_frame);
                break;

            case PLAYER_CAREER:
                View viewCareer = inflate(context, R.layout.redesign_player_vertical_bar_stat_view, null);
                super.addView(viewCareer);

                format.formatTextView(viewCareer, R.id.primary_value, data.primary_label);
                if (type == Type.PLAYER_SEASON) {
                    xLabelText = "OPP";
                } else {
                    xLabelText = data.x_axis_label;
                }
                format.formatTextView(viewCareer, R.id.x_label, xLabelText);

                statsFrame = (LinearLayout) viewCareer.findViewById(R.id.stats_frame);
                // Indexed loop so the last point can be told apart for coloring.
                for(int i = 0; i < data.points.size(); i++) {
                    BarGraphData.GraphPoint point = data.points.get(i);
                    View old = inflate(context, R.layout.redesign_vertical_bar_stat, null);

                    format.formatTextView(old, R.id.primary_value, String.valueOf((int) point.value));
                    format.formatTextView(old, R.id.x_label, point.label);

                    float bar_height = getResources().getDimension(R.dimen.player_bar_graph_bar_height);

                    View primary_label = old.findViewById(R.id.primary_value);
                    float text_height = Math.min(Math.max((data.max_value - point.value) * bar_height / data.max_value, UiUtils.pixelsFromDips(24, getContext())), bar_height - UiUtils.pixelsFromDips(5, getContext()));
                    LinearLayout.LayoutParams plp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (int)text_height);
                    plp.gravity = Gravity.CENTER_HORIZONTAL;
                    primary_label.setLayoutParams(plp);

                    View bar = old.findViewById(R.id.bar);
                    float bar_point_height = (bar_height * point.value / data.max_value);
                    float bar_width = getResources().getDimension(R.dimen.redesign_player_bar_graph_bar_width);
                    LinearLayout.LayoutParams blp = new LinearLayout.LayoutParams((int) bar_width, (int) bar_point_height);
                    blp.gravity = Gravity.CENTER_HORIZONTAL;
                    bar.setLayoutParams(blp);

                    // The final point gets primaryColor and all earlier ones secondaryColor, each
                    // as a new rounded rectangle with 7dp corners.
                    if(i == data.points.size()-1) {
                        GradientDrawable shape = new GradientDrawable();
                        shape.setShape(GradientDrawable.RECTANGLE);
                        shape.setCornerRadius(UiUtils.dpToPixels(7));
                        shape.setColor(primaryColor);
                        bar.setBackground(shape);
                    } else {
                        GradientDrawable shape = new GradientDrawable();
                        shape.setShape(GradientDrawable.RECTANGLE);
                        shape.setCornerRadius(UiUtils.dpToPixels(7));
                        shape.setColor(secondaryColor);
                        bar.setBackground(shape);
                    }

                    statsFrame.addView(old);
                }

                statsFrame = (LinearLayout) viewCareer.findViewById(R.id.stats_frame);
                break;
        }

        super.invalidate();
    }

    /**
     * Colors are stored before populate runs because the career branch reads them while building
     * bars; each call rebuilds the chart.
     */
    public void setData(BarGraphData data, Type type, int primaryColor, int secondaryColor) {
        this.data = data;
        this.type = type;
        this.primaryColor = primaryColor;
        this.secondaryColor = secondaryColor;
        populate();
    }
}
