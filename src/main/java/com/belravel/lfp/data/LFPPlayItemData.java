/*
 * Reads one timeline event's attributes into fields, maps the type text onto the Type enum, and
 * maps a Type to its drawable for display. Absent attributes become empty strings, and isHome is
 * true only for the text "true" in any case.
 */
package com.belravel.lfp.data;

import com.belravel.common.android.xml.Node;
import com.lanmefen.fcc.R;

/**
 * One event of a match timeline:
 * {@code <play isHome="true" time="23'" type="GOAL" title="A. Striker" subTitle="Assist: B. Wing"/>}.
 */
public class LFPPlayItemData {

    public enum Type {
        GOAL,
        YELLOW_CARD,
        SECOND_YELLOW_CARD,
        RED_CARD,
        SUBSTITUTION,
        OTHER;

        /**
         * A case-insensitive match on the constant's name, so "goal" gives GOAL; an empty,
         * misspelled or unknown type such as "PENALTY_MISS" gives OTHER instead of failing.
         */
        static Type from(String text) {
            for (Type t : values()) {
                if (t.name().equalsIgnoreCase(text)) return t;
            }
            return OTHER;
        }
    }

    public boolean isHome;
    public String time;
    public Type type;
    public String title;
    public String subTitle;

    public LFPPlayItemData(Node node) {
        isHome = "true".equalsIgnoreCase(node.getAttributeWithName("isHome"));
        time = node.getAttributeWithName("time");
        type = Type.from(node.getAttributeWithName("type"));
        title = node.getAttributeWithName("title");
        subTitle = node.getAttributeWithName("subTitle");
    }

    /** The icon of an event type. */
    public static int getDrawableIdFromType(Type type) {
        // A null type would throw here, but every parsed event has a type, since from never
        // returns null.
        switch (type) {
            case GOAL:
                return R.drawable.lfp_event_goal;
            case YELLOW_CARD:
                return R.drawable.icon_yellowcard;
            case SECOND_YELLOW_CARD:
                return R.drawable.icon_secondyellow;
            case RED_CARD:
                return R.drawable.icon_redcard;
            case SUBSTITUTION:
                return R.drawable.icon_subbed_off;
            default:
                return R.drawable.lfp_event_other;
        }
    }
}
