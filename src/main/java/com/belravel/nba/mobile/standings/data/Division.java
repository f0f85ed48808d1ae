/*
 * Builds one standings table from a feed element, keeping header rows and team rows apart. The
 * Division itself is the list of header rows, each turned into a StandingsRow, while team rows go
 * into the separate teams list; both keep feed order. The heading and the divider row index come
 * from the element's attributes.
 */
package com.belravel.nba.mobile.standings.data;

import com.belravel.common.android.xml.Node;

import java.util.ArrayList;
import java.util.List;

/**
 * One table of a standings feed (a league, division, conference, playoff or competition):
 * {@code <league heading="..." dividerIndex="4">} with its {@code <header>} rows (the first one
 * titles the columns) and its {@code <team>} rows in order. dividerIndex is the row a line is
 * drawn under (-1, the default, for none).
 */
public class Division extends ArrayList<StandingsRow> {
    public String heading;
    public int dividerIndex = -1;
    public List<StandingsRow> teams = new ArrayList<>();

    public Division(Node node) {
        heading = node.getAttributeWithName("heading");
        try {
            // Surrounding whitespace is trimmed before parsing, so " 4 " gives 4; text that is not
            // an integer falls back to -1, meaning no divider.
            dividerIndex = Integer.parseInt(node.getAttributeWithName("dividerIndex").trim());
        } catch (NumberFormatException e) {
            dividerIndex = -1;
        }
        // Headers are added to the Division itself and teams to the teams field, so size() and
        // get(i) on a Division see header rows only.
        for (Node header : node.getChildrenWithName("header")) {
            add(new StandingsRow(header));
        }
        for (Node team : node.getChildrenWithName("team")) {
            teams.add(new StandingsRow(team));
        }
    }
}
