/*
 * A list of formation rows in the feed's order, with the formation's name attribute; an empty node
 * gives no rows and an empty name.
 */
package com.belravel.lfp.data;

import com.belravel.common.android.xml.Node;

import java.util.ArrayList;

/** A team's formation: {@code <homeFormation name="4-4-2">} with its {@code <row>}s, goalkeeper first. */
public class LFPTeamFormation extends ArrayList<LFPFormationRow> {
    public String formationName;

    public LFPTeamFormation(Node node) {
        formationName = node.getAttributeWithName("name");
        for (Node row : node.getChildrenWithName("row")) {
            add(new LFPFormationRow(row));
        }
    }
}
