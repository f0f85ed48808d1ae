/*
 * Holds the two sides of a leader row. A side missing from the feed stays null rather than
 * becoming an empty player, so readers must check each side before using it.
 */
package com.belravel.lfp.data;

import com.belravel.common.android.xml.Node;

/** One row of a leader category: {@code <leaderRow>} with a {@code <homePlayer>} and an {@code <awayPlayer>}, each optional. */
public class LFPLeaderRow implements java.io.Serializable {
    public LFPPlayerData homePlayer;
    public LFPPlayerData awayPlayer;

    public LFPLeaderRow(Node node) {
        Node home = node.getChildWithName("homePlayer");
        Node away = node.getChildWithName("awayPlayer");
        homePlayer = home == null ? null : new LFPPlayerData(home);
        awayPlayer = away == null ? null : new LFPPlayerData(away);
    }
}
