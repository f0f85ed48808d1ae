/*
 * Builds the column headings from a Columns child and leaves row reading to the rows helper, which
 * is open to subclasses and to this package. Each Row keeps its Label and one value per Stat
 * child, both read through getAttributeWithName, so missing attributes become empty strings. Rows
 * and columns are matched by position only: nothing checks that a row has as many values as there
 * are columns.
 */
package com.belravel.common.android.util.tablet;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A group of stat rows that share one set of columns. The column headings come from the node's
 * {@code Columns/Column} children (their text); a node without them has no columns. Each row is a
 * {@link Row}: a {@code Label} attribute and {@code Stat[@Value]} children, one per column.
 */
public class StatsGroups implements Serializable {
    private static final long serialVersionUID = 1L;

    public final ArrayList<String> columns = new ArrayList<>();

    public StatsGroups(Node node) {
        // A null node, or one without Columns, leaves the list empty instead of failing.
        Node columnsNode = node == null ? null : node.getChildWithName("Columns");
        if (columnsNode != null) {
            for (Node column : columnsNode.getChildrenWithName("Column")) {
                columns.add(column.getText());
            }
        }
    }

    /** Reads every child of {@code node} named {@code name} as a row. */
    protected static ArrayList<Row> rows(Node node, String name) {
        ArrayList<Row> rows = new ArrayList<>();
        // Children are kept in document order, and a node without any gives an empty list; node
        // itself must not be null.
        for (Node child : node.getChildrenWithName(name)) {
            rows.add(new Row(child));
        }
        return rows;
    }

    /** One row of a stats group: its label (a season, or a game's date and opponent) and its values. */
    public static class Row implements Serializable {
        private static final long serialVersionUID = 1L;

        public final String label;
        public final List<String> values = new ArrayList<>();

        public Row(Node node) {
            label = node.getAttributeWithName("Label");
            for (Node stat : node.getChildrenWithName("Stat")) {
                values.add(stat.getAttributeWithName("Value"));
            }
        }
    }
}
