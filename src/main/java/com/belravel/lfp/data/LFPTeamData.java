/*
 * Copies a team element's id, fullName and logoId attributes as text; each missing one reads as an
 * empty string, never null.
 */
package com.belravel.lfp.data;

import com.belravel.common.android.xml.Node;

/** A team of a match centre feed: {@code <homeTeam id="..." fullName="..." logoId="..."/>}. */
public class LFPTeamData {
    public String id;
    public String fullName;
    public String logoId;

    public LFPTeamData(Node node) {
        id = node.getAttributeWithName("id");
        fullName = node.getAttributeWithName("fullName");
        logoId = node.getAttributeWithName("logoId");
    }
}
