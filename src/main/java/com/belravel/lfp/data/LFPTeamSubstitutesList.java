/*
 * A list of players read from the node's player children in document order; an empty or missing
 * section gives an empty list.
 */
package com.belravel.lfp.data;

import com.belravel.common.android.xml.Node;

import java.util.ArrayList;

/** A team's substitutes: {@code <homeSubstitutes>} with its {@code <player>}s. */
public class LFPTeamSubstitutesList extends ArrayList<LFPPlayerData> {

    public LFPTeamSubstitutesList(Node node) {
        for (Node player : node.getChildrenWithName("player")) {
            add(new LFPPlayerData(player));
        }
    }
}
