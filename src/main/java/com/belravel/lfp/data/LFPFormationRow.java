/*
 * Builds one formation line as a list of the row's player children, in document order; a row
 * without any players is an empty list.
 */
package com.belravel.lfp.data;

import com.belravel.common.android.xml.Node;

import java.util.ArrayList;

/** One line of a formation: {@code <row>} with its {@code <player>}s in order. */
public class LFPFormationRow extends ArrayList<LFPPlayerData> {

    public LFPFormationRow(Node node) {
        for (Node player : node.getChildrenWithName("player")) {
            add(new LFPPlayerData(player));
        }
    }
}
