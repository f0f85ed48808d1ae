/*
 * Reads a formation feed's root node into public fields: three attributes, which read as empty
 * strings when absent, and six child sections, each built by its own class. child() supplies an
 * empty node of the right name for any missing section, so every field is non-null, and a missing
 * formation gives empty teams, rows and substitute lists.
 */
package com.belravel.lfp.data;

import com.belravel.common.android.xml.Node;

/**
 * The line-ups of a match (LOADING_PATH_GAMESTATS_FORMATION + game id):
 * <pre>
 * &lt;formation unavailable_text="..." playerClickThru="View profile" playerStatsTitle="Match stats"&gt;
 *   &lt;homeTeam .../&gt; &lt;awayTeam .../&gt;            ({@link LFPTeamData})
 *   &lt;homeFormation name="4-4-2"&gt;&lt;row&gt;&lt;player .../&gt;&lt;/row&gt;...&lt;/homeFormation&gt;  ({@link LFPTeamFormation})
 *   &lt;awayFormation ...&gt; &lt;homeSubstitutes&gt; &lt;awaySubstitutes&gt;
 * &lt;/formation&gt;
 * </pre>
 * A missing formation is empty.
 */
public class LFPFormationData {
    public String unavailable_text;
    public String playerClickThru;
    public String playerStatsTitle;
    public LFPTeamData homeTeam;
    public LFPTeamData awayTeam;
    public LFPTeamFormation homeFormation;
    public LFPTeamFormation awayFormation;
    public LFPTeamSubstitutesList homeSubstitutesList;
    public LFPTeamSubstitutesList awaySubstitutesList;

    public LFPFormationData(Node node) {
        unavailable_text = node.getAttributeWithName("unavailable_text");
        playerClickThru = node.getAttributeWithName("playerClickThru");
        playerStatsTitle = node.getAttributeWithName("playerStatsTitle");
        homeTeam = new LFPTeamData(child(node, "homeTeam"));
        awayTeam = new LFPTeamData(child(node, "awayTeam"));
        homeFormation = new LFPTeamFormation(child(node, "homeFormation"));
        awayFormation = new LFPTeamFormation(child(node, "awayFormation"));
        homeSubstitutesList = new LFPTeamSubstitutesList(child(node, "homeSubstitutes"));
        awaySubstitutesList = new LFPTeamSubstitutesList(child(node, "awaySubstitutes"));
    }

    /**
     * Returns the first child of that name, or a fresh empty node: a feed without
     * <awaySubstitutes> yields an empty node, which LFPTeamSubstitutesList reads as no players.
     */
    static Node child(Node node, String name) {
        Node child = node.getChildWithName(name);
        return child == null ? new Node(name) : child;
    }
}
