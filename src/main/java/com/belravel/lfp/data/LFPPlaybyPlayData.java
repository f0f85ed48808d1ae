/*
 * A list of play events read in document order, plus the feed's title and its two teams. A team
 * missing from the feed stays null, unlike in LFPFormationData, where a missing team becomes an
 * empty one, so readers of this class must check for null.
 */
package com.belravel.lfp.data;

import com.belravel.common.android.xml.Node;

import java.util.ArrayList;

/**
 * The timeline of a match (LOADING_PATH_GAMESTATS_PLAYS + game id):
 * {@code <plays title="Match events">} with an optional {@code <homeTeam logoId=".."/>} and
 * {@code <awayTeam/>} ({@link LFPTeamData}) and its {@code <play>}s ({@link LFPPlayItemData}) in order.
 */
public class LFPPlaybyPlayData extends ArrayList<LFPPlayItemData> {
    public String title;
    public LFPTeamData homeTeam;
    public LFPTeamData awayTeam;

    public LFPPlaybyPlayData(Node node) {
        title = node.getAttributeWithName("title");
        Node home = node.getChildWithName("homeTeam");
        Node away = node.getChildWithName("awayTeam");
        homeTeam = home == null ? null : new LFPTeamData(home);
        awayTeam = away == null ? null : new LFPTeamData(away);
        for (Node play : node.getChildrenWithName("play")) {
            add(new LFPPlayItemData(play));
        }
    }
}
