/*
 * Holds one player of the lines feed, copied field by field from its node when constructed. The
 * fields are final and the class is Serializable, so a LinesData holding these can be passed
 * whole.
 */
package com.belravel.nba.mobile.lines.data;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;

/** One player of the lines feed: attributes Id, Name, StatLine1, StatLine2; child ImageUrl. */
public class LinesPlayer implements Serializable {
    public final String id;
    public final String name;
    public final String imageUrl;
    public final String statLine1;
    public final String statLine2;

    public LinesPlayer(Node node) {
        id = node.getAttributeWithName("Id");
        name = node.getAttributeWithName("Name");
        imageUrl = node.getTextForChild("ImageUrl");
        statLine1 = node.getAttributeWithName("StatLine1");
        statLine2 = node.getAttributeWithName("StatLine2");
    }
}
