package com.belravel.nba.mobile.statistics.player.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** One bar chart of a player's stat: its labels and one point per bar. */
public class BarGraphData implements Serializable {
    public String title = "";
    public String description = "";
    public String primary_label = "";
    public String primary_average = "";
    public String x_axis_label = "";
    /** The largest value on the chart; bar heights are scaled against it. */
    public float max_value;
    public List<GraphPoint> points = new ArrayList<>();

    /** One bar: its value and the label under it. */
    public static class GraphPoint implements Serializable {
        public float value;
        public String label = "";
    }
}
