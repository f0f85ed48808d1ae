/*
 * Reads one bar-chart element into its label strings and a list of points. It tracks the largest
 * point value while parsing, so bars can be scaled without a second pass over the points. The
 * graph and its points are Serializable, as PlayerData, which holds two of them, needs.
 */
package com.belravel.nba.mobile.statistics.player.data;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One bar chart of a player's stat: its labels and one point per bar. Read from the attributes
 * {@code Heading}, {@code Title}, {@code Description}, {@code PrimaryLabel}, {@code PrimaryAverage}
 * and {@code XAxisLabel} and the {@code Point[@Label,@Value]} children; the largest point value is
 * the chart's maximum.
 */
public class BarGraphData implements Serializable {
    public String heading = "";
    public String title = "";
    public String description = "";
    public String primary_label = "";
    public String primary_average = "";
    public String x_axis_label = "";
    /** The largest value on the chart; bar heights are scaled against it. */
    public float max_value;
    public List<GraphPoint> points = new ArrayList<>();

    /**
     * Leaves every field at its default: no points and a max_value of 0.
     */
    public BarGraphData() {
    }

    public BarGraphData(Node node) {
        heading = node.getAttributeWithName("Heading");
        title = node.getAttributeWithName("Title");
        description = node.getAttributeWithName("Description");
        primary_label = node.getAttributeWithName("PrimaryLabel");
        primary_average = node.getAttributeWithName("PrimaryAverage");
        x_axis_label = node.getAttributeWithName("XAxisLabel");
        for (Node pointNode : node.getChildrenWithName("Point")) {
            GraphPoint point = new GraphPoint();
            point.label = pointNode.getAttributeWithName("Label");
            // A Value that is not a number counts as 0, so one bad point does not stop the whole
            // graph from parsing.
            try {
                point.value = Float.parseFloat(pointNode.getAttributeWithName("Value"));
            } catch (NumberFormatException e) {
                point.value = 0f;
            }
            // max_value starts at 0 and only grows. Values 12.5, 30 and 18 give 30; no points, or
            // only negative values, leave it at 0.
            max_value = Math.max(max_value, point.value);
            points.add(point);
        }
    }

    /** One bar: its value and the label under it. */
    public static class GraphPoint implements Serializable {
        public float value;
        public String label = "";
    }
}
