/*
 * Parses the injury feed's root into a list of Injury entries, one per Player child, in feed
 * order. Each entry copies the player's attributes and the ImageUrl child text as given, with no
 * defaults or checks.
 */
package com.belravel.nba.mobile.injury.data;

import com.belravel.common.android.xml.Node;

import java.util.ArrayList;

/**
 * A team's injury report (LOADING_PATH_INJURIES + team id), its players in feed order:
 * <pre>
 * &lt;Injuries&gt;
 *   &lt;Player Id="9" Name="A. Player" Position="MF" Injury="Hamstring" Status="Out" Date="Aug 12"&gt;
 *     &lt;ImageUrl&gt;https://...&lt;/ImageUrl&gt;
 *   &lt;/Player&gt;
 * &lt;/Injuries&gt;
 * </pre>
 */
public class InjuryData extends ArrayList<InjuryData.Injury> {

    public InjuryData(Node root) {
        // Children with other names are skipped. A root with no Player children gives an empty
        // report.
        for (Node player : root.getChildrenWithName("Player")) {
            add(new Injury(player));
        }
    }

    /** One injured player. */
    public static class Injury {
        public final String id;
        public final String name;
        public final String position;
        public final String injury;
        public final String status;
        public final String date;
        public final String imageUrl;

        /**
         * Package-private, so only code in this package can build an entry.
         */
        Injury(Node node) {
            id = node.getAttributeWithName("Id");
            name = node.getAttributeWithName("Name");
            position = node.getAttributeWithName("Position");
            injury = node.getAttributeWithName("Injury");
            status = node.getAttributeWithName("Status");
            date = node.getAttributeWithName("Date");
            // The image address is child-element text, unlike the other fields, which are
            // attributes.
            imageUrl = node.getTextForChild("ImageUrl");
        }
    }
}
