/*
 * Parses the lines feed into six fixed position lists. Each list is filled by the same helper from
 * the child element named after that position. The class is Serializable, and so are its players
 * and lists, so the whole object can travel in an intent or bundle.
 */
package com.belravel.nba.mobile.lines.data;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The lines feed: one list of players per position, in line order.
 * <pre>
 * &lt;Lines&gt;
 *   &lt;C&gt;&lt;Player Id="8" Name="..." StatLine1="..." StatLine2="..."&gt;&lt;ImageUrl&gt;...&lt;/ImageUrl&gt;&lt;/Player&gt;...&lt;/C&gt;
 *   &lt;RW&gt;...&lt;/RW&gt; &lt;LW&gt;...&lt;/LW&gt; &lt;LD&gt;...&lt;/LD&gt; &lt;RD&gt;...&lt;/RD&gt; &lt;G&gt;...&lt;/G&gt;
 * &lt;/Lines&gt;
 * </pre>
 * A missing position gives an empty list.
 */
public class LinesData implements Serializable {
    public final ArrayList<LinesPlayer> C;
    public final ArrayList<LinesPlayer> RW;
    public final ArrayList<LinesPlayer> LW;
    public final ArrayList<LinesPlayer> LD;
    public final ArrayList<LinesPlayer> RD;
    public final ArrayList<LinesPlayer> G;

    /**
     * Every field is final and is always assigned a list, never null, so callers can iterate each
     * position without a null check.
     */
    public LinesData(Node root) {
        C = players(root, "C");
        RW = players(root, "RW");
        LW = players(root, "LW");
        LD = players(root, "LD");
        RD = players(root, "RD");
        G = players(root, "G");
    }

    /**
     * Takes only the Player children of the position node, in feed order. A position node with no
     * players gives an empty list, just like a missing node.
     */
    private static ArrayList<LinesPlayer> players(Node root, String position) {
        ArrayList<LinesPlayer> list = new ArrayList<>();
        Node positionNode = root.getChildWithName(position);
        if (positionNode != null) {
            for (Node player : positionNode.getChildrenWithName("Player")) {
                list.add(new LinesPlayer(player));
            }
        }
        return list;
    }
}
