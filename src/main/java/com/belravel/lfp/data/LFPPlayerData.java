/*
 * Reads a player's attributes into fields and his stat children into the list itself, in document
 * order. Text attributes read as empty strings when absent. The counts go through count, and
 * subbedOff is true only for the text "true" in any case. The same reading applies wherever a
 * player element appears: in line-ups, substitutes and leader rows.
 */
package com.belravel.lfp.data;

import com.belravel.common.android.xml.Node;

import java.util.ArrayList;

/**
 * A player of a line-up or a leader row, with his stats of the match:
 * <pre>
 * &lt;player id="p9" name="A. Striker" number="9" imageUrl="..." goals="1" assists="0"
 *         yellowCards="1" redCards="0" subbedOff="true" stats="12 goals"&gt;
 *   &lt;stat name="Shots" value="3"/&gt; ...
 * &lt;/player&gt;
 * </pre>
 * Missing counts read as 0; {@code stats} is the one-line summary a leader row shows.
 */
public class LFPPlayerData extends ArrayList<LFPStatData> {
    public String id;
    public String name;
    public String number;
    public String imageUrl;
    public String stats;
    public int goals;
    public int assists;
    public int yellowCards;
    public int redCards;
    public boolean subbedOff;

    public LFPPlayerData(Node node) {
        id = node.getAttributeWithName("id");
        name = node.getAttributeWithName("name");
        number = node.getAttributeWithName("number");
        imageUrl = node.getAttributeWithName("imageUrl");
        stats = node.getAttributeWithName("stats");
        goals = count(node, "goals");
        assists = count(node, "assists");
        yellowCards = count(node, "yellowCards");
        redCards = count(node, "redCards");
        subbedOff = "true".equalsIgnoreCase(node.getAttributeWithName("subbedOff"));
        for (Node stat : node.getChildrenWithName("stat")) {
            add(new LFPStatData(stat));
        }
    }

    /**
     * Trims before parsing, so " 2 " gives 2 and "-1" stays -1, while an empty, decimal or
     * out-of-range value such as "1.5" gives 0 instead of throwing.
     */
    private static int count(Node node, String name) {
        try {
            return Integer.parseInt(node.getAttributeWithName(name).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
