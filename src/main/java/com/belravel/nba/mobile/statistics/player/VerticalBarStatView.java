/*
 * Draws a vertical bar chart from BarGraphData into this FrameLayout: setData stores the data and
 * type and rebuilds the children, with one bar cell per point scaled against data.max_value. Both
 * chart types share one layout and differ only in the x-axis label.
 */
package com.belravel.nba.mobile.statistics.player;

import android.content.Context;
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

public class VerticalBarStatView extends FrameLayout {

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


    public VerticalBarStatView(Context context) {
        this(context, null);
    }

    public VerticalBarStatView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalBarStatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        format = new ViewFormatter();
    }

    private void populate() {
        if(data == null)
            return;

        // Clearing first keeps a repeated setData from stacking a second chart; null data returns
        // before this and leaves the old chart.
        super.removeAllViews();
        switch(type) {
            case PLAYER_SEASON:
            case PLAYER_CAREER:
                View view = inflate(context, R.layout.player_vertical_bar_stat_view, null);
                super.addView(view);

                format.formatTextView(view, R.id.primary_value, data.primary_label);
                // Season charts label the x axis "OPP"; career charts use the data's own label.
                String xLabelText = (type == Type.PLAYER_SEASON ? "OPP" : data.x_axis_label);
                format.formatTextView(view, R.id.x_label, xLabelText);

                format.formatTextView(view, R.id.title, data.title + data.description);
                // Builds text such as "12.3 PTS/GAME" from primary_average "12.3", primary_label
                // "PTS" and x_axis_label "GAME", and hides the view when the average string is
                // empty.
                format.formatTextView(view, R.id.average, data.primary_average + " " + data.primary_label + "/" + data.x_axis_label)
                        .setVisibility((data.primary_average.length() > 0 ? View.VISIBLE : View.GONE));

                statsFrame = (LinearLayout) view.findViewById(R.id.stats_frame);
                for(BarGraphData.GraphPoint point : data.points) {
                    View old = inflate(context, R.layout.vertical_bar_stat, null);

                    // Values are shown as integers by truncation, so 7.9 reads "7".
                    format.formatTextView(old, R.id.primary_value, String.valueOf((int) point.value));
                    format.formatTextView(old, R.id.x_label, point.label);

                    float bar_height = getResources().getDimension(R.dimen.player_bar_graph_bar_height);

                    View primary_label = old.findViewById(R.id.primary_value);
                    // Label space is what the bar leaves above it, clamped between 24dp and the
                    // bar area minus 5dp; e.g. a 200px area, max 40 and value 30 give 50px when
                    // that lies within those limits.
                    float text_height = Math.min(Math.max((data.max_value - point.value) * bar_height / data.max_value, UiUtils.pixelsFromDips(24, getContext())), bar_height - UiUtils.pixelsFromDips(5, getContext()));
                    LinearLayout.LayoutParams plp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (int)text_height);
                    plp.gravity = Gravity.CENTER_HORIZONTAL;
                    primary_label.setLayoutParams(plp);

                    View bar = old.findViewById(R.id.bar);
                    // Proportional bar: value 30 of max 40 in a 200px area gives 150px.
                    float bar_point_height = (bar_height * point.value / data.max_value);
                    float bar_width = getResources().getDimension(R.dimen.player_bar_graph_bar_width);
                    LinearLayout.LayoutParams blp = new LinearLayout.LayoutParams((int) bar_width, (int) bar_point_height);
                    blp.gravity = Gravity.CENTER_HORIZONTAL;
                    bar.setLayoutParams(blp);

                    statsFrame.addView(old);
                }

                statsFrame = (LinearLayout) view.findViewById(R.id.stats_frame);
                break;
        }

        super.invalidate();
    }

    /**
     * Each call replaces the chart; type must be non-null whenever data is, because populate
     * switches on it.
     */
    public void setData(BarGraphData data, Type type) {
        this.data = data;
        this.type = type;
        populate();
    }
}
