/*
 * Turns a header or team element into a list of its column texts, keeping its id and triCode
 * attributes; one parser serves both row kinds.
 */
package com.belravel.nba.mobile.standings.data;

import com.belravel.common.android.xml.Node;

import java.util.ArrayList;

/**
 * One row of a standings table, its cells in order: the column titles
 * ({@code <header><column>Pos</column>...</header>}) or a team
 * ({@code <team id="t1" triCode="CIN"><column>1</column>...</team>}).
 */
public class StandingsRow extends ArrayList<String> {
    public String id;
    public String triCode;

    public StandingsRow(Node node) {
        id = node.getAttributeWithName("id");
        triCode = node.getAttributeWithName("triCode");
        // Each column child's text becomes one cell, so cell i of a team row lines up with title i
        // of the header row.
        for (Node column : node.getChildrenWithName("column")) {
            add(column.getText());
        }
    }
}
